package com.ellalin.android.widget.smartrefresh.listener;

import com.ellalin.android.widget.smartrefresh.api.RefreshLayout;

public interface OnLoadmoreListener {
    /**
     * The layout started loading more; end it with finishLoadmore.
     */
    void onLoadmore(RefreshLayout refreshLayout);
}
