package com.ellalin.android.widget.smartrefresh.api;

/**
 * The refresh layout as its listeners get it.
 */
public interface RefreshLayout {
    /**
     * Lets the footer load more again after the last page was reported.
     */
    void resetNoMoreData();
}
