/*
 * One listener type for both pulling down to refresh and pulling up to load more.
 */
package com.ellalin.android.widget.smartrefresh.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
