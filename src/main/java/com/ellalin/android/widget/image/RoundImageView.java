/*
 * Clips the whole view, background included, to its bounds with rounded corners whose radius is
 * fixed in dp.
 */
package com.ellalin.android.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView showing its picture (and background) with rounded corners.
 */
public class RoundImageView extends ImageView {
    private static final float CORNER_RADIUS_DP = 6;

    private final Path mClipPath = new Path();
    private final float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius is converted to pixels once; at density 2 it is 12 pixels.
        mRadius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // The rounded rectangle spans the full view and depends on width and height, so it is
        // rebuilt on every size change.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Overriding draw rather than onDraw lets the clip cover the background too;
        // restoreToCount removes the clip before the parent draws anything else.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
