package com.ellalin.android.widget.observableview;

public interface ObservableScrollViewCallbacks {
    /**
     * @param scrollY     the new scroll position
     * @param firstScroll whether this is the first move since the finger went down
     * @param dragging    whether the finger is on the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
