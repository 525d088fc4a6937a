/*
 * Order summary panel with up to three goods thumbnails and a more indicator, a count and weight
 * line, and labelled money rows whose amounts are formatted as RMB through NumberFormatter. init
 * inflates layout_sheet_goods_img and caches every child; the thumbnail strip forwards its clicks
 * to whatever OnGoodsTabClickListener is set at click time. The amount views are PasswordTextView,
 * so setShowPriceAndAmo can mask them as a group while the captions stay readable. setRlSheetGone
 * switches between a single goods-money row and the multi-line breakdown, and
 * setLlTransportRecAmoGone controls the freight and receivable block.
 */
package com.ellalin.buyer.ui.sheet;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.ui.textview.PasswordTextView;

import java.util.List;

public class SheetGoodsImgTab extends LinearLayout {
    private ImageView mIvGoodsImgFirst;
    private ImageView mIvGoodsImgSecond;
    private ImageView mIvGoodsImgThird;
    private ImageView mIvGoodsImgMore;
    private TextView mTvGoodsCount;
    private TextView mTvGoodsMoney;
    private PasswordTextView mTvGoodsMoneyContent;
    /**
     * Optional, and it may be set or replaced at any time, including after init, because the strip
     * listener reads this field on each click.
     */
    private OnGoodsTabClickListener mOnGoodsTabClickListener;
    /**
     * mRlSheetGoodsMoney holds the single goods-money row and mLlSheetGoodsMoney holds the
     * original, discount and total breakdown; setRlSheetGone shows exactly one of them.
     */
    private RelativeLayout mRlSheetGoodsMoney;
    private LinearLayout mLlSheetGoodsMoney;
    private TextView mOriginalAmoText;
    private TextView mDiscountAmoText;
    private TextView mTotalAmoText;
    private PasswordTextView mOriginalAmoTextContent;
    private PasswordTextView mDiscountAmoTextContent;
    private PasswordTextView mTotalAmoTextContent;
    /**
     * Wraps the freight and receivable rows so that setLlTransportRecAmoGone can hide both at
     * once.
     */
    private LinearLayout mLlTransportRecAmoTab;
    private TextView mTvFreightMoneyText;
    private PasswordTextView mTvFreightMoneyContent;
    private TextView mTvReceivableMoneyText;
    private PasswordTextView mTvReceivableMoneyContent;

    public SheetGoodsImgTab(Context context) {
        this(context, null);
    }

