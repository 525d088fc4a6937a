/*
 * Draws a vertical wheel of strings whose turn is held in totalScrollY, in pixels away from
 * initPosition; onDraw, getSelectedItem, smoothScroll and the touch clamp all derive rows from it
 * with a row height of lineSpacingMultiplier times maxTextHeight. Touch moves change totalScrollY
 * directly, and on release smoothScroll animates away the leftover part of a row. Each animation
 * is a Repeater posted on the main-thread handler every 10 ms, and at most one is kept in mFuture,
 * so cancelFuture runs before any new one starts. When a snap ends, MSG_SELECTED leads 200 ms
 * later to an OnItemSelectedRunnable, if a listener is set.
 */
package com.ellalin.android.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items. Dragging turns it, a fling keeps it turning (InertiaTimerTask) and it
 * always comes to rest on an item, which is then reported to the OnItemSelectedListener. Without
 * looping the wheel stops at its first and last item.
 */
public class LoopView extends View {

    /**
     * Package-visible, so other classes in this package can post these codes to the handler;
     * MSG_SELECTED is only sent from the snap in smoothScroll.
     */
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SMOOTH_SCROLL = 2000;
    private static final int MSG_SELECTED = 3000;
    private static final int FRAME_INTERVAL = 10;
    /**
     * Rows shown at once; it sets the default height in onMeasure and, plus one row on each side,
     * how many rows onDraw paints.
     */
    private static final int ITEMS_VISIBLE = 7;

