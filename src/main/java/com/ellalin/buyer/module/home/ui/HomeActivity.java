/*
 * Main tabbed screen with a content container and four bottom tabs. initView looks up the views,
 * and initEvent wires the tab layouts to onClick. initData creates the HomePresenter, starts the
 * IM login and builds a FragmentNavigator over fl_content that shows fragment 0. Each tab switch
 * first resets every tab to its default look, then shows that tab's fragment and sets its selected
 * icon. When the presenter's IM login succeeds, it calls bindIMService, which queues
 * IMJobIntentService.
 */
package com.ellalin.buyer.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellalin.android.common.fragmentnavigator.FragmentNavigator;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.widget.badge.BadgeImageView;
import com.ellalin.android.widget.badge.BadgeLinearLayout;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.adapter.HomeFragmentAdapter;
import com.ellalin.buyer.module.home.presenter.HomePresenter;
import com.ellalin.buyer.module.home.service.IMJobIntentService;
import com.ellalin.buyer.module.home.viewfeature.HomeView;

public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeView {

    private HomePresenter mHomePresenter;
    private FragmentNavigator mHomeFragmentNavigator;
    private ViewGroup mContentView;
    private BadgeImageView mHomeBIV, mShopBIV, mCartBIV, mMineBIV;
    private TextView mHomeTV, mShopTV, mCartTV, mMineTV;
    private BadgeLinearLayout mHomeBLL, mShopBLL, mCartBLL, mMineBLL;
    /**
     * Stored in onCreate so that initData can pass it to FragmentNavigator.onCreate for restoring
     * fragment state.
     */
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void initView() {
        mContentView = (ViewGroup) getView(R.id.fl_content);

        mHomeBIV = (BadgeImageView) getView(R.id.biv_home);
        mShopBIV = (BadgeImageView) getView(R.id.biv_shop);
        mCartBIV = (BadgeImageView) getView(R.id.biv_cart);
        mMineBIV = (BadgeImageView) getView(R.id.biv_mine);

        mHomeTV = (TextView) getView(R.id.tv_home);
        mShopTV = (TextView) getView(R.id.tv_shop);
        mCartTV = (TextView) getView(R.id.tv_cart);
        mMineTV = (TextView) getView(R.id.tv_mine);

        mHomeBLL = (BadgeLinearLayout) getView(R.id.bll_home);
        mShopBLL = (BadgeLinearLayout) getView(R.id.bll_shop);
        mCartBLL = (BadgeLinearLayout) getView(R.id.bll_cart);
        mMineBLL = (BadgeLinearLayout) getView(R.id.bll_mine);
    }

    @Override
    public void initData() {
        mHomePresenter = new HomePresenter(this);
        // Login starts before the navigator exists; a successful login later calls back into
        // bindIMService.
        mHomePresenter.loginIM();
        // 初始化父页导航
        mHomeFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), new HomeFragmentAdapter(), R.id.fl_content);
        // Position 0 is the home fragment, matching the tab indexes used below: 0 for home, 1 for
        // cart, 2 for mine.
        mHomeFragmentNavigator.setDefaultPosition(0);
        mHomeFragmentNavigator.onCreate(mSavedInstanceState);

        setDefaultView();
    }

    /**
     * Shows the first fragment and marks the home icon without resetting the other tabs, since no
     * tab has been selected yet.
     */
    private void setDefaultView() {
        mHomeFragmentNavigator.showFragment(0);
        mHomeBIV.setImageResource(R.drawable.home_select);
    }

    @Override
    public void initEvent() {
        mHomeBLL.setOnClickListener(this);
        mShopBLL.setOnClickListener(this);
        mCartBLL.setOnClickListener(this);
        mMineBLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bll_home: switch2Home(); break;
            // The shop tab has no handler, so tapping it changes neither the fragment nor any
            // icon.
            case R.id.bll_shop: break;
            case R.id.bll_cart: switch2Cart(); break;
            case R.id.bll_mine: switch2Mine(); break;
        }
    }

    /**
     * Sets every tab's text to black_lighter and the home, cart and mine icons to their default
     * images; the shop icon is left unchanged. The current selection is not stored anywhere, so
     * callers must run this before marking a new tab.
     */
    public void resetOtherTabs() {
        mHomeBIV.setImageResource(R.drawable.home_default);
        mHomeTV.setTextColor(ContextCompat.getColor(this, R.color.black_lighter));

        mShopTV.setTextColor(ContextCompat.getColor(this, R.color.black_lighter));

        mCartBIV.setImageResource(R.drawable.cart_default);
        mCartTV.setTextColor(ContextCompat.getColor(this, R.color.black_lighter));

        mMineBIV.setImageResource(R.drawable.mine_default);
        mMineTV.setTextColor(ContextCompat.getColor(this, R.color.black_lighter));
    }

    private void switch2Home() {
        resetOtherTabs();
        mHomeFragmentNavigator.showFragment(0);
        mHomeBIV.setImageResource(R.drawable.home_select);
    }

    private void switch2Cart() {
        resetOtherTabs();
        mHomeFragmentNavigator.showFragment(1);
        mCartBIV.setImageResource(R.drawable.cart_select);
    }

    private void switch2Mine() {
        resetOtherTabs();
        mHomeFragmentNavigator.showFragment(2);
        mMineBIV.setImageResource(R.drawable.mine_select);
    }

    @Override
    public void bindIMService() {
        // An empty intent is enough because the service's onHandleWork never reads it.
        IMJobIntentService.enqueueWork(this, new Intent());
    }
}
