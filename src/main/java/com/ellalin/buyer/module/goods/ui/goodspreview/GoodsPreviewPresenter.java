/*
 * Drives the goods preview screen. Each fetch first shows any locally stored copy of the goods,
 * then asks the server for the full preview. For the shop preview, the server result also starts a
 * background sync of the owning enterprise's goods. It also asks the view to request browse
 * permission when that enterprise is not the user's own. The remaining methods send stop-sale,
 * delete, favourite, visitor-record and customer-service requests, parse JSON responses through
 * Gson TypeTokens and report back through the shared view reference.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataEntity3;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.sync.OnSyncResultCallback;
import com.ellalin.android.componentlib.sync.SyncManager;
import com.ellalin.android.componentlib.ui.mvp.presenter.Presenter;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.GoodsAttributeOption;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.dataentity.GoodsEntity;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.buyer.module.common.syncservice.ErpEntSyncDataService;
import com.ellalin.buyer.module.common.syncservice.SysParamSyncDataService;
import com.ellalin.buyer.module.goods.ui.goodspreview.dataservice.GoodsDataService;
import com.ellalin.buyer.module.goods.ui.goodspreview.syncservice.GoodsSyncDataService;
import com.ellalin.buyer.module.goods.ui.goodspreview.syncservice.SuppGoodsSyncDataService;
import com.ellalin.buyer.module.shop.dataservice.ShopDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :    商品预览 Presenter
 */

public class GoodsPreviewPresenter extends Presenter<GoodsPreviewView> {

	/**
	 * Typed view reference that the anonymous callbacks below call into.
	 */
	private GoodsPreviewView mView;

	public GoodsPreviewPresenter(GoodsPreviewView view) {
		super(view);
		mView = view;
	}

	/**
	 * 获取商品管理预览详情
	 */
	public void fetchManagePreview(final String goodsID) {
		// The local lookup runs first so the screen can fill from stored data. The server request
		// is issued from both the success and error branches, so a missing local copy never blocks
		// the network fetch.
		new GoodsLocalDataService().getGoods(goodsID, new OnResponseCallback<Goods>() {
			@Override
			public void success(Goods goods) {
				// Wraps the single goods as table1 and its SKUs as table2, giving it the same
				// shape as a server GoodsEntity so showPreview can render either.
				List<Goods> table1 = new ArrayList<>();
				table1.add(goods);
				GoodsEntity entity = new GoodsEntity();
				entity.setTable1(table1);
				entity.setTable2(goods.getSkuList());
				mView.showPreview(entity);

				// Called only after showPreview, so the local data is drawn before the network
				// round trip starts.
				requestManagePreview(goodsID);
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				requestManagePreview(goodsID);
			}
		});
	}
	
	private void requestManagePreview(final String goodsID) {
		// Only success is overridden; failures fall through to OnWebResponseListener's own error
		// handling, with no view update here.
		GoodsDataService.getManageGoodsPreviewDetails(goodsID, new OnWebResponseListener() {
			@Override
			public void success(String totalResult) {
				super.success(totalResult);
				TypeToken<Result<DataEntity3<Goods, Sku, GoodsAttributeOption>>> typeToken = new TypeToken<Result<DataEntity3<Goods, Sku, GoodsAttributeOption>>>() {
				};
				// The response is read as a Result wrapping three tables: goods, SKUs and
				// attribute options. The unwrapped data goes to showManagePreview, not
				// showPreview.
				DataEntity3<Goods, Sku, GoodsAttributeOption> entity3 = ((Result<DataEntity3<Goods, Sku, GoodsAttributeOption>>) GsonUtils.fromJson(totalResult, typeToken.getType())).getData();
				mView.showManagePreview(entity3);
			}
		});
	}

	/**
	 * 获取商品预览详情
	 */
	public void fetchShopPreview(final String goodsID, final String shopID) {
		// Same local-then-server pattern as fetchManagePreview, but here both the local and server
		// results go through showPreview.
		new GoodsLocalDataService().getGoods(goodsID, new OnResponseCallback<Goods>() {
			@Override
			public void success(Goods goods) {
				List<Goods> table1 = new ArrayList<>();
				table1.add(goods);
				GoodsEntity entity = new GoodsEntity();
				entity.setTable1(table1);
				entity.setTable2(goods.getSkuList());
				mView.showPreview(entity);

				requestShopPreview(goodsID, shopID);
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				requestShopPreview(goodsID, shopID);
			}
		});
	}

