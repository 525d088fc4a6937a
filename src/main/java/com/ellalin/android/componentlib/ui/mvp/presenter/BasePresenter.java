/*
 * Gives MVP presenters a link to a ViewFeature that can be null, tag-based logging helpers, and
 * four response-handler classes that report to whichever view is attached when a response arrives.
 * The view comes from the constructor or from attachView, and detachView clears it. Every handler
 * checks isViewAttached before using getMvpView, so a response that arrives after detachView is
 * only logged or dropped. start and receiveBundleData are empty hooks for subclasses to fill in.
 */
package com.ellalin.android.componentlib.ui.mvp.presenter;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.logger.Logger;

/**
 *
 * Presenter 基类
 * <p/>
 * 定义一些结构化接口
 */

@SuppressWarnings("unused")
public class BasePresenter<V extends ViewFeature> implements IPresenter<V> {
    /**
     * Built from the runtime class, so each subclass logs under its own simple name rather than
     * BasePresenter's.
     */
    protected final String TAG;

    public BasePresenter() {
        TAG = getClass().getSimpleName();
    }

    public BasePresenter(V view) {
        this.mView = view;
        TAG = getClass().getSimpleName();
    }

    /**
     * Shared by all inner handlers; null after the no-argument constructor until attachView runs,
     * and again after detachView.
     */
    private V mView;

    @Override
    public void start() {

    }

    @Override
    public void receiveBundleData() {

    }

    /**
     * 绑定 View
     */
    @Override
    public void attachView(V v) {
        this.mView = v;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    /**
     * disconnect in{@link #detachView()}
     */
    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * get the attached view, may be null
     */
    public V getMvpView() {
        return mView;
    }

    /**
     * check if attach
     *
     * @exception MvpViewNotAttachedException if not {@link #isViewAttached()}
     */
    public void checkViewAttached() {
        // Lets a subclass fail fast with an unchecked exception before starting work that needs
        // the view.
        if (!isViewAttached()) throw new MvpViewNotAttachedException();
    }

    public static class MvpViewNotAttachedException extends RuntimeException {

        public MvpViewNotAttachedException() {
            super("请求数据前请先调用 attachView(MvpView) 方法与View建立连接");
        }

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

    /**
     * In these overloads the TAG parameter shadows the field, so the caller's tag is used instead
     * of the class name.
     */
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

    protected class OnWebResponseCallback<T> implements OnResponseCallback<T> {

        @Override
        public void success(T t) {

        }

        @Override
        public void error(int errorCode, String errorMsg) {
            // The error is logged even with no view attached; the toast is shown only while a view
            // is attached.
            logError(errorMsg);
            if (isViewAttached()) {
                getMvpView().showErrorToast(errorCode, errorMsg);
            }
        }
    }

    protected class OnWebResponseListener implements OnResponseListener {

        @Override
        public void success(String data) {

        }

        @Override
        public void error(int errorCode, String errorMsg) {
            logError(errorMsg);
            if (isViewAttached()) {
                getMvpView().showErrorToast(errorCode, errorMsg);
            }
        }
    }

    /**
     * Puts the view back in its content state on both outcomes, so a loading state does not stay
     * up after a failure; on error it then passes code and message to showError.
     */
    protected class OnDataResponseCallback<T> implements OnResponseCallback<T> {

        @Override
        public void success(T t) {
            if (isViewAttached()) {
                getMvpView().showStateContent();
            }
        }

        @Override
        public void error(int errorCode, String errorMsg) {
            if (isViewAttached()) {
                getMvpView().showStateContent();
                getMvpView().showError(errorCode, errorMsg);
            }
        }
    }

    protected class OnDataResponseListener implements OnResponseListener {

        @Override
        public void success(String data) {
            if (isViewAttached()) {
                getMvpView().showStateContent();
            }
        }

        @Override
        public void error(int errorCode, String errorMsg) {
            if (isViewAttached()) {
                getMvpView().showStateContent();
                getMvpView().showError(errorCode, errorMsg);
            }
        }
    }
}
