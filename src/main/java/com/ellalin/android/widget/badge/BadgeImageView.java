/*
 * ImageView that forwards badge calls to a BadgeViewHelper. Touches go to the helper first, and it
 * falls back to the ImageView's own handling through callSuperOnTouchEvent. The badge is painted
 * after the image so it sits on top.
 */
package com.ellalin.android.widget.badge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A ImageView showing a badge over its top right corner.
 */
public class BadgeImageView extends ImageView implements Badgeable {
    private final BadgeViewHelper mBadgeViewHelper;

    public BadgeImageView(Context context) {
        this(context, null);
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgeViewHelper = new BadgeViewHelper(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning the helper's result means a drag on the badge is consumed and does not become
        // a click.
        return mBadgeViewHelper.onTouchEvent(event);
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super runs first, so the badge is drawn over the image.
        super.onDraw(canvas);
        mBadgeViewHelper.drawBadge(canvas);
    }

    @Override
    public void showCirclePointBadge() {
        mBadgeViewHelper.showCirclePointBadge();
    }

    @Override
    public void showTextBadge(String content) {
        mBadgeViewHelper.showTextBadge(content);
    }

    @Override
    public void showDrawableBadge(Bitmap bitmap) {
        mBadgeViewHelper.showDrawableBadge(bitmap);
    }

    @Override
    public void hiddenBadge() {
        mBadgeViewHelper.hiddenBadge();
    }

    @Override
    public void setDragDismissDelegage(DragDismissDelegate delegate) {
        mBadgeViewHelper.setDragDismissDelegage(delegate);
    }
}
