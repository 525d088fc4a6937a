/*
 * TextView that prefixes any non-empty text with the currency sign, drawn at 70% of the text size.
 */
package com.ellalin.buyer.ui.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

/**
 * 金额文本：在金额前加一个小号的人民币符号
 */
public class MoneyTextView extends AppCompatTextView {

    private static final String RMB = "\u00a5";

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text already starting with the sign passes through unchanged, so setting the view's own
        // text back does not add a second sign; empty or null text gets no sign.
        if (!TextUtils.isEmpty(text) && !text.toString().startsWith(RMB)) {
            SpannableString money = new SpannableString(RMB + text);
            // Example: setText("12.50") shows the sign then 12.50, with only the first character
            // shrunk.
            money.setSpan(new RelativeSizeSpan(0.7f), 0, RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = money;
        }
        super.setText(text, type);
    }
}
