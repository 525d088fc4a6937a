/*
 * Full-size white overlay that switches between two modes: a progress bar with a percent label, or
 * an error message with a retry label. setPercent shows progress mode and showErrorText shows
 * error mode, each hiding the other pair of views. A retry click returns to progress at 0 before
 * the caller's listener runs, so the listener finds the view already reset.
 */
package com.ellalin.android.componentlib.ui.widget.firstloadingview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellalin.android.componentlib.R;

/**
 * 首次同步数据时盖在页面上的进度视图：显示百分比，出错时显示原因与重试按钮。
 */
public class FirstLoadingView extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mPercentText;
    private TextView mErrorText;
    private TextView mRetryText;

    public FirstLoadingView(Context context) {
        this(context, null);
    }

    public FirstLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // 盖住下层页面，不让点击穿透
        setClickable(true);
        // Inflates into this view itself, so the four lookups below find children of this layout.
        LayoutInflater.from(context).inflate(R.layout.lib_first_loading_view, this, true);
        mProgressBar = findViewById(R.id.lib_pb_sync);
        mPercentText = findViewById(R.id.lib_tv_sync_percent);
        mErrorText = findViewById(R.id.lib_tv_sync_error);
        mRetryText = findViewById(R.id.lib_tv_sync_retry);
        // Starts in progress mode at 0 with the error views hidden.
        setPercent(0);
    }

    /**
     * 显示进度（0-100），同时收起错误信息
     */
    public void setPercent(int percent) {
        mErrorText.setVisibility(GONE);
        mRetryText.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        mPercentText.setVisibility(VISIBLE);
        // The value is not clamped here, and the label shows the raw number.
        mProgressBar.setProgress(percent);
        mPercentText.setText(getContext().getString(R.string.lib_sync_percent, percent));
    }

    public void showErrorText(String error) {
        mProgressBar.setVisibility(GONE);
        mPercentText.setVisibility(GONE);
        mErrorText.setText(error);
        mErrorText.setVisibility(VISIBLE);
        mRetryText.setVisibility(VISIBLE);
    }

    /**
     * 点击重试先回到进度显示，再交给 listener 重新同步
     */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        // Replaces any earlier retry listener on the label.
        mRetryText.setOnClickListener(v -> {
            setPercent(0);
            listener.onClick(v);
        });
    }
}
