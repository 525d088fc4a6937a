/*
 * Extends ScrollView to report scrolling to every registered callback: each change of scroll
 * position, the moment a finger goes down, and the release with the direction last scrolled. A
 * down event, seen in onInterceptTouchEvent, sets mFirstScroll and mDragging and resets the
 * direction to STOP. onScrollChanged updates the direction, passes both flags on, then clears
 * mFirstScroll. An up or cancel in onTouchEvent clears both flags and hands over the direction.
 */
package com.ellalin.android.widget.observableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView telling its callbacks where it scrolled to and when the finger goes down and up.
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Called in the order they were added; nothing removes them, and the same object added twice
     * is called twice.
     */
    private final List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<>();
    private ScrollState mScrollState = ScrollState.STOP;
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks.add(callbacks);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Equal offsets keep the previous direction.
        if (t > oldt) {
            mScrollState = ScrollState.UP;
        } else if (t < oldt) {
            mScrollState = ScrollState.DOWN;
        }
        for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
            callbacks.onScrollChanged(t, mFirstScroll, mDragging);
        }
        // Only the first change after a down is flagged: with changes to 10 then 20, callbacks get
        // true then false.
        mFirstScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is caught here rather than in onTouchEvent so it is seen even when a child
        // takes the touch.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstScroll = true;
            mDragging = true;
            mScrollState = ScrollState.STOP;
            for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
                callbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mFirstScroll = false;
                for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
                    callbacks.onUpOrCancelMotionEvent(mScrollState);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
