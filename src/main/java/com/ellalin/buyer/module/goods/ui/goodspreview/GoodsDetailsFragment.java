/*
 * Shows a read-only preview of one goods item: a banner pager of an optional video and images,
 * then its name, code, counts, stock kind, delivery, batch, price, specs and attributes, and
 * optionally the owning shop's card. The Bundle int under "data" picks the preview type, and only
 * the shop type shows the shop card and loads the last order sheet. The fragment's own creation
 * must run before setGoodsEntity, which is the data entry point. It needs the lists, adapters and
 * service built in initData, stores the first goods and shop, and fills the views. The customer
 * price is computed in getCustPrice and recomputed when the asynchronous order sheet arrives or
 * the fragment resumes.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.nfc.FormatException;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellalin.android.common.factory.IterableFactory;
import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.android.widget.listview.LinearListView;
import com.ellalin.android.widget.score.ScoreView;
import com.ellalin.android.widget.videoplayer.JZVideoPlayer;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.AttributeOption;
import com.ellalin.buyer.bean.goods.BaseGoods;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.goods.GoodsAttributeOption;
import com.ellalin.buyer.bean.goods.SpecType;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.view.Banner;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.dataentity.GoodsEntity;
import com.ellalin.buyer.module.goods.adapter.GoodsSpecAdapter;
import com.ellalin.buyer.module.goods.ui.goodspreview.adapter.GoodsPreviewBannerAdapter;
import com.ellalin.buyer.module.goods.widget.CustomerPriceView;
import com.ellalin.buyer.module.goods.widget.GoodsIntervalView;
import com.ellalin.buyer.module.sales.localservice.SaleLocalDataService;
import com.ellalin.buyer.ui.indicator.CircleIndicator;
import com.ellalin.buyer.ui.pairlistdialog.PairListDialog;
import com.ellalin.buyer.ui.viewpager.SquareViewPager;
import com.ellalin.buyer.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @description 货品的预览界面
 */
public class GoodsDetailsFragment extends BaseFragment implements View.OnClickListener {

    private static final int GOODS_MANAGE_PREVIEW_TYPE = 1; //货品管理界面的货品预览
    private static final int GOODS_SHOP_PREVIEW_TYPE = 2; //货品/店铺界面的货品预览
    private static final String ALL_GOODS = "1"; //1-全部货品
    /**
     * Holds 1 or 2 from the arguments, or 0 when none are given. getLastOrderSheet runs only for
     * 2.
     */
    private int mPreviewType;

    private SquareViewPager mGoodsBanner;
    private CircleIndicator mBannerIndicator;
    private GoodsPreviewBannerAdapter mBannerAdapter;
    private List<GoodsBannerFragment> mBannerFragmentList;
    private InfinityImageLoader mImageLoader;
    private SaleLocalDataService mSaleLocalDataService;
    private ScrollView mGoodsScroll;

    private ViewGroup mShareLayout;//分享
    private View mShareLine;

    private RelativeLayout mEntInfoLayout;//商铺信息布局
    private RoundImageView mShopImage;//商铺LOGO
    private TextView mShopNameText;//商铺名称
    private ScoreView mShopScore;//商铺评分
    private TextView mScoreText;//商铺服务评分
    private TextView mFansText;//商铺粉丝数
    private TextView mLocText;//地区

    private TextView mGoodNameText;//商品名称
    private TextView mGoodModelText;//货品型号
    private LinearLayout mGoodNormalMoneyTab;
    private TextView mGoodNormalMoneyText;
    private CustomerPriceView mCustomerPriceView;
    private TextView mDealNumText;//成交数量
    private TextView mBrowseNumText;//浏览数量
    private TextView mCollectionNumText;//收藏数量
    private GoodsIntervalView mGoodsIntervalView;
    private TextView mIsGoodsText;//是否是期货
    private TextView mDeliveryText;//发货时间
    private TextView mBatchText;//起订批次

    private LinearListView mSpecListView;
    /**
     * The same list instance is handed to mSpecAdapter, so fillSpecList refills it in place
     * instead of replacing it.
     */
    private List<SpecType> mSpecTypeData;
    private GoodsSpecAdapter mSpecAdapter;

