/*
 * Extends the photo attacher so that scale, drag, fling and touch events are first offered to
 * optional callbacks. Each callback returns whether it handled the event. When it returns true,
 * the base behaviour is skipped; otherwise, or when no callback is set, the base attacher
 * processes the event as usual.
 */
package com.ellalin.buyer.ui.previewphoto.exhibition;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalnodor.album.view.preview.PhotoViewAttacher;

public class GesturePhotoViewAttacher extends PhotoViewAttacher {
    public GesturePhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    private OnScaleCallback mOnScaleCallback;

    public void setOnScaleCallback(OnScaleCallback onScaleCallback) {
        mOnScaleCallback = onScaleCallback;
    }

    private OnDragCallback mOnDragCallback;

    public void setOnDragCallback(OnDragCallback onDragCallback) {
        mOnDragCallback = onDragCallback;
    }

    private OnFlingCallback mOnFlingCallback;

    public void setOnFlingCallback(OnFlingCallback onFlingCallback) {
        mOnFlingCallback = onFlingCallback;
    }

    private OnTouchCallback mOnTouchCallback;

    public void setOnTouchCallback(OnTouchCallback onTouchCallback) {
        mOnTouchCallback = onTouchCallback;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        boolean processedByCaller = false;

        // The scale callback is only asked while the image is below the maximum scale or the
        // gesture zooms out; at maximum scale a factor such as 1.2 goes straight to the base
        // attacher.
        if (getScale() < getMaximumScale() || scaleFactor < 1.0f) {
            if (mOnScaleCallback != null) {
                processedByCaller = mOnScaleCallback.onScale(scaleFactor, focusX, focusY);
            }
        }

        if (!processedByCaller) {
            super.onScale(scaleFactor, focusX, focusY);
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        boolean processedByCaller = false;

        if (mOnDragCallback != null) {
            processedByCaller = mOnDragCallback.onDrag(dx, dy);
        }

        if (!processedByCaller) {
            super.onDrag(dx, dy);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        boolean processedByCaller = false;

        if (mOnFlingCallback != null) {
            processedByCaller = mOnFlingCallback.onFling(startX, startY, velocityX, velocityY);
        }

        if (!processedByCaller) {
            super.onFling(startX, startY, velocityX, velocityY);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean processedByCaller = false;

        if (mOnTouchCallback != null) {
            processedByCaller = mOnTouchCallback.onTouch(v, ev);
        }

        // Because || short-circuits, the base onTouch runs only when the callback is unset or
        // returned false, and the result is true when either side consumed the event.
        processedByCaller = processedByCaller || super.onTouch(v, ev);

        return processedByCaller;
    }

    public interface OnScaleCallback {
        boolean onScale(float scaleFactor, float focusX, float focusY);
    }

    public interface OnDragCallback {
        boolean onDrag(float dx, float dy);
    }

    public interface OnFlingCallback {
        boolean onFling(float startX, float startY, float velocityX, float velocityY);
    }

    /**
     * ImageDetailFragment's implementation always returns false, so base touch handling follows it
     * there.
     */
    public interface OnTouchCallback {
        boolean onTouch(View v, MotionEvent ev);
    }
}
