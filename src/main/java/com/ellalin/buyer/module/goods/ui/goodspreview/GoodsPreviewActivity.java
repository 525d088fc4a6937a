/*
 * Shows one goods item in one of three modes, chosen by the int extra "data": manage preview (1),
 * shop or cart preview (2), and a live-room mode for -1 or any other value. Intent extras are read
 * first, then a details fragment and a web-detail fragment are added into the two pages of a
 * DragLayout, and GoodsPreviewPresenter is asked for data on the first onResume. The presenter
 * answers through GoodsPreviewView callbacks such as showPreview and showManagePreview, which
 * store mGoods and mShop, work out whether the current user's enterprise owns the goods, and fill
 * the footer, cart badge and buttons. Footer clicks, WeChat sharing, collect toggling, stop-sale
 * and delete go back out through the presenter or data services, and their callbacks update the
 * same shared fields.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.ellalin.android.common.utils.StatusBarUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.api.DataEntity3;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;
import com.ellalin.android.componentlib.ui.widget.statusview.MultiStateView;
import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.android.widget.dragscroll.DragLayout;
import com.ellalin.android.widget.videoplayer.JZVideoPlayer;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.GoodsAttributeOption;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.partner.PnLinkCheck;
import com.ellalin.buyer.bean.share.ShareWXMiniApplet;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.shop.ShopVisit;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.bean.view.MoreItem;
import com.ellalin.buyer.common.enumconstants.MinaShareType;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.common.share.Sharer;
import com.ellalin.buyer.module.common.dataentity.GoodsEntity;
import com.ellalin.buyer.module.common.dataservice.CommonDataService;
import com.ellalin.buyer.module.common.localservice.GoodsLocalDataService;
import com.ellalin.buyer.module.common.ui.ComWXMiniAppletQRCodeActivity;
import com.ellalin.buyer.module.goods.ui.goodspreview.adapter.ShopCustomerServicesAdapter;
import com.ellalin.buyer.module.goods.ui.goodspreview.widget.UserListDialog;
import com.ellalin.buyer.module.partner.dataservice.PartnerDataService;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;
import com.ellalin.buyer.module.purchase.ui.PurCartSkuEditActivity;
import com.ellalin.buyer.module.sales.localservice.SaleLocalDataService;
import com.ellalin.buyer.module.shop.dataservice.ShopDataService;
import com.ellalin.buyer.ui.customdialog.MoreItemMenuDialog;
import com.ellalin.buyer.utils.OssDownloadUtils;
import com.ellalin.buyer.utils.TimeUtils;
import com.ellalin.logger.Logger;
import com.ellalin.oss.OnDownloadObjectCallBack;
import com.ellalin.utils.java.FileUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with ARouter under this route; the screen then expects the same "data", "data1" and
 * "data2" extras that the create*Intent factories below put.
 */
@Route(path = "/goods/act/GoodsPreview")
public class GoodsPreviewActivity extends BaseActivity implements View.OnClickListener, GoodsPreviewView {

	protected static final String TAG = GoodsPreviewActivity.class.getSimpleName();

    /**
     * Extra key for the live-room ID. Its presence alone, checked with hasExtra, makes the
     * add-to-purchase-cart button visible, and its value is forwarded to PurCartSkuEditActivity.
     */
    private static final String INTENT_EXTRA_LIVE_ROOM = "INTENT_LIVE_ROOM";

    private static final int REQUEST_EDIT_GOODS_CODE = 1;
    /**
     * Request code used by goSkuEdit; onActivityResult refreshes the cart badge only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_ADD_CART_CODE = 2;
	/**
	 * Signed velocities handed to DragLayout.animTopOrBottom by the header tabs: the positive one
	 * is used with the second frame when returning to the goods page, the negative one with the
	 * first frame when opening the details page.
	 */
	private static final int VEL_THRESHOLD_THAN = 101;
    private static final int VEL_THRESHOLD_SMALL = -101;
	private RelativeLayout mBack;
	private RelativeLayout mHeaderGoods;
	private RelativeLayout mHeaderDetails;
	private View mGoodsLine;
	private View mDetailsLine;
	private LinearLayout mFooterGoodCommon;//商品页
	/**
	 * Owner operation buttons; setGoodsOperaEnable switches all of them off in initView, and
	 * fillPreview switches them on again in manage mode.
	 */
	private LinearLayout mEditGoodsLayout, mCopyGoodsLayout,
			mQueryStockLayout, mStopSaleLayout, mDeleteGoodsLayout,
			mRecommandGoodsLayout, mCollectLayout, mCommLayout;
    /**
     * Visible only in live-room mode when the live-room extra is present; initData sets it.
     */
    private LinearLayout mLlAddToPurchaseCart;

	private ViewGroup mShareView;

    //是否商家自己的企业ID
	private boolean isMyEnt;