    private LinearLayout mLlGoodsAttributes;
    private PairListDialog mGoodsAttributesDialog;
    private LinearLayout mAllGoodsLayout;//全部货品按钮
    private LinearLayout mInShopLayout;//进入商铺按钮

    private Shop mShop;
    private Goods mGoods;
    /**
     * Rows from the entity's fourth table. Options sharing an attribute ID are merged into one
     * dialog row by groupOption.
     */
    private List<GoodsAttributeOption> mAttributeList;
    /**
     * Set only by fillShop, from the shop passed to it.
     */
    private String mShopID;
    /**
     * Filled asynchronously by getLastOrderSheet. getCustPrice reads it when the goods belong to
     * the current user's enterprise.
     */
    private OrderSheet mOrderSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments are absent or have no "data" key, mPreviewType stays 0 and initView
        // treats it like the manage preview.
        Bundle arg = getArguments();
        if (arg!=null) {
            mPreviewType = arg.getInt("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run first because initData and initEvent attach adapters and listeners to
        // the views it looks up.
        initView(mRootView,savedInstanceState);
        initData();
        initEvent();
    }

    private void initView(View root, Bundle savedInstanceState) {
        mGoodsScroll = (ScrollView) root.findViewById(R.id.root_scrollView);
        mGoodsBanner = (SquareViewPager) root.findViewById(R.id.commodity_preview_img_pager);
        mBannerIndicator = (CircleIndicator) root.findViewById(R.id.commodity_preview_imgindicator);
        mShareLayout = (ViewGroup) root.findViewById(R.id.commodity_preview_share);
        mShareLine = root.findViewById(R.id.commodity_preview_share_line);
        mEntInfoLayout = (RelativeLayout) root.findViewById(R.id.commodity_preview_ent_info);
        mGoodNameText = (TextView) root.findViewById(R.id.commodity_preview_title);
        mGoodModelText = (TextView) root.findViewById(R.id.commodity_preview_model);
        mGoodNormalMoneyTab = (LinearLayout) root.findViewById(R.id.ll_commodity_normal_money);
        mGoodNormalMoneyText = (TextView) root.findViewById(R.id.commodity_normal_money);
        mCustomerPriceView = (CustomerPriceView) root.findViewById(R.id.commodity_customer_money);
        mDealNumText = (TextView) root.findViewById(R.id.commodity_preview_deal_text);
        mBrowseNumText = (TextView) root.findViewById(R.id.commodity_preview_browse_text);
        mCollectionNumText = (TextView) root.findViewById(R.id.commodity_preview_collection_text);
        mGoodsIntervalView = (GoodsIntervalView) root.findViewById(R.id.commodity_interval);
        mIsGoodsText = (TextView) root.findViewById(R.id.commodity_preview_is_goods);
        mLocText = (TextView) root.findViewById(R.id.commodity_preview_location);
        mBatchText = (TextView) root.findViewById(R.id.commodity_preview_batch);
        mDeliveryText = (TextView) root.findViewById(R.id.commodity_preview_delivery);
        mShopImage = (RoundImageView) root.findViewById(R.id.commodity_preview_ent_info_img);
        mShopNameText = (TextView) root.findViewById(R.id.commodity_preview_ent_name);
        mShopScore = (ScoreView) root.findViewById(R.id.commodity_preview_ratingbar_star);
        mScoreText = (TextView) root.findViewById(R.id.commodity_preview_ent_service_score);
        mFansText = (TextView) root.findViewById(R.id.commodity_preview_fans);
        mAllGoodsLayout = (LinearLayout) root.findViewById(R.id.commodity_preview_all_goods);
        mInShopLayout = (LinearLayout) root.findViewById(R.id.commodity_preview_in_shop);
        mSpecListView = (LinearListView) root.findViewById(R.id.commodity_preview_spec_list);

        mLlGoodsAttributes = (LinearLayout) root.findViewById(R.id.ll_goods_attributes);

        // Any type other than 1 or 2, including the default 0, falls to the else branch and hides
        // the shop card like type 1.
        if (mPreviewType == GOODS_MANAGE_PREVIEW_TYPE) {//货品列表的预览
            toManagePreview();
        }else if (mPreviewType == GOODS_SHOP_PREVIEW_TYPE) {//店铺页面的预览
            toShopPreview();
        }else {//其他类型预览
            toManagePreview();
        }
    }

    private void toShopPreview() {
        mEntInfoLayout.setVisibility(View.VISIBLE);
    }

    private void toManagePreview() {
        mEntInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Only the first row of the goods and shop tables is used. If a table is null or empty, the
     * matching field keeps whatever an earlier call stored.
     */
    public void setGoodsEntity(GoodsEntity goodsEntity) {
        if (goodsEntity == null) {
            return;
        }
        List<Goods> goodsList = goodsEntity.getTable1();
        if (goodsList!=null && !goodsList.isEmpty()) {
            mGoods = goodsList.get(0);
        }

        List<Shop> shopList = goodsEntity.getTable3();
        if (shopList!=null && !shopList.isEmpty()) {
            mShop = shopList.get(0);
            // This starts an asynchronous load, so fillLayout below first prices with the previous
            // order sheet. The success callback prices again once the new sheet arrives.
            getLastOrderSheet();
        }

        mAttributeList = goodsEntity.getTable4();

        if (mGoods != null && mShop != null) {
            // The goods object gets the shop's ID copied onto it so later code holding only the
            // goods knows its shop.
            mGoods.setShopID(mShop.getShopID());
        }

        if (goodsList!=null && !goodsList.isEmpty()) {
            fillLayout(goodsList.get(0));
        }
        if (shopList!=null && !shopList.isEmpty()) {
            fillShop(shopList.get(0));
        }

        boolean containBrand = mGoods != null && !TextUtils.isEmpty(mGoods.getBrand());
        boolean containAttribute = mAttributeList != null && !mAttributeList.isEmpty();
        // The attributes row is hidden only when there is no brand and no attribute options. With
        // either present, a tap opens the dialog built from both.
        if (!containBrand && !containAttribute) {
            mLlGoodsAttributes.setVisibility(View.GONE);
        }else {
            mLlGoodsAttributes.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses between one price and a pair. An empty customer price or one numerically equal to
     * the sales price shows only one price with the normal-price tab hidden. Equality is numeric,
     * so "100" and "100.00" count as equal. For sales "100" and customer "90", the tab shows the
     * formatted sales price with the money symbol and the price view shows 90. Both strings go
     * through Double.parseDouble, which throws on non-numeric text.
     */
    private void fillPrice(Goods goods) {
        String salesPrice = goods.getSalesPrice();//普通价
        String custPrice = getCustPrice(goods);//客户价
        if (TextUtils.isEmpty(custPrice)) {//客户价为空，则显示普通价
            mCustomerPriceView.setPrice(goods.getEntID(),salesPrice);
            mGoodNormalMoneyTab.setVisibility(View.GONE);
        }else {
            double normalPrice = Double.parseDouble(salesPrice);
            double customerPrice = Double.parseDouble(custPrice);
            if (normalPrice == customerPrice) {//普通价=客户价
                mCustomerPriceView.setPrice(goods.getEntID(),salesPrice);
                mGoodNormalMoneyTab.setVisibility(View.GONE);
            }else {//普通价显示划线，客户价显示正常
                mGoodNormalMoneyTab.setVisibility(View.VISIBLE);
                mGoodNormalMoneyText.setText(getString(R.string.money_symbol_,NumberFormatter.share(goods.getEntID()).formatUnitPrice(goods.getSalesPrice())));
                mCustomerPriceView.setPrice(goods.getEntID(),custPrice);
            }
        }
    }

    /**
     * There are two sources. For goods owned by the current user's enterprise, the price is
     * derived from the last order sheet's customer default price type and discount. It is null
     * when no sheet has loaded or the sheet has no customer enterprise ID, and fillPrice then
     * shows the sales price. For other enterprises' goods the goods' own customer price is
     * returned as is.
     */
    private String getCustPrice(Goods goods) {
        String custPrice;
        if (GlobalVariables.share().getMyUser().getEntID().equals(goods.getEntID())) {
            if (mOrderSheet != null && !TextUtils.isEmpty(mOrderSheet.getCustEntID())) {
                BaseGoods.DefPriceType defPriceType = BaseGoods.DefPriceType.type(mOrderSheet.getCustDefPriceID());
                float custDiscount = mOrderSheet.getCustDiscount();
                // The discount goes through its shortest decimal string, so a discount of
                // 0.9f arrives as 0.9.
                BigDecimal price = goods.priceForType(defPriceType,new BigDecimal(Float.toString(custDiscount)));
                custPrice = price.toPlainString();
            }else {
                custPrice = null;
            }
        } else {
            custPrice = goods.getCustPrice();
        }
        return custPrice;
    }

    private void fillSpecList() {
        // Clearing first keeps the shared adapter list from accumulating specs across repeated
        // fills.
        mSpecTypeData.clear();
        if (mGoods != null) {
            mSpecTypeData.addAll(mGoods.getSpecTypeList());
            // The adapter is notified only in the non-empty branch. An empty list just hides the
            // view.
            if (mSpecTypeData.isEmpty()) {//不显示此rv
                mSpecListView.setVisibility(View.GONE);
            }else {//显示此rv
                mSpecListView.setVisibility(View.VISIBLE);
                mSpecAdapter.notifyDataSetChanged();
            }
        }else {
            mSpecListView.setVisibility(View.GONE);
        }
    }

    private void fillIntervalView() {
        if(mGoods != null) {
            // When the goods have no unit, the string resource s is passed as the unit label.
            mGoodsIntervalView.setup(mGoods.getSalesQuaArr(),mGoods.getSalesPriceArr(),
                    TextUtils.isEmpty(mGoods.getUnit()) ? getResources().getString(R.string.s): mGoods.getUnit());
        }
    }

    private void initData() {
        mSaleLocalDataService = new SaleLocalDataService();
        mBannerFragmentList = new ArrayList<>();
        // The adapter gets the fragment list by reference. fillLayout mutates that same list and
        // then notifies, so the list must not be reassigned.
        mBannerAdapter = new GoodsPreviewBannerAdapter(getChildFragmentManager(), mBannerFragmentList);
        mGoodsBanner.setAdapter(mBannerAdapter);
        mImageLoader = InfinityImageLoader.share();

        mSpecTypeData = new ArrayList<>();
        mSpecAdapter = new GoodsSpecAdapter(mContext,mSpecTypeData,R.layout.item_commodity_spec);
        mSpecListView.setAdapter(mSpecAdapter);
    }

    private void initEvent() {
        mShareLayout.setOnClickListener(this);
        mAllGoodsLayout.setOnClickListener(this);
        mInShopLayout.setOnClickListener(this);

        //商品头图事件监听
        mGoodsBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                //Viewpager自动切换页面的时候停止视频播放，满足JZVideoPlayer的切换页面的时候终止视频播放
                JZVideoPlayer.releaseAllVideos();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Attributes are read at tap time, so the dialog reflects the latest setGoodsEntity call.
        mLlGoodsAttributes.setOnClickListener(v->{
            showGoodsAttributesDialog();
        });
    }

    /**
     * The dialog is built once at the first tap. Its rows are rebuilt from the current goods and
     * attributes at every tap.
     */
    private void showGoodsAttributesDialog() {
        if (mGoodsAttributesDialog == null) {
            mGoodsAttributesDialog = new PairListDialog(mContext);
            mGoodsAttributesDialog.setTitle(R.string.goods_attributes);
        }
        mGoodsAttributesDialog.setData(createGoodsAttributesData());
        mGoodsAttributesDialog.show();
    }

    /**
     * The brand row comes first, then one row per attribute ID in first-seen order. The name is
     * taken from the group's first option and the values are joined with a full-width comma. For
     * options (a, Color, red), (a, Color, blue), (b, Size, L), the rows are Color: red，blue and
     * Size: L.
     */
    private List<Pair<String, String>> createGoodsAttributesData() {
        List<Pair<String,String>> list = new ArrayList<>();
        if (mGoods != null && !TextUtils.isEmpty(mGoods.getBrand())) {
            list.add(new Pair<>("品牌",mGoods.getBrand()));
        }
        Collection<List<GoodsAttributeOption>> goodsAttrList = groupOption(mAttributeList);
        for (List<GoodsAttributeOption> attrList : goodsAttrList) {
            String attrName = attrList.get(0).getAttributeName();
            String attrValue = IterableFactory.joinToString(attrList, "，",AttributeOption::getValue);
            list.add(new Pair<>(attrName,attrValue));
        }
        return list;
    }

    @NonNull
    private Collection<List<GoodsAttributeOption>> groupOption(List<GoodsAttributeOption> list) {
        // LinkedHashMap keeps groups in the order their IDs first appear. Every group holds at
        // least one option, which makes attrList.get(0) in the caller valid.
        LinkedHashMap<String,List<GoodsAttributeOption>> goodsAttrMap = new LinkedHashMap<>();
        List2MapFactory.groupBy(goodsAttrMap, list, new List2MapFactory.CallBack<GoodsAttributeOption, String>() {
            @Override
            public String groupId(GoodsAttributeOption option) {
                return option.getAttributeID();
            }

            @NonNull
            @Override
            public List<GoodsAttributeOption> newInstance() {
                return new ArrayList<>();
            }
        });
        return goodsAttrMap.values();
    }

    public void scroll2Top() {
        mGoodsScroll.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 填充商铺信息
     *
     * @param shop
     */
    protected void fillShop(Shop shop) {
        mShopID = shop.getShopID();
        mImageLoader.displayUserImage(shop.getLogoImg(), mShopImage, R.drawable.shophead_default);
        mShopNameText.setText(shop.getShopName());
        mFansText.setText(mContext.getString(R.string.fans) + shop.getFavoriteQua());
        mScoreText.setText(shop.getServiceScore() + mContext.getString(R.string.score));
        // The service score string is shown as text and also parsed as a float for the stars. A
        // non-numeric score throws NumberFormatException here.
        mShopScore.setStar(Float.parseFloat(shop.getServiceScore()));
        mLocText.setText(shop.getProvince() + " " + shop.getCity());
    }

    public void fillLayout(Goods goods) {
        // The banner list is rebuilt in place for the shared adapter. The indicator is then
        // re-bound so its dot count matches, and the pager returns to page 0.
        mBannerFragmentList.clear();
        mBannerFragmentList.addAll(createBannerFragment(goods));
        mBannerAdapter.notifyDataSetChanged();
        mBannerIndicator.setViewPager(mGoodsBanner);
        mGoodsBanner.setCurrentItem(0);
        // createBannerFragment always adds the cover image, so the size is at least 1. The dots
        // are hidden for a lone cover image and shown once a video or extra image exists.
        if (mBannerFragmentList.size() <= 1){
            mBannerIndicator.setVisibility(View.GONE);
        }else {
            mBannerIndicator.setVisibility(View.VISIBLE);
        }
        mGoodNameText.setText(goods.getGoodsName());
        mGoodModelText.setText(goods.getGoodsCode()); // 显示货号
        mDealNumText.setText(mContext.getString(R.string.deal) + ifEmpty(goods.getTradeCount()));
        mBrowseNumText.setText(mContext.getString(R.string.commodity_preview_browse) + ifEmpty(goods.getGoodsBrowseCount()));
        mCollectionNumText.setText(mContext.getString(R.string.collect) + ifEmpty(goods.getGoodsFavoriteQua()));

        // Only an IsInventory value equal to ALL_GOODS ("1") shows the spot-goods text. Any other
        // value, including null, shows the order-goods text.
        if (ALL_GOODS.equals(goods.getIsInventory()))
            mIsGoodsText.setText(mContext.getString(R.string.commodity_spot_goods));//现货
        else
            mIsGoodsText.setText(mContext.getString(R.string.commodity_order_goods));//期货

        mDeliveryText.setText(mContext.getString(R.string.commodity_preview_delivery_date) + goods.getDeliveryDateCount() + mContext.getString(R.string.day));
        // A FormatException from formatINT is printed and swallowed, leaving the batch text as it
        // was.
        try {
            mBatchText.setText(NumberUtils.formatINT(goods.getSalesQua1()) + goods.getUnit() + mContext.getString(R.string.commodity_order_batch));
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // fillPrice runs after the static texts because it may be run again later by the
        // order-sheet callback.
        fillPrice(goods);
        fillSpecList();
    }

    /**
     * 获取Banner集合
     */
    protected List<GoodsBannerFragment> createBannerFragment(Goods goods) {
        List<GoodsBannerFragment> list = new ArrayList<>();
        List<Banner> bannerList = new ArrayList<>();
        if (!TextUtils.isEmpty(goods.getGoodsVideo())) {
            Banner first = new Banner(1, goods.getGoodsVideo());
            bannerList.add(first);
        }
        Banner second = new Banner(goods.getGoodsCoverImg());
        bannerList.add(second);

        if (goods.getGoodsImgList() != null && !TextUtils.isEmpty(goods.getGoodsImgList())) {
            String[] arr = goods.getGoodsImgList().split("，");
            for (String image : arr) {
                Banner third = new Banner(image);
                bannerList.add(third);
            }
        }

        for (int i = 0; i < bannerList.size(); i++) {
            list.add(GoodsBannerFragment.newInstance(i, bannerList));
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Only the in-shop and all-goods ids are dispatched. Clicks from any other registered view
        // fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.commodity_preview_in_shop://进入商铺
                goShop();
                break;
            case R.id.commodity_preview_all_goods://返回全部
                goAllGoods();
                break;
        }
    }

    /**
     * 查看成交记录
     */
    private void goDealRecord() {
        // Shows a short toast with the keep_your_hope string.
        Toastor.showShort(mContext, R.string.keep_your_hope);
    }

    private void goAllGoods() {
    }

    private void goShop() {
    }

    /**
     * 判断是不是为空
     *
     * @param resultStr
     */
    private String ifEmpty(String resultStr) {
        if (resultStr == null || resultStr.isEmpty()) {
            return "0";
        } else if (Integer.parseInt(resultStr) < 0) {
            return "0";
        }
        return resultStr;
    }

    public void collectAdd() {
        if (mGoods == null) {
            return;
        }
        // The stored count is normalised through ifEmpty before the increment, so a missing count
        // "" becomes 1.
        int newValue = Integer.parseInt(ifEmpty(mGoods.getGoodsFavoriteQua()));
        String result = "" + (newValue + 1);
        mGoods.setGoodsFavoriteQua(result);
        mCollectionNumText.setText(mContext.getString(R.string.collect) + ifEmpty(result));
    }

    public void collectReduce() {
        if (mGoods == null) {
            return;
        }
        // The decrement is not clamped in the stored value: "0" is stored as "-1". The displayed
        // text still reads 0 because ifEmpty maps negatives to "0".
        int newValue = Integer.parseInt(ifEmpty(mGoods.getGoodsFavoriteQua()));
        String result = "" + (newValue - 1);
        mGoods.setGoodsFavoriteQua(result);
        mCollectionNumText.setText(mContext.getString(R.string.collect) + ifEmpty(result));
    }

    private void getLastOrderSheet() {
        // The guard makes this a no-op in manage preview and before setGoodsEntity has stored a
        // shop.
        if (mShop != null && mPreviewType == GOODS_SHOP_PREVIEW_TYPE) {
            mSaleLocalDataService.getLastOrderSheet(OrderType.Shipment, mShop.getShopID(), new OnWebResponseCallback<OrderSheet>() {
                @Override
                public void success(OrderSheet data) {
                    // The sheet is stored before repricing because getCustPrice reads it from the
                    // field. Errors leave the previous sheet and price untouched.
                    mOrderSheet = data;
                    if (mGoods != null) {
                        fillPrice(mGoods);
                    }
                }

                @Override
                public void error(int code, String msg) {

                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets the customer price follow order-sheet changes made while
        // the fragment was in the background.
        getLastOrderSheet();
    }
}
