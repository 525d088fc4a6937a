/*
 * Base for a sync job that sends its results to one current callback plus any number of added
 * ones, and carries a lazily generated key that SyncManager uses to cache it. Subclasses implement
 * startSync and report through notifySuccess, notifyProgress or notifyError. SaveTask runs
 * saveToLocal in the background and saveDone after it succeeds; both do nothing unless overridden.
 */
package com.ellalin.android.componentlib.sync;

import android.support.annotation.Nullable;

import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.componentlib.factory.UniqueCodeBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步数据服务
 */
public abstract class SyncDataService {
    /**
     * Set only through setCurrentSyncCallback. Each notify method calls it before any added
     * callback.
     */
    private OnSyncResultCallback mCurrentSyncCallback;
    /**
     * Created on the first add and never cleared by this class, so callbacks added by
     * SyncAssistant.sync stay attached for the life of this instance.
     */
    private List<OnSyncResultCallback> mOtherSyncCallbacks;

    @Nullable
    public OnSyncResultCallback getCurrentSyncCallback() {
        return mCurrentSyncCallback;
    }

    public void setCurrentSyncCallback(OnSyncResultCallback currentSyncCallback) {
        mCurrentSyncCallback = currentSyncCallback;
    }

    public void addOnSyncResultCallback(OnSyncResultCallback syncResultCallback) {
        if (mOtherSyncCallbacks == null) {
            mOtherSyncCallbacks = new ArrayList<>();
        }
        mOtherSyncCallbacks.add(syncResultCallback);
    }

    /**
     * Order of delivery is fixed: the current callback first, then the added callbacks in the
     * order they were added.
     */
    public void notifySuccess() {
        if (mCurrentSyncCallback != null) {
            mCurrentSyncCallback.onSuccess();
        }
        if (mOtherSyncCallbacks == null) {
            return;
        }

        for (OnSyncResultCallback cb:mOtherSyncCallbacks){
            cb.onSuccess();
        }
    }

    public void notifyError(int code, String error) {
        if (mCurrentSyncCallback != null) {
            mCurrentSyncCallback.onError(code, error);
        }
        if (mOtherSyncCallbacks == null) {
            return;
        }
        for (OnSyncResultCallback cb:mOtherSyncCallbacks){
            cb.onError(code, error);
        }
    }

    public void notifyProgress(int progress) {
        if (mCurrentSyncCallback != null) {
            mCurrentSyncCallback.onProgress(progress);
        }
        if (mOtherSyncCallbacks == null) {
            return;
        }
        for (OnSyncResultCallback cb:mOtherSyncCallbacks){
            cb.onProgress(progress);
        }
    }

    public abstract void startSync(OnSyncResultCallback syncResultCallback);

    protected class SaveTask extends Task<Void> {

        @Override
        public Void doInBackground() throws InterruptedException {
            saveToLocal();
            return null;
        }

        @Override
        public void onSuccess(Void aVoid) {
            saveDone();
        }
    }

    protected void saveToLocal() {
    }

    protected void saveDone() {
    }
    private String mKey;

    /**
     * Generated on the first call and then kept, while setKey replaces it. SyncManager's cache and
     * error map are keyed by this value, so two service instances with the same key count as one
     * sync.
     */
    public String getKey() {
        if (mKey == null) {
            mKey = new UniqueCodeBuilder().time().build();
        }
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }
}
