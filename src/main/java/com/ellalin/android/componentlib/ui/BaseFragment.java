/*
 * Abstract base for support-library fragments that inflate a subclass layout once, cache it, and
 * build shared behavior around it: optional event-bus registration, a MultiStateView for loading,
 * content, empty and error states, a loading dialog, toasts, logging and navigation helpers. The
 * lifecycle sets the order: onCreateView inflates and registers events, onActivityCreated sets the
 * context and dialog, hooks the error view's retry to fetchData and only then calls afterCreate,
 * and onDestroy unregisters and dismisses the dialog. Inner callback classes turn network
 * responses into state changes and toasts, handling codes 504 and -10 apart from all others.
 */
package com.ellalin.android.componentlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellalin.android.common.event.Event;
import com.ellalin.android.common.event.EventManager;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.R;
import com.ellalin.android.componentlib.callback.OnBankResponseCallback;
import com.ellalin.android.componentlib.callback.OnBankResponseListener;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.android.componentlib.ui.widget.statusview.MultiStateView;
import com.ellalin.android.componentlib.ui.widget.statusview.NetWorkErrorView;
import com.ellalin.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements ViewFeature {
    protected final static String TAG = "BaseFragment";

    protected final static String ARGUMENT = "argument";
    protected final static String DATA_1 = "data1";
    protected final static String DATA_2 = "data2";
    protected final static String DATA_3 = "data3";
    protected final static String DATA = "data";
    protected final static String RESULT_DATA = "resultData";
    /**
     * Kept across view recreations, so a later onCreateView returns the same tree instead of
     * inflating again.
     */
    protected View mRootView;

    /**
     * Set in onActivityCreated and returned by getContext, so it is null before that callback.
     */
    protected Context mContext;

    /**
     * Created in onActivityCreated; until then the show and dismiss helpers do nothing because
     * they check for null.
     */
    protected LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and event registration happen once per fragment instance, which keeps the bus
        // from registering the same subscriber twice when the view is recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            registerEvent();
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        mLoadingDialog = new LoadingDialog(mContext);
        // Needs mRootView from onCreateView to find the error view, and must run before
        // afterCreate so subclasses start with the retry listener already set.
        setupAgainFetch();
        afterCreate(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    protected abstract void afterCreate(@Nullable Bundle savedInstanceState);
    protected abstract int getLayoutId();

    /**
     * The return type is inferred from the caller's assignment; only valid once onCreateView has
     * set mRootView.
     */
    public <T extends View> T getView(int viewId) {
        return mRootView.findViewById(viewId);
    }

    //****************************************************************************************
    //******************************  EVENT INTERFACE STARTS  ********************************
    //****************************************************************************************

    //是否注册事件分发(默认不注册)
    protected boolean isRegisterEvent() {
        return false;
    }

    //注册事件分发
    protected void registerEvent() {
        // registerEvent and unregisterEvent both read this flag, so an override should return the
        // same value for the whole life of the fragment.
        if (isRegisterEvent()) {
            EventManager.share().register(this);
        }
    }

    //解除事件分发
    protected void unregisterEvent() {
        if (isRegisterEvent()) {
            EventManager.share().unregister(this);
        }
    }

    protected void postEvent(Event event) {
        EventManager.share().post(event);
    }

    protected void postEvent(int code) {
        // Wraps the bare code in a new Event with no payload before posting.
        Event event = new Event<>(code);
        EventManager.share().post(event);
    }

    /**
     * The EventBus annotation asks for main-thread delivery; non-null events are passed to
     * onReceiveEvent, the empty hook that subclasses override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(Event event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    protected void onReceiveEvent(Event event) {
    }

    //****************************************************************************************
    //******************************  EVENT INTERFACE ENDS  **********************************
    //****************************************************************************************


    //****************************************************************************************
    //****************************  FETCH STATEVIEW STARTS  **********************************
    //****************************************************************************************

    /**
     * 网络数据请求
     */
    protected void fetchData() {
        // The base version only shows the loading page, or the content page when the layout has no
        // loading view; subclasses override it to do the actual request.
        if (getStateView() != null) {
            // 3: 加载中, 0: 内容
            if (getStateView().getView(MultiStateView.VIEW_STATE_LOADING) != null) {
                getStateView().showLoading();
            } else if (getStateView().getView(MultiStateView.VIEW_STATE_CONTENT) != null) {
                getStateView().showContent();
            }
        }
    }

    /**
     * 网络连接失败后再次拉取数据
     */
    protected void setupAgainFetch() {
        MultiStateView stateView = getStateView();
        // 1: 错误页面
        NetWorkErrorView errorView = stateView != null ? (NetWorkErrorView) stateView.getView(MultiStateView.VIEW_STATE_ERROR) : null;
        if (errorView != null) {
            // fetchData is resolved at run time, so a retry runs the subclass override.
            errorView.setOnRefreshListener(view -> fetchData());
        }
    }

    //****************************************************************************************
    //****************************  FETCH STATEVIEW ENDS  ************************************
    //****************************************************************************************


    //****************************************************************************************
    //***************************  JUMP TO OTHER PAGE STARTS  *********************************
    //****************************************************************************************

    /**
     * 跳转到其他Activity
     * @param intent
     */
    public void goActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 跳转到其他Activity
     * @param intent
     */
    public void goActivity(Class<? extends Activity> intent) {
        // Uses getActivity() here, while the result variant below uses mContext; both are the host
        // activity once onActivityCreated has run.
        startActivity(new Intent(getActivity(), intent));
    }

    /**
     * 跳转到其他Activity并等待返回结果
     *
     * @param intent
     * @param requestCode
     */
    public void goActivity4Result(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到其他Activity并等待返回结果
     *
     * @param intent
     * @param requestCode
     */
    public void goActivity4Result(Class<? extends Activity> intent, int requestCode) {
        goActivity4Result(new Intent(mContext, intent), requestCode);
    }

    /**
     * 获取嵌套多Fragment的根Fragment
     *
     * @return
     */
    protected Fragment getRootFragment() {
        // Starts from the direct parent, so this fragment must be nested; with A holding B holding
        // this fragment, the loop moves from B to A and returns A.
        Fragment parentFragment = getParentFragment();
        while (parentFragment.getParentFragment() != null) {
            parentFragment = parentFragment.getParentFragment();
        }
        return parentFragment;
    }

    /**
     * 用fragment替换容器中的子Fragment
     *
     * @param mFrameId
     * @param fragment
     */
    protected void switchFragment(int mFrameId, Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(mFrameId, fragment);
        // Allows the commit after the host state is saved, at the cost that this change can be
        // lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏from，显示to（未添加时先添加）
     *
     * @param frameId
     * @param from
     * @param to
     */
    protected void switchFragment(int frameId, Fragment from, Fragment to) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Add is used only the first time, since adding an already-added fragment throws;
        // afterwards hide and show keep both fragments and their state alive.
        if (!to.isAdded()) {
            ft.hide(from).add(frameId, to).commitAllowingStateLoss();
        } else {
            ft.hide(from).show(to).commitAllowingStateLoss();
        }
    }

    //****************************************************************************************
    //****************************  JUMP TO OTHER PAGE ENDS  *********************************
    //****************************************************************************************


    //****************************************************************************************
    //****************************  STATE EVENT STARTS  **************************************
    //****************************************************************************************

    /**
     * 获取LoadingView
     */
    protected FirstLoadingView getFirstLoadingView() {
        // Looked up on every call; null when there is no root view or the layout lacks this id.
        return mRootView == null ? null : (FirstLoadingView) mRootView.findViewById(R.id.flv_loading);
    }

    /**
     * 获取状态View
     */
    protected MultiStateView getStateView() {
        return mRootView == null ? null : (MultiStateView) mRootView.findViewById(getStateViewId());
    }

    /**
     * Subclasses override this to point getStateView at a differently named MultiStateView.
     */
    protected int getStateViewId() {
        return R.id.multiStateView;
    }

    /**
     * 统一处理网络返回的错误
     */
    @Override
    public void handleError(int code, String msg) {
        // Codes 504 and -10 switch the page to its error state; any other code shows the trimmed
        // message as a toast and nothing at all when msg is null.
        if (code != 504 && code != -10) {
            if ( msg != null) {
                showErrorToast(msg.trim());
            }
        } else {
            if (getStateView() != null) {
                getStateView().showError();
            }
        }
    }

    /**
     * 状态显示
     */
    @Override
    public void showError(int code, String msg) {
        // Same split as handleError, but it uses setViewState and passes msg on unchanged, so a
        // null or empty message falls back to the generic error text.
        if (code == 504 || code == -10) {
            showStateError();
        } else {
            showErrorToast(msg);
        }
    }

    /**
     * 提示错误信息
     */
    @Override
    public void showErrorToast(String msg) {
        // Skipped while detached, since the Toastor call needs a live context.
        if (mContext == null || !isAdded()) return;
        // TextUtils.isEmpty covers both null and "", and both give the exception_error string.
        if (TextUtils.isEmpty(msg)) {
            Toastor.showShort(mContext, mContext.getString(R.string.exception_error));
        } else {
            Toastor.showShort(mContext, msg);
        }
    }

    /**
     * 提示错误信息
     */
    @Override
    public void showErrorToast(int code, String msg) {
        if (mContext == null || !isAdded()) return;
        // For these two codes the network_error string replaces the server message; getString
        // needs the fragment to be attached, which the guard above checks.
        if (code == 504 || code == -10) {
            showErrorToast(getString(R.string.network_error));
        } else {
            showErrorToast(msg);
        }
    }

    /**
     * 显示基本内容
     */
    @Override
    public void showStateContent() {
        // Each state helper does nothing when the layout has no state view, so layouts without one
        // can still call them.
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * 显示错误页面
     */
    @Override
    public void showStateError() {
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    /**
     * 显示Loading页面
     */
    @Override
    public void showStateLoading() {
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    }

    /**
     * 显示空数据页面
     */
    @Override
    public void showStateEmpty() {
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    //****************************************************************************************
    //****************************  STATE EVENT ENDS  ****************************************
    //****************************************************************************************

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
        // Dismissing here keeps the dialog from staying open after the fragment is gone.
        dismissLoadingDialog();
    }

    /**
     * 添加吐槽消息
     *
     * @param msg
     */
    @Override
    public void toast(String msg) {
        // Long-duration toast with mContext passed as is and no attachment check.
        Toastor.showLong(mContext, msg);
    }

    /**
     * 添加吐槽消息
     *
     * @param msgId
     */
    @Override
    public void toast(int msgId) {
        Toastor.showLong(mContext, msgId);
    }

    /**
     * 添加吐槽消息
     *
     * @param msg
     */
    @Override
    public void toastShort(String msg) {
        Toastor.showShort(mContext, msg);
    }

    /**
     * 添加吐槽消息
     *
     * @param msgId
     */

    @Override
    public void toastShort(int msgId) {
        Toastor.showShort(mContext, msgId);
    }

    /**
     * Logger错误
     *
     * @param msg
     */
    public void logError(String msg) {
        // The tag-less variants log under the constant BaseFragment tag for every subclass; the
        // overloads below take the caller's tag.
        Logger.t(TAG).e(msg);
    }

    /**
     * Logger信息
     *
     * @param msg
     */
    public void logInfo(String msg) {
        Logger.t(TAG).i(msg);
    }

    /**
     * Logger调试
     *
     * @param msg
     */
    public void logDebug(String msg) {
        Logger.t(TAG).d(msg);
    }

    /**
     * Logger警告
     *
     * @param msg
     */
    public void logWarn(String msg) {
        Logger.t(TAG).w(msg);
    }

    /**
     * Logger错误
     *
     * @param msg
     */
    public void logError(String tag, String msg) {
        Logger.t(tag).e(msg);
    }

    /**
     * Logger信息
     *
     * @param msg
     */
    public void logInfo(String tag, String msg) {
        Logger.t(tag).i(msg);
    }

    /**
     * Logger调试
     *
     * @param msg
     */
    public void logDebug(String tag, String msg) {
        Logger.t(tag).d(msg);
    }

    /**
     * Logger警告
     *
     * @param msg
     */
    public void logWarn(String tag, String msg) {
        Logger.t(tag).w(msg);
    }

    /**
     * 网络数据返回
     *
     * @param <T>
     */
    public class OnDataResponseCallback<T> implements OnResponseCallback<T> {

        @Override
        public void success(T data) {
            showStateContent();
        }

        @Override
        public void error(int code, String msg) {
            // Content is restored first so that handleError can still switch to the error page for
            // 504 or -10.
            showStateContent();
            handleError(code, msg);
        }
    }

    /**
     * Overrides both methods, so the parent's logging and toast are not used.
     */
    protected class OnDataResponseListener extends OnWebResponseListener{

        @Override
        public void success(String data) {
            showStateContent();
        }

        @Override
        public void error(int status, String msg) {
            // Same order as OnDataResponseCallback: content state first, then handleError may
            // replace it.
            showStateContent();
            handleError(status, msg);
        }
    }

    /**
     * 网络数据返回
     *
     * @param <T>
     */
    public class OnWebResponseCallback<T> implements OnResponseCallback<T> {

        /**
         * Empty by default; subclasses override it to consume the data.
         */
        @Override
        public void success(T data) {
        }

        @Override
        public void error(int code, String msg) {
            // Logs and then toasts, with 504 and -10 shown as the network_error string.
            logError(msg);
            showErrorToast(code, msg);
        }
    }

    protected class OnWebResponseListener implements OnResponseListener {

        /**
         * Empty by default; subclasses override it to consume the data.
         */
        @Override
        public void success(String data) {
        }

        @Override
        public void error(int status, String msg) {
            // Same behavior as OnWebResponseCallback.error for listeners that receive string data.
            logError(msg);
            showErrorToast(status, msg);
        }
    }

    /**
     * 网络数据返回
     *
     * @param <T>
     */
    public class OnBankWebResponseCallback<T> implements OnBankResponseCallback<T> {

        /**
         * Empty by default; subclasses override it to consume the data.
         */
        @Override
        public void success(T data) {
        }

        @Override
        public void error(String code, String msg) {
            logError(msg);
            // "504" parses to 504 and gives the network_error text; a null or non-numeric code
            // makes parseInt throw, so the raw message is toasted and the exception text is
            // logged.
            try {
                int newCode = Integer.parseInt(code);
                showErrorToast(newCode, msg);
            } catch (Exception e) {
                showErrorToast(msg);
                Logger.t(TAG).e(e.getMessage());
            }
        }
    }

    public class OnBankWebResponseListener implements OnBankResponseListener {

        /**
         * Empty by default; subclasses override it to consume the data.
         */
        @Override
        public void success(String data) {
        }

        @Override
        public void error(String code, String msg) {
            logError(msg);
            // Same parsing and fallback as OnBankWebResponseCallback.error.
            try {
                int newCode = Integer.parseInt(code);
                showErrorToast(newCode, msg);
            } catch (Exception e) {
                showErrorToast(msg);
                Logger.t(TAG).e(e.getMessage());
            }
        }
    }

    /**
     * 网络数据返回
     *
     * @param <T>
     */
    public class OnBankDataResponseCallback<T> implements OnBankResponseCallback<T> {

        @Override
        public void success(T data) {
            showStateContent();
        }

        @Override
        public void error(String code, String msg) {
            // Unlike the other bank callbacks, a parsed code goes to showError, so 504 and -10
            // show the error page instead of a toast.
            showStateContent();
            try {
                int newCode = Integer.parseInt(code);
                showError(newCode, msg);
            } catch (Exception e) {
                showErrorToast(msg);
                Logger.t(TAG).e(e.getMessage());
            }
        }
    }
}
