/*
 * Shows the signed-in user's profile and sales order receipt counts, and routes taps to
 * certification, the QR code, order sheet lists and logout. afterCreate binds views, then loads
 * the cached user and draws it, then attaches listeners; views must be bound first because
 * showMyInfo writes into them. Every onResume reissues both MineApiService requests, replacing the
 * cached user and the stored status list. That list is shared: the success callback fills the
 * count labels from it, and click handling looks up a status name from it when opening a sheet
 * list.
 */
package com.ellalin.buyer.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.common.imageloader.InfinityImageLoader;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseFragment;
import com.ellalin.android.componentlib.ui.widget.commonitemoption.CommonItemOption;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Item;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.common.format.NumberFormatter;
import com.ellalin.buyer.module.common.ui.ComQRCodeUserActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.buyer.module.mine.bean.OrderCollect;
import com.ellalin.buyer.module.mine.dataservice.MineApiService;
import com.ellalin.buyer.module.trade.ui.TradeOutPurOrderSheetListActivity;
import com.ellalin.imchat_application.ImManager;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mHeadImg;
    private TextView mUserName;
    private TextView mHbbCode;
    private TextView mJobName;
    private CommonItemOption mMyCardCIO;
    private CommonItemOption mEntCardCIO;
    private CommonItemOption mAuthCIO;
    private CommonItemOption mQRCodeCIO;
    private TextView mLogoutTV;
    private RelativeLayout mAllRL;
    private RelativeLayout mSignRL;
    private RelativeLayout mSendRL;
    private RelativeLayout mDoneRL;
    private TextView mAllCountTV;
    private TextView mSignCountTV;
    private TextView mSendCountTV;
    private TextView mDoneCountTV;
    /**
     * 用户信息
     */
    private User mUser;
    /**
     * 获取数据
     */
    private MineApiService mMineApiService;
    /**
     * 保存订单状态
     */
    private List<OrderCollect> morderCollectList;

    /**
     * Factory that stores the given string in the fragment arguments under the key argument.
     */
    public static MineFragment newInstance(String argument) {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        args.putString("argument", argument);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mHeadImg = (ImageView) getView(R.id.iv_headImg);
        mUserName = (TextView) getView(R.id.tv_userName);
        mHbbCode = (TextView) getView(R.id.tv_hbbCode);
        mJobName = (TextView) getView(R.id.tv_jobName);
        mMyCardCIO = (CommonItemOption) getView(R.id.cto_myCard);
        mEntCardCIO = (CommonItemOption) getView(R.id.cto_entCard);
        mQRCodeCIO = (CommonItemOption) getView(R.id.cto_myORCode);
        mAuthCIO = (CommonItemOption) getView(R.id.cio_personal_auth);
        mLogoutTV = (TextView) getView(R.id.tv_setting_logout);
        mAllCountTV = (TextView) getView(R.id.tv_all);
        mSignCountTV = (TextView) getView(R.id.tv_sale_signed);
        mSendCountTV = (TextView) getView(R.id.tv_sale_ship);
        mDoneCountTV = (TextView) getView(R.id.tv_sale_finish);
        mAllRL = (RelativeLayout) getView(R.id.rl_all);
        mSignRL = (RelativeLayout) getView(R.id.rl_sign);
        mSendRL = (RelativeLayout) getView(R.id.rl_ship);
        mDoneRL = (RelativeLayout) getView(R.id.rl_finish);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mAuthCIO.setOnClickListener(this);
        mMyCardCIO.setOnClickListener(this);
        mEntCardCIO.setOnClickListener(this);
        mQRCodeCIO.setOnClickListener(this);
        mLogoutTV.setOnClickListener(this);
        mSignRL.setOnClickListener(this);
        mSendRL.setOnClickListener(this);
        mDoneRL.setOnClickListener(this);
        mAllRL.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The user cached in GlobalVariables is drawn at once, so the header is filled before the
        // network reply in onResume replaces it.
        mMineApiService = new MineApiService();
        mUser = GlobalVariables.share().getMyUser();
        // Starts empty, so a tap before any reply finds no status and passes a null Item.
        morderCollectList = new ArrayList<>();
        showMyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so counts and profile refresh when returning from other screens.
        requestMineInfo();
    }

    /**
     * 请求个人信息
     */
    private void requestMineInfo() {
        //请求个人信息接口
        mMineApiService.requestMineDatas(new BaseFragment.OnDataResponseCallback<User>() {
            @Override
            public void success(User data) {
                mUser = data;
                showMyInfo();
            }
        });
        //请求获取订单状态小票
        mMineApiService.requestSalOrderCollect(new OnResponseCallback<List<OrderCollect>>() {
            @Override
            public void success(List<OrderCollect> data) {
                // The list is stored before the empty check, so later taps use the latest reply
                // even when it has no rows. Statuses absent from a reply keep the count text shown
                // before.
                morderCollectList = data;
                if (null == data || data.isEmpty()) return;
                for (OrderCollect item:data) {
                    // Each row fills the label for its status. For example, a row with OrderStatus
                    // 3 and SheetCount 12 sets the shipping count to formatQuantity of "12".
                    // Unknown status values are skipped.
                    if (item.getOrderStatus() == OrderCollect.ALL) {
                        mAllCountTV.setText(NumberFormatter.share().formatQuantity(String.valueOf(item.getSheetCount())));
                    } else if (item.getOrderStatus() == OrderCollect.SIGN){
                        mSignCountTV.setText(NumberFormatter.share().formatQuantity(String.valueOf(item.getSheetCount())));
                    } else if (item.getOrderStatus() == OrderCollect.SHIP){
                        mSendCountTV.setText(NumberFormatter.share().formatQuantity(String.valueOf(item.getSheetCount())));
                    } else if (item.getOrderStatus() == OrderCollect.FINISH){
                        mDoneCountTV.setText(NumberFormatter.share().formatQuantity(String.valueOf(item.getSheetCount())));
                    }
                }
            }

            // Failures are ignored, leaving the previous counts and list in place.
            @Override
            public void error(int errorCode, String reason) {

            }
        });
    }

    private void showMyInfo() {
        // With no user nothing is drawn; an empty head image falls back to the default drawable.
        if (null == mUser) return;
        if (TextUtils.isEmpty(mUser.getHeadImg())) {
            mHeadImg.setImageResource(R.drawable.default_recent);
        } else {
            InfinityImageLoader.share()
                    .displayUserImage(mUser.getHeadImg(), mHeadImg, R.drawable.default_recent);
        }
        mUserName.setText(mUser.getUserName());
        // An empty job name leaves the label as it was; otherwise the name is wrapped in
        // parentheses, e.g. Manager becomes (Manager).
        if (!TextUtils.isEmpty(mUser.getJobName())) {
            mJobName.setText("(" + mUser.getJobName() + ")");
        }
        mHbbCode.setText(mUser.getEntName());
        // Certification status "1" switches the auth item title to the completed text; other
        // values leave the title unchanged.
        if ("1".equals(mUser.getUserCertStatus())) {
            mAuthCIO.setItemOptionInfoTitle(R.string.certified_complete);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cio_personal_auth:
                go2CertByStatus();
                break;

            case R.id.cto_myORCode:
                Intent intent = new Intent(mContext, ComQRCodeUserActivity.class);
                // The current user, possibly null, goes to the QR code screen under the key
                // LOGIN_USER.
                intent.putExtra("LOGIN_USER", mUser);
                startActivity(intent);
                break;

            // The four order tiles map to the same OrderCollect status constants that the count
            // labels use.
            case R.id.rl_all:
                goSheetList(OrderCollect.ALL);
                break;

            case R.id.rl_finish:
                goSheetList(OrderCollect.FINISH);
                break;

            case R.id.rl_ship:
                goSheetList(OrderCollect.SHIP);
                break;

            case R.id.rl_sign:
                goSheetList(OrderCollect.SIGN);
                break;

            case R.id.tv_setting_logout:
                logout();
                break;
        }

    }

    /**
     * 跳转到指定订单明细界面
     *
     * @param type
     */
    private void goSheetList(int type) {
        // The Item is null when no stored row has this status, and it is passed to the sheet list
        // intent as is.
        Item item = getItemStatus(type);
        goActivity(TradeOutPurOrderSheetListActivity.createIntent(mContext, item));
    }

    /**
     * 获取指定状态对应的条目
     * @param status
     * @return
     */
    private Item getItemStatus(int status) {
        // Returns the first row whose status matches, as an Item named by the server's status name
        // with the status number as text, e.g. status 6 gives value "6". Returns null if the list
        // is null or nothing matches.
        if (null == morderCollectList) return null;
        Item item = null;
        for(OrderCollect orderCollect:morderCollectList) {
            if (orderCollect.getOrderStatus() == status) {
                item = new Item();
                item.setName(orderCollect.getOrderStatusName());
                item.setValue(String.valueOf(orderCollect.getOrderStatus()));
                break;
            }
        }
        return item;
    }

    private void go2CertByStatus() {
        if (mUser == null) return;
        // Status "1" opens the certification detail; anything else, including null, starts
        // certification at the ID photo step.
        if ("1".equals(mUser.getUserCertStatus())) {
            Router.route("/setting/act/VipUserCertDetail").navigation(getContext());
        } else {
            Router.route("/setting/act/VipUserCertIdPhotoAdd").navigation(getContext());
        }
    }

    private void logout() {
        // Config is cleared first. IM listeners are removed before the IM logout. All activities
        // are closed before the login screen is started.
        // 退出登录日志
        LoginDataService.requestLogout(LoginDataService.createUserInfoConfig(getContext(), GlobalVariables.share().getMyUser()), new OnResponseListener() {
            @Override
            public void success(String response) {
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        // clearConfig runs after the logout request was built, so that request still carried the
        // signed-in user's config; the request's outcome is ignored.
        GlobalVariables.share().clearConfig();
        //注销
        ImManager.getIntance().removeAllMessageListener();
        ImManager.getIntance().logout();
        //关闭所有界面
        AppStackManager.getInstance().removeAllActivity();
        goActivity(RLLoginActivity.class);
    }

}
