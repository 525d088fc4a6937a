/*
 * EditText that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text, and empties itself when that icon is tapped. init registers the view as its own
 * focus, text and touch listener. Icon visibility therefore follows focus changes and every edit.
 * A touch release over the icon clears the text and notifies an optional ClearContentListener. A
 * static helper builds a horizontal shake animation.
 */
package com.ellalin.android.widget.clearedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.ellalin.android.widget.R;

/**
 * 带清空功能的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher, View.OnTouchListener {

    /**
     * The drawable already set in the right slot if there is one, otherwise the library default.
     */
    private Drawable mClearDrawable;
    private ClearContentListener mClearContentListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the normal EditText look when no style is
        // given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 获取 EditText 的 DrawableRight, 假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.delete_default);
        }
        // Bounds must be set because setCompoundDrawables draws using the drawable's existing
        // bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        // 默认设置隐藏图标
        setClearIconVisible(false);
        // Each of these setters holds one listener, so a focus or touch listener set later by a
        // caller replaces this view's icon handling.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The right slot is non-null only while the icon is shown, so touches while it is hidden
        // go to normal handling.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only x is tested: the release must fall between the icon's left edge and the
                // right padding. For example, with width 400, right padding 20 and an icon 48
                // wide, x must lie between 332 and 380.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                    if (mClearContentListener != null) {
                        mClearContentListener.clearContent();
                    }
                }
                // Returns true to consume a release over the icon. For any other release it
                // returns false, so the view handles the touch as usual.
                return touchable;
            }
        }
        // Events other than a release, and all touches while the icon is hidden, go straight to
        // the view's own touch handling, and its result is returned.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus the icon appears only if there is text; losing focus always hides
            // it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    /**
     * 设置清除图标显示与隐藏, 调用 setCompoundDrawables 为 EditText 绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    /**
     * 当 EditText 里面的内容发生变化时回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including the setText("") from the icon, which hides the icon again.
        // Focus is not checked here.
        setClearIconVisible(s.length() > 0);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Five swings over one second.
        this.startAnimation(shakeAnimation(5));
    }


    public static Animation shakeAnimation(int count) {
        // CycleInterpolator turns the 0-to-10 pixel move into a sine swing of ±10 pixels, repeated
        // count times within the duration.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(count));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setClearContentListener(ClearContentListener clearContentListener) {
        this.mClearContentListener = clearContentListener;
    }

    /**
     * 点击内容清空时的监听
     */
    public interface ClearContentListener {

        /**
         * Called after a tap on the icon has already emptied the text.
         */
        void clearContent();
    }
}
