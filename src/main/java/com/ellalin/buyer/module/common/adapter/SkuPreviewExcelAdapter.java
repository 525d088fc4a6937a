/*
 * Renders the content cells of a two-spec SKU preview table on top of ExcelAdapter. Each cell is
 * found by pairing the row's first-spec value with the column's second-spec value. It then shows
 * that SKU's formatted quantity, marked as stopped from sale when the status is "0". An optional
 * enterprise id switches the decimal setting and the quantity formatter to that enterprise's
 * parameters.
 */
package com.ellalin.buyer.module.common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.TwoDSpecSku;
import com.ellalin.buyer.common.enumconstants.SysParamsType;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.ui.excel.ExcelAdapter;

/**
 * Excel 表格适配器
 */
 
public class SkuPreviewExcelAdapter extends ExcelAdapter {

    public SkuPreviewExcelAdapter(Context context, TwoDSpecSku TwoDSpecSku) {
        super(context, TwoDSpecSku);
    }

    /**
     * With a null or empty entId, the settings left by the base constructor stay in place.
     * Otherwise the QuaPoint parameter and the formatter are taken for that enterprise.
     */
    public SkuPreviewExcelAdapter(Context context, TwoDSpecSku TwoDSpecSku, String entId) {
        super(context, TwoDSpecSku);
        if(!TextUtils.isEmpty(entId)) {
            mDigit = GlobalVariables.share().getEntSysParams(entId, SysParamsType.QuaPoint).value2Int();
            mNumberFormatter = NumberFormatter.share(entId);
        }
    }

    @Override
    public View fillContentView(int rowPosition, int columnPosition, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so no earlier cell's colours or label carry over,
        // and the branches below need no reset.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sku_input_num, parent, false);
        LinearLayout ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
        EditText et_input = (EditText) convertView.findViewById(R.id.et_input);
        TextView tv_input = (TextView) convertView.findViewById(R.id.tv_input);
        TextView tv_total = (TextView) convertView.findViewById(R.id.tv_total);

        // Row positions index the first spec list and column positions the second. A missing SKU
        // or an empty quantity leaves the cell as the layout draws it.
        Sku sku = mNumbersMap.get(Sku.getUniqueKey(mSpec1.get(rowPosition), mSpec2.get(columnPosition)));

        if(null != sku) {

            if(!TextUtils.isEmpty(sku.getQua())) {
                // Status "0" means stopped from sale: grey background, a stop-sale label in the
                // primary colour, and the quantity dimmed.
                if("0".equals(sku.getStatus())) {
                    ll_content.setBackgroundResource(R.color.background);
                    tv_total.setVisibility(View.VISIBLE);
                    tv_total.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tv_total.setText(R.string.stop_sale);
                    tv_input.setTextColor(ContextCompat.getColor(mContext, R.color.grey_font));
                } else {
                    ll_content.setBackgroundResource(R.color.white);
                    tv_total.setVisibility(View.GONE);
                    tv_input.setTextColor(ContextCompat.getColor(mContext, R.color.grey_dark));
                }
                // 规格填充
                tv_input.setText(mNumberFormatter.formatQuantity(sku.getQua()));
            }
        }
        return convertView;
    }
}
