package com.dalnodor.album.view.cut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The cut frame over the photo: a dimmed surround and a white border. The frame spans the width
 * less the horizontal padding on each side, is ratio (height / width) times as high, and sits in
 * the middle.
 */
public class ClipImageBorderView extends View {
    private final double mRatio;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHorizontalPadding;

    public ClipImageBorderView(Context context, double ratio) {
        super(context);
        mRatio = ratio;
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    static RectF frame(View view, int horizontalPadding, double ratio) {
        float width = view.getWidth() - 2 * horizontalPadding;
        float height = (float) (width * ratio);
        float top = (view.getHeight() - height) / 2;
        return new RectF(horizontalPadding, top, horizontalPadding + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF frame = frame(this, mHorizontalPadding, mRatio);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xaa000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, mPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(frame, mPaint);
    }
}