	private void requestShopPreview(String goodsID, String shopID) {
		GoodsDataService.getShopGoodsPreviewDetails(goodsID, shopID, new OnWebResponseListener() {
			@Override
			public void success(String totalResult) {
				super.success(totalResult);
				TypeToken<Result<GoodsEntity>> typeToken = new TypeToken<Result<GoodsEntity>>() {
				};
				// In this response, table1 holds the goods and table3 holds the shops selling it.
				GoodsEntity entity3 = ((Result<GoodsEntity>) GsonUtils.fromJson(totalResult, typeToken.getType())).getData();
				List<Goods> goodses = entity3.getTable1();
				List<Shop> shops = entity3.getTable3();

				mView.showPreview(entity3);

				// The preview is shown before this check. An empty or null goods table skips both
				// the sync and the permission check, and only the first goods row is used.
				if (goodses != null && !goodses.isEmpty()) {
					Goods goods = goodses.get(0);
					if (goods != null) {
						syncGoods(goods);
					}
					isHadPermissions2See(goodses, shops);
				}
			}

			// Permission is requested only when the goods' enterprise differs from the user's and
			// at least one shop came back; the first shop is passed. Because equals is called on
			// the user's ID, a null goods entID counts as another enterprise.
			private void isHadPermissions2See(List<Goods> goodses, List<Shop> shops) {
				String entID = goodses.get(0).getEntID();
				// 本企业的商品无需申请浏览权限
				if (!GlobalVariables.share().getMyUser().getEntID().equals(entID)) {
					if (shops != null && !shops.isEmpty()) {
						Shop shop = shops.get(0);
						mView.requestBrowsePermissions(shop, entID);
					}
				}
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				// Restores the content state before the base listener handles the error.
				mView.showStateContent();
				super.error(errorCode, errorMessage);
			}
		});
	}

	/**
	 * Own-enterprise goods use GoodsSyncDataService. Any other enterprise gets a
	 * SuppGoodsSyncDataService for that entID, plus a system-parameter sync whose callbacks do
	 * nothing. entID must be non-null because equals is called on it.
	 */
	private void syncGoods(Goods goods) {
		String entID = goods.getEntID();
		GoodsSyncDataService syncDataService;
		if (entID.equals(GlobalVariables.share().getMyUser().getEntID())) {
			// 同步本企业的数据
			syncDataService = new GoodsSyncDataService();
		} else {
			// 同步他企业的数据
			syncDataService = new SuppGoodsSyncDataService(entID);
			SysParamSyncDataService localDataService = new SysParamSyncDataService(entID);
			localDataService.startSync(new OnSyncResultCallback() {
				@Override
				public void onProgress(int progress) {

				}

				@Override
				public void onSuccess() {

				}

				@Override
				public void onError(int errorCode, String errorMessage) {

				}
			});
		}

		final FirstLoadingView loadingView = mView.getFirstLoadingView();
		// syncDataService is assigned in two branches, so it is not effectively final; this final
		// copy lets the anonymous callback capture it.
		final GoodsSyncDataService goodSyncDataService = syncDataService;

		GoodsLocalDataService localDataService = new GoodsLocalDataService();
		// The number of locally stored goods for that enterprise picks the sync mode; a failed
		// count is treated as zero.
		localDataService.getGoodsCount(entID, new OnResponseCallback<Long>() {
			@Override
			public void success(Long aLong) {
				syncGoods(aLong);
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				syncGoods(0);
			}

			// Example: count 0 passes true, so the FirstLoadingView is shown; count 12 passes
			// false, so the sync runs silently.
			private void syncGoods(long count) {
				//第一登录时同步下载会显示FirstLoadingView，否则静默同步
				SyncManager.share().startSync(loadingView, goodSyncDataService, count > 0 ? false : true);
			}
		});
	}

	/**
	 * Uses the same batch submit-delete request as requestDeleteGoods with a one-item list; only
	 * the view callbacks differ. The base listener runs before each view call.
	 */
	public void requestStopSale(Goods goods) {
		List<Goods> table1 = new ArrayList<>();
		table1.add(goods);
		GoodsDataService.goods_BatchGoodsInfoSubmit_Delete(table1, new OnWebResponseListener() {
			@Override
			public void success(String totalResult) {
				super.success(totalResult);
				mView.showStopSaleSuccess();
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				super.error(errorCode, errorMessage);
				mView.showStopSaleError();
			}
		});
	}

