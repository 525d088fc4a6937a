/*
 * Base activity that fixes the setup order for its subclasses, wires shared services, and supplies
 * the error, toast, loading and state-view behaviour of ViewFeature. onCreate registers the
 * activity with AppStackManager and creates the loading dialog and network monitor. It then runs
 * setContentView, setStatusBar, initView, initData, initEvent and the error-view retry hook before
 * optional event registration, and onDestroy undoes these steps. The error helpers lead into
 * showErrorToast(String) or showStateError, and the nested response classes reuse them for network
 * replies with int or string codes.
 */
package com.ellalin.android.componentlib.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.android.common.event.Event;
import com.ellalin.android.common.event.EventManager;
import com.ellalin.android.common.receiver.MonitorNetConnect;
import com.ellalin.android.common.utils.StatusBarUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.R;
import com.ellalin.android.componentlib.callback.OnBankResponseCallback;
import com.ellalin.android.componentlib.callback.OnBankResponseListener;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.ui.mvp.viewfeature.ViewFeature;
import com.ellalin.android.componentlib.ui.widget.firstloadingview.FirstLoadingView;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.android.componentlib.ui.widget.networkdialog.NetworkDialog;
import com.ellalin.android.componentlib.ui.widget.statusview.MultiStateView;
import com.ellalin.android.componentlib.ui.widget.statusview.NetWorkErrorView;
import com.ellalin.logger.Logger;
import com.ellalin.utils.android.KeyboardUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity implements ViewFeature {
    /**
     * Static and reassigned in every onCreate, so it holds the class name of the most recently
     * created BaseActivity, not necessarily this one. The one-argument log methods use it.
     */
    public static String TAG;
    public static final String DATA = "data";
    public static final String DATA_1 = "data1";
    public static final String DATA_2 = "data2";
    public static final String DATA_3 = "data3";
    public static final String DATA_4 = "data4";
    public static final String DATA_5 = "data5";
    public static final String RESULT_DATA = "resultData";
    protected static final String SAVE_DATA = "save_data";
    protected static final String SAVE_DATA_1 = "save_data1";
    protected static final String SAVE_DATA_2 = "save_data2";

    protected LoadingDialog mLoadingDialog;
    protected AudioManager mAudioManager;
    protected AppStackManager mStackManager;
    protected MonitorNetConnect monitor;
    protected Bundle mSavedInstanceState;

    /**
     * Subclasses return true to be registered with EventManager in onCreate and unregistered in
     * onDestroy. Both steps ask this same method, so its answer must not change during the
     * activity's life.
     */
    protected boolean isRegisterEvent() {
        return false;
    }

    protected void registerEvent() {
        if (isRegisterEvent()) {
            EventManager.share().register(this);
        }
    }

    protected void unregisterEvent() {
        if (isRegisterEvent()) {
            EventManager.share().unregister(this);
        }
    }

    protected void postEvent(Event event) {
        EventManager.share().post(event);
    }

    protected void postEvent(int code) {
        Event event = new Event(code);
        EventManager.share().post(event);
    }

    protected void onReceiveEvent(Event event) {

    }

    protected void postStickyEvent(Event event) {
        EventManager.share().postSticky(event);
    }


    /**
     * Sticky subscription on the main thread, so an event posted sticky before this activity
     * registered is still delivered when it registers. Null events are dropped before
     * onReceiveEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventCome(Event event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getLocalClassName();
        logInfo(TAG + " create");
        mSavedInstanceState = savedInstanceState;
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);//获取音量管理者
        mStackManager = AppStackManager.getInstance();
        mStackManager.addActivity(this);
        mLoadingDialog = new LoadingDialog(this);
        // The network monitor and loading dialog exist before init() runs, so subclass init
        // methods may already use them. registerEvent comes last, so no event, sticky or not, is
        // handled before the views are set up.
        monitorNetState();
        init();
        registerEvent();
    }


    public abstract void setContentView();

    protected void setStatusBar() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    /**
     * 设置透明状态栏,全局属性是使用xml样式文件或者加载XML布局时调用
     */
    @TargetApi(19)
    protected void setTranslucentStatusBar(boolean b) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // Only the translucent-status bit is set or cleared; all other window flags keep their
        // values.
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (b) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * setContentView must come first, because initView and the retry hook find their views by id
     * in the inflated layout.
     */
    private void init() {
        setContentView();
        setStatusBar();
        initView();
        initData();
        initEvent();
        setupAgainFetch();
    }

    /**
     * 重新进行数据请求
     */
    private void setupAgainFetch() {
        // The layout's error view is cast to NetWorkErrorView. Its refresh listener then calls
        // fetchData, which subclasses can override to reload.
        MultiStateView stateView = getStateView();
        NetWorkErrorView errorView = null;
        if (stateView != null) {
            // 1: 错误视图
            errorView = (NetWorkErrorView) stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        }
        if (errorView != null) {
            errorView.setOnRefreshListener(v -> fetchData());
        }
    }

    /**
     * The base version only switches the state view: to loading if the layout has a loading view,
     * otherwise to content if it has one, and otherwise it does nothing.
     */
    protected void fetchData() {
        if (getStateView() != null) {
            // 3: 加载视图, 0: 内容视图
            if (getStateView().getView(MultiStateView.VIEW_STATE_LOADING) != null) {
                getStateView().showLoading();
            } else if (getStateView().getView(MultiStateView.VIEW_STATE_CONTENT) != null) {
                getStateView().showContent();
            }
        }
    }

    public abstract void initEvent();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onDestroy() {
        // Cleanup mirrors onCreate: the dialog is dismissed if showing, the network receiver is
        // unregistered, the activity leaves the stack, the keyboard is hidden and events are
        // unregistered.
        super.onDestroy();
        Logger.t(getLocalClassName()).i(" destroy");
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (monitor != null) {
            monitor.unregisterReceiver();
        }
        if (mStackManager != null) {
            mStackManager.removeActivity(this);
        }
        KeyboardUtils.hideSoftInput(this);
        unregisterEvent();
    }

    /**
     * * 点击EditText之外的区域隐藏软键盘
     */
    protected boolean editOutHideKeyboard(MotionEvent ev) {
        // Returns a dispatch result, so it fits a dispatchTouchEvent override. A down touch
        // outside the focused EditText hides the keyboard and then goes through normal dispatch.
        // Other actions go to the window, with onTouchEvent as fallback when no view consumes
        // them. Any exception reports the touch as not handled.
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 触点是否在当前获得焦点的输入框之外
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at window position (100, 200) sized 300x50 spans x 100..400 and y
        // 200..250, so a touch at (150, 260) lies below it and the result is true. Touches on the
        // edges count as outside because the comparisons are strict. A null or non-EditText focus
        // gives false.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 自定义跳转
     */
    public void goActivity(Intent intent) {
        startActivity(intent);
    }

    public void goActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void goActivity4Result(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void goActivity4Result(Class<? extends Activity> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        goActivity4Result(intent, requestCode);
    }

    /**
     * 监听网络连接状态,设置
     */
    private void monitorNetState() {
        // The dialog is created lazily on the first disconnect and kept in this callback. Later
        // disconnects show that same instance, and a reconnect dismisses it if it is showing.
        monitor = new MonitorNetConnect(this, new MonitorNetConnect.OnNetConnectCallBack() {
            NetworkDialog dialog;

            @Override
            public void onDisconnect() {
                if (dialog == null) {
                    dialog = new NetworkDialog(BaseActivity.this);
                } else {
                    dialog.show();
                }
            }


            @Override
            public void onConnect() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Unregistered in onDestroy through the same monitor field.
        monitor.registerReceiver();
    }

    /**
     * 错误处理
     */
    @Override
    public void handleError(int code, String message) {
        // Codes 504 and -10 switch the state view to its error page instead of toasting. Other
        // codes toast the trimmed message, and a null message shows nothing.
        if (code == 504 || code == -10) {
            showStateError();
        } else if (message != null) {
            showErrorToast(message.trim());
        }
    }

    @Override
    public void showError(int code, String message) {
        // Same routing as handleError, but a null or blank message still toasts, falling back to
        // the generic exception text.
        if (code == 504 || code == -10) {
            showStateError();
        } else {
            showErrorToast(message);
        }
    }

    @Override
    public void showErrorToast(String message) {
        // "-1" is the placeholder that showErrorToast(int, String) sets for blank messages, so
        // both it and an empty message show the generic exception string.
        if (!TextUtils.isEmpty(message) && !"-1".equals(message)) {

            Toastor.showShort(this, message);
        } else {
            Toastor.showShort(this, getString(R.string.exception_error));
        }
    }

    @Override
    public void showErrorToast(int code, String errorMsg) {
        // Example: (504, anything) toasts the network error text, (7, "  ") becomes "-1" and then
        // the generic text, and (7, "Timeout") toasts "Timeout".
        if (code == 504 || code == -10) {
            showErrorToast(getString(R.string.network_error));
        } else {
            if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
                errorMsg = "-1";
            }
            showErrorToast(errorMsg);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void toast(String message) {
        Toastor.showLong(this, message);
    }

    @Override
    public void toast(int stringID) {
        Toastor.showLong(this, stringID);
    }

    @Override
    public void toastShort(String message) {
        Toastor.showShort(this, message);
    }

    @Override
    public void toastShort(int stringID) {
        Toastor.showShort(this, stringID);
    }

    public void logError(String message) {
        Logger.t(TAG).e(message);
    }

    public void logInfo(String message) {
        Logger.t(TAG).i(message);
    }

    public void logDebug(String message) {
        Logger.t(TAG).d(message);
    }

    public void logWarn(String message) {
        Logger.t(TAG).w(message);
    }

    public void logError(String TAG, String message) {
        Logger.t(TAG).e(message);
    }

    public void logInfo(String TAG, String message) {
        Logger.t(TAG).i(message);
    }

    public void logDebug(String TAG, String message) {
        Logger.t(TAG).d(message);
    }

    public void logWarn(String TAG, String message) {
        Logger.t(TAG).w(message);
    }

    /**
     * The generic return type lets callers assign to any View subtype without a cast, but a wrong
     * type fails with ClassCastException at the assignment.
     */
    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    protected FirstLoadingView getFirstLoadingView() {
        return findViewById(R.id.flv_loading);
    }

    /**
     * Looked up on every call rather than cached, and null when the layout has no view with
     * getStateViewId(). Subclasses override that id to use another state view.
     */
    protected MultiStateView getStateView() {
        return findViewById(getStateViewId());
    }

    protected int getStateViewId() {
        return R.id.multiStateView;
    }


    /**
     * All four state methods do nothing when the layout has no state view.
     */
    @Override
    public void showStateContent() {
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @Override
    public void showStateError() {
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
    }

    @Override
    public void showStateLoading() {
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_LOADING);
        }
    }

    @Override
    public void showStateEmpty() {
        if (getStateView() != null) {
            getStateView().setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
    }

    /**
     * The dialog is created in onCreate, so these calls do nothing only if made before that.
     */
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

    /**
     * Default network callback: success does nothing, and an error is logged and toasted, with 504
     * and -10 mapped to the network error text.
     */
    public class OnWebResponseCallback<T> implements OnResponseCallback<T> {

        @Override
        public void success(T data) {
        }

        @Override
        public void error(int code, String error) {
            logError(error);
            showErrorToast(code, error);
        }
    }

    /**
     * Bank callbacks deliver the code as a string. A numeric code takes the int path, while a
     * non-numeric or null code falls back to toasting the message alone.
     */
    public class OnBankWebResponseCallback<T> implements OnBankResponseCallback<T> {
        @Override
        public void success(T data) {
        }

        @Override
        public void error(String code, String error) {
            logError(error);
            try {
                int realCode = Integer.parseInt(code);
                showErrorToast(realCode, error);
            } catch (Exception e) {
                showErrorToast(error);
                logError(e.getMessage());
            }
        }
    }

    /**
     * String-response version of OnWebResponseCallback, with the same error handling.
     */
    public class OnWebResponseListener implements OnResponseListener {
        @Override
        public void success(String response) {

        }

        @Override
        public void error(int code, String error) {
            logError(error);
            showErrorToast(code, error);
        }
    }

    /**
     * String-response version of OnBankWebResponseCallback, with the same parse-or-fallback error
     * handling.
     */
    public class OnBankWebResponseListener implements OnBankResponseListener {

        @Override
        public void success(String response) {

        }

        @Override
        public void error(String code, String error) {
            logError(error);
            try {
                int realCode = Integer.parseInt(code);
                showErrorToast(realCode, error);
            } catch (Exception e) {
                showErrorToast(error);
                logError(e.getMessage());
            }
        }
    }

    /**
     * For screens that use the state view. Both outcomes first move from loading to content; an
     * error then goes through showError, which for 504 or -10 replaces the content with the error
     * page.
     */
    public class OnDataResponseCallback<T> implements OnResponseCallback<T> {
        @Override
        public void success(T data) {
            showStateContent();
        }

        @Override
        public void error(int code, String error) {
            showStateContent();
            showError(code, error);
        }
    }

    /**
     * Same as OnDataResponseCallback but with a string code. A non-numeric code toasts the message
     * and stays on content.
     */
    public class OnBankDataResponseCallback<T> implements OnBankResponseCallback<T> {
        @Override
        public void success(T data) {
            showStateContent();
        }

        @Override
        public void error(String code, String error) {
            showStateContent();
            try {
                int realCode = Integer.parseInt(code);
                showError(realCode, error);
            } catch (Exception e) {
                showErrorToast(error);
                logError(e.getMessage());
            }
        }
    }

    /**
     * String-response version of OnDataResponseCallback.
     */
    public class OnDataResponseListener implements OnResponseListener {
        @Override
        public void success(String response) {
            showStateContent();
        }

        @Override
        public void error(int code, String error) {
            showStateContent();
            showError(code, error);
        }
    }

}
