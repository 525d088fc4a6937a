package com.ellalin.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Small view helpers: focus, input filters, whether a view's screen is still alive.
 */
public class ViewUtils {

    /**
     * Moves the focus to view (even in touch mode), so an edit text does not keep it.
     */
    public static void requestFocusFromTouchMode(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Adds filter after the filters textView already has.
     */
    public static void addInputFilter(TextView textView, InputFilter filter) {
        InputFilter[] filters = textView.getFilters();
        InputFilter[] more = Arrays.copyOf(filters, filters.length + 1);
        more[filters.length] = filter;
        textView.setFilters(more);
    }

    /**
     * False when the view is gone or its activity is finishing or destroyed.
     */
    public static boolean isValidContext(View view) {
        if (view == null) {
            return false;
        }
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity)
                || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
