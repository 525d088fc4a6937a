package com.ellalin.android.widget.smartrefresh.constant;

public enum RefreshState {
    None,
    /** The header is pulled down, not far enough to refresh on release. */
    PullDownToRefresh,
    /** The header is pulled down far enough to refresh on release. */
    ReleaseToRefresh,
    Refreshing,
    /** The footer is pulled up, not far enough to load on release. */
    PullUpToLoad,
    /** The footer is pulled up far enough to load on release. */
    ReleaseToLoad,
    Loading
}
