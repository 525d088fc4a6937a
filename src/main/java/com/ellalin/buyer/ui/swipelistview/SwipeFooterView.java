/*
 * Wraps an inflated footer layout that holds a progress bar and a hint text, for use as a list's
 * load-more row. The list views toggle it with hide() and show(), which change the inflated
 * layout's height rather than its visibility, so the footer stays attached to the list but takes
 * no space while hidden. Margin and progress methods act on the same inflated child.
 */
package com.ellalin.buyer.ui.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalin.buyer.R;

/**
 * 默认显示加载更多的按钮
 */

public class SwipeFooterView extends LinearLayout {
    private View mLayout;
    private View mProgressBar;
    private TextView mHintView;

    public SwipeFooterView(Context context) {
        super(context);
        initView(context);
    }

    public SwipeFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root drops the layout's own root params, so the next line sets
        // width and height explicitly.
        mLayout = LayoutInflater.from(context).inflate(R.layout.layout_swipe_footer, null);
        mLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mLayout);
        // Both lookups can return null if the layout lacks these ids, which is why the setters
        // below check for null.
        mProgressBar = mLayout.findViewById(R.id.footer_progressbar);
        mHintView =  (TextView) mLayout.findViewById(R.id.footer_hint_text);
    }

    /**
     * set refresh view bottom margin
     */
    public void setBottomMargin(int margin) {
        // Negative margins are ignored and the current margin is kept.
        if (margin < 0)
            return;
        // The cast holds because the params set in initView are this LinearLayout's LayoutParams
        // type.
        LayoutParams lp = (LayoutParams) mLayout.getLayoutParams();
        lp.bottomMargin = margin;
        mLayout.setLayoutParams(lp);
    }

    /**
     * return bottom margin
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) mLayout.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * hide footer
     */
    public void hide() {
        LayoutParams lp = (LayoutParams) mLayout.getLayoutParams();
        // A height of 0 collapses the row while keeping it in the list, so the footer's position
        // and count stay the same.
        lp.height = 0;
		mLayout.setLayoutParams(lp);
    }

    /**
     * show footer
     */
    public void show() {
        LayoutParams lp = (LayoutParams) mLayout.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
		mLayout.setLayoutParams(lp);
    }

    public void setHint(String hint) {
        if (mHintView != null) {
            mHintView.setText(hint);
        }
    }

    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
