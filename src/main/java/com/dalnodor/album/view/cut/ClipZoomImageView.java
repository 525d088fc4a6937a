/*
 * One Matrix holds the photo's whole scale and offset, and every gesture edits it in place. On the
 * first layout with a width, moveCenter scales the photo to just cover the frame and keeps that
 * scale as the zoom floor. Each touch goes to the scale detector first, then drags the matrix by
 * the mean of all pointers. After either change, keepFrameCovered shifts the photo back over the
 * frame. The frame comes from ClipImageBorderView.frame, so both views need the same padding,
 * ratio and size to agree.
 */
package com.dalnodor.album.view.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * The photo under the cut frame (see ClipImageBorderView): it is pinched and dragged, never smaller
 * than the frame nor leaving it uncovered; clip() returns what the frame shows.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Zoom ceiling as a multiple of the cover scale: with mInitScale 0.5 the photo can reach 2.0.
     */
    private static final float MAX_SCALE_TIMES = 4f;
    private final double mRatio;
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for reading the matrix's entries.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private int mHorizontalPadding;
    /**
     * Scale at which the photo just covers the frame; a pinch never goes below it.
     */
    private float mInitScale = 1f;
    private float mLastX, mLastY;
    private int mLastPointerCount;
    /**
     * Set after the first fit, so later layouts keep the user's zoom; the padding must therefore
     * be set before that layout.
     */
    private boolean mFitted;

    public ClipZoomImageView(Context context, double ratio) {
        super(context);
        mRatio = ratio;
        // MATRIX is needed for setImageMatrix to place the photo.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (!mFitted && getWidth() > 0) {
            mFitted = true;
            moveCenter();
        }
    }

    /**
     * Scales the photo to just cover the frame and centres it.
     */
    public void moveCenter() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0) {
            return;
        }
        RectF frame = ClipImageBorderView.frame(this, mHorizontalPadding, mRatio);
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover: a 1000×500 frame and a 2000×2000 photo give
        // max(0.5, 0.25) = 0.5, so the photo becomes 1000×1000.
        mInitScale = Math.max(frame.width() / dw, frame.height() / dh);
        mMatrix.setScale(mInitScale, mInitScale);
        // Centring in the view also centres the photo on the frame, since the frame is centred
        // too.
        mMatrix.postTranslate((getWidth() - dw * mInitScale) / 2, (getHeight() - dh * mInitScale) / 2);
        setImageMatrix(mMatrix);
    }

    /**
     * The part of the photo inside the frame, at screen resolution.
     */
    public Bitmap clip() {
        // Draws the whole view at its own size, then cuts out the frame, truncating fractional
        // edges.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        RectF frame = ClipImageBorderView.frame(this, mHorizontalPadding, mRatio);
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mMatrix.getValues(mValues);
        float scale = mValues[Matrix.MSCALE_X];
        float factor = detector.getScaleFactor();
        // Clamps the step so the scale stays between mInitScale and four times it: at init 0.5 and
        // scale 1.8, a factor of 1.3 is cut to 2.0 / 1.8 ≈ 1.11.
        factor = Math.max(mInitScale / scale, Math.min(factor, mInitScale * MAX_SCALE_TIMES / scale));
        mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepFrameCovered();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        mScaleDetector.onTouchEvent(event);
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // A finger more or less moves the centre; start the drag afresh from there.
        if (count != mLastPointerCount) {
            mLastPointerCount = count;
            mLastX = x;
            mLastY = y;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepFrameCovered();
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next touch take a fresh anchor.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }

    private void keepFrameCovered() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        RectF frame = ClipImageBorderView.frame(this, mHorizontalPadding, mRatio);
        // The scale never falls below the cover scale, so the photo is at least as large as the
        // frame and at most one side per axis can fall inside it; that side is pulled back to the
        // frame's edge.
        float dx = rect.left > frame.left ? frame.left - rect.left : rect.right < frame.right ? frame.right - rect.right : 0;
        float dy = rect.top > frame.top ? frame.top - rect.top : rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }
}