    public SheetGoodsImgTab(Context context,
                            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SheetGoodsImgTab(Context context,
                            @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_sheet_goods_img, this);
        View llGoodsImgList = findViewById(R.id.ll_sheet_goods_img_list);
        mIvGoodsImgFirst = (ImageView) findViewById(R.id.iv_sheet_goods_img_fir);
        mIvGoodsImgSecond = (ImageView) findViewById(R.id.iv_sheet_goods_img_sec);
        mIvGoodsImgThird = (ImageView) findViewById(R.id.iv_sheet_goods_img_thr);
        mIvGoodsImgMore = (ImageView) findViewById(R.id.iv_sheet_goods_img_more);
        mTvGoodsCount = (TextView) findViewById(R.id.tv_sheet_goods_number);
        mTvGoodsMoney = (TextView) findViewById(R.id.tv_sheet_goods_money);
        mTvGoodsMoneyContent = (PasswordTextView) findViewById(R.id.tv_sheet_goods_money_content);
        mRlSheetGoodsMoney = (RelativeLayout) findViewById(R.id.rl_sheet_goods_money);
        mLlSheetGoodsMoney = (LinearLayout) findViewById(R.id.ll_sheet_goods_money);
        mOriginalAmoText = (TextView) findViewById(R.id.tv_commo_money);
        mDiscountAmoText = (TextView) findViewById(R.id.tv_down_money);
        mTotalAmoText = (TextView) findViewById(R.id.tv_total_money);
        mOriginalAmoTextContent = (PasswordTextView) findViewById(R.id.tv_commo_money_content);
        mDiscountAmoTextContent = (PasswordTextView) findViewById(R.id.tv_down_money_content);
        mTotalAmoTextContent = (PasswordTextView) findViewById(R.id.tv_total_money_content);
        mLlTransportRecAmoTab = (LinearLayout) findViewById(R.id.ll_transport_rec_amo);
        mTvFreightMoneyText = (TextView) findViewById(R.id.tv_expense_amo_key);
        mTvFreightMoneyContent = (PasswordTextView) findViewById(R.id.tv_expense_amo_value);
        mTvReceivableMoneyText = (TextView) findViewById(R.id.tv_receivable_money_text);
        mTvReceivableMoneyContent = (PasswordTextView) findViewById(R.id.tv_receivable_money);


        // The wrapper listener is installed once here and checks the field on each click, so while
        // no listener is set, taps on the strip do nothing instead of failing.
        llGoodsImgList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnGoodsTabClickListener) {
                    mOnGoodsTabClickListener.onClick(v);
                }
            }
        });
    }

    public void setGoodsImgList(List<OrderGoodsItems> goodsItemsList) {
        // Only the first three items get thumbnails; the cap keeps the index within the three
        // image views chosen below.
        int size = goodsItemsList.size();
        if (size > 3) {
            size = 3;
        }

        InfinityImageLoader imageLoader = InfinityImageLoader.share();

        // Indexes 0, 1 and 2 map to the first, second and third image view; because size is capped
        // at 3, no other index reaches the loader.
        for (int i = 0; i < size; i++) {
            ImageView imageView = null;

            if (0 == i) {
                imageView = mIvGoodsImgFirst;
            } else if (1 == i) {
                imageView = mIvGoodsImgSecond;
            } else if (2 == i) {
                imageView = mIvGoodsImgThird;
            }
            imageLoader.displayUserImage(goodsItemsList.get(i).getGoodsCoverImg(), imageView);
        }

        // Visibility follows the capped count: with 2 items the first two show and the third is
        // GONE, and an empty list hides all three. Hidden views keep any image loaded by an
        // earlier call.
        mIvGoodsImgFirst.setVisibility(size >= 1 ? VISIBLE : GONE);
        mIvGoodsImgSecond.setVisibility(size >= 2 ? VISIBLE : GONE);
        mIvGoodsImgThird.setVisibility(size >= 3 ? VISIBLE : GONE);
        // Uses the uncapped size, so the more indicator appears only when items were left out; for
        // example, 5 items show three thumbnails plus the indicator.
        mIvGoodsImgMore.setVisibility(goodsItemsList.size() > 3 ? VISIBLE : GONE);
    }

    public void setGoodsCount(String totalProdNum,
                              String totalWeight,
                              String singleUnit) {
        // An empty or null unit falls back to the cases string resource.
        String unit = TextUtils.isEmpty(singleUnit) ? getContext().getString(R.string.cases) : singleUnit;
        totalProdNum = NumberFormatter.share().formatInt(totalProdNum);
        totalWeight = NumberFormatter.share().formatQuantity(totalWeight);
        // xx_style_xx receives the formatted count and the formatted weight with the unit appended
        // directly, with no space added here.
        mTvGoodsCount.setText(String.format(getContext().getString(R.string.xx_style_xx), totalProdNum, totalWeight + unit));
    }

    public void setGoodsMoney(String textContent,
                              String textContentValue) {
        mTvGoodsMoney.setText(textContent);
        mTvGoodsMoneyContent.setText(NumberFormatter.share().formatRMBMoney(textContentValue));
    }

    public void setOnGoodsTabClickListener(OnGoodsTabClickListener onGoodsTabClickListener) {
        mOnGoodsTabClickListener = onGoodsTabClickListener;
    }

    /**
     * true shows the breakdown container and hides the single goods-money row, and false does the
     * reverse, so exactly one of the two is visible after this call.
     */
    public void setRlSheetGone(boolean visible) {
        mRlSheetGoodsMoney.setVisibility(visible ? GONE : VISIBLE);
        mLlSheetGoodsMoney.setVisibility(visible ? VISIBLE : GONE);


    }

    /**
     * Each money setter below takes a caption, shown as given, and a raw amount passed through
     * formatRMBMoney; the caption and amount views are separate, so every call sets both.
     */
    public void setOriginalAmoText(String textContent,
                                   String textContentValue) {
        mOriginalAmoText.setText(textContent);
        mOriginalAmoTextContent.setText(NumberFormatter.share().formatRMBMoney(textContentValue));
    }

    public void setDiscountAmoText(String textContent,
                                   String textContentValue) {
        mDiscountAmoText.setText(textContent);
        mDiscountAmoTextContent.setText(NumberFormatter.share().formatRMBMoney(textContentValue));
    }

    public void setTotalAmoText(String textContent,
                                String textContentValue) {
        mTotalAmoText.setText(textContent);
        mTotalAmoTextContent.setText(NumberFormatter.share().formatRMBMoney(textContentValue));
    }

    public void setLlTransportRecAmoGone(boolean isGone) {
        mLlTransportRecAmoTab.setVisibility(isGone ? GONE : VISIBLE);
    }

    public void setExpenseAmo(String textContent,
                              String textContentValue) {
        mTvFreightMoneyText.setText(textContent);
        mTvFreightMoneyContent.setText(NumberFormatter.share().formatRMBMoney(textContentValue));
    }

    public void setReceivableMoneyText(String textContent,
                                       String textContentValue) {
        mTvReceivableMoneyText.setText(textContent);
        mTvReceivableMoneyContent.setText(NumberFormatter.share().formatRMBMoney(textContentValue));
    }

    /**
     * Masks or reveals the goods, total, discount, original, freight and receivable amounts together; the
     * captions stay visible either way.
     */
    public void setShowPriceAndAmo(boolean isVisible) {
        mTvGoodsMoneyContent.setTextVisible(isVisible);
        mTotalAmoTextContent.setTextVisible(isVisible);
        mDiscountAmoTextContent.setTextVisible(isVisible);
        mOriginalAmoTextContent.setTextVisible(isVisible);
        mTvFreightMoneyContent.setTextVisible(isVisible);
        mTvReceivableMoneyContent.setTextVisible(isVisible);
    }

    /**
     * Callback for taps on the thumbnail strip; it receives the strip view itself, not an
     * individual thumbnail.
     */
    public interface OnGoodsTabClickListener {
        void onClick(View view);
    }
}
