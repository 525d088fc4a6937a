/*
 * Lays out a scrolling grid whose cells come from a TableAdapter, with the header row and header
 * column pinned. onMeasure reads every row height and column width from the adapter into mHeights
 * and mWidths. onLayout clamps the scroll and calls layoutCells, which works out the rows and
 * columns in sight; it rebuilds the child views only when that range or the data changed, and
 * otherwise just moves the existing children. Drags and Scroller flings go through scrollTo, which
 * clamps the offsets and calls layoutCells again. A data change only flags a rebuild and requests
 * layout, so new sizes are read before any cell is made.
 */
package com.ellalin.android.widget.exceltable;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A table with a fixed header row and header column. Row -1 is the header row and column -1 the
 * header column; the content scrolls under them in both directions, or only sideways when the
 * vertical drag is left to the parent (enableInterceptYTouchEvent(false)). Only the cells in
 * sight exist; cells leaving sight go to the Recycler and come back through the adapter's
 * getView as convertView of their type. A cell that stays in sight is handed its own view again
 * (on a data change too), as adapters keep state per view: a text watcher, a view given to a
 * keyboard.
 */
public class ExcelTable extends ViewGroup {

    private TableAdapter mAdapter;
    private Recycler mRecycler;
    /**
     * Either notification flags a rebuild and requests layout; the sizes are read again in
     * onMeasure and the cells are made in the next layoutCells, not here.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mNeedRebuild = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    /** widths[0] is the header column, widths[c + 1] column c; likewise heights for rows. */
    private int[] mWidths = new int[0];
    private int[] mHeights = new int[0];
    /**
     * Scroll offsets of the content in pixels, kept within 0..maxScrollX() and 0..maxScrollY() by
     * scrollTo and onLayout.
     */
    private int mScrollX;
    private int mScrollY;
    private boolean mInterceptY = true;
    /**
     * Set by a data change, a new adapter or a layout with changed bounds; it forces layoutCells
     * to remake every cell even when the range in sight has not moved.
     */
    private boolean mNeedRebuild = true;

    /**
     * The attached children: one per content cell in sight, plus the header cells and the corner;
     * layoutCells rebuilds the list as a whole.
     */
    private final List<Cell> mCells = new ArrayList<>();
    /**
     * The content range built last; mLastRow and mLastColumn starting at -1 describe an empty
     * range.
     */
    private int mFirstRow;
    private int mLastRow = -1;
    private int mFirstColumn;
    private int mLastColumn = -1;

    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    /**
     * The down position is compared with the touch slop to decide on intercepting; the last
     * position is where each move's scroll delta is measured from.
     */
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public ExcelTable(Context context) {
        this(context, null);
    }

