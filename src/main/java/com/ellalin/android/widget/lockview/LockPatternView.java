package com.ellalin.android.widget.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots on which a pattern is drawn with one finger. The dots the finger passes
 * join the pattern in order, each once; a dot jumped over on a straight line between two dots
 * joins too. When the finger lifts, the listener gets the pattern. The pattern stays on show,
 * coloured by the display mode, until the next touch or a posted clear.
 */
public class LockPatternView extends View {
    private static final int SIZE = 3;
    /** Part of a cell around its dot that counts as hitting it. */
    private static final float HIT_FACTOR = 0.6f;

    private static final int COLOR_IDLE = 0xffc8c8c8;
    private static final int COLOR_DEFAULT = 0xff3399ff;
    private static final int COLOR_ERROR = 0xffff3b30;

    private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

    static {
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                CELLS[row][column] = new Cell(row, column);
            }
        }
    }

    private final ArrayList<Cell> mPattern = new ArrayList<>(SIZE * SIZE);
    private final boolean[][] mPatternDrawLookup = new boolean[SIZE][SIZE];
    private DisplayMode mPatternDisplayMode = DisplayMode.DEFAULT;
    private boolean mPatternInProgress;
    private float mInProgressX;
    private float mInProgressY;
    private OnPatternListener mOnPatternListener;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private final Runnable mClearPatternRunnable = this::clearPattern;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(1.5f * density);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(3 * density);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mOnPatternListener = listener;
    }

    /**
     * Shows the pattern drawn last in the given mode.
     */
    public void setPattern(DisplayMode displayMode) {
        mPatternDisplayMode = displayMode;
        invalidate();
    }

    /**
     * Clears the pattern after delay milliseconds, unless removed before.
     */
    public void postClearPatternRunnable(long delay) {
        removeCallbacks(mClearPatternRunnable);
        postDelayed(mClearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(mClearPatternRunnable);
    }

    private void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mPatternDrawLookup) {
            for (int i = 0; i < row.length; i++) {
                row[i] = false;
            }
        }
        mPatternDisplayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    /** The side of the square grid, centred in the view. */
    private float gridSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float gridLeft() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - gridSize()) / 2;
    }

    private float gridTop() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - gridSize()) / 2;
    }

    private float centerX(int column) {
        return gridLeft() + (column + 0.5f) * gridSize() / SIZE;
    }

    private float centerY(int row) {
        return gridTop() + (row + 0.5f) * gridSize() / SIZE;
    }

    /** The row (or column) whose hit band holds position, or -1. */
    private int hitIndex(float position, float start) {
        float square = gridSize() / SIZE;
        float hitSize = square * HIT_FACTOR;
        for (int i = 0; i < SIZE; i++) {
            float hitStart = start + i * square + (square - hitSize) / 2;
            if (position >= hitStart && position <= hitStart + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the dot under (x, y) when it is not in the pattern yet, after the dot jumped over on
     * the way from the last one.
     *
     * @return the added dot, or null
     */
    private Cell detectAndAddHit(float x, float y) {
        int row = hitIndex(y, gridTop());
        int column = hitIndex(x, gridLeft());
        if (row < 0 || column < 0 || mPatternDrawLookup[row][column]) {
            return null;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int middleRow = last.row + dRow / 2;
                int middleColumn = last.column + dColumn / 2;
                if (!mPatternDrawLookup[middleRow][middleColumn]) {
                    addCell(CELLS[middleRow][middleColumn]);
                }
            }
        }
        Cell cell = CELLS[row][column];
        addCell(cell);
        return cell;
    }

    private void addCell(Cell cell) {
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                mPatternInProgress = false;
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (!mPattern.isEmpty()) {
                    mPatternInProgress = false;
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternComplete(new ArrayList<>(mPattern));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mPatternInProgress) {
                    mPatternInProgress = false;
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    private void handleMove(float x, float y) {
        mInProgressX = x;
        mInProgressY = y;
        Cell hit = detectAndAddHit(x, y);
        if (hit != null && !mPatternInProgress) {
            mPatternInProgress = true;
            mPatternDisplayMode = DisplayMode.DEFAULT;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternStart();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = gridSize() / SIZE * 0.3f;
        int color = mPatternDisplayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_DEFAULT;

        mPath.rewind();
        for (int i = 0; i < mPattern.size(); i++) {
            Cell cell = mPattern.get(i);
            if (i == 0) {
                mPath.moveTo(centerX(cell.column), centerY(cell.row));
            } else {
                mPath.lineTo(centerX(cell.column), centerY(cell.row));
            }
        }
        if (mPatternInProgress && !mPattern.isEmpty()) {
            mPath.lineTo(mInProgressX, mInProgressY);
        }
        mPathPaint.setColor(color);
        canvas.drawPath(mPath, mPathPaint);

        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean selected = mPatternDrawLookup[row][column];
                mCirclePaint.setColor(selected ? color : COLOR_IDLE);
                canvas.drawCircle(centerX(column), centerY(row), radius, mCirclePaint);
                mDotPaint.setColor(selected ? color : COLOR_IDLE);
                canvas.drawCircle(centerX(column), centerY(row), radius * (selected ? 0.35f : 0.15f), mDotPaint);
            }
        }
    }

    /**
     * A dot of the grid. There is one object per dot, so patterns compare by their dots.
     */
    public static final class Cell {
        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * The dot's number, 0 to 8, row by row from the top left.
         */
        public int getIndex() {
            return row * SIZE + column;
        }
    }

    public enum DisplayMode {
        /** The pattern as drawn. */
        DEFAULT,
        /** The pattern was wrong. */
        ERROR
    }

    public interface OnPatternListener {
        /** The first dot of a new pattern was hit. */
        void onPatternStart();

        /** The finger lifted after hitting at least one dot. */
        void onPatternComplete(List<Cell> pattern);
    }
}
