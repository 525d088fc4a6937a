/*
 * Holds a DialogPlus's content, either a layout id inflated on first use or a given view, and
 * hands out the same view on every later call.
 */
package com.ellalin.android.widget.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The content of a DialogPlus: a layout to inflate or a ready view.
 */
public class ViewHolder {
    private final int mLayoutId;
    private View mContentView;

    public ViewHolder(int layoutId) {
        mLayoutId = layoutId;
    }

    public ViewHolder(View contentView) {
        mLayoutId = 0;
        mContentView = contentView;
    }

    /**
     * Inflates once and keeps the view; a kept view is first removed from its current parent so it
     * can be added to a new dialog's root.
     */
    View getInflatedView(LayoutInflater inflater, ViewGroup parent) {
        if (mContentView == null) {
            mContentView = inflater.inflate(mLayoutId, parent, false);
        } else if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }
}
