/*
 * Base screen that hosts a JsBridge BridgeWebView under a common top bar, with a progress bar
 * above the page. initView binds the views, turns on JavaScript and drives the progress bar from
 * page-load progress; initEvent routes the top bar's back button to onBackPressed. Subclasses set
 * the title, load a URL, register named handlers the page can call, and send messages to named
 * handlers on the page. Every helper uses views assigned in initView, so it must run after
 * initView.
 */
package com.ellalin.buyer.module.common.ui;

import android.annotation.SuppressLint;
import android.support.annotation.StringRes;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.logger.Logger;

/**
 * Web view 抽象类
 */

public abstract class AbsWebViewActivity extends BaseActivity {

    private CommonTopBar mCtbHeader;
    private ProgressBar mProgressBar;
    private BridgeWebView mWebView;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_abs_web_view);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        mCtbHeader = (CommonTopBar) getView(R.id.ctb_header);
        mProgressBar = (ProgressBar) getView(R.id.web_view_progress_bar);
        mWebView = (BridgeWebView) getView(R.id.web_view);

        // The bridge exchanges messages through page script, so JavaScript has to be enabled for
        // registerHandler and callHandler to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Progress 100 hides the bar and any lower value shows it again, so starting a new
                // page load brings the bar back.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);

                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // Back on the top bar behaves like the system back key.
        mCtbHeader.setOnBackListener(view -> onBackPressed());
    }

    /**
     * 设置标题
     * @param resId 标题资源 ID
     */
    public final void setTopBarTitle(@StringRes int resId) {
        mCtbHeader.setTopbarTitle(resId);
    }

    protected final void setTopBarTitle(String title) {
        mCtbHeader.setTopbarTitle(title);
    }

    /**
     * 加载网页内容
     * @param url 网址
     */
    public final void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * 注册回调
     * @param handlerName JS 调用时方法注册的名字
     * @param handler 回调接口
     */
    protected void registerHandler(String handlerName, BridgeHandler handler) {
        // handlerName must match the name the page uses when it calls into the app.
        mWebView.registerHandler(handlerName, handler);
    }

    /**
     * 发送消息到 web 页面
     * @param handlerName webView 注册的名称
     * @param message 发送内容
     */
    protected final void sendMessage2Web(String handlerName, String message) {
        // This overload passes a callback that only logs the page's reply at debug level.
        sendMessage2Web(handlerName, message, data -> Logger.d("messageFromApp:" + data));
    }

    protected final void sendMessage2Web(String handlerName, String message, CallBackFunction function) {
        // JS 处理了这个消息后，会回调 CallBackFunction 里的 onCallBack() 方法。
        mWebView.callHandler(handlerName, message, function);
    }
}
