/*
 * Limits input length with its own InputFilter and tells a listener when input is refused because
 * the text is already full. The limit comes from android:maxLength in XML or from setLength, and
 * either one replaces every existing filter.
 */
package com.ellalin.android.componentlib.ui.widget.clearedittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 *
 * 可自动监听输入字符超过最大长度的EditText
 */

public class MaxLengthEditText extends EditText {

    public interface OnTextExceedListener {
        /**
         * 当输入文本超长时回调
         */
        void onTextExceed();
    }

    private OnTextExceedListener mOnTextExceedListener;

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLength(attrs, context);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLength(attrs, context);
    }

    private void initLength(AttributeSet attrs, Context context) {
        String NAMESPACE = "http://schemas.android.com/apk/res/android";

        int maxLength = attrs.getAttributeIntValue(NAMESPACE, "maxLength", -1);
        setLength(maxLength);
    }

    public void setLength(int maxLength) {
        // Negative values are ignored and keep the current filters; 0 is accepted and lets no text
        // in.
        if (maxLength > -1) {
            setFilters(new InputFilter[]{new MyLengthFilter(maxLength)});
        }
    }

    public void setOnTextExceedListener(OnTextExceedListener listener) {
        this.mOnTextExceedListener = listener;
    }

    class MyLengthFilter implements InputFilter {

        private final int mMax;

        public MyLengthFilter(int max) {
            mMax = max;
        }

        public int getMax() {
            return mMax;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // NOTE: this method will not truncate half of a surrogate pair

            // compute the final length
            int keep = mMax - (dest.length() - (dend - dstart));

            // The listener fires only here, when no room is left; an insert that is cut short
            // below does not notify it.
            if (keep <= 0) {
                // notice user:
                if (mOnTextExceedListener != null) {
                    mOnTextExceedListener.onTextExceed();
                }
                // do not accept input if exceed max
                return "";
            } else if (keep >= end - start) {
                // accept input if enough room
                return null; // keep original
            } else {

                // Turns keep from a count into an end index in source: inserting "abcd" at keep 2
                // returns "ab".
                keep += start;

                // If the cut would end on a high surrogate it moves back one; when that leaves
                // nothing, "" is returned without calling the listener.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

}
