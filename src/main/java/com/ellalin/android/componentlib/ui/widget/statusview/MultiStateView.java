/*
 * FrameLayout that keeps up to four views, one per state, and makes only the current one visible.
 * The constructor reads the layout ids and the initial state from XML attributes. onFinishInflate
 * then takes the first XML child as content, adds the error, empty and loading views as full-size
 * children, and applies the initial state. setViewState and its shortcuts only toggle visibility,
 * so a state without a view hides every tracked view.
 */
package com.ellalin.android.componentlib.ui.widget.statusview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ellalin.android.componentlib.R;

/**
 * 多状态视图，同一时间只显示一种状态：0 内容、1 错误、2 空、3 加载。
 * 内容是布局里写的子视图；错误视图默认为 NetWorkErrorView，空视图与加载视图由 msv_emptyView / msv_loadingView 指定布局。
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * Indexed by the VIEW_STATE constants; an entry stays null when no view exists for that state.
     */
    private final View[] mStateViews = new View[4];
    private final int mErrorLayout;
    private final int mEmptyLayout;
    private final int mLoadingLayout;
    private int mViewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        mErrorLayout = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        mEmptyLayout = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        mLoadingLayout = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        // Stored here but not applied until onFinishInflate, because the state views do not exist
        // yet.
        mViewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child counts as content; any later XML children are not tracked and
            // keep their own visibility.
            mStateViews[VIEW_STATE_CONTENT] = getChildAt(0);
        }
        // The error state always gets a view: the given layout, or a NetWorkErrorView when
        // msv_errorView is absent.
        mStateViews[VIEW_STATE_ERROR] = mErrorLayout != 0 ? inflateState(mErrorLayout) : addState(new NetWorkErrorView(getContext()));
        if (mEmptyLayout != 0) {
            mStateViews[VIEW_STATE_EMPTY] = inflateState(mEmptyLayout);
        }
        if (mLoadingLayout != 0) {
            mStateViews[VIEW_STATE_LOADING] = inflateState(mLoadingLayout);
        }
        setViewState(mViewState);
    }

    /**
     * @return 该状态的视图，没有时为 null
     */
    public View getView(int state) {
        // Out-of-range states return null instead of throwing.
        return state >= 0 && state < mStateViews.length ? mStateViews[state] : null;
    }

    /**
     * Accepts any int; a value outside 0-3 hides all tracked views.
     */
    public void setViewState(int state) {
        mViewState = state;
        for (int i = 0; i < mStateViews.length; i++) {
            if (mStateViews[i] != null) {
                mStateViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }

    public void showContent() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showError() {
        setViewState(VIEW_STATE_ERROR);
    }

    public void showLoading() {
        setViewState(VIEW_STATE_LOADING);
    }

    private View inflateState(int layout) {
        // Not attached during inflation, so addState can add it with match-parent params in place
        // of those from the XML.
        return addState(LayoutInflater.from(getContext()).inflate(layout, this, false));
    }

    private View addState(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
