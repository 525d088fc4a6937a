/*
 * Draws a two-state switch whose knob position and track colour both follow one progress value
 * between 0 and 1. setOn records the state at once, then either jumps progress to its end or runs
 * a ValueAnimator toward it, invalidating on each frame. onDraw reads only progress, so a
 * half-finished slide shows a blended colour and a knob partway across. A click goes through the
 * same setOn path with animation, then reports the new state.
 */
package com.ellalin.android.widget.switchview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track, green when on and grey when off, with a white knob that
 * slides to the right when on. A tap turns it over and tells the listener; setOn does not.
 */
public class IOSSwitchView extends View {
    private static final int COLOR_ON = 0xff4cd964;
    private static final int COLOR_OFF = 0xffe5e5e5;
    private static final int WIDTH_DP = 51;
    private static final int HEIGHT_DP = 31;
    private static final long ANIMATION_DURATION = 200;

    /**
     * One paint serves every shape and is recoloured before each one in onDraw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOn;
    /** Where the knob is: 0 at the left, 1 at the right. */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnSwitchStateChangeListener mListener;

    public IOSSwitchView(Context context) {
        this(context, null);
    }

    public IOSSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setOn(!mOn, true);
            if (mListener != null) {
                mListener.onStateSwitched(mOn);
            }
        });
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    public void setOn(boolean on, boolean animated) {
        mOn = on;
        // Cancelling the running animation stops its update listener from writing an older target
        // into mProgress after this call.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = on ? 1 : 0;
        if (animated) {
            // Starting from the current progress rather than 0 or 1 lets a quick second tap slide
            // the knob back from wherever it is.
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            mAnimator.setDuration(ANIMATION_DURATION);
            mAnimator.addUpdateListener(animation -> {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 51 x 31 dp default unless the parent's spec fixes or limits
        // another size; at density 2 the default is 102 x 62 px.
        setMeasuredDimension(resolveSize((int) (WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the height as corner radius makes the track's ends full semicircles.
        float radius = height / 2;

        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mProgress));
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float inset = height * 0.06f;
        float knobRadius = radius - inset;
        // The knob centre travels from left + radius to left + width - radius, a distance of width
        // - height: with width 102 and height 62 it moves 40 px.
        float knobX = left + radius + (width - height) * mProgress;
        mPaint.setColor(0x33000000);
        // A translucent black circle, drawn first and shifted down by half the inset, shows as the
        // knob's shadow.
        canvas.drawCircle(knobX, top + radius + inset / 2, knobRadius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, top + radius, knobRadius, mPaint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel moves linearly with the fraction; Color.rgb makes the result fully opaque.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.rgb(r, g, b);
    }

    public interface OnSwitchStateChangeListener {
        void onStateSwitched(boolean isOn);
    }
}
