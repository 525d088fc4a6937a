/*
 * Focus listener that clears a TextView's hint while it has focus and puts the saved hint back
 * when focus leaves; views that are not TextViews are ignored.
 */
package com.ellalin.buyer.ui.view;

import android.view.View;
import android.widget.TextView;

/**
 * 输入框获得焦点时隐藏提示文字，失去焦点时恢复
 */
public class OnFocusHintHiddenImpl implements View.OnFocusChangeListener {

    /**
     * One saved hint per listener instance, so sharing an instance across fields can restore
     * another field's hint.
     */
    private CharSequence mHint;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!(v instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) v;
        if (hasFocus) {
            mHint = textView.getHint();
            textView.setHint("");
        } else if (mHint != null) {
            textView.setHint(mHint);
        }
    }
}
