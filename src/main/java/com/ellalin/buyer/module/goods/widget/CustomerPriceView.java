/*
 * Shows a price split into an integer part and a decimal part, using three text views from an
 * inflated layout. Each constructor inflates the layout and binds the views through init. setPrice
 * then formats a raw price string, splits it at the point, and fills or hides the views.
 */
package com.ellalin.buyer.module.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPriceView extends LinearLayout {

    private TextView mIntegerText;
    private TextView mPointText;
    private TextView mDecimalText;
    /**
     * Holds the parts of the last price passed to setPrice, and is replaced on every call.
     */
    private List<String> strList = new ArrayList<String>();

    public CustomerPriceView(Context context) {
        super(context);
        init(context);
    }

    public CustomerPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomerPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_customer_price,this);

        mIntegerText = findViewById(R.id.tv_integer);
        mPointText = findViewById(R.id.tv_point);
        mDecimalText = findViewById(R.id.tv_decimal);
    }

    /**
     * With one part, only the integer view shows and the point and decimal views are gone. With
     * two parts, say "12" and "50", all three views show. Any other part count leaves the views as
     * they were.
     */
    public void setPrice(String key,String oldPrice){
        oldPrice = NumberFormatter.share(key).formatUnitPrice(oldPrice);
        if (oldPrice.contains(".")){
            strList = StringUtils.splitBySeparator(oldPrice,".");
        }else {
            strList = new ArrayList<String>();
            strList.add(oldPrice);
        }

        if (strList.size() == 1 ){
            mIntegerText.setText(strList.get(0));
            mPointText.setVisibility(GONE);
            mDecimalText.setVisibility(GONE);
        }
        if (strList.size() == 2) {
            mIntegerText.setText(strList.get(0));
            mDecimalText.setText(strList.get(1));
            mPointText.setVisibility(VISIBLE);
            mDecimalText.setVisibility(VISIBLE);
        }
    }
}
