/*
 * The picture is drawn with the product of two matrices: a base matrix that fits it into the view
 * (Matrix.ScaleToFit.CENTER) and a supplementary matrix holding the user's zoom and pan. Because
 * getScale reads only the supplementary matrix, a scale of 1 means just fitted. Every change to
 * the supplementary matrix goes through display(), which pulls the picture back into place and
 * records in mScrollEdge which side edges it has reached. onTouch drags by the mean of all
 * pointers once past the touch slop, then passes each event to the scale and gesture detectors.
 * update() must run after the drawable changes; the layout listener runs it when the view's size
 * changes, and cleanup() undoes the listeners.
 */
package com.dalnodor.album.view.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, then pinched (1x to 3x), dragged,
 * flung and double-tapped (1x / 1.75x). At the picture's left or right edge a drag is left to the
 * parent (a pager). Taps on the picture and long presses go to the listeners.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;
    /**
     * Which sides of a wider-than-view picture touch the view's edges; BOTH also stands for a
     * picture no wider than the view.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    private final ImageView mImageView;
    /**
     * Fits the picture into the view; rebuilt only by update().
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User's zoom and pan, applied after the base fit, in view coordinates.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Reused product of the two, rebuilt on each call of getDrawMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private final OverScroller mScroller;
    /**
     * A drag starts only once the pointers' mean has moved this far from its anchor.
     */
    private final float mTouchSlop;
    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;
    private float mLastX, mLastY;
    private int mLastPointerCount;
    private boolean mDragging;
    private int mScrollEdge = EDGE_BOTH;
    private int mWidth, mHeight;
    /**
     * Scroller position already applied, so each frame moves the picture by the difference only.
     */
    private int mFlingX, mFlingY;

    public interface OnPhotoTapListener {
        /**
         * @param x where the tap fell, as a fraction (0 to 1) of the picture's width
         * @param y the same for its height
         */
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        Context context = imageView.getContext();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new OverScroller(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoViewAttacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Fractions of the displayed picture: with the picture's left at 100 and its
                    // width 800, a tap at x 500 gives 0.5.
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 1.75 it zooms to 1.75, else back to 1: at 2.5 a double tap returns to the
                // fitted size.
                zoomTo(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mScaleDetector.isInProgress()) {
                    // Velocities are negated because the scroller counts how far the view has
                    // scrolled into the picture, which grows as the finger moves the other way.
                    PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), -velocityX, -velocityY);
                }
                return true;
            }
        });
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Before the first layout the size is 0 and the base fit is skipped; onGlobalLayout then
        // sees the new size and fits again.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public float getScale() {
        mSuppMatrix.getValues(mValues);
        // Length of the matrix's first column, which is the scale even if the matrix held a
        // rotation.
        return (float) Math.hypot(mValues[Matrix.MSCALE_X], mValues[Matrix.MSKEW_Y]);
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    /**
     * Fits the (new) picture to the view again, unzoomed.
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        mWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        mHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        if (d != null && mWidth > 0 && mHeight > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, mWidth, mHeight), Matrix.ScaleToFit.CENTER);
        }
        // Resetting drops any zoom or pan, so the new picture starts fitted.
        mSuppMatrix.reset();
        display();
    }

    public void cleanup() {
        mImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mImageView.setOnTouchListener(null);
        mScroller.forceFinished(true);
        mPhotoTapListener = null;
        mLongClickListener = null;
    }

    @Override
    public void onGlobalLayout() {
        int width = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int height = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        // Only a size change refits, so ordinary layout passes keep the zoom.
        if (width != mWidth || height != mHeight) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        float x = 0, y = 0;
        int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += ev.getX(i);
            y += ev.getY(i);
        }
        x /= count;
        y /= count;
        if (count != mLastPointerCount) {
            mLastPointerCount = count;
            mLastX = x;
            mLastY = y;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // The parent, such as a pager, is kept from taking the gesture until onDrag
                    // hands it back at an edge.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                mScroller.forceFinished(true);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (!mDragging) {
                    // Once past the slop the drag stays on until the next ACTION_DOWN; the first
                    // step moves by the whole distance from the anchor.
                    mDragging = Math.hypot(dx, dy) >= mTouchSlop;
                }
                if (mDragging) {
                    onDrag(dx, dy);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastPointerCount = 0;
                // A pinch may shrink the picture below 1, so lifting the fingers zooms back to the
                // fitted size.
                if (getScale() < MIN_SCALE) {
                    zoomTo(MIN_SCALE, mWidth / 2f, mHeight / 2f);
                }
                break;
        }
        // Both detectors see every event after the drag handling above, whatever its type.
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        return true;
    }

    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Shrinking is always allowed. Growing stops once the scale reaches 3, but the check is
        // made before the step, so 2.9 with a factor of 1.2 ends at 3.48.
        if (getScale() < MAX_SCALE || scaleFactor < 1f) {
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            display();
        }
    }

    public void onDrag(float dx, float dy) {
        if (mScaleDetector.isInProgress()) {
            return;
        }
        mSuppMatrix.postTranslate(dx, dy);
        display();
        ViewParent parent = mImageView.getParent();
        // The parent may take over when the picture is no wider than the view, or when the drag
        // pulls away from a reached edge, such as moving right (dx ≥ 1) at the left edge, where
        // the picture cannot move further.
        if (parent != null && (mScrollEdge == EDGE_BOTH || mScrollEdge == EDGE_LEFT && dx >= 1f
                || mScrollEdge == EDGE_RIGHT && dx <= -1f)) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Scrolls on by the fling's speed (in scroll direction, pixels per second) till it runs out.
     */
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        // The scroll position is how far the picture's left and top edges lie before the view's
        // origin.
        mFlingX = Math.round(-rect.left);
        mFlingY = Math.round(-rect.top);
        mScroller.fling(mFlingX, mFlingY, Math.round(velocityX), Math.round(velocityY),
                0, Math.max(0, Math.round(rect.width() - mWidth)), 0, Math.max(0, Math.round(rect.height() - mHeight)));
        mImageView.postOnAnimation(mFlingRunnable);
    }

    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                // Scrolling further into the picture moves it the other way, hence old minus new
                // position.
                mSuppMatrix.postTranslate(mFlingX - mScroller.getCurrX(), mFlingY - mScroller.getCurrY());
                display();
                mFlingX = mScroller.getCurrX();
                mFlingY = mScroller.getCurrY();
                // Reposts itself each frame until the scroller ends or is force-finished.
                mImageView.postOnAnimation(this);
            }
        }
    };

    private void zoomTo(float scale, float focusX, float focusY) {
        // The factor is relative to the current scale: going from 2.5 to 1 gives 0.4.
        float factor = scale / getScale();
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        display();
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Keeps the picture centred where it is smaller than the view and edge to edge where larger.
     */
    private void display() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx;
            float dy;
            // A picture no taller than the view is centred; a taller one only has a gap at the top
            // or bottom closed.
            if (rect.height() <= mHeight) {
                dy = (mHeight - rect.height()) / 2 - rect.top;
            } else {
                dy = rect.top > 0 ? -rect.top : rect.bottom < mHeight ? mHeight - rect.bottom : 0;
            }
            // Horizontally the same, and the edge reached is recorded for onDrag.
            if (rect.width() <= mWidth) {
                dx = (mWidth - rect.width()) / 2 - rect.left;
                mScrollEdge = EDGE_BOTH;
            } else if (rect.left > 0) {
                dx = -rect.left;
                mScrollEdge = EDGE_LEFT;
            } else if (rect.right < mWidth) {
                dx = mWidth - rect.right;
                mScrollEdge = EDGE_RIGHT;
            } else {
                dx = 0;
                mScrollEdge = EDGE_NONE;
            }
            mSuppMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
