/*
 * Binds one order sheet per row in the purchase-cart list, on top of CommonSheetTempAdapter. The
 * base binding runs first; then the row gets the sheet ID, the supplier shop logo, shop name and
 * user name, and the style count, quantity and total amount. The order type given to the
 * constructor decides one colour branch for all rows. Figures are formatted by a NumberFormatter
 * chosen by the sheet's linked enterprise ID. The sheet ID also serves as the row identifier
 * through obtainTargetID. Any exception during binding is printed and leaves that row partly
 * filled.
 */
package com.ellalin.buyer.module.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ellalin.android.common.adapter.ViewHolder;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.widget.image.RoundImageView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.adapter.CommonSheetTempAdapter;

import java.util.List;

/**
 * @desc: 采购 采购车订单列表adapter
 */
public class PurCartSheetListAdapter extends CommonSheetTempAdapter<OrderSheet> {

    /**
     * Fixed at construction, so every row in this adapter is coloured the same way.
     */
    private int mOrderType;

    public PurCartSheetListAdapter(Context context, List<OrderSheet> datas, int layoutId, int orderType) {
        super(context, datas, layoutId);
        mOrderType = orderType;
    }

    @Override
    public void convert(final ViewHolder viewHolder, final OrderSheet orderSheet) {
        // The base adapter binds its own views first; the values below are written after that.
        super.convert(viewHolder, orderSheet);
        try {
            NumberFormatter numberFormatter = NumberFormatter.share(orderSheet.getLinkEntID());

            viewHolder.setText(R.id.tv_sheet_id, orderSheet.getSheetID());

            RoundImageView iv_main_goods_pic = (RoundImageView) viewHolder.getView(R.id.iv_main_goods_pic);
            TextView tv_style_qua = (TextView) viewHolder.getView(R.id.tv_style_qua);
            TextView tv_total_trace_qua = (TextView) viewHolder.getView(R.id.tv_total_trace_qua);
            TextView tv_total_amo = (TextView) viewHolder.getView(R.id.tv_total_amo);


            // An empty logo URL clears any loaded image and shows the default shop head as the
            // background; otherwise the image loader fills the view.
            if (TextUtils.isEmpty(orderSheet.getSuppShopLogoImg())) {
                iv_main_goods_pic.setImageDrawable(null);
                iv_main_goods_pic.setBackgroundResource(R.drawable.shophead_default);
            } else {
                InfinityImageLoader.share().displayUserImage(orderSheet.getSuppShopLogoImg(), iv_main_goods_pic);
            }

            viewHolder.setText(R.id.tv_cust_ent_name, orderSheet.getSuppShopName());
            // The supplier user name goes into tv_cust_name in this row layout.
            viewHolder.setText(R.id.tv_cust_name, orderSheet.getSuppUserName());


            // For purchase returns, the three figures and their four hint labels all switch to
            // colorPrimary.
            if (mOrderType == OrderType.PurchaseReturn.getType()) {
                tv_style_qua.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_total_trace_qua.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_total_amo.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

                TextView tv_order_style_hint = (TextView) viewHolder.getView(R.id.tv_order_style_hint);
                TextView tv_style_line_hint = (TextView) viewHolder.getView(R.id.tv_style_line_hint);
                TextView tv_goods_qua_hint = (TextView) viewHolder.getView(R.id.tv_goods_qua_hint);
                TextView tv_rmb_hint = (TextView) viewHolder.getView(R.id.tv_rmb_hint);
                tv_order_style_hint.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_style_line_hint.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_goods_qua_hint.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv_rmb_hint.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }


            // Empty or null strings are formatted as "0", so the views always show a formatted
            // zero rather than blank text.
            if (TextUtils.isEmpty(orderSheet.getCount())) {
                tv_style_qua.setText(numberFormatter.formatInt("0"));
            } else {
                tv_style_qua.setText(numberFormatter.formatInt(orderSheet.getCount()));
            }

            if (TextUtils.isEmpty(orderSheet.getQua())) {
                tv_total_trace_qua.setText(numberFormatter.formatQuantity("0"));
            } else {
                tv_total_trace_qua.setText(numberFormatter.formatQuantity(orderSheet.getQua()));
            }

            if (TextUtils.isEmpty(orderSheet.getTotalAmo())) {
                tv_total_amo.setText(numberFormatter.formatTotal("0"));
            } else {
                tv_total_amo.setText(numberFormatter.formatTotal(orderSheet.getTotalAmo()));
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Gives the sheet ID as the identifier the base adapter asks for when it needs each row's
     * target.
     */
    @Override
    protected String obtainTargetID(OrderSheet orderSheet) {
        return orderSheet.getSheetID();
    }
}
