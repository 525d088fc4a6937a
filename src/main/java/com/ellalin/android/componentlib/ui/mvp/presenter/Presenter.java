/*
 * A simpler presenter base than BasePresenter: the constructor fixes the view in a protected
 * field, and the same logging helpers and four response-handler classes call it directly. Nothing
 * here checks the view for null, so it must stay non-null as long as any handler this presenter
 * created can still be called.
 */
package com.ellalin.android.componentlib.ui.mvp.presenter;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.logger.Logger;

public abstract class Presenter<T extends ViewFeature> {

    /**
     * Taken from Presenter.class, not getClass(), so every subclass logs under the tag "Presenter"
     * unless it passes its own tag to the two-argument overloads.
     */
    protected final String TAG = Presenter.class.getSimpleName();
    protected T mView;

    public Presenter(T t) {
        mView = t;
    }

    public void logError(String msg) {
        Logger.t(TAG).e(msg);
    }

    public void logInfo(String msg) {
        Logger.t(TAG).i(msg);
    }

    public void logDebug(String msg) {
        Logger.t(TAG).d(msg);
    }

    public void logWarn(String msg) {
        Logger.t(TAG).w(msg);
    }

    public void logError(String TAG, String msg) {
        Logger.t(TAG).e(msg);
    }

    public void logInfo(String TAG, String msg) {
        Logger.t(TAG).i(msg);
    }

    public void logDebug(String TAG, String msg) {
        Logger.t(TAG).d(msg);
    }

    public void logWarn(String TAG, String msg) {
        Logger.t(TAG).w(msg);
    }

    public class OnWebResponseListener implements OnResponseListener {

        protected OnWebResponseListener() {
        }

        @Override
        public void success(String data) {

        }

        @Override
        public void error(int errorCode, String errorMsg) {
            logError(errorMsg);
            mView.showErrorToast(errorCode, errorMsg);
        }
    }

    /**
     * This class's own type parameter T hides the presenter's T, so the callback's result type is
     * independent of the view type.
     */
    protected class OnWebResponseCallback<T> implements OnResponseCallback<T> {

        @Override
        public void success(T t) {

        }

        @Override
        public void error(int errorCode, String errorMsg) {
            logError(errorMsg);
            mView.showErrorToast(errorCode, errorMsg);
        }
    }

    /**
     * Restores the content state before showing the error, matching what the success path does.
     */
    protected class OnDataResponseListener implements OnResponseListener {

        @Override
        public void success(String data) {
            mView.showStateContent();
        }

        @Override
        public void error(int errorCode, String errorMsg) {
            mView.showStateContent();
            mView.showError(errorCode, errorMsg);
        }
    }

    protected class OnDataResponseCallback<T> implements OnResponseCallback<T> {

        @Override
        public void success(T t) {
            mView.showStateContent();
        }

        @Override
        public void error(int errorCode, String errorMsg) {
            mView.showStateContent();
            mView.showError(errorCode, errorMsg);
        }
    }

}
