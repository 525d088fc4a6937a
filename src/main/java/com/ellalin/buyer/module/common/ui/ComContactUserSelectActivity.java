/*
 * Shows a partner enterprise's contacts in two lists, those already added and those not yet added,
 * and returns the tapped contact to the caller. initData reads the type, enterprise and current
 * user from the intent and wires both adapters. It then calls fetchData, which goes through
 * requestData; only a type other than "1" and TYPE_SIGN_SHEET sends a network request, and its
 * response fills both lists via showContact. Tapping a row in either list gives the other adapter
 * the chosen user ID and closes the screen through resultBack with RESULT_OK. A contacts
 * permission check runs after the first fetch starts.
 */
package com.ellalin.buyer.module.common.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.permission.EasyPermissions;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.DataTable2;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.partner.PnEnt;
import com.ellalin.buyer.bean.partner.PnSuppContact;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.adapter.ComContactCustUserSelAdapter;
import com.ellalin.buyer.module.partner.dataservice.PartnerDataService;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ComContactUserSelectActivity
 * @Description: 联系人选择接口界面
 *
 */

public class ComContactUserSelectActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks {

    private CommonTopBar mTopbar; // 头部标题栏
    private TextView mEntNameText; // 公司名称文本
    private ListView mAlreadyAddListView; // 已经添加联系人列表
    private ListView mNotAddListView;// 未添加联系人列表
    private ScrollView mScrollView;
    /**
     * Request code passed to EasyPermissions and matched in onPermissionsGranted, so only this
     * request triggers uploadContacts.
     */
    private static final int REQUEST_PERMISSION_CONTACTS_READ = 273;
    private TextView mAlreadyAddHint, mNotAddHint;
    /**
     * These lists belong to the adapters built in initData. They are cleared and refilled in place
     * and never reassigned, so the adapters keep seeing the current data.
     */
    private List<User> mAddedCustContactDatas;//已经添加的
    private List<User> mNotAddedCustContactDatas;//未添加的