	/**
	 * Fills the first DragLayout page and gets the preview type through its arguments; collect
	 * counts and refills are pushed to it only while isAdded() is true.
	 */
	private GoodsDetailsFragment mGoodsDetailsFragment;
	/**
	 * Fills the second DragLayout page; showPreview configures it with the loaded goods.
	 */
	private GoodsWebDetailFragment mDetailWebView;
	private DragLayout mCommodityDragLayout;
	// 商品ID
	private String mGoodID;
	/**
	 * Set in initData; onDestroy turns the time since then into seconds of stay for the visitor
	 * report.
	 */
	private long startTime;
	/**
	 * Read from the "data" extra with -1 as the default, so a missing extra selects the live-room
	 * branches.
	 */
	private int mPreviewType;
    private String mShopID;
	private GoodsPreviewPresenter mPresenter;
    /**
     * May arrive as the "data4" extra and is then replaced by the first row of table3 whenever
     * showPreview receives shop rows.
     */
    private Shop mShop;
    /**
     * Comes from the "data3" extra and is only forwarded to the SKU editor under "BASE".
     */
    private Base mBase;
	private Goods mGoods;
	private TextView mAddPurchase;
    private ViewGroup mEnterTrunkLayout;
    /**是否第一次请求数据*/
    private boolean isFetch;
    private UserListDialog mUserListDialog;
    private TextView mTrunkText;
    private TextView mContactText;
    private ImageView mCollectImage;
    /**
     * Mirrors the collect icon; toggleCollect reads it to decide between collect and uncollect.
     */
    private boolean isCollected;
    /**
     * True while a collect or uncollect request is in flight; checkParams refuses new toggles
     * until showCollected or showUnCollect clears it.
     */
    private boolean isCollecting;
    /**
     * Backing list for the contact-seller dialog, refilled in place by showSellerList.
     */
    private List<User> mShopEmployeeData;
    private TextView mCartPointView;
    private ShopCustomerServicesAdapter mAdapter;
    /**
     * Caches the first successful mini-program share response, so later taps on the WeChat-friend
     * item share without another request.
     */
    private ShareWXMiniApplet mShareWXMiniApplet;
    private FirstLoadingView mFirstLoadingView;
    private IWXAPI mIWXAPI;
    private TextView mTvAddToPurchaseCart;
    /**
     * Set by requestBrowsePermissions and used in the become-a-customer hint on the empty view.
     */
    private String mShopName;
    /** 预览商品的店铺类型 */
    private static final int GOODS_MANAGE_PREVIEW_TYPE = 1;
    /**
     * Values of the "data" extra. Any other value, such as the -1 put by createLiveIntent, takes
     * the live-room branch in initData, fetchData and fillPreview.
     */
    public static final int GOODS_SHOP_PREVIEW_TYPE = 2;

    /**
     * 跳转到直播间预览，预览上架商品
     * @param context Context
     * @param goodsID 预览商品id
     * @param liveRoomID 直播间id
     * @param shopID 预览商品所属的店铺id
     */
    public static Intent createLiveIntent(Context context, String goodsID, @NonNull String liveRoomID, @Nullable String shopID) {
        Intent intent = new Intent(context, GoodsPreviewActivity.class);
        // -1 matches neither preview-type constant, so this intent loads through
        // fetchManagePreview and keeps the common footer hidden.
        intent.putExtra("data", -1);
        intent.putExtra("data1", goodsID);
        intent.putExtra("data2", shopID);
        // The room ID is stored under its own key so haveLiveRoomID can detect live-room mode from
        // the extra's presence.
        intent.putExtra(INTENT_EXTRA_LIVE_ROOM, liveRoomID);
        return intent;
    }

    /**
     * 跳转到商品经营预览，预览上架商品
     * @param context Context
     * @param goodsID 预览商品id
     * @param shopID 预览商品所属的店铺id
     */
    public static Intent createManageIntent(Context context, String goodsID, @Nullable String shopID) {
        Intent intent = new Intent(context, GoodsPreviewActivity.class);
        // Manage mode hides the share button and the common footer and enables the owner
        // operations once goods load.
        intent.putExtra("data", GOODS_MANAGE_PREVIEW_TYPE);
        intent.putExtra("data1", goodsID);
        intent.putExtra("data2", shopID);
        return intent;
    }

