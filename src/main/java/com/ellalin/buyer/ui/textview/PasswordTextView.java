/*
 * A text view that can show either its real text or a fixed mask. Every setText call records the
 * real text, then shows either that text or the mask, depending on a visibility flag read from the
 * view's attributes. setTextVisible changes the flag and shows the recorded text again, and
 * getRealText returns it whatever is on screen.
 */
package com.ellalin.buyer.ui.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ellalin.buyer.R;

public class PasswordTextView extends AppCompatTextView {
    /**
     * The mask has the same length whatever the length of the hidden text.
     */
    public static final String PASSWORD_TEXT = "***";
    private boolean mTextVisible;
    private CharSequence mRealText;

    public PasswordTextView(Context context) {
        super(context);
        init(context, null, android.R.attr.textViewStyle);
    }

    public PasswordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, android.R.attr.textViewStyle);
    }

    public PasswordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取自定义属性和默认值
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PasswordTextView, defStyleAttr, 0);
        // styleable index 0: text visibility flag
        mTextVisible = typedArray.getBoolean(0, true);
        typedArray.recycle();
        // The superclass constructor can call setText before the flag is read, while it still
        // holds its default of false. Calling this re-renders the recorded text with the flag read
        // from the attributes.
        setTextVisible(mTextVisible);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The real text is recorded first, so it survives while only the mask is on screen.
        mRealText = text;
        if (mTextVisible) {
            super.setText(text, type);
        } else {
            super.setText(PASSWORD_TEXT, type);
        }
    }

    public void setTextVisible(boolean visible) {
        mTextVisible = visible;
        // setText(CharSequence) passes through the two-argument override, which picks text or
        // mask.
        setText(mRealText);
    }

    /**
     * getText() returns the mask while the text is hidden; this returns what was really set.
     */
    public CharSequence getRealText() {
        return mRealText;
    }
}
