/*
 * Shows or hides the soft keyboard through the InputMethodManager system service; each Activity
 * overload resolves a view and passes it to its View overload, and every call does nothing when
 * the manager is null.
 */
package com.ellalin.utils.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 让当前获得焦点的视图弹出软键盘，没有焦点时用窗口的根视图
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        showSoftInput(view);
    }

    public static void showSoftInput(View view) {
        // The input method shows only for the focused view, so the view is first made focusable
        // and given focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = getManager(view.getContext());
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = getManager(view.getContext());
        if (imm != null) {
            // Hiding goes by window token, so any view in the window serves; flags 0 hides whether
            // the keyboard was shown implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 输入法是否正作用于某个视图
     */
    public static boolean isActive(Context context) {
        InputMethodManager imm = getManager(context);
        return imm != null && imm.isActive();
    }

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
