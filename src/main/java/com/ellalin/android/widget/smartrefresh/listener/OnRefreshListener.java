package com.ellalin.android.widget.smartrefresh.listener;

import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;

public interface OnRefreshListener {
    /**
     * The layout started refreshing; end it with finishRefresh.
     */
    void onRefresh(RefreshLayout refreshLayout);
}
