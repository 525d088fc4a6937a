/*
 * A ListView whose rows, wrapped in SlideItem containers by the adapter, can be dragged left to
 * show a delete key placed past their right edge. Touch down records the start point and the row
 * under it. A move that passes the touch slop and is more horizontal than vertical turns the
 * gesture into a swipe that scrolls that row. On release the row snaps fully open or shut around
 * half the key width, and mOpenItem remembers the open row. While a row is open, any new touch not
 * on its delete key closes it and swallows the rest of that gesture.
 */
package com.ellalin.buyer.ui.slidedeleteview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 左滑露出"删除"的列表：行由 SlideMutilBaseAdapter 放进 SlideItem；横向拖过一半删除键宽度即保持打开，
 * 点删除键回调 OnDeleteListener，点其它位置或滑别的行时收起已打开的行。
 */
public class SlideDeleteListView extends ListView {

    public interface OnDeleteListener {
        void onDeleteClick(int position);
    }

    private final int mTouchSlop;
    private OnDeleteListener mOnDeleteListener;
    /**
     * At most one row is open, and it must close before any other touch does its normal work.
     */
    private SlideItem mOpenItem;
    private SlideItem mTouchItem;
    private float mDownX;
    private float mDownY;
    /**
     * The touched row's scroll offset at touch down, so a drag continues from an already open
     * position.
     */
    private int mDownScroll;
    private boolean mSwiping;
    /**
     * True from a closing touch down until its up or cancel, so none of that gesture reaches the
     * list.
     */
    private boolean mClosing;

    public SlideDeleteListView(Context context) {
        this(context, null);
    }

    public SlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            mClosing = false;
            // pointToPosition gives -1 off rows, and getChildAt then gets an out-of-range index
            // and returns null, leaving no touched row.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchItem = child instanceof SlideItem ? (SlideItem) child : null;
            mDownScroll = mTouchItem == null ? 0 : mTouchItem.getScrollX();
            // A touch on the open row's own delete key falls through so the key can be clicked.
            if (mOpenItem != null && (mOpenItem != mTouchItem || !mOpenItem.isOnDelete(mDownX))) {
                // A touch anywhere but on the open row's delete key only closes that row.
                mOpenItem.scrollTo(0, 0);
                mOpenItem = null;
                mClosing = true;
                // Intercepting the down sends the rest of the gesture to onTouchEvent, where
                // mClosing consumes it.
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            // Once intercepted, the remaining moves arrive at onTouchEvent with mSwiping already
            // set.
            mSwiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mClosing) {
            // Stays set until the gesture ends, then clears on the up or cancel event.
            mClosing = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            return true;
        }
        // A swipe can also begin here after the list itself has handled the down.
        if (!mSwiping && action == MotionEvent.ACTION_MOVE && isHorizontalDrag(ev)) {
            // The list's own press and scroll handling of this gesture is cancelled.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            mSwiping = true;
        }
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        // mTouchItem is non-null here, because swiping is only entered through isHorizontalDrag,
        // which requires it.
        int deleteWidth = mTouchItem.getDeleteWidth();
        if (action == MotionEvent.ACTION_MOVE) {
            // Example: with a 198 px key, a row closed at touch down and a finger moved 120 px
            // left, x is 120 and the row scrolls 120 px. A drag right from closed gives a negative
            // x, clamped to 0.
            int x = mDownScroll - (int) (ev.getX() - mDownX);
            mTouchItem.scrollTo(Math.max(0, Math.min(deleteWidth, x)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Past half the key width the row opens fully: with a 198 px key, a scroll of 120
            // opens and 99 closes.
            boolean open = mTouchItem.getScrollX() > deleteWidth / 2;
            mTouchItem.scrollTo(open ? deleteWidth : 0, 0);
            // The snapped row becomes the single open row, or there is none.
            mOpenItem = open ? mTouchItem : null;
            mSwiping = false;
        }
        return true;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        return mTouchItem != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    private void onDelete(SlideItem item) {
        item.scrollTo(0, 0);
        mOpenItem = null;
        // Header rows are subtracted so the listener gets the adapter item index; a negative
        // result is not reported.
        int position = getPositionForView(item) - getHeaderViewsCount();
        if (mOnDeleteListener != null && position >= 0) {
            mOnDeleteListener.onDeleteClick(position);
        }
    }

    /**
     * 行容器：行内容占满宽度，右侧接一个删除键，横向滚动露出删除键
     */
    static class SlideItem extends ViewGroup {
        /**
         * Delete key width in dp; at density 2.75 it is 198 px.
         */
        private static final int DELETE_WIDTH_DP = 72;

        private final TextView mDeleteView;
        private View mContentView;

        SlideItem(Context context) {
            super(context);
            mDeleteView = new TextView(context);
            mDeleteView.setText("删除");
            mDeleteView.setTextColor(Color.WHITE);
            mDeleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mDeleteView.setGravity(Gravity.CENTER);
            mDeleteView.setBackgroundColor(0xFFFF4A4A);
            // The click reaches the list only while this row is attached directly to a
            // SlideDeleteListView.
            mDeleteView.setOnClickListener(v -> {
                if (getParent() instanceof SlideDeleteListView) {
                    ((SlideDeleteListView) getParent()).onDelete(this);
                }
            });
            addView(mDeleteView);
        }

        View getContentView() {
            return mContentView;
        }

        void setContentView(View contentView) {
            if (contentView != mContentView) {
                if (mContentView != null) {
                    removeView(mContentView);
                }
                mContentView = contentView;
                // Index 0 puts the content before the delete key, so the content is drawn first.
                addView(contentView, 0);
            }
            // Every rebind resets the scroll, so a recycled row never shows a previous item's open
            // key.
            scrollTo(0, 0);
        }

        int getDeleteWidth() {
            return mDeleteView.getMeasuredWidth();
        }

        boolean isOnDelete(float x) {
            // An x at or to the right of the key's visible left edge counts: width 1080 and scroll
            // 198 give 882.
            return x >= getWidth() - getScrollX();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Content takes the full width and its own height, and the key is then forced to that
            // same height.
            mContentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            int height = mContentView.getMeasuredHeight();
            int deleteWidth = (int) (DELETE_WIDTH_DP * getResources().getDisplayMetrics().density);
            mDeleteView.measure(MeasureSpec.makeMeasureSpec(deleteWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row's size ignores the key, which lies beyond the right edge until the row is
            // scrolled.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
            // The key is laid out from x = width outward, so a scrollX between 0 and its width
            // reveals it.
            mDeleteView.layout(width, 0, width + mDeleteView.getMeasuredWidth(), mDeleteView.getMeasuredHeight());
        }
    }
}
