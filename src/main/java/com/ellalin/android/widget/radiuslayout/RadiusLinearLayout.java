/*
 * Clips a LinearLayout's children to a rounded rectangle or to a Path supplied by the caller. The
 * corner radius is read from the corner_radius attribute at construction. setPath swaps in a
 * custom shape and requests a redraw, and dispatchDraw applies the mask on every frame.
 */
package com.ellalin.android.widget.radiuslayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ellalin.android.widget.R;

public class RadiusLinearLayout extends LinearLayout {
    private float cornerRadius;
    private Path path;

    public RadiusLinearLayout(Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusLinearLayout);
        try {
            // Defaults to 15 pixels when the attribute is absent. A radius of 0 with no custom
            // path turns masking off entirely.
            cornerRadius = typedArray.getDimension(R.styleable.RadiusLinearLayout_corner_radius, 15.0f);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * A non-null path takes priority over cornerRadius, and passing null falls back to the rounded
     * rectangle. It returns this so calls can be chained.
     */
    public RadiusLinearLayout setPath(Path path) {
        this.path = path;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        if (null == path && cornerRadius == 0) {
            super.dispatchDraw(canvas);
            return;
        }

        Path clipPath = path;
        if (null == clipPath) {
            // Built from the measured size at each masked draw, so it follows size changes.
            clipPath = new Path();
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int saveFlags = Canvas.ALL_SAVE_FLAG;
        // Children are drawn into an offscreen layer first so that the DST_IN pass below keeps
        // only their pixels inside the path. Whatever lies beneath the view stays untouched, and
        // restoreToCount composites the masked layer back.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, saveFlags);
        super.dispatchDraw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawPath(clipPath, paint);
        canvas.restoreToCount(saveCount);
        paint.setXfermode(null);
    }
}
