/*
 * Lays out the content child within its padding, a header just above the top edge and a footer
 * just below the bottom, then moves all three together by one offset, mSpinner, so that pulling
 * reveals an indicator. Touches go through startDragIfPulled, which claims a vertical pull past
 * the slop toward a side the content cannot scroll further. onPull maps finger distance to the
 * offset and the Pull/Release states. onRelease either starts a refresh or load, held open at the
 * indicator height, or springs back. finishRefresh and finishLoadmore post to the main looper,
 * show the outcome and animate the offset back to zero, while updateIndicators keeps the texts in
 * line with the state.
 */
package com.ellalin.android.widget.smartrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;
import com.ellalin.android.widget.smartrefresh.constant.RefreshState;
import com.ellalin.android.widget.smartrefresh.listener.OnLoadmoreListener;
import com.ellalin.android.widget.smartrefresh.listener.OnRefreshListener;
import com.ellalin.android.widget.smartrefresh.listener.OnRefreshLoadmoreListener;
import com.ellalin.android.widget.smartrefresh.util.DensityUtil;

/**
 * Wraps one scrolling content view. Pulled down at the content's top, a header shows; let go
 * past the header's height, the layout refreshes (Refreshing) until finishRefresh. Pulled up at
 * the content's end, a footer shows; let go past its height, the layout loads more (Loading)
 * until finishLoadmore. After the last page (setLoadmoreFinished, finishLoadmoreWithNoMoreData)
 * the footer only says so, until resetNoMoreData. Load-more is on once a load-more listener is
 * set, unless setEnableLoadmore decided otherwise.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Half the finger distance becomes offset, so the pull feels heavier than the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final int INDICATOR_HEIGHT_DP = 60;
    private static final int ANIMATION_DURATION = 250;

    private View mContent;
    private final TextView mHeader;
    private final TextView mFooter;
    /**
     * Height of the header and footer in pixels, and also the offset a pull must reach to trigger.
     */
    private final int mIndicatorHeight;
    private final int mTouchSlop;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RefreshState mState = RefreshState.None;
    /**
     * Current offset of content, header and footer: positive shows the header, negative shows the
     * footer, and zero is at rest.
     */
    private int mSpinner;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore;
    /**
     * Set once setEnableLoadmore is called; after that, setting a load-more listener no longer
     * changes mEnableLoadmore.
     */
    private boolean mManualLoadmore;
    private boolean mLoadmoreFinished;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private ValueAnimator mAnimator;

    private boolean mDragging;
    private boolean mPullingDown;
    private float mDownX;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorHeight = DensityUtil.dp2px(INDICATOR_HEIGHT_DP);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
    }

    private static TextView createIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(0xff666666);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return indicator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before the header and footer are added, so the content is the first inflated
        // child.
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
        addView(mHeader);
        addView(mFooter);
        updateIndicators();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        if (!mManualLoadmore) {
            // Setting a listener turns load-more on and null turns it off, unless the caller
            // already chose explicitly.
            mEnableLoadmore = listener != null;
        }
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadmoreListener(listener);
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
    }

    /**
     * Whether the last page was loaded: then pulling up loads nothing.
     */
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        updateIndicators();
    }

    @Override
    public void resetNoMoreData() {
        setLoadmoreFinished(false);
    }

    public RefreshState getState() {
        return mState;
    }

    /**
     * Opens the header and refreshes as if pulled, when refresh is on and nothing else runs.
     */
    public void autoRefresh() {
        if (mState == RefreshState.None && mEnableRefresh) {
            startRefresh();
        }
    }

    public void finishRefresh() {
        finishRefresh(0, true);
    }

    public void finishRefresh(int delayed) {
        finishRefresh(delayed, true);
    }

    public void finishRefresh(boolean success) {
        finishRefresh(0, success);
    }

    /**
     * Ends refreshing after delayed milliseconds; the header tells how it went while it closes.
     */
    public void finishRefresh(int delayed, final boolean success) {
        // Posting to the main looper runs the change on the UI thread whichever thread calls this,
        // and with no delay it still runs after the current call stack, such as a refresh listener
        // calling this, has returned.
        mHandler.postDelayed(() -> {
            // A call when not refreshing, or a second call, does nothing.
            if (mState == RefreshState.Refreshing) {
                setState(RefreshState.None);
                // Set after setState, which leaves the header text alone in None, so this outcome
                // text stays while the header closes.
                mHeader.setText(success ? "刷新完成" : "刷新失败");
                animateSpinner(0);
            }
        }, delayed);
    }

    public void finishLoadmore() {
        finishLoadmore(0, true);
    }

    public void finishLoadmore(boolean success) {
        finishLoadmore(0, success);
    }

    /**
     * Ends loading after delayed milliseconds; the footer tells how it went while it closes.
     */
    public void finishLoadmore(int delayed, final boolean success) {
        mHandler.postDelayed(() -> {
            if (mState == RefreshState.Loading) {
                setState(RefreshState.None);
                // With no more data, setState has just put the no-more text in the footer, and it
                // is kept.
                if (!mLoadmoreFinished) {
                    mFooter.setText(success ? "加载完成" : "加载失败");
                }
                animateSpinner(0);
            }
        }, delayed);
    }

    /**
     * Ends loading, the last page being loaded.
     */
    public void finishLoadmoreWithNoMoreData() {
        // The finish is posted and runs later, so the flag is already true by then. While still
        // Loading, updateIndicators keeps the loading text; after setState(None) it shows the
        // no-more text.
        finishLoadmore(0, true);
        setLoadmoreFinished(true);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        // Holds the header open at exactly its height while refreshing.
        animateSpinner(mIndicatorHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        // Negative, holding the footer open.
        animateSpinner(-mIndicatorHeight);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private void setState(RefreshState state) {
        mState = state;
        updateIndicators();
    }

    private void updateIndicators() {
        switch (mState) {
            case PullDownToRefresh:
                mHeader.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                mHeader.setText("释放立即刷新");
                break;
            case Refreshing:
                mHeader.setText("正在刷新...");
                break;
            case PullUpToLoad:
                mFooter.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mFooter.setText("释放立即加载");
                break;
            case Loading:
                mFooter.setText("正在加载...");
                break;
            default:
                break;
        }
        // Outranks any footer text set above, except while a load is running.
        if (mLoadmoreFinished && mState != RefreshState.Loading) {
            mFooter.setText("没有更多数据了");
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mContent != null) {
            // Translation moves what is drawn without a new layout, so this can run on every
            // animation frame.
            mContent.setTranslationY(spinner);
        }
        mHeader.setTranslationY(spinner);
        mFooter.setTranslationY(spinner);
    }

    private void animateSpinner(int target) {
        // Cancelling first keeps two animators from writing mSpinner at once; the new one starts
        // from wherever the offset is now.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private boolean canPullDown() {
        // canScrollVertically(-1) being false means the content is at its top, so a downward pull
        // belongs to the layout.
        return mEnableRefresh && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadmore && mContent != null && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                break;
        }
        return false;
    }

    /**
     * Starts a pull when the finger went past the slop, vertically, toward an open side.
     */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (mDragging) {
            return true;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // No new pull starts while refreshing or loading, within the slop, or when the move is
        // more sideways than vertical.
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp())) {
            mDragging = true;
            mPullingDown = dy > 0;
            // Moving the start point by the slop makes the offset begin at zero instead of
            // jumping. For example, with slop 16, a down at y 100 and a move to 120: dy 20 passes,
            // mDownY becomes 116, so onPull gets 4 and the offset is 2.
            mDownY += mPullingDown ? mTouchSlop : -mTouchSlop;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Stops an enclosing scrolling parent from taking the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Once true, onInterceptTouchEvent keeps returning true, so the child gets a cancel and
        // the rest of the moves come here.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Claiming the down is what lets moves reach this method when no child takes the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev)) {
                    onPull(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onPull(float dy) {
        // Clamped to the pull's side, so pulling back past the start rests at zero rather than
        // showing the other indicator.
        int spinner = (int) (dy * DRAG_RATE);
        if (mPullingDown) {
            spinner = Math.max(0, spinner);
            // For example, with a 120 px indicator, a finger 240 px below the start gives offset
            // 120 and ReleaseToRefresh; 200 px gives 100 and PullDownToRefresh.
            setState(spinner >= mIndicatorHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            spinner = Math.min(0, spinner);
            // After the last page the state stays None, so the footer shows the no-more text and
            // the release springs back.
            if (!mLoadmoreFinished) {
                setState(-spinner >= mIndicatorHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        moveSpinner(spinner);
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            // A pull let go short of the indicator height, or with no more data, returns to rest.
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        // Header and footer get exactly the layout's width and the indicator height.
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mIndicatorHeight, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, indicatorHeight);
        mFooter.measure(indicatorWidth, indicatorHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mContent.getMeasuredWidth(),
                    getPaddingTop() + mContent.getMeasuredHeight());
        }
        // Both sit outside the layout's bounds and come into view only when translated by
        // mSpinner.
        mHeader.layout(0, -mIndicatorHeight, width, 0);
        mFooter.layout(0, height, width, height + mIndicatorHeight);
    }
}