    public ExcelTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    public TableAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Detaches from the old adapter and builds a Recycler with one pool per view type of the new
     * one; every cell is dropped without recycling and the scroll returns to the top left.
     */
    public void setAdapter(TableAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            mRecycler = new Recycler(adapter.getViewTypeCount());
        }
        removeAllCells();
        mScrollX = 0;
        mScrollY = 0;
        mNeedRebuild = true;
        requestLayout();
    }

    /**
     * Whether a vertical drag scrolls the table (true, the default) or is left to the parent.
     */
    public void enableInterceptYTouchEvent(boolean enable) {
        mInterceptY = enable;
    }

    /**
     * The last column wholly in sight.
     */
    public int getLastColumn() {
        // Counts column right edges in content coordinates against the width left beside the
        // header column. With a view 300 wide, a header 50 wide, columns 100 each and no scroll,
        // the limit is 250; edges 100 and 200 fit and 300 does not, so it returns 1. The result
        // never falls below mFirstColumn.
        int right = getWidth() - headerWidth();
        int x = -mScrollX;
        int last = mFirstColumn;
        for (int c = 0; c < columnCount(); c++) {
            x += mWidths[c + 1];
            if (x <= right) {
                last = Math.max(last, c);
            }
        }
        return last;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps both offsets into range; when the clamped position equals the current one nothing
        // is laid out or redrawn, so repeated calls at an edge cost nothing.
        int scrollX = Math.max(0, Math.min(x, maxScrollX()));
        int scrollY = Math.max(0, Math.min(y, maxScrollY()));
        if (scrollX != mScrollX || scrollY != mScrollY) {
            mScrollX = scrollX;
            mScrollY = scrollY;
            layoutCells();
            invalidate();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(mScrollX + x, mScrollY + y);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame takes the Scroller's position and asks for another frame;
        // the fling was started with the same bounds that scrollTo clamps to.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private int columnCount() {
        // The first entry of each size array is the header, so the content count is one less; an
        // empty array (no adapter) gives 0.
        return mWidths.length == 0 ? 0 : mWidths.length - 1;
    }

    private int headerWidth() {
        return mWidths.length == 0 ? 0 : mWidths[0];
    }

    private int headerHeight() {
        return mHeights.length == 0 ? 0 : mHeights[0];
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    private int maxScrollX() {
        // The whole width, header included, minus the view width. With a header 50 wide, three
        // columns of 100 and a view 300 wide, the content can move 50 pixels; a table narrower
        // than the view cannot scroll.
        return Math.max(0, sum(mWidths) - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, sum(mHeights) - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure asks the adapter again for all sizes, index -1 first, so array index i
        // holds row or column i - 1; the wanted size is the whole table, which resolveSize fits to
        // the parent's spec.
        if (mAdapter != null) {
            mWidths = new int[mAdapter.getColumnCount() + 1];
            for (int c = -1; c < mAdapter.getColumnCount(); c++) {
                mWidths[c + 1] = mAdapter.getWidth(c);
            }
            mHeights = new int[mAdapter.getRowCount() + 1];
            for (int r = -1; r < mAdapter.getRowCount(); r++) {
                mHeights[r + 1] = mAdapter.getHeight(r);
            }
        } else {
            mWidths = new int[0];
            mHeights = new int[0];
        }
        setMeasuredDimension(resolveSize(sum(mWidths), widthMeasureSpec), resolveSize(sum(mHeights), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The view size may have changed, so the scroll is clamped again before the range in sight
        // is worked out.
        mScrollX = Math.max(0, Math.min(mScrollX, maxScrollX()));
        mScrollY = Math.max(0, Math.min(mScrollY, maxScrollY()));
        if (changed) {
            mNeedRebuild = true;
        }
        layoutCells();
    }

    /**
     * Places the cells in sight, making them anew when the cells in sight or the data changed.
     */
    private void layoutCells() {
        if (mAdapter == null) {
            return;
        }
        // The range in sight is computed in content coordinates; comparing it with the last built
        // range decides between a full rebuild and only moving the children.
        int firstRow = firstInSight(mHeights, mScrollY);
        int lastRow = lastInSight(mHeights, mScrollY, getHeight());
        int firstColumn = firstInSight(mWidths, mScrollX);
        int lastColumn = lastInSight(mWidths, mScrollX, getWidth());
        if (mNeedRebuild || firstRow != mFirstRow || lastRow != mLastRow
                || firstColumn != mFirstColumn || lastColumn != mLastColumn) {
            mNeedRebuild = false;
            mFirstRow = firstRow;
            mLastRow = lastRow;
            mFirstColumn = firstColumn;
            mLastColumn = lastColumn;
            // a cell still in sight gets back its own view, the cells out of sight go to the Recycler
            List<Cell> shown = new ArrayList<>(mCells);
            // Every view is detached before any is added back, so a view handed to the adapter
            // again, or taken from the Recycler, has no parent when addViewInLayout attaches it.
            removeAllCells();
            for (Cell cell : shown) {
                // Header cells (index -1) always count as in sight; cells kept in shown can still
                // be handed back to the adapter by addCell.
                if (!inSight(cell.row, firstRow, lastRow) || !inSight(cell.column, firstColumn, lastColumn)) {
                    recycle(cell);
                }
            }
            // content first, then the headers over it, the corner over all
            for (int row = firstRow; row <= lastRow; row++) {
                for (int column = firstColumn; column <= lastColumn; column++) {
                    addCell(row, column, shown);
                }
            }
            for (int row = firstRow; row <= lastRow; row++) {
                addCell(row, -1, shown);
            }
            for (int column = firstColumn; column <= lastColumn; column++) {
                addCell(-1, column, shown);
            }
            addCell(-1, -1, shown);
        }
        // Every pass, rebuilt or not, places each cell: header cells sit at 0 on their pinned
        // axis, the others at header size plus offset minus scroll. With a header 50 wide, columns
        // 100 wide and mScrollX 150, column 2 starts at 50 + 200 - 150 = 100.
        for (Cell cell : mCells) {
            int left = cell.column == -1 ? 0 : headerWidth() + offset(mWidths, cell.column) - mScrollX;
            int top = cell.row == -1 ? 0 : headerHeight() + offset(mHeights, cell.row) - mScrollY;
            cell.view.layout(left, top, left + mWidths[cell.column + 1], top + mHeights[cell.row + 1]);
        }
    }

    /** The left (top) of content column (row) index within the content. */
    private static int offset(int[] sizes, int index) {
        // Sums the content sizes before index, skipping the header at sizes[0]; for index 0 the
        // total is 0.
        int total = 0;
        for (int i = 1; i <= index; i++) {
            total += sizes[i];
        }
        return total;
    }

    /**
     * Returns the first content index whose far edge passes scroll. With content sizes 100, 100,
     * 100 and scroll 150, the edges are 100 and 200, so it returns 1; with no content, or scroll
     * past every edge, it returns 0.
     */
    private static int firstInSight(int[] sizes, int scroll) {
        int end = 0;
        for (int i = 1; i < sizes.length; i++) {
            end += sizes[i];
            if (end > scroll) {
                return i - 1;
            }
        }
        return 0;
    }

    /**
     * Returns the last content index that starts before the end of the area beside the header.
     * With a header of 50, content sizes of 100, scroll 150 and a view 250 long, the area ends at
     * 350 in content coordinates; starts 0, 100 and 200 lie before it, so the result is 2. Without
     * content it returns -1, which leaves the build loops empty.
     */
    private static int lastInSight(int[] sizes, int scroll, int viewSize) {
        if (sizes.length == 0) {
            return -1;
        }
        int visibleEnd = scroll + viewSize - sizes[0];
        int start = 0;
        int last = -1;
        for (int i = 1; i < sizes.length; i++) {
            if (start >= visibleEnd) {
                break;
            }
            last = i - 1;
            start += sizes[i];
        }
        return last;
    }

    /** Whether a row (column) index is the header's or lies in first..last. */
    private static boolean inSight(int index, int first, int last) {
        return index == -1 || (index >= first && index <= last);
    }

    /**
     * Asks the adapter for one cell's view, offering first its own previous view if shown holds
     * the same position and type, then a recycled view of that type, else null. Cells of
     * IGNORE_ITEM_VIEW_TYPE always get null and are never recycled.
     */
    private void addCell(int row, int column, List<Cell> shown) {
        int type = mAdapter.getItemViewType(row, column);
        View convertView = null;
        if (type != TableAdapter.IGNORE_ITEM_VIEW_TYPE) {
            for (Cell cell : shown) {
                if (cell.row == row && cell.column == column && cell.type == type) {
                    convertView = cell.view;
                }
            }
            if (convertView == null) {
                convertView = mRecycler.getRecycledView(type);
            }
        }
        View view = mAdapter.getView(row, column, convertView, this);
        LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        // With preventRequestLayout true the child is attached without requesting another layout
        // while this one is running.
        addViewInLayout(view, -1, params, true);
        // Each cell is measured exactly to the adapter's width and height, whatever its layout
        // params ask.
        view.measure(MeasureSpec.makeMeasureSpec(mWidths[column + 1], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeights[row + 1], MeasureSpec.EXACTLY));
        mCells.add(new Cell(view, row, column, type));
    }

    private void recycle(Cell cell) {
        if (cell.type != TableAdapter.IGNORE_ITEM_VIEW_TYPE) {
            mRecycler.addRecycledView(cell.view, cell.type);
        }
    }

    private void removeAllCells() {
        mCells.clear();
        removeAllViewsInLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes a drag from the children once it passes the touch slop: a mostly horizontal one
        // always, a vertical one only while vertical scrolling is enabled, so otherwise the parent
        // can take it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling at once.
                mScroller.forceFinished(true);
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - mDownX);
                float dy = Math.abs(event.getY() - mDownY);
                if ((dx > mTouchSlop && dx > dy) || (mInterceptY && dy > mTouchSlop)) {
                    startDrag(event);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void startDrag(MotionEvent event) {
        // The last position is reset here so the distance spent crossing the slop is not scrolled
        // as one jump; the parent is then kept from taking the gesture.
        mLastX = event.getX();
        mLastY = event.getY();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event of the gesture feeds the fling speed; the tracker is obtained lazily and
        // released on up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The scroll moves opposite to the finger. Only the whole pixels scrolled are
                // taken off mLastX, so the fraction carries to the next move: going from 100 to
                // 97.6 gives a delta of 2.4, the table scrolls 2 and mLastX becomes 98. Without
                // vertical scrolling dy is 0 and mLastY just follows the finger.
                float dx = mLastX - event.getX();
                float dy = mInterceptY ? mLastY - event.getY() : 0;
                mLastX -= (int) dx;
                mLastY = mInterceptY ? mLastY - (int) dy : event.getY();
                scrollBy((int) dx, (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum. A fling starts
                // only above the minimum on either axis, with velocities negated to match the
                // scroll direction and bounds set to the scroll range.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                int velocityY = mInterceptY ? (int) mVelocityTracker.getYVelocity() : 0;
                if (Math.abs(velocityX) > mMinimumVelocity || Math.abs(velocityY) > mMinimumVelocity) {
                    mScroller.fling(mScrollX, mScrollY, -velocityX, -velocityY, 0, maxScrollX(), 0, maxScrollY());
                    postInvalidateOnAnimation();
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * One attached child with the position and view type it was made for; a row or column of -1
     * marks a header.
     */
    private static final class Cell {
        final View view;
        final int row;
        final int column;
        final int type;

        Cell(View view, int row, int column, int type) {
            this.view = view;
            this.row = row;
            this.column = column;
            this.type = type;
        }
    }
}
