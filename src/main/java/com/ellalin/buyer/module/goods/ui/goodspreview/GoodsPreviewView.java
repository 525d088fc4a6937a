/*
 * Contract the preview screen fulfils for GoodsPreviewPresenter. It receives local and server
 * preview data, a prompt to request browse permission for another enterprise's shop, the results
 * of stop-sale, delete and favourite requests, and the customer-service list. It also supplies the
 * FirstLoadingView the presenter passes to the sync manager.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.support.annotation.NonNull;

import com.ellalin.android.componentlib.api.DataEntity3;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.GoodsAttributeOption;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.dataentity.GoodsEntity;

import java.util.List;

/**
 *  Description :   商品预览 View
 */

public interface GoodsPreviewView extends ViewFeature {

	void showPreview(GoodsEntity entity);

	void showManagePreview(DataEntity3<Goods, Sku, GoodsAttributeOption> dataEntity);

	FirstLoadingView getFirstLoadingView();

	/**
	 * The presenter calls this only with the first returned shop and the goods' enterprise ID,
	 * when that enterprise is not the user's.
	 */
	void requestBrowsePermissions(@NonNull Shop shop, String entID);

	void notifyDataChanged();

	void showStopSaleSuccess();

	void showStopSaleError();

	void showSellerList(List<User> table1);

	void showCollected();

	void showUnCollect();

	/**
	 * 删除商品成功
	 */
	void showDeleteSuccess();
	/**
	 * 删除商品失败
	 */
	void showDeleteError();
}