	public void requestDeleteGoods(Goods goods) {
		List<Goods> table1 = new ArrayList<>();
		table1.add(goods);
		GoodsDataService.goods_BatchGoodsInfoSubmit_Delete(table1, new OnWebResponseListener() {
			@Override
			public void success(String totalResult) {
				super.success(totalResult);
				mView.showDeleteSuccess();
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				super.error(errorCode, errorMessage);
				mView.showDeleteError();
			}
		});
	}
        /* ---------------------------------------- 商品收藏  begin ---------------------------------- */

	/**
	 * 商品收藏
	 */
	public void requestCollected(String goodsID, String entID) {
		// Only success updates the view; on failure the base handler runs and the event is just
		// logged, so the view gets no call.
		GoodsDataService.requestFavoriteInfoSumbit(goodsID, entID, new OnWebResponseListener() {
			@Override
			public void success(String totalResult) {
				super.success(totalResult);
				mView.showCollected();
				Log.d(TAG, "Goods collect success...");
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				super.error(errorCode, errorMessage);
				Log.d(TAG, "Goods collect error...");

			}
		});
	}

	/**
	 * 取消商品收藏
	 */
	public void requestUnCollect(String goodsID, String entID) {

		// Mirror of requestCollected: success calls showUnCollect, and failure is only logged.
		GoodsDataService.requestFavoriteInfoSumbitDelete(goodsID, entID, new OnWebResponseListener() {
			@Override
			public void success(String totalResult) {
				super.success(totalResult);
				mView.showUnCollect();
				Log.d(TAG, "Goods not collect success...");
			}

			@Override
			public void error(int errorCode, String errorMessage) {
				super.error(errorCode, errorMessage);
				Log.d(TAG, "Goods not collect error...");

			}
		});
	}
    /* ---------------------------------------- 商品收藏  end ---------------------------------- */


	/**
	 * 获取所有在线客服
	 */
	public void fetchShopEmployee(String shopID) {
		// Parses a single User table and hands it to showSellerList; errors use the base
		// listener's handling only.
		ShopDataService.getShopEmployeeDatas(shopID, new OnWebResponseListener() {
			@Override
			public void success(String totalResult) {
				super.success(totalResult);
				TypeToken<Result<DataTable1<User>>> typeToken = new TypeToken<Result<DataTable1<User>>>() {
				};
				DataTable1<User> stringDataTable1 = ((Result<DataTable1<User>>) GsonUtils.fromJson(totalResult, typeToken.getType())).getData();
				List<User> table1 = stringDataTable1.getTable1();
				mView.showSellerList(table1);
			}
		});
	}

	/**
	 * 记录浏览此商品的客户信息
	 */
	public void requestGoodsVisitor(String goodsId, String entId, final String shopID, final long visitCount) {
		// The service takes entId before goodsId, the reverse of this method's parameters, and
		// visitCount is sent as a decimal string. Both outcomes are only logged.
		GoodsDataService.requestGoodsVisitorSubmit(entId, goodsId, shopID, String.valueOf(visitCount), new OnResponseListener() {
			@Override
			public void success(String result) {
				Log.d(TAG, "record this goods success...");
			}

			@Override
			public void error(int errCode, String result) {
				Log.d(TAG, "record this goods error " + result);

			}
		});
	}

	/**
	 * 重新下载系统字典数据
	 */
	public void syncSysParams(String entID) {
		// Runs the system-parameter sync with no-op callbacks, so its result never reaches the
		// view.
		SysParamSyncDataService dataService = new SysParamSyncDataService(entID);
		dataService.startSync(new OnSyncResultCallback() {
			@Override
			public void onProgress(int progress) {

			}

			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(int errorCode, String errorMessage) {

			}
		});
	}

	/**
	 * 重新下载企业字典数据
	 */
	public void syncErpEnt(String entID) {
		// Same as syncSysParams but for enterprise data, again with no-op callbacks.
		ErpEntSyncDataService dataService = new ErpEntSyncDataService(entID);
		dataService.startSync(new OnSyncResultCallback() {
			@Override
			public void onProgress(int progress) {

			}

			@Override
			public void onSuccess() {

			}

			@Override
			public void onError(int errorCode, String errorMessage) {

			}
		});
	}
}
