/*
 * Resizes one view to the window's visible height while the soft keyboard covers part of the
 * screen, and puts back its declared layout height once the keyboard goes away. assistActivity
 * only constructs the object. The object is kept reachable by the global-layout listener it
 * registers, so it lives as long as the view's tree observer does.
 */
package com.ellalin.buyer.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全屏（或透明状态栏）页面里 adjustResize 不起作用（Android issue 5497）：软键盘弹出时，
 * 把指定视图的高度改为可见区域的高度，收起时恢复
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private final int mOriginalHeight;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity, int viewId) {
        new AndroidBug5497Workaround(activity, viewId);
    }

    private AndroidBug5497Workaround(Activity activity, int viewId) {
        mChildOfContent = activity.findViewById(viewId);
        mLayoutParams = mChildOfContent.getLayoutParams();
        // Saved so the keyboard-closed branch can restore the height from the layout, which may be
        // MATCH_PARENT (-1) rather than a pixel value.
        mOriginalHeight = mLayoutParams.height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // requestLayout triggers another layout pass; acting only when the visible bottom has
        // changed stops that pass from resizing again in a loop.
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root height 2000 and visible bottom 1200 give a difference of 800, which is
            // more than 500, so the view is set to 1200 px. A difference of 100 (a status bar) is
            // treated as no keyboard.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘弹出
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // 键盘收起
                mLayoutParams.height = mOriginalHeight;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
