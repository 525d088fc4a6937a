/*
 * Vertical, centred layout inflated from lib_network_error_view; setOnRefreshListener hooks a
 * listener to the refresh label inside it. MultiStateView uses it as its default error view.
 */
package com.ellalin.android.componentlib.ui.widget.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ellalin.android.componentlib.R;

/**
 * MultiStateView 的错误视图：网络错误提示与刷新按钮。
 */
public class NetWorkErrorView extends LinearLayout {

    public NetWorkErrorView(Context context) {
        this(context, null);
    }

    public NetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.lib_network_error_view, this, true);
    }

    /**
     * The label exists from construction on, so this can be called at any time.
     */
    public void setOnRefreshListener(View.OnClickListener listener) {
        findViewById(R.id.lib_tv_refresh).setOnClickListener(listener);
    }
}