    private PnEnt mPnEnt;
    /**
     * Filled from the "LOGIN_USER" extra; requestData does nothing while this or mPnEnt is null.
     */
    private User user;//当前选中的用户
    /**
     * Passed as the "mTypeValue" extra. It gets the customer title and the customer name, like
     * "1", and sends no request.
     */
    public static final String TYPE_SIGN_SHEET = "TYPE_SIGN_SHEET";
    private String mTypeValue;
    private ComContactCustUserSelAdapter mAddAdapter,mNotAddAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_com_contact_cust_user_sel);
    }

    @Override
    public void initView() {
        mTopbar = (CommonTopBar) findViewById(R.id.topbar);
        mTopbar.setAfterActionVisibility(false);
        mTopbar.setReturnBeforLevelVisibility(false);
        mEntNameText = (TextView) findViewById(R.id.tv_ent_name);
        mAlreadyAddListView = (ListView) findViewById(R.id.lv_added_contact_list);
        mNotAddListView = (ListView) findViewById(R.id.lv_not_added_contact_list);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mAlreadyAddHint = (TextView) findViewById(R.id.tv_add_contact_hint);
        mNotAddHint = (TextView) findViewById(R.id.tv_not_contact_hint);
    }

    @Override
    public void initData() {
        mTypeValue = getIntent().getStringExtra("mTypeValue");
        // A missing or empty type falls back to "1", so starting with no extra at all gives the
        // customer contact title.
        mTypeValue = TextUtils.isEmpty(mTypeValue) ? "1" : mTypeValue;
        if ("1".equals(mTypeValue) || TYPE_SIGN_SHEET.equals(mTypeValue)) {
            mTopbar.setTopbarTitle(R.string.pn_cust_contact);
        } else {
            mTopbar.setTopbarTitle(R.string.pn_supp_contact);
        }

        mAddedCustContactDatas = new ArrayList<>();
        mNotAddedCustContactDatas = new ArrayList<>();
        mAddAdapter = new ComContactCustUserSelAdapter(this, mAddedCustContactDatas, R.layout.item_com_contact_cust_user_sel);
        mNotAddAdapter = new ComContactCustUserSelAdapter(this, mNotAddedCustContactDatas, R.layout.item_com_contact_cust_user_sel);
        mAlreadyAddListView.setAdapter(mAddAdapter);
        mNotAddListView.setAdapter(mNotAddAdapter);

        // The lambda parameter shadows the user field, so the tapped row's user is sent back, not
        // the login user. The other adapter gets the same ID before the screen closes.
        mAddAdapter.setSelCallBack(user -> {
            mNotAddAdapter.setUserId(user.getUserID());
            mNotAddAdapter.notifyDataSetChanged();
            resultBack(user);
        });
        mNotAddAdapter.setSelCallBack(user -> {
            mAddAdapter.setUserId(user.getUserID());
            mAddAdapter.notifyDataSetChanged();
            resultBack(user);
        });

        // Both extras must be set before fetchData, because requestData returns early when either
        // one is null.
        mPnEnt = getIntent().getParcelableExtra("Enterprise");
        user = getIntent().getParcelableExtra("LOGIN_USER");
        fetchData();
        // The permission check runs right after the fetch starts and does not wait for the
        // response.
        checkContactPermission();
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        requestData();
    }

    private void requestData() {

        // Without an enterprise or a current user nothing is shown: no name is set, no request is
        // sent, and the adapters get no user ID.
        if (mPnEnt == null || user == null) return;

        if ("1".equals(mTypeValue)) {
            mEntNameText.setText(mPnEnt.getCustName());
        } else if (TYPE_SIGN_SHEET.equals(mTypeValue)) {
            mEntNameText.setText(mPnEnt.getCustName());
        } else {//供应商联系人
            // Supplier contacts load asynchronously by the supplier enterprise ID, while the
            // enterprise name is set at once.
            requestSuppContactDatas();
            mEntNameText.setText(mPnEnt.getSuppEntName());
        }

        // Both adapters start with the current user's ID, the same setting the selection callbacks
        // later overwrite.
        mAddAdapter.setUserId(user != null ? user.getUserID() : "");
        mNotAddAdapter.setUserId(user != null ? user.getUserID() : "");

    }

    /**
     * Returns the chosen user under the same "LOGIN_USER" key the screen was started with, then
     * closes it.
     */
    private void resultBack(User user) {
        Intent intent = new Intent();
        intent.putExtra("LOGIN_USER", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initEvent() {
        mTopbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    // 显示联系人
    private void showContact(List<User> added, List<User> canAdd) {
        // When nothing is already added, the whole added section is hidden. For example, an empty
        // added list and three addable users leave only the second list, with three rows.
        if (added != null && added.size() > 0) {
            mAddedCustContactDatas.clear();
            mAddedCustContactDatas.addAll(added);
            mAddAdapter.notifyDataSetChanged();
            mScrollView.smoothScrollTo(0, 0);
            mAlreadyAddHint.setVisibility(View.VISIBLE);
        } else {
            getView(R.id.rl_add_contact).setVisibility(View.GONE);
        }

        // An empty addable list leaves that list and its hint unchanged.
        if (canAdd != null && canAdd.size() > 0) {
            mNotAddedCustContactDatas.clear();
            mNotAddedCustContactDatas.addAll(canAdd);
            mNotAddAdapter.notifyDataSetChanged();
            mScrollView.smoothScrollTo(0, 0);
            mNotAddHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求供应商联系人数据
     */
    private void requestSuppContactDatas() {

        PartnerDataService.partner_PnSuppContactListGet_Get(
                mPnEnt.getSuppEntID(), new OnDataResponseListener() {

                    @Override
                    public void success(String content) {
                        super.success(content);

                        List<User> listAdd = new ArrayList<>();

                        List<User> listNotAdd = new ArrayList<>();

                        Result<DataTable1<PnSuppContact>> added = null;
                        // The same response body is parsed twice with different generic types: the
                        // first read takes Table1 as added contacts, and the second takes Table2
                        // as contacts not yet added.
                        added = GsonUtils.fromJson(content, new TypeToken<Result<DataTable1<PnSuppContact>>>() {
                        }.getType());


                        Result<DataTable2<PnSuppContact>> canAdd = GsonUtils.fromJson(content, new TypeToken<Result<DataTable2<PnSuppContact>>>() {}.getType());

                        // Adding PnSuppContact rows into a List<User> requires PnSuppContact to be
                        // a User subtype, which is why they can be shown and returned as users.
                        listAdd.addAll(added.getData().getTable1());
                        listNotAdd.addAll(canAdd.getData().getTable2());
                        showContact(listAdd,listNotAdd);
                        showStateContent();
                    }

                    @Override
                    public void error(int result, String message) {
                        super.error(result, message);
                    }
                });

    }

    private void checkContactPermission() {
        String[] perms = {Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS};
        // If both read and write contacts are already granted, uploadContacts runs at once and any
        // exception is only logged. Otherwise the system request is made with the rationale
        // string, and the outcome arrives through the permission callbacks.
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                uploadContacts();
            } catch (Exception e) {
                Logger.t(TAG).e(e.getMessage());
            }
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_contacts_read),
                    REQUEST_PERMISSION_CONTACTS_READ, perms);
        }
    }

    public void uploadContacts() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Runs the same upload as the already-granted path, but only for this screen's request
        // code.
        if (requestCode == REQUEST_PERMISSION_CONTACTS_READ) {
            try {
                uploadContacts();
            } catch (Exception e) {
                Logger.t(TAG).e(e.getMessage());
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
