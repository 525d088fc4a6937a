/*
 * Draws finger strokes into an off-screen ARGB bitmap sized in onSizeChanged, and shows it in
 * onDraw with the stroke still in progress on top. During a touch the stroke lives in mStroke as a
 * smoothed path; on up or cancel it is drawn into the bitmap and reset. A signature set before the
 * view has a size is held in mPendingBitmap and fitted in once the bitmap exists. OnSignedListener
 * hears the start of each stroke, each finished stroke or set signature, and each wipe.
 */
package com.ellalin.android.widget.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign on with a finger. The strokes are drawn in black on a transparent bitmap as big
 * as the pad, which can be taken out or saved as a PNG file.
 */
public class SignaturePad extends View {
    /**
     * Stroke width in dp, scaled by screen density: at density 2 the line is 6 px wide.
     */
    private static final float STROKE_WIDTH_DP = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStroke = new Path();
    private Bitmap mSignatureBitmap;
    private Canvas mSignatureCanvas;
    /**
     * A signature waiting for the first non-zero size; null otherwise.
     */
    private Bitmap mPendingBitmap;
    private float mLastX;
    private float mLastY;
    private OnSignedListener mOnSignedListener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(STROKE_WIDTH_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mOnSignedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension cannot back a bitmap, so the old one is kept until a real size arrives.
        if (w == 0 || h == 0) {
            return;
        }
        Bitmap old = mSignatureBitmap;
        mSignatureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mSignatureCanvas = new Canvas(mSignatureBitmap);
        if (old != null) {
            // The old strokes are copied at the top-left without scaling; when the pad shrinks,
            // what falls outside is cut off.
            mSignatureCanvas.drawBitmap(old, 0, 0, null);
        }
        if (mPendingBitmap != null) {
            drawFitted(mPendingBitmap);
            mPendingBitmap = null;
        }
    }

    /**
     * Wipes the pad.
     */
    public void clear() {
        mStroke.reset();
        if (mSignatureCanvas != null) {
            // CLEAR mode sets every pixel to fully transparent rather than painting over it.
            mSignatureCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        // Dropped so a signature queued before sizing does not come back after a wipe.
        mPendingBitmap = null;
        invalidate();
        if (mOnSignedListener != null) {
            mOnSignedListener.onClear();
        }
    }

    /**
     * Puts a signature made before on the wiped pad, as large as fits, in the middle.
     */
    public void setSignatureBitmap(Bitmap signature) {
        // Wiping first means the listener hears onClear before onSigned.
        clear();
        if (signature == null) {
            return;
        }
        if (mSignatureCanvas == null) {
            mPendingBitmap = signature;
        } else {
            drawFitted(signature);
        }
        if (mOnSignedListener != null) {
            mOnSignedListener.onSigned();
        }
    }

    private void drawFitted(Bitmap signature) {
        // Scale to fit the tighter side, then center. For example, a 400x200 pad and a 200x200
        // signature give scale min(2, 1) = 1, size 200x200, left 100 and top 0.
        float scale = Math.min((float) mSignatureBitmap.getWidth() / signature.getWidth(),
                (float) mSignatureBitmap.getHeight() / signature.getHeight());
        float width = signature.getWidth() * scale;
        float height = signature.getHeight() * scale;
        float left = (mSignatureBitmap.getWidth() - width) / 2;
        float top = (mSignatureBitmap.getHeight() - height) / 2;
        mSignatureCanvas.drawBitmap(signature, null, new RectF(left, top, left + width, top + height), null);
        invalidate();
    }

    /**
     * The strokes on a transparent background, as big as the pad.
     */
    public Bitmap getTransparentSignatureBitmap() {
        if (mSignatureBitmap == null) {
            return null;
        }
        // An immutable copy, so later strokes or wipes do not alter what the caller got.
        return mSignatureBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Writes bitmap as a PNG file named fileName in the folder path, made when missing.
     *
     * @return the file's path, or null when it could not be written
     */
    public String save(String path, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(path);
        // A folder that already exists is used as is; one that cannot be made ends with null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        // The stream is closed by try-with-resources whether compress succeeds, fails or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the result.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first sizing there is no canvas, and returning false lets the touch go
        // elsewhere.
        if (!isEnabled() || mSignatureCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                mStroke.reset();
                mStroke.moveTo(x, y);
                // a touch alone leaves a dot
                mStroke.lineTo(x + 0.1f, y);
                mLastX = x;
                mLastY = y;
                if (mOnSignedListener != null) {
                    mOnSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The last point is the control point and the midpoint to the new point is the
                // end, so the path curves through midpoints instead of joining raw points with
                // corners. For example, last (0, 0) and now (10, 4) end the curve at (5, 2).
                mStroke.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Reaches the final touch point, since the curves stop at midpoints.
                mStroke.lineTo(x, y);
                mSignatureCanvas.drawPath(mStroke, mPaint);
                mStroke.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mOnSignedListener != null) {
                    mOnSignedListener.onSigned();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mSignatureCanvas.drawPath(mStroke, mPaint);
                mStroke.reset();
                if (mOnSignedListener != null) {
                    mOnSignedListener.onSigned();
                }
                break;
            default:
                // Other actions, such as extra pointers, are not handled and need no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSignatureBitmap != null) {
            canvas.drawBitmap(mSignatureBitmap, 0, 0, null);
        }
        // Drawn after the bitmap so the stroke in progress shows above the finished ones.
        canvas.drawPath(mStroke, mPaint);
    }

    public interface OnSignedListener {
        /** A finger went down on the pad. */
        void onStartSigning();

        /** A stroke was finished, or a signature put on the pad. */
        void onSigned();

        /** The pad was wiped. */
        void onClear();
    }
}
