package com.ellalin.android.widget.dragscroll;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages one above the other, each as high as the layout: its first two children. Dragging
 * the first page up once its content cannot scroll further down brings the second page in;
 * dragging the second page down from its top brings the first back. Let go, the pages settle on
 * one page, the other one when the drag was fast enough or far enough.
 */
public class DragLayout extends ViewGroup {
    /** Speed in px/s past which a release turns the page. */
    private static final int VEL_THRESHOLD = 100;
    private static final int DISTANCE_THRESHOLD_DP = 80;

    private final ViewDragHelper mDragHelper;
    private final int mTouchSlop;
    private final int mDistanceThreshold;
    private View mFrameView1;
    private View mFrameView2;
    private int mViewHeight;
    private boolean mSecondPage;
    private boolean mAllowCapture;
    private float mDownX;
    private float mDownY;
    private OnSwitchPageListener mOnSwitchPageListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 10f, new DragCallback());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDistanceThreshold = (int) (DISTANCE_THRESHOLD_DP * getResources().getDisplayMetrics().density);
    }

    public void setOnSwitchPageListener(OnSwitchPageListener listener) {
        mOnSwitchPageListener = listener;
    }

    public View getFrameView1() {
        return mFrameView1;
    }

    public View getFrameView2() {
        return mFrameView2;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFrameView1 = getChildAt(0);
        mFrameView2 = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mViewHeight = getMeasuredHeight();
        int top1 = mSecondPage ? -mViewHeight : 0;
        if (mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            top1 = mFrameView1.getTop();
        }
        mFrameView1.layout(0, top1, getMeasuredWidth(), top1 + mViewHeight);
        mFrameView2.layout(0, top1 + mViewHeight, getMeasuredWidth(), top1 + 2 * mViewHeight);
    }

    /**
     * Lets the pages settle after releasedChild was let go at speed yvel: the first page goes up
     * (second page shows) when pushed up faster than the threshold or dragged far enough, the
     * second page goes down (first page shows) when pushed down likewise; else they go back.
     */
    public void animTopOrBottom(View releasedChild, float yvel) {
        int finalTop = 0;
        boolean secondPage;
        if (releasedChild == mFrameView1) {
            if (yvel < -VEL_THRESHOLD || releasedChild.getTop() < -mDistanceThreshold) {
                finalTop = -mViewHeight;
            }
            secondPage = finalTop != 0;
        } else {
            if (yvel > VEL_THRESHOLD || releasedChild.getTop() > mDistanceThreshold) {
                finalTop = mViewHeight;
            }
            secondPage = finalTop == 0;
        }
        if (mDragHelper.smoothSlideViewTo(releasedChild, 0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        if (secondPage != mSecondPage) {
            mSecondPage = secondPage;
            if (mOnSwitchPageListener != null) {
                if (secondPage) {
                    mOnSwitchPageListener.onNext();
                } else {
                    mOnSwitchPageListener.onLast();
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mDragHelper.shouldInterceptTouchEvent(ev);
        return checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkDrag(ev);
        mDragHelper.processTouchEvent(ev);
        return true;
    }

    /**
     * Starts a page drag when the finger moves vertically past the slop, toward the other page,
     * and the content under it cannot scroll that way.
     */
    private boolean checkDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mAllowCapture = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mAllowCapture) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
                    break;
                }
                View page = mSecondPage ? mFrameView2 : mFrameView1;
                boolean towardOther = mSecondPage ? dy > 0 : dy < 0;
                if (towardOther && !canScroll(page, mSecondPage ? -1 : 1, (int) ev.getX(), (int) ev.getY())) {
                    mAllowCapture = true;
                    mDragHelper.captureChildView(page, ev.getPointerId(0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean dragging = mAllowCapture;
                mAllowCapture = false;
                return dragging;
            default:
                break;
        }
        return mAllowCapture;
    }

    /**
     * Whether v or a view inside it under (x, y), given in v's parent's coordinates, can scroll
     * vertically in direction.
     */
    private static boolean canScroll(View v, int direction, int x, int y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int localX = x - v.getLeft() + v.getScrollX();
            int localY = y - v.getTop() + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mAllowCapture && (child == mFrameView1 || child == mFrameView2);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mViewHeight;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (child == mFrameView1) {
                return Math.max(-mViewHeight, Math.min(top, 0));
            }
            return Math.max(0, Math.min(top, mViewHeight));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            View other = changedView == mFrameView1 ? mFrameView2 : mFrameView1;
            other.offsetTopAndBottom(dy);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            mAllowCapture = false;
            animTopOrBottom(releasedChild, yvel);
        }
    }

    public interface OnSwitchPageListener {
        /** The second page came in. */
        void onNext();

        /** The first page came back. */
        void onLast();
    }
}
