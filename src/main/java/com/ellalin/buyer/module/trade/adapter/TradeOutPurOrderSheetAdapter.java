/*
 * Binds each order sheet to a list row showing the customer name, a colored status, a cover
 * thumbnail, the sheet number and creation time. It also shows a return marker, the style count
 * with quantity and unit, and the total amount. BaseQuickAdapter calls convert for each row, and
 * convert uses the number formatter and image loader held in fields. The cover image view is
 * tagged with the position and URL, so rebinding a row whose image is unchanged skips the reload.
 */
package com.ellalin.buyer.module.trade.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.common.recyclerviewadapterhelper.BaseViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.common.oss.OSSImageBuilder;
import com.ellalin.android.componentlib.enums.ImageSizeType;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.utils.TimeUtils;

/**
 * OutPurOrderList适配器
 */
public class TradeOutPurOrderSheetAdapter extends BaseQuickAdapter<OrderSheet, BaseViewHolder> {

    /**
     * Obtained once when the adapter is created and reused for every row that convert binds.
     */
    private final NumberFormatter mNumberFormatter = NumberFormatter.share();
    private final InfinityImageLoader mImageLoader = InfinityImageLoader.share();

    public TradeOutPurOrderSheetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSheet item) {
        helper.setText(R.id.tv_title, item.getCustEntName());

        TextView status = helper.getView(R.id.tv_status);
        String text = item.getOrderStatusName();
        status.setText(text);
        // Status is matched by its display text. The finished and closed strings get the grey
        // color, and any other text, including null, gets the primary color.
        if (mContext.getString(R.string.order_is_finish).equals(text) || mContext.getString(R.string.order_is_closed).equals(text)) {
            status.setTextColor(ContextCompat.getColor(mContext, R.color.grey_font_primary));
        } else {
            status.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        String goodsCoverImg = item.getGoodsCoverImg();
        String imageUrl;
        // An empty cover path becomes an empty URL, which later selects the placeholder drawable
        // instead of a network load.
        if (TextUtils.isEmpty(goodsCoverImg)) {
            imageUrl = "";
        } else {
            imageUrl = OSSImageBuilder.createThumbImage(goodsCoverImg, ImageSizeType.Normal);
        }
        int position = helper.getAdapterPosition();
        // The tag joins the adapter position and the URL, for example "3_" followed by the
        // thumbnail URL. If the view already carries an equal tag, the image is left as is. A
        // change in either part sets a new tag and loads again.
        String comparedTag = position + "_" + imageUrl;
        if (!comparedTag.equals(iv_cover.getTag())) {
            iv_cover.setTag(position + "_" + imageUrl);
            if (TextUtils.isEmpty(imageUrl)) {
                iv_cover.setImageResource(R.drawable.bad);
            } else {
                mImageLoader.displayUserImage(imageUrl, iv_cover, R.drawable.bad);
            }
        }

        helper.setText(R.id.tv_order_id, mContext.getString(R.string.sheet_num_, item.getSheetID()));
        helper.setText(R.id.tv_date, TimeUtils.subDate(item.getCreatedDate(), "yyyy-MM-dd HH:mm"));

        TextView typeNum = helper.getView(R.id.tv_type_num);
        TextView cashNum = helper.getView(R.id.tv_cash_num);
        // Order type "1" marks a return: the amount is colored primary and the return label is
        // shown. Any other type, including null, uses the darker amount color and hides the label.
        if ("1".equals(item.getOrderType())) {//退货
            cashNum.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            helper.setVisible(R.id.tv_order_return, true);
        } else {
            cashNum.setTextColor(ContextCompat.getColor(mContext, R.color.black_lighter));
            helper.setVisible(R.id.tv_order_return, false);
        }

        String count = mNumberFormatter.formatInt(item.getCount());
        String qua = mNumberFormatter.formatQuantity(item.getQua());
        // The three formatted values fill the xx_style_xx_unit template in the order count,
        // quantity, unit. An empty or null unit falls back to the cases string.
        String unit = TextUtils.isEmpty(item.getUnit()) ? mContext.getString(R.string.cases) : item.getUnit();
        typeNum.setText(mContext.getString(R.string.xx_style_xx_unit, count, qua, unit));
        String amo = mNumberFormatter.formatTotal(item.getAmo());
        cashNum.setText(mContext.getString(R.string.rmb_number_no_interval, amo));
    }

}
