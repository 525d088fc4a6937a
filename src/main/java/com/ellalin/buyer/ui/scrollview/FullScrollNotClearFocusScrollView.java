/*
 * Scrolls to the top or bottom edge by building a target rectangle and shifting by its distance
 * from the visible range. fullScroll builds the rectangle and scrollAndFocus turns it into a
 * vertical delta. doScrollY then applies that delta, smoothly or at once depending on the view's
 * smooth-scrolling setting.
 */
package com.ellalin.buyer.ui.scrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 全局滚动时只滚动内容、不改变子View焦点的ScrollView。
 */

public class FullScrollNotClearFocusScrollView extends ScrollView {

    private final Rect mTempRect = new Rect();

    public FullScrollNotClearFocusScrollView(Context context) {
        super(context);
    }

    public FullScrollNotClearFocusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScrollNotClearFocusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fullScroll(int direction) {
        boolean down = direction == View.FOCUS_DOWN;
        int height = getHeight();

        mTempRect.top = 0;
        mTempRect.bottom = height;

        if (down) {
            int count = getChildCount();
            if (count > 0) {
                View view = getChildAt(count - 1);

                // Example: with height 500, a last-child bottom of 1800 and bottom padding of 20,
                // the target rectangle spans 1320 to 1820.
                mTempRect.bottom = view.getBottom() + getPaddingBottom();
                mTempRect.top = mTempRect.bottom - height;
            }
        }

        return scrollAndFocus(direction, mTempRect.top, mTempRect.bottom);
    }

    private boolean scrollAndFocus(int direction, int top, int bottom) {
        boolean handled = true;
        int height = getHeight();
        int containerTop = getScrollY();
        int containerBottom = containerTop + height;
        boolean up = direction == View.FOCUS_UP;
        int delta = 0;

        if (top < containerTop || bottom > containerBottom) {
            // Continuing the example, at scrollY 0 the visible range is 0 to 500, so delta is 1820
            // - 500 = 1320. Going up from scrollY 800 gives 0 - 800 = -800.
            delta = up ? top - containerTop : bottom - containerBottom;
            doScrollY(delta);
        } else {
            // The target is already fully in view, so nothing scrolls and false is returned.
            handled = false;
        }

        return handled;
    }

    /**
     * 纵向滚动
     * @param delta 滚动距离
     */
    private void doScrollY(int delta) {
        if (delta != 0) {
            if (isSmoothScrollingEnabled()) {
                smoothScrollBy(0, delta);
            } else {
                scrollBy(0, delta);
            }
        }
    }
}
