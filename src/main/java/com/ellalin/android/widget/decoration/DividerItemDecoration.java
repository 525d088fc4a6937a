/*
 * Draws a divider under each list item except the last and reserves its height in the item's
 * offsets, indented on the left by the given dimension.
 */
package com.ellalin.android.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line under every item of a vertical list but the last, indented on the left by the
 * given dimension.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_COLOR = 0xffe5e5e5;

    private final Paint mPaint = new Paint();
    private final int mLeftPadding;
    private final int mHeight;

    public DividerItemDecoration(Context context, @DimenRes int leftPaddingRes) {
        mLeftPadding = context.getResources().getDimensionPixelSize(leftPaddingRes);
        // Half a density-independent pixel rounded, at least 1 px: density 3 gives 2 px, density 1
        // gives 1 px and density 0.75 would round to 0, so it is raised to 1.
        mHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density * 0.5F));
        mPaint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last adapter position gets no bottom space, matching onDraw skipping it.
        boolean last = position == state.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line runs from the list's left padding plus the indent to its right padding.
        int left = parent.getPaddingLeft() + mLeftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // Starts below the item's bottom margin and follows its translation, so the line moves
            // with items while they animate.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
