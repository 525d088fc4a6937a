/*
 * Holds the badge state for a Badgeable host and draws it. The show methods store text or a bitmap
 * and request a redraw, the host's draw pass calls drawBadge, and the host's onTouchEvent is
 * routed through onTouchEvent here. drawBadge stores the badge bounds in mBadgeRect, and the next
 * touch-down uses them to test for a hit, so a drag needs at least one draw first. The drag offset
 * lives in mDragX and mDragY until release.
 */
package com.ellalin.android.widget.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

/**
 * Draws the badge of a Badgeable view in its top right corner: a red dot, a red pill with white
 * text or a bitmap. With a drag-dismiss delegate the badge can be dragged away; let go further
 * than a few badge sizes from its place, it hides and the delegate is told.
 */
class BadgeViewHelper {
    private static final int BADGE_COLOR = Color.RED;

    private final Badgeable mBadgeable;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final RectF mBadgeRect = new RectF();

    /**
     * False until a show method runs; while false nothing is drawn and touches go straight to the
     * host.
     */
    private boolean mShowing;
    private String mText;
    private Bitmap mBitmap;
    private DragDismissDelegate mDragDismissDelegate;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    /**
     * Current drag offset from the touch-down point, added to the badge bounds when drawing; zero
     * outside a drag.
     */
    private float mDragX;
    private float mDragY;

    BadgeViewHelper(Badgeable badgeable) {
        mBadgeable = badgeable;
        mDensity = badgeable.getContext().getResources().getDisplayMetrics().density;
        mBadgePaint.setColor(BADGE_COLOR);
        mTextPaint.setColor(Color.WHITE);
        // 10 dp text; the margin, dot size and padding below scale with density in the same way.
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    void showCirclePointBadge() {
        show(null, null);
    }

    void showTextBadge(String content) {
        show(content, null);
    }

    void showDrawableBadge(Bitmap bitmap) {
        show(null, bitmap);
    }

    private void show(String text, Bitmap bitmap) {
        mText = text;
        mBitmap = bitmap;
        mShowing = true;
        mBadgeable.postInvalidate();
    }

    void hiddenBadge() {
        mShowing = false;
        mBadgeable.postInvalidate();
    }

    void setDragDismissDelegage(DragDismissDelegate delegate) {
        mDragDismissDelegate = delegate;
    }

    void drawBadge(Canvas canvas) {
        if (!mShowing) {
            return;
        }
        // Example at density 2: the margin is 4 px, so a 100 px wide host puts the badge's right
        // edge at 96 and its top at 4.
        float margin = 2 * mDensity;
        float right = mBadgeable.getWidth() - margin;
        float top = margin;
        // A bitmap wins over text, and null or empty text means the plain dot; each show method
        // passes null for what it does not use.
        if (mBitmap != null) {
            mBadgeRect.set(right - mBitmap.getWidth(), top, right, top + mBitmap.getHeight());
        } else if (TextUtils.isEmpty(mText)) {
            // The dot is 8 dp square; at density 2 that is 16 px, spanning 80 to 96 across for the
            // host above.
            float size = 8 * mDensity;
            mBadgeRect.set(right - size, top, right, top + size);
        } else {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // The pill height is the text's ascent-to-descent span plus 2 dp, and the width is
            // never less than the height, so short text gives a round shape while longer text
            // stretches it.
            float height = metrics.descent - metrics.ascent + 2 * mDensity;
            float width = Math.max(height, mTextPaint.measureText(mText) + 8 * mDensity);
            mBadgeRect.set(right - width, top, right, top + height);
        }
        // The offset is applied after sizing, so mBadgeRect holds the dragged position that the
        // touch code also reads.
        mBadgeRect.offset(mDragX, mDragY);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mBadgeRect.left, mBadgeRect.top, null);
            return;
        }
        // A radius of half the height rounds the ends fully; for the square dot this draws a
        // circle.
        float radius = mBadgeRect.height() / 2;
        canvas.drawRoundRect(mBadgeRect, radius, radius, mBadgePaint);
        if (!TextUtils.isEmpty(mText)) {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // Centres the text vertically: ascent is negative, so subtracting the mean of ascent
            // and descent puts the baseline below the centre line by half the glyph span.
            float baseline = mBadgeRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mText, mBadgeRect.centerX(), baseline, mTextPaint);
        }
    }

    boolean onTouchEvent(MotionEvent event) {
        // Without a delegate, or while hidden, the badge takes no touches.
        if (mDragDismissDelegate == null || !mShowing) {
            return mBadgeable.callSuperOnTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF touchRect = new RectF(mBadgeRect);
                // The hit area grows 8 dp on each side of the last drawn badge, which makes a
                // small dot easier to grab.
                touchRect.inset(-8 * mDensity, -8 * mDensity);
                if (!touchRect.contains(event.getX(), event.getY())) {
                    return mBadgeable.callSuperOnTouchEvent(event);
                }
                mDragging = true;
                mDownX = event.getX();
                mDownY = event.getY();
                if (mBadgeable.getParent() != null) {
                    // Keeps parents such as scrolling containers from taking over the gesture
                    // during the drag.
                    mBadgeable.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return mBadgeable.callSuperOnTouchEvent(event);
                }
                mDragX = event.getX() - mDownX;
                mDragY = event.getY() - mDownY;
                mBadgeable.postInvalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return mBadgeable.callSuperOnTouchEvent(event);
                }
                mDragging = false;
                // The dismiss distance is three times the badge height, with 8 dp as the floor.
                // Example at density 2 with a 16 px dot: a drag of 30 px right and 40 px down
                // gives 50, which is above 48, so the badge hides.
                boolean away = Math.hypot(mDragX, mDragY) > 3 * Math.max(mBadgeRect.height(), 8 * mDensity);
                mDragX = 0;
                mDragY = 0;
                // A cancelled gesture never dismisses, however far the badge was dragged; the
                // badge snaps back.
                if (away && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    hiddenBadge();
                    mDragDismissDelegate.onDismiss(mBadgeable);
                } else {
                    mBadgeable.postInvalidate();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are swallowed only while a drag is in
                // progress.
                return mDragging || mBadgeable.callSuperOnTouchEvent(event);
        }
    }
}