    /**
     * 跳转到购物车预览，预览已加入购物车的商品
     * @param context Context
     * @param goodsID 预览商品id
     * @param shopID 预览商品所属的店铺id
     */
    public static Intent createCartIntent(Context context, String goodsID, String shopID) {
        Intent intent = new Intent(context, GoodsPreviewActivity.class);
        // Shop mode also loads the shop's employees and sends a visit-duration report in
        // onDestroy.
        intent.putExtra("data", GOODS_SHOP_PREVIEW_TYPE);
        intent.putExtra("data1", goodsID);
        intent.putExtra("data2", shopID);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_commodity_preview);
    }

    @Override
    protected void setStatusBar() {
        // Paints the status bar white to match the white header.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initView() {
        mBack = (RelativeLayout) findViewById(R.id.commodity_header_back);
        mHeaderGoods = (RelativeLayout) findViewById(R.id.commodity_header_goods_content);
        mHeaderDetails = (RelativeLayout) findViewById(R.id.commodity_header_details_content);
        mGoodsLine = findViewById(R.id.commodity_header_goods_line);
        mShareView = (ViewGroup) findViewById(R.id.rl_share);
        mFooterGoodCommon = (LinearLayout) findViewById(R.id.commodity_preview_comm);
        mDetailsLine = findViewById(R.id.commodity_header_details_line);
        mFirstLoadingView = (FirstLoadingView) findViewById(R.id.flv_loading);
        mCommodityDragLayout = (DragLayout) findViewById(R.id.commodity_preview_draglayout);
        mAddPurchase = (TextView) findViewById(R.id.commodity_preview_add_purchase);
        mCollectImage = (ImageView) findViewById(R.id.commodity_preview_is_collect);
        mCollectLayout = (LinearLayout) findViewById(R.id.commodity_preview_collect);
        mCommLayout = (LinearLayout) findViewById(R.id.commodity_preview_contact_seller);
        mEditGoodsLayout = (LinearLayout) findViewById(R.id.commodity_preview_edit);
        mRecommandGoodsLayout = (LinearLayout) findViewById(R.id.commodity_preview_recommend);
        mCopyGoodsLayout = (LinearLayout) findViewById(R.id.commodity_preview_copy);
        mDeleteGoodsLayout = (LinearLayout) findViewById(R.id.commodity_preview_delete);
        mStopSaleLayout = (LinearLayout) findViewById(R.id.commodity_preview_stop_sale);
        mCartPointView = (TextView) findViewById(R.id.tv_goods_count);
        mTrunkText = (TextView) findViewById(R.id.tv_trunk);
        mContactText = (TextView) findViewById(R.id.tv_contact);
        mEnterTrunkLayout = (ViewGroup) findViewById(R.id.rl_enter_trunk);
		mQueryStockLayout = getView(R.id.commodity_query_stock);
        mLlAddToPurchaseCart = getView(R.id.ll_add_to_purchase_cart);
        mTvAddToPurchaseCart = getView(R.id.tv_add_to_purchase_cart);

        // Starts on the goods page: the goods-tab underline is shown and the details underline
        // hidden. The DragLayout listener flips them when the page changes.
        mGoodsLine.setVisibility(View.VISIBLE);
		mDetailsLine.setVisibility(View.GONE);
        // Created here so that initEvent, which runs later, can attach its item listener.
        mUserListDialog = new UserListDialog(this);
		// Static player setting, so the value applies to every JZVideoPlayer in the process once
		// this screen opens.
		JZVideoPlayer.SAVE_PROGRESS = false;

        // Operation buttons and the add-purchase colour start in the disabled state until
        // fillPreview knows the mode and the goods status.
        setGoodsOperaEnable(false);
		setAddPurchaseEnable(false);
	}

    @Override
    public void initData() {
        // Must run first, because the branches below and initDetailView read mPreviewType.
        initFromIntent();

        if (mPreviewType == GOODS_MANAGE_PREVIEW_TYPE) {
            mShareView.setVisibility(View.GONE);
            mFooterGoodCommon.setVisibility(View.GONE);
        } else if (mPreviewType == GOODS_SHOP_PREVIEW_TYPE) {
            mFooterGoodCommon.setVisibility(View.GONE);
        } else {
            // In live-room mode the purchase-cart button shows only when a room ID was passed; the
            // common footer stays hidden in every mode until fillPreview shows it for shop mode.
            mLlAddToPurchaseCart.setVisibility(haveLiveRoomID() ? View.VISIBLE : View.GONE);
            mFooterGoodCommon.setVisibility(View.GONE);
        }

        mIWXAPI = GlobalVariables.share().getWXAPI();
        mShopEmployeeData = new ArrayList<User>();
        startTime = System.currentTimeMillis();
		// The presenter has to exist before onResume calls fetchData and before any view callback
		// arrives.
		mPresenter = new GoodsPreviewPresenter(this);
        initDetailView();
    }

    private boolean haveLiveRoomID() {
        return getIntent().hasExtra(INTENT_EXTRA_LIVE_ROOM);
    }

    private String getLiveRoomID() {
        return getIntent().getStringExtra(INTENT_EXTRA_LIVE_ROOM);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen; the flag limits the automatic load to the
        // first time.
        if (!isFetch) {
            fetchData();
            isFetch = true;
        }
    }

    @Override
    protected void fetchData() {
        if (mPreviewType == GOODS_MANAGE_PREVIEW_TYPE) {
            // Manage and live-room modes both use the manage request; its result comes back
            // through showManagePreview or another GoodsPreviewView callback.
            mPresenter.fetchManagePreview(mGoodID);
        } else if (mPreviewType == GOODS_SHOP_PREVIEW_TYPE) {
            mPresenter.fetchShopPreview(mGoodID, mShopID);
            // Employees feed the contact-seller dialog through showSellerList.
            mPresenter.fetchShopEmployee(mShopID);
        } else {
            mPresenter.fetchManagePreview(mGoodID);
        }
    }

    private void initDetailView() {
		mGoodsDetailsFragment = new GoodsDetailsFragment();
		Bundle bundle = new Bundle();
		// The details fragment receives the same preview type under "data", so its layout can
		// follow the mode.
		bundle.putInt("data", mPreviewType);
		mGoodsDetailsFragment.setArguments(bundle);
		mDetailWebView = new GoodsWebDetailFragment();
		// The goods fragment goes into the first frame and the web details into the second; the
		// header tabs and DragLayout switch between these two frames.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.commodity_preview_first, mGoodsDetailsFragment)
				.add(R.id.commodity_preview_second, mDetailWebView).commit();
	}

	private void initFromIntent() {
		Intent intent = getIntent();
		mPreviewType = intent.getIntExtra("data", -1);
		mGoodID = intent.getStringExtra("data1");
		mShopID = intent.getStringExtra("data2");
        // None of the three factory methods in this class sets "data3" or "data4", so both fields
        // are null for intents built by them.
        mBase = intent.getParcelableExtra("data3");
        mShop = intent.getParcelableExtra("data4");
        // 商品商家
        mShopID = mShop != null && !TextUtils.isEmpty(mShop.getShopID()) ? mShop.getShopID() : mShopID;
	}

    private void fillPreview() {
        // Requires mGoods to be non-null; showPreview calls this only after that check. Status "1"
        // shows stop-sale and hides delete, and any other status shows delete instead.
        if (mPreviewType == GOODS_MANAGE_PREVIEW_TYPE) {
            if ("1".equals(mGoods.getStatus())) {
                mStopSaleLayout.setVisibility(View.VISIBLE);
                mDeleteGoodsLayout.setVisibility(View.GONE);
            } else {
                mStopSaleLayout.setVisibility(View.GONE);
                mDeleteGoodsLayout.setVisibility(View.VISIBLE);
            }
            setGoodsOperaEnable(true);
        } else if (mPreviewType == GOODS_SHOP_PREVIEW_TYPE) {
            // Shop mode shows the footer, restores the collect icon from the server flag, and
            // colours add-purchase by the goods' on-shelf state.
            mFooterGoodCommon.setVisibility(View.VISIBLE);
            //判断收藏
            setCollect(mGoods.isFavorite());//是否收藏
            setAddPurchaseEnable(mGoods.isUpAndDownStatus());
        } else {
            mFooterGoodCommon.setVisibility(View.GONE);
        }

        // The owner sees sales labels and the stock-query button; other enterprises see purchase
        // labels with the collect and contact-seller buttons.
        if (isMyEnt) {
            mAddPurchase.setText(R.string.add_sale_sheet);
			mTrunkText.setText(R.string.sale_order);
			mContactText.setText(R.string.customer_service);
            showQueryStockLayout();
        } else {
            mAddPurchase.setText(R.string.commodity_preview_add_purchase);
            mTrunkText.setText(R.string.enter_trunk);
            mContactText.setText(R.string.contacting);
			hideQueryStockLayout();
        }
        // Fills the badge from local data after the labels are set, because the data source
        // depends on isMyEnt.
        setupCartPointCount();
    }

	/**
	 * 判断是不是自己家商品
	 */
	private void isMyEnt2PreviewGoods() {
		showStateLoading();
		new GoodsLocalDataService().getGoods(mGoodID, new OnResponseCallback<Goods>() {
			@Override
			public void success(Goods goods) {
				if (GlobalVariables.share().getMyUser().getEntID().equals(goods.getEntID())) {
					showStateContent();
				}
			}

			@Override
			public void error(int errorCode, String message) {
				showStateContent();
			}
		});
	}

	//进销存
	private void showQueryStockLayout(){
		mQueryStockLayout.setVisibility(View.VISIBLE);
		mCollectLayout.setVisibility(View.GONE);
        mCommLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Exact inverse of showQueryStockLayout, used when the goods belong to another enterprise.
	 */
	private void hideQueryStockLayout(){
		mQueryStockLayout.setVisibility(View.GONE);	
		mCollectLayout.setVisibility(View.VISIBLE);
        mCommLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void initEvent() {
        // All these views share onClick, which dispatches on the view ID.
        mShareView.setOnClickListener(this);
        mRecommandGoodsLayout.setOnClickListener(this);
        mCopyGoodsLayout.setOnClickListener(this);
        mDeleteGoodsLayout.setOnClickListener(this);
        mStopSaleLayout.setOnClickListener(this);
        mEditGoodsLayout.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mHeaderGoods.setOnClickListener(this);
        mHeaderDetails.setOnClickListener(this);
        mAddPurchase.setOnClickListener(this);
		mCollectLayout.setOnClickListener(this);
        mQueryStockLayout.setOnClickListener(this);
        mCommLayout.setOnClickListener(this);
        mEnterTrunkLayout.setOnClickListener(this);
        // onNext pauses any playing video before the details page shows and moves the tab
        // underline; onLast moves it back to the goods tab.
        mCommodityDragLayout.setOnSwitchPageListener(new DragLayout.OnSwitchPageListener() {
            @Override
            public void onNext() {
                JZVideoPlayer.goOnPlayOnPause();
                mGoodsLine.setVisibility(View.GONE);
                mDetailsLine.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLast() {
                mGoodsLine.setVisibility(View.VISIBLE);
                mDetailsLine.setVisibility(View.GONE);
            }
        });
        // Picking an employee in the contact list only closes the dialog.
        mUserListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mUserListDialog.dismiss();
            }
        });

        // The lambda reads mGoods, the room ID and mShopID at click time, so it uses whatever
        // values have loaded by then.
        mTvAddToPurchaseCart.setOnClickListener(view ->
                goActivity(PurCartSkuEditActivity.createLiveIntent(this, mGoodID, getLiveRoomID(), mGoods.getEntID(), mShopID)));
	}

    /**
     * Swaps the content for the state view's empty page and disables sharing. isCust true shows
     * the application-status block; false shows the access-control block with an apply button.
     * Callers pass getIsCheck() from the link check, or true after submitCustApply succeeds.
     */
    private void showEmptyViewByStatus(boolean isCust) {
        showStateEmpty();
        mShareView.setEnabled(false);
        // 2：空状态视图
        View emptyView = getStateView().getView(MultiStateView.VIEW_STATE_EMPTY);
        View linCustomerControl = emptyView.findViewById(R.id.ll_access_control);
        View linVerifyMessage = emptyView.findViewById(R.id.ll_apply_status);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_control_hint);
        TextView applyTv = (TextView) emptyView.findViewById(R.id.btn_apply);
        emptyView.findViewById(R.id.ll_empty).setVisibility(View.GONE);
        linCustomerControl.setVisibility(isCust ? View.GONE : View.VISIBLE);
        linVerifyMessage.setVisibility(isCust ? View.VISIBLE : View.GONE);

        if (!isCust) {//未提交客户申请
            // The hint names the shop when mShopName is known and falls back to a generic shop
            // label otherwise.
            textView.setText("成为 " +
                    (mShopName == null ? "该店铺" : mShopName) +
                    " 的客户\n查看更多商品信息");
            applyTv.setOnClickListener(v -> submitCustApply());
        }
    }

    /**
     * Chain of checks: a customer sees the content at once; a non-customer is then checked against
     * the shop's visitor limit. Visitors allowed to read goods see the content, and the rest get
     * the empty view. Errors at either step reveal the content and go to handleError.
     */
    private void requestCustLinkCheck(@NonNull String custID, String visitShopID) {
        showStateLoading();
        PartnerDataService.requestCustLinkCheck(custID,new OnResponseCallback<PnLinkCheck>(){
            @Override
            public void success(PnLinkCheck data) {
                if (data.getIsCustomer()) {
                    showStateContent();
                } else {
                    requestIsVisitorReadGoods(visitShopID, data);
                }
            }

            // Declared inside the callback so the link-check result is still available when
            // choosing the empty-view variant.
            private void requestIsVisitorReadGoods(String shopID, PnLinkCheck data) {
                ShopDataService.requestShopVisitLimit(shopID, new OnResponseCallback<ShopVisit>() {
                    @Override
                    public void success(ShopVisit shopVisit) {
                        if (shopVisit.isVisitorReadGoods()) {
                            showStateContent();
                        } else {
                            showEmptyViewByStatus(data.getIsCheck());
                        }
                    }

                    @Override
                    public void error(int i, String s) {
                        showStateContent();
                        handleError(i, s);
                    }
                });
            }

            @Override
            public void error(int i, String s) {
                showStateContent();
                handleError(i, s);
            }
        });
    }

    private void submitCustApply() {
        // Sends the goods' enterprise ID and the current shop's ID, so both mGoods and mShop must
        // already be set when the apply button is tapped.
        String shopCont = mGoods.getEntID();
        String custCont = mShop.getShopID();
        showLoadingDialog();
        PartnerDataService.submitCustApply(shopCont, custCont, new OnResponseListener() {
            @Override
            public void success(String s) {
                dismissLoadingDialog();
                // After a successful application the empty view switches to its application-status
                // block.
                showEmptyViewByStatus(true);
            }

            @Override
            public void error(int i, String s) {
                dismissLoadingDialog();
                showErrorToast(i, s);
            }
        });
    }

	/**
	 * 控制添加采购单按钮的状态
	 * @param flag
	 */
	public void setAddPurchaseEnable(boolean flag) {
		// Changes only the colour; the click itself is gated separately in onClick by
		// isUpAndDownStatus.
		if (flag) {
			mAddPurchase.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		} else {
			mAddPurchase.setBackgroundColor(getResources().getColor(R.color.grey_holo_light));
		}
	}
	
	/**
	 * 设置是否收藏
	 */
	public void setCollect(boolean isCollect) {
		// Keeps isCollected in step with the icon so the next toggle picks the opposite request.
		if (isCollect) {
			mCollectImage.setImageResource(R.drawable.shop_collectionstarbig_default);
			isCollected = true;
		} else {
			mCollectImage.setImageResource(R.drawable.collect_default);
			isCollected = false;
		}
	}

    /**
     * 设置采购单角标
     * @param count 商品个数
     */
    public void setCartPointCount(String count) {
        // The count is parsed as a decimal int; a non-numeric string throws NumberFormatException.
        // Zero or less hides the badge, and over 99 shows "...". For example, "120" shows "..."
        // and "5" shows "5".
        int countTmp = Integer.parseInt(count);
        mCartPointView.setVisibility(countTmp > 0 ? View.VISIBLE : View.GONE);
        if (countTmp > 99) {
            mCartPointView.setText("...");
        } else {
            mCartPointView.setText(count);
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_share://进入分享
			showBottomMenu();
			break;
		case R.id.commodity_header_back:
			// RESULT_OK is set before leaving so the caller can refresh after the preview.
			setResult(RESULT_OK);
			onBackPressed();
			break;
         case R.id.commodity_header_goods_content:
			 // Returns to the goods page and scrolls the details fragment to the top, but only
			 // while it is attached.
			 mCommodityDragLayout.animTopOrBottom(mCommodityDragLayout.getFrameView2(), VEL_THRESHOLD_THAN);
             if (mGoodsDetailsFragment.isAdded()) {
                 mGoodsDetailsFragment.scroll2Top();
             }
			break;
         case R.id.commodity_header_details_content:
			 mCommodityDragLayout.animTopOrBottom(mCommodityDragLayout.getFrameView1(), VEL_THRESHOLD_SMALL);
			break;
         case R.id.commodity_preview_add_purchase:
			 // Off-shelf goods show a toast instead of opening the SKU editor.
			 if (mGoods.isUpAndDownStatus()) {
				 goSkuEdit();
			 } else {
				 toast(R.string.stop_sale_success);
			 }
			break;
		case R.id.commodity_preview_collect:
			toggleCollect();
			break;
        case R.id.commodity_preview_contact_seller:
            // Lists the employees most recently supplied to showSellerList.
            mUserListDialog.show();
			break;
        case R.id.commodity_preview_recommend:
            // The recommend button shows a toast and starts nothing.
            Toastor.showLong(this, R.string.keep_your_hope);
			break;
        case R.id.commodity_preview_delete:
			openDeleteGoods();
			break;
        case R.id.commodity_preview_stop_sale:
			stopSale();
			break;
        case R.id.rl_enter_trunk:
            goTrunk();
			break;
		default:
			break;
		}
	}

    private void goTrunk() {
        if (mGoods != null) {
            // 进入仓库暂无操作
        }
    }

    /**
     * Builds an intent only for goods of another enterprise; for the owner the intent stays null
     * and nothing is started. "type" 2 is passed to the SKU editor together with shop, enterprise,
     * goods and base data.
     */
    private void goSkuEdit() {
        if (mGoods != null) {
            Intent intent = null;
			if (!isMyEnt) {
				intent = new Intent(this, PurCartSkuEditActivity.class);
                intent.putExtra("shopID", mShopID);
                intent.putExtra("ENT_ID", mGoods.getEntID());
                intent.putExtra("goodsID", mGoods.getGoodsID());
                intent.putExtra("BASE", mBase);
                intent.putExtra("type", 2);
			}
			if (intent != null) {
				goActivity4Result(intent, REQUEST_ADD_CART_CODE);
			}
		}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed add-to-cart refreshes the badge; other results are ignored.
        if (requestCode == REQUEST_ADD_CART_CODE && resultCode == RESULT_OK) {  //添加购物单之后的返回
            setupCartPointCount();
        }
    }

    /**
     * 设置购物车点点数量
     */
    private void setupCartPointCount() {
        // The owner's badge counts the last shipment order sheet from the local sales store;
        // others see the purchase goods count for this shop. Either error path shows "0", which
        // hides the badge.
        if (isMyEnt) {
            new SaleLocalDataService().getLastOrderSheet(OrderType.Shipment, mShopID, new OnResponseCallback<OrderSheet>() {
                @Override
                public void success(OrderSheet orderSheet) {
                    setCartPointCount(orderSheet.getCount());
                }

                @Override
                public void error(int i, String s) {
                    setCartPointCount("0");
                }
            });
        } else {
            new PurchaseLocalDataService().getOrderGoodsCountByShopID(OrderType.Purchase, mShopID, new OnResponseCallback<String>() {
                @Override
                public void success(String s) {
                    setCartPointCount(s);
                }

                @Override
                public void error(int i, String s) {
                    setCartPointCount("0");
                }
            });
        }
    }

    private void stopSale() {
        // Allowed only while the goods are on sale. The status is set to "2" before the request;
        // showStopSaleError puts "1" back, and success reloads the data.
        if (mGoods != null && mGoods.isSale()) {
			mGoods.setStatus("2");
			mLoadingDialog.show();
			mPresenter.requestStopSale(mGoods);
		} else {
            showErrorToast(getString(R.string.stop_sale_tips));
		}
	}

	private void openDeleteGoods() {
		if (mGoods == null) return;
        // A confirmation dialog whose positive button runs deleteGoods; the negative button only
        // closes it.
        new TipsDialog.Builder(this)
                .setNegativeButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog tipsDialog) {
                        tipsDialog.dismiss();
                    }
                })
                .setPositiveButton(new TipsDialog.OnClickListener() {
                    @Override
                    public void onClick(TipsDialog tipsDialog) {
                        tipsDialog.dismiss();
                        deleteGoods();
                    }
                })
                .setTips(R.string.confirm_to_delete_goods)
                .create()
                .show();
	}

	private void deleteGoods() {
		if (mGoods == null) return;
		// Deletion needs goods that are off sale with an empty balance quantity; the status is set
		// to "3" before the request goes out.
		if (!mGoods.isSale() && mGoods.isBalQuaEmpty()) {
			mGoods.setStatus("3");
			mLoadingDialog.show();
			mPresenter.requestDeleteGoods(mGoods);
		}else {
            showErrorToast(getString(R.string.delete_goods_tips));
		}
	}

	private void toggleCollect() {
        if (checkParams()) {
			// The icon and flag flip before the request, so the UI responds at once; isCollecting
			// blocks repeat taps until the matching success callback clears it.
			if (!isCollected) {
				mCollectImage.setImageResource(R.drawable.shop_collectionstarbig_default);
				isCollected = true;
                isCollecting = true;
				mPresenter.requestCollected(mGoodID,mShopID);
			} else {
				mCollectImage.setImageResource(R.drawable.collect_default);
				isCollected = false;
                isCollecting = true;
				mPresenter.requestUnCollect(mGoodID,mShopID);
			}
		}
	}

	private boolean checkParams() {
		// Both IDs must be non-empty and no collect request may be in flight.
		return !TextUtils.isEmpty(mGoodID) && !TextUtils.isEmpty(mShopID) && !isCollecting;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		long endTime = System.currentTimeMillis();
		// Integer division truncates to whole seconds; for example, a start of 10 000 ms and an
		// end of 75 500 ms gives 65.
		long staySecond = (endTime - startTime) / 1000;
		String dateStr = TimeUtils.getStringFormat(startTime);
		// Only shop-mode visits are reported, using the start time formatted by TimeUtils.
		if (mPreviewType == GOODS_SHOP_PREVIEW_TYPE) {
			mPresenter.requestGoodsVisitor(mGoodID, mShopID, dateStr, staySecond);
		}
	}

	@Override
	public void showPreview(GoodsEntity goodsEntity) {
        // The fragment gets the whole entity. The first row of table1 becomes mGoods and the first
        // row of table3 becomes mShop; an empty or null table keeps the previous value.
        mGoodsDetailsFragment.setGoodsEntity(goodsEntity);
        List<Goods> goodsList = goodsEntity.getTable1();
		if (goodsList != null && !goodsList.isEmpty()) {
            mGoods = goodsList.get(0);
		}
        List<Shop> shopList = goodsEntity.getTable3();
        if (shopList != null && !shopList.isEmpty()) {
            mShop = shopList.get(0);
        }

		if (mGoods != null){
			String goodsEntID = mGoods.getEntID();
			// Ownership is decided by comparing enterprise IDs; everything in fillPreview that
			// depends on isMyEnt follows from this.
			isMyEnt = goodsEntID.equals(GlobalVariables.share().getMyUser().getEntID());
			// System parameters and ERP enterprise data are synced for the goods' enterprise
			// before the screen is filled.
			mPresenter.syncSysParams(goodsEntID);
            mPresenter.syncErpEnt(goodsEntID);
            mDetailWebView.setup(mGoods);
			fillPreview();
		}
	}

    @Override
    public void requestBrowsePermissions(@NonNull Shop shop, String entID) {
        // Records the shop name for the empty-view hint, then runs the customer link check with
        // the given enterprise ID and the shop's ID.
        mShopName = shop.getShopName();
        requestCustLinkCheck(entID, shop.getShopID());
    }

    @Override
    public void showManagePreview(DataEntity3<Goods, Sku, GoodsAttributeOption> dataEntity) {
        // Adapts the manage response to GoodsEntity: its third table (attribute options) is stored
        // as table4, and table3 stays unset, so showPreview keeps the current mShop.
        GoodsEntity goodsEntity = new GoodsEntity();
        goodsEntity.setTable1(dataEntity.getTable1());
        goodsEntity.setTable2(dataEntity.getTable2());
        goodsEntity.setTable4(dataEntity.getTable3());
        showPreview(goodsEntity);
    }

    @Override
	public void showDeleteSuccess() {
		mLoadingDialog.dismiss();
		Toastor.showLong(this, R.string.delete_sale_success);
        // RESULT_OK tells the caller the goods are gone before this screen finishes.
        setResult(RESULT_OK);
		this.finish();
	}

	@Override
	public void showDeleteError() {
		mLoadingDialog.dismiss();
	}

	@Override
	public void showStopSaleSuccess() {
		mLoadingDialog.dismiss();
		Toastor.showLong(this, R.string.stop_sale_success);
		// Reloads so the new status swaps the stop-sale button for delete in fillPreview.
		fetchData();
	}

	@Override
	public void showStopSaleError() {
		mLoadingDialog.dismiss();
		// Puts back the status that stopSale changed before the request.
		if (mGoods != null && "2".equals(mGoods.getStatus())) {
			mGoods.setStatus("1");
		}
	}

	@Override
	public void showCollected() {
        // Clears the in-flight flag so toggling works again; the fragment's count is bumped only
        // while it is attached.
        isCollecting = false;
       if (mGoodsDetailsFragment.isAdded()) {
           mGoodsDetailsFragment.collectAdd();
       }
        Toastor.showShort(this, R.string.favorite_success);
	}

	@Override
	public void showUnCollect() {
        isCollecting = false;
        if (mGoodsDetailsFragment.isAdded()) {
            mGoodsDetailsFragment.collectReduce();
        }
        Toastor.showShort(this, R.string.favorite_cancel);
	}

	@Override
    public void notifyDataChanged() {
		// Refills the details fragment from the current mGoods, and only while it is attached.
		if (mGoodsDetailsFragment.isAdded()) {
			mGoodsDetailsFragment.fillLayout(mGoods);
		}
	}
	
	@Override
	public void showSellerList(List<User> data) {
		// Copies into the existing list, then builds a new adapter on each call and hands it to
		// the contact dialog.
		mShopEmployeeData.clear();
		mShopEmployeeData.addAll(data);
		mAdapter = new ShopCustomerServicesAdapter(this, mShopEmployeeData, R.layout.item_shop_customer_services_info, true);
		mAdapter.notifyDataSetChanged();
        mUserListDialog.setDialogAdapter(mAdapter);
	}

    @Override
    public FirstLoadingView getFirstLoadingView() {
        return mFirstLoadingView;
    }

    private void setGoodsOperaEnable(boolean opera){
        mEditGoodsLayout.setEnabled(opera);
        mRecommandGoodsLayout.setEnabled(opera);
        mCopyGoodsLayout.setEnabled(opera);
        mDeleteGoodsLayout.setEnabled(opera);
        mStopSaleLayout.setEnabled(opera);
    }

    private void showBottomMenu() {
        List<MoreItem> moreItems = new ArrayList<MoreItem>();
        MoreItem moreSingle;
        // Without a shop ID only the goods QR code is offered; with one, WeChat friend and moment
        // sharing are added. A second group carries the recommend item.
        if (TextUtils.isEmpty(mShopID)) {
            moreSingle = new MoreItem(R.string.share_wechat).add(R.string.commodity_qrcode, R.drawable.shop_qrcode_default);
        } else {
            moreSingle = new MoreItem(R.string.share_wechat)
                    .add(R.string.share_wechat_friend, R.drawable.message_wechat_default)
                    .add(R.string.share_wechat_moment, R.drawable.global_wechatmomentsgreen_default)
                    .add(R.string.commodity_qrcode, R.drawable.shop_qrcode_default);
        }
        MoreItem More = new MoreItem(R.string.hbb_share).add(R.string.hbb_recommend, R.drawable.mh_control_recommend_selected);
        moreItems.add(moreSingle);
        moreItems.add(More);
        MoreItemMenuDialog menuDialog = new MoreItemMenuDialog(this);
        menuDialog.setSrc(moreItems);
        // The callback passes the item's drawable resource ID, and bottomMenuItemClick switches on
        // that ID rather than on the title.
        menuDialog.setClickCallBack(new MoreItemMenuDialog.ItemClickCallBack() {
            @Override
            public void itemClick(int resId) {
                bottomMenuItemClick(resId);
            }
        });
        menuDialog.show();
    }

    /**
     * @param resID 标题栏对应Item图片资源名称
     */
    private void bottomMenuItemClick(int resID) {
        switch (resID) {
            case R.drawable.message_wechat_default:// 微信好友
                // Both WeChat options first check that the WeChat app is installed and otherwise
                // show a toast.
                if (mIWXAPI.isWXAppInstalled()) {
                    requestShareWXMiniApplet();
                } else {
                    Toastor.showShort(GoodsPreviewActivity.this, getResources().getString(R.string.unexist_wechat));
                }
                break;
            case R.drawable.global_wechatmomentsgreen_default: // 微信朋友圈
                if (mIWXAPI.isWXAppInstalled()) {
                    share2Moment();
                } else {
                    Toastor.showShort(GoodsPreviewActivity.this, getResources().getString(R.string.unexist_wechat));
                }
                break;
            case R.drawable.shop_qrcode_default:
                // The QR-code screen receives the shop ID under "data" and the goods ID under
                // "data1".
                Intent intent = new Intent(GoodsPreviewActivity.this, ComWXMiniAppletQRCodeActivity.class);
                intent.putExtra("data", mShopID);
                intent.putExtra("data1", mGoods.getGoodsID());
                goActivity(intent);
                break;
            case R.drawable.mh_control_recommend_selected:

                break;
            default:
                break;
        }
    }

    /**
     * 分享微信朋友圈，带文字描述和图片。
     */
    private void share2Moment() {
        // Collects the cover image and then the gallery list, which is split on the full-width
        // comma; up to nine entries are expected by the initial capacities.
        List<String> imgUrls = new ArrayList<>(9);
        if (!TextUtils.isEmpty(mGoods.getGoodsCoverImg()))
            imgUrls.add(mGoods.getGoodsCoverImg());
        String imgPaths = mGoods.getGoodsImgList();
        if (!TextUtils.isEmpty(imgPaths)) {
            String[] imgPathArr = imgPaths.split("，");
            List<String> strings = Arrays.asList(imgPathArr);
            imgUrls.addAll(strings);
        }

        if (!imgUrls.isEmpty()) {
            // 清空分享之前可能存在的所有临时图片
            boolean deleteSuccess = Sharer.deleteShareTempDir(this);
            Logger.d("删除分享图片临时存放文件夹" + (deleteSuccess ? "成功" : "失败"));

            // 从服务器下载图片存于本地
            List<String> sharePaths = new ArrayList<>(9);
            // A one-element array so the anonymous callbacks can bump a shared counter. An empty
            // URL, a success and a failure each count once. For example, three URLs with one empty
            // count 1 of 3 at once, and the share fires when both downloads have reported, with at
            // most two paths.
            int[] loadedNum = {0};
            for (String imgUrl : imgUrls) {
                if (TextUtils.isEmpty(imgUrl)) {
                    // 空图片地址直接计为已处理
                    loadedNum[0]++;
                    checkImgLoadStatus(loadedNum[0], imgUrls.size(), mGoods, sharePaths);
                    continue;
                }

                // Downloads the biggest thumbnail variant of each image through OSS.
                OssDownloadUtils.asyncDownload(OSSImageBuilder.createThumbImage(imgUrl, ImageSizeType.Biggest), new OnDownloadObjectCallBack() {
                    @Override
                    public void onSuccess(InputStream inputStream, long fileSize) {
                        File shareTempImg = Sharer.getShareTempImg();
                        // A failed write still counts toward the total but adds no path, so the
                        // share can carry fewer images than URLs.
                        boolean b = FileUtils.writeFileFromIS(shareTempImg, inputStream, false);
                        if (b) {
                            sharePaths.add(shareTempImg.getAbsolutePath());
                        }
                        loadedNum[0]++;
                        checkImgLoadStatus(loadedNum[0], imgUrls.size(), mGoods, sharePaths);
                    }

                    @Override
                    public void onFailure(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException) {
                        loadedNum[0]++;
                        checkImgLoadStatus(loadedNum[0], imgUrls.size(), mGoods, sharePaths);
                    }
                });
            }
        } else {
            // With no images at all, only the goods name is shared to Moments.
            Sharer.share2WeChatMoment(mGoods.getGoodsName());
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * 检查是否所有图片都加载出来了，图片加载异步的，所以判断一下。
     * 所有图片请求回来后才分享。
     */
    private void checkImgLoadStatus(int loadedNum, int totalNum, Goods goods, List<String> sharePaths) {
        // Shares once the counter reaches the total, with the goods name and whatever local paths
        // were written, then closes the loading dialog if it is showing.
        if (loadedNum >= totalNum) {
            Sharer.share2WeChatMoment(this, goods.getGoodsName(), sharePaths);
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    private void requestShareWXMiniApplet() {
        // Reuses the cached response when there is one; otherwise it requests the mini-program
        // share data for this shop and goods.
        if (mShareWXMiniApplet == null) {
            showLoadingDialog();
            CommonDataService.requestShareMinaUrl(MinaShareType.Goods, mShopID, mGoods.getGoodsID(), new OnWebResponseCallback<ShareWXMiniApplet>() {
                @Override
                public void success(ShareWXMiniApplet data) {
                    super.success(data);
                    dismissLoadingDialog();
                    // A null response leaves the cache empty, so the next tap requests again.
                    if (data != null) {
                        mShareWXMiniApplet = data;
                        Sharer.shareMiniApplet2WX(data);
                    }
                }

                @Override
                public void error(int errorCode, String message) {
                    super.error(errorCode, message);
                    dismissLoadingDialog();
                }
            });
        } else {
            Sharer.shareMiniApplet2WX(mShareWXMiniApplet);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all video players whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
