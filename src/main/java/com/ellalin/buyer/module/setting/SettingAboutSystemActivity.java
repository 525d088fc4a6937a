/*
 * Shows an about-system web page with a top bar and a progress bar that follows page loading.
 * setContentView inflates the layout, and initView binds the views the other hooks use. initData
 * enables JavaScript, attaches the progress listener and starts the load. initEvent makes the top
 * bar's back action close the screen.
 */
package com.ellalin.buyer.module.setting;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;

/**
 * Description:关于系统Activity
 */
public class SettingAboutSystemActivity extends BaseActivity {

    private ProgressBar mSystemProgressBar;

    private WebView mSystemWeb;

    private CommonTopBar mHeader;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting_about_system);
    }

    @Override
    public void initView() {
        mHeader = getView(R.id.header);
        mSystemWeb = getView(R.id.setting_about_system_web);
        mSystemProgressBar = getView(R.id.setting_about_web_progress);
        // Both extra top bar controls are hidden, and the back listener set in initEvent still
        // finishes the activity.
        mHeader.setReturnBeforLevelVisibility(false);
        mHeader.setAfterActionVisibility(false);
        mHeader.setTopbarTitle(R.string.mine_setting_about_hbb_web);
    }

    @Override
    public void initData() {
        mSystemWeb.getSettings().setJavaScriptEnabled(true);
        mSystemWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mSystemProgressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100, and nothing here makes it visible
                // again, so a later reload shows no progress.
                if (newProgress == 100) {
                    mSystemProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mSystemWeb.loadUrl("http://m.company.example");
    }

    @Override
    public void initEvent() {
        mHeader.setOnBackListener((View view) -> finish());
    }

}