    /**
     * Runs on the main looper, so invalidate and the scroll state are only touched on the UI
     * thread whichever code posts the message.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SMOOTH_SCROLL:
                    smoothScroll();
                    break;
                case MSG_SELECTED:
                    itemSelected();
                    break;
                default:
                    break;
            }
        }
    };

    List<String> items = new ArrayList<>();
    OnItemSelectedListener onItemSelectedListener;
    boolean isLoop = true;
    /**
     * Each row is twice as tall as the text, so with a 20 px text height a row is 40 px, the
     * number used in the examples below.
     */
    float lineSpacingMultiplier = 2.0F;
    int maxTextHeight;
    /** The item shown in the middle when totalScrollY is 0. */
    int initPosition;
    /** How far the wheel is turned from initPosition, in pixels; positive moves to later items. */
    int totalScrollY;

    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private Repeater mFuture;
    private float mLastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text is 16 sp, and the middle item draws 10% larger.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mOuterPaint.setColor(0xffafafaf);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setColor(0xff313131);
        mCenterPaint.setTextSize(textSize * 1.1F);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xffc5c5c5);
        Rect bounds = new Rect();
        mCenterPaint.getTextBounds("\u661f0", 0, 2, bounds);
        // Measured on a sample string with the larger middle paint, but never below the text size
        // in pixels, so rows cannot come out shorter than the text.
        maxTextHeight = Math.max(bounds.height(), (int) textSize);
        mGestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        mGestureDetector.setIsLongpressEnabled(false);
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setItems(List<String> items) {
        // Copies the list, so later changes to the caller's list do not reach the wheel until
        // setItems is called again.
        this.items = new ArrayList<>(items);
        totalScrollY = 0;
        // Keeps the start item inside the new list; on an empty list min gives -1 and max lifts it
        // back to 0.
        initPosition = Math.max(0, Math.min(initPosition, this.items.size() - 1));
        invalidate();
    }

    /**
     * Shows the item at position in the middle, without reporting it.
     */
    public void setCurrentPosition(int position) {
        cancelFuture();
        // With no items yet the position is kept as given, and the next setItems clamps it.
        initPosition = items.isEmpty() ? position : Math.max(0, Math.min(position, items.size() - 1));
        // Resetting the turn makes the given position sit exactly in the middle; without it any
        // old scroll would still shift the shown item.
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The position of the item in the middle.
     */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return initPosition;
        }
        // Rounds the turn to whole rows: with 40 px rows, initPosition 3 and totalScrollY 65,
        // 65/40 is 1.625, which rounds to 2, giving index 5.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            // Wraps both ways: with 4 items, 5 becomes 1 and -1 becomes ((-1 % 4) + 4) % 4 = 3.
            return ((index % items.size()) + items.size()) % items.size();
        }
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /**
     * Keeps the wheel turning at the fling's speed, slowing down until it stops on an item.
     */
    void scrollBy(float velocityY) {
        // Any running snap or fling stops first, so two animations never change totalScrollY at
        // once.
        cancelFuture();
        // The task is run every frame by the Repeater until something cancels it.
        mFuture = new Repeater(new InertiaTimerTask(this, velocityY));
        handler.post(mFuture);
    }

    void cancelFuture() {
        if (mFuture != null) {
            // Setting the flag as well as removing the callback stops a Repeater whose run is
            // already in progress from posting itself again.
            mFuture.cancelled = true;
            handler.removeCallbacks(mFuture);
            mFuture = null;
        }
    }

    /**
     * Turns the wheel the rest of the way to the nearest item.
     */
    private void smoothScroll() {
        cancelFuture();
        float itemHeight = itemHeight();
        // How far past the last whole row the wheel stands, kept in 0..row height even for
        // negative turns: with 40 px rows, -25 gives ((-25 % 40) + 40) % 40 = 15.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        // Goes forward to the next row when more than half past, else back: offset 15 gives target
        // -15 so -25 ends at -40; 65 gives offset 25, target 15 and ends at 80.
        final int target = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        mFuture = new Repeater(new Runnable() {
            int remaining = target;

            @Override
            public void run() {
                // Moves a tenth of what is left each frame, so the wheel slows as it nears the
                // row; once a tenth truncates to 0 it moves 1 px at a time in the right sign, so
                // remaining always reaches exactly 0.
                int step = (int) (remaining * 0.1F);
                if (step == 0) {
                    step = Integer.signum(remaining);
                }
                if (remaining == 0) {
                    // Cancels its own Repeater, which then sees the flag and does not post again,
                    // and the wheel reports the row it stopped on.
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SELECTED);
                    return;
                }
                totalScrollY += step;
                remaining -= step;
                invalidate();
            }
        });
        handler.post(mFuture);
    }

    private void itemSelected() {
        if (onItemSelectedListener != null) {
            // Only posted when a listener is set; it runs 200 ms after the snap ends.
            postDelayed(new OnItemSelectedRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a height from the parent the wheel asks for seven rows; EXACTLY takes the
        // parent's size and AT_MOST caps the seven rows at it.
        int height = (int) (itemHeight() * ITEMS_VISIBLE);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        // Floor, not truncation, keeps offset in 0..row height for negative turns: -25 with 40 px
        // rows gives turned -1 and offset 15, so the middle row is initPosition - 1 moved 15 px
        // up.
        int turned = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - turned * itemHeight;
        int middle = initPosition + turned;
        float centerY = getHeight() / 2F;
        float centerX = getWidth() / 2F;
        // Four rows each side of the middle, one more than the visible three, so a row half
        // scrolled in at an edge is still painted.
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = middle + i;
            if (isLoop) {
                // Looping wraps indexes into the list; without looping, rows before the first item
                // or after the last are left blank.
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            // Only the row within half a row of the center uses the larger dark paint; the rest
            // fade in proportion to their distance, reaching 0 alpha one row beyond the view's
            // edge.
            Paint paint = distance < itemHeight / 2 ? mCenterPaint : mOuterPaint;
            if (paint == mOuterPaint) {
                paint.setAlpha(Math.max(0, (int) (255 * (1 - distance / (centerY + itemHeight)))));
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent puts the glyphs' vertical
            // middle on y.
            canvas.drawText(items.get(index), centerX, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
        // Two lines one row apart frame the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        // The detector sees every event first; its result on the release decides whether the snap
        // runs.
        boolean flung = mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mLastY = event.getRawY();
                // Keeps scrolling parents from taking the gesture once the wheel is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - event.getRawY();
                // Moves the last position only by the whole pixels applied, so fractions carry
                // over: from 100 to a raw Y of 97.6, dy is 2.4, the wheel turns 2 px and mLastY
                // becomes 98.
                mLastY -= (int) dy;
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float itemHeight = itemHeight();
                    // Without looping the turn is held between the first item in the middle and
                    // the last item in the middle.
                    int top = (int) (-initPosition * itemHeight);
                    int bottom = (int) ((items.size() - 1 - initPosition) * itemHeight);
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    // A release the detector did not handle snaps to the nearest row.
                    smoothScroll();
                }
                break;
            default:
                break;
        }
        // Every event is consumed while there are items, so the wheel gets the whole gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Runs its task every frame until cancelled.
     */
    private final class Repeater implements Runnable {
        final Runnable task;
        boolean cancelled;

        Repeater(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Checked before the task in case this run was already queued when it was cancelled,
            // and after it because the task may cancel itself.
            if (cancelled) {
                return;
            }
            task.run();
            if (!cancelled) {
                handler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    }
}
