/*
 * Connects one SyncDataService run to an optional FirstLoadingView and a caller callback.
 * startSync and sync both store the caller callback and hand the service a wrapper built by
 * initSyncResultCallback. The wrapper first updates the loading view and then forwards each event
 * to whichever caller callback is stored at that moment. continueSync re-enters the service
 * without a new callback, so it depends on an earlier start call.
 */
package com.ellalin.android.componentlib.sync;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellalin.android.common.utils.ViewUtils;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;

/**
 * 数据同步帮助类
 */
public class SyncAssistant {
    protected SyncDataService mSyncDataService;
    @Nullable
    private FirstLoadingView mLoadingView;
    @Nullable
    protected OnSyncResultCallback mOnSyncResultCallback;
    /**
     * 延迟关闭时间 - 0.3秒
     */
    private final static long DELAY_TIME = 300;

    public SyncAssistant(SyncDataService syncDataService, @Nullable FirstLoadingView loadingView) {
        mSyncDataService = syncDataService;
        mLoadingView = loadingView;
    }

    /**
     * The callback is stored before the service is started, so the wrapper and continueSync can
     * read it as soon as the service reports.
     */
    public void startSync(OnSyncResultCallback syncResultCallback) {
        mOnSyncResultCallback = syncResultCallback;
        mSyncDataService.startSync(initSyncResultCallback());
    }

    /**
     * 异步加载——单例模式
     */
    public void sync(OnSyncResultCallback syncResultCallback) {
        // Starts nothing. It only adds the wrapper to the service's extra callback list, so every
        // later notify call of that service also reaches this caller.
        mOnSyncResultCallback = syncResultCallback;
        mSyncDataService.addOnSyncResultCallback(initSyncResultCallback());
    }

    /**
     * A paging service continues from its own page state. Any other service is started again with
     * the last stored caller callback, and nothing happens if no callback was ever stored.
     */
    public void continueSync() {
        if (mSyncDataService instanceof SyncPagingDataService) {
            ((SyncPagingDataService) mSyncDataService).sync();
        } else {
            if (mOnSyncResultCallback != null) {
                startSync(mOnSyncResultCallback);
            }
        }
    }

    @NonNull
    private OnSyncResultCallback initSyncResultCallback() {
        return new OnSyncResultCallback() {

            @Override
            public void onSuccess() {
                // Success waits DELAY_TIME (300 ms) before it hides the view and tells the caller.
                // The Handler binds to the calling thread's Looper, so onSuccess must arrive on a
                // thread that has one.
                new Handler().postDelayed(() -> {
                    if (ViewUtils.isValidContext(mLoadingView)) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    if (mOnSyncResultCallback != null) {
                        mOnSyncResultCallback.onSuccess();
                    }
                }, DELAY_TIME);
            }

            @Override
            public void onProgress(int progress) {
                if (ViewUtils.isValidContext(mLoadingView)) {
                    mLoadingView.setPercent(progress);
                }
                if (mOnSyncResultCallback != null) {
                    mOnSyncResultCallback.onProgress(progress);
                }
            }

            @Override
            public void onError(int code, String error) {
                // An error is shown on the loading view at once, without the success delay, and
                // the view is not hidden.
                if (ViewUtils.isValidContext(mLoadingView)) {
                    mLoadingView.showErrorText(error);
                }
                if (mOnSyncResultCallback != null) {
                    mOnSyncResultCallback.onError(code, error);
                }
            }
        };
    }
}
