/*
 * Lets the user type or scan an enterprise code, checks it with the server, and opens
 * RLJoinEntDetailActivity with the user record that comes back. setContentView, initView, initData
 * and initEvent build the screen; initData needs the context set in setContentView. A text watcher
 * enables the next-step button and shows the clear button only while the field has text. The clear
 * and scan buttons both write into that same field, and the scan result arrives through
 * onActivityResult. Next step sends the trimmed text through RegisterDataService and forwards the
 * first row of the returned table.
 */
package com.ellalin.buyer.module.register.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.permission.EasyPermissions;
import com.ellalin.android.common.utils.AppOpsUtils;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.barcode.app.Capture;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.register.dataservice.RegisterDataService;

import java.lang.reflect.Type;

/**
 * @Description :申请加入企业编辑页面.
 */

public class RLJoinEntEditActivity extends BaseActivity implements View.OnClickListener {
    //红包通企业编码
    protected EditText etHbbEntCount;
    //红包万家ID 清空
    protected ImageButton ibEntHbbClear;
    //红包万家ID 按钮扫描
    protected ImageButton ibScanHbbEnt;
    //加载进度 dialog
    private LoadingDialog loadingDialog;
    /**
     * Assigned in setContentView and read by initData to build the loading dialog, so it must be
     * set before initData runs.
     */
    private Context context;
    /**
     * 下一步
     */
    protected TextView tvNextStep;
    /**
     * 顶部标题
     */
    protected CommonTopBar header;
    /**
     * Request code handed to EasyPermissions along with the camera permission request.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 0x111;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rl_join_ent_edit);
        // Keeps the activity as a Context so initData can construct the LoadingDialog with it.
        context = this;
    }

    @Override
    public void initView() {
        header = (CommonTopBar) findViewById(R.id.header);
        etHbbEntCount = (EditText) findViewById(R.id.et_hbb_ent_count);
        ibEntHbbClear = (ImageButton) findViewById(R.id.ib_ent_hbb_clear);
        ibScanHbbEnt = (ImageButton) findViewById(R.id.ib_scan_hbb_ent);
        tvNextStep = (TextView) findViewById(R.id.tv_next_step);
        header.setReturnBeforLevelVisibility(false);
        header.setTopbarTitle(R.string.join_enterprise);
        header.setAfterActionVisibility(false);
        // Gives the next-step button the inactive background to match the empty field; the text
        // watcher below switches the background and the enabled state together once text is typed.
        tvNextStep.setBackgroundResource(R.drawable.button_bg_cancel);
    }

    @Override
    public void initData() {
        //加载进度
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void initEvent() {
        header.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The clear, next-step and scan buttons share this activity as their listener, and onClick
        // tells them apart by view id.
        ibEntHbbClear.setOnClickListener(this);

        //加入申请下一步
        tvNextStep.setOnClickListener(this);
        //红包万家ID 按钮扫描
        ibScanHbbEnt.setOnClickListener(this);

        etHbbEntCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even spaces only, shows the clear button and enables next
                // step; the request later trims, so "  " goes out as an empty code.
                if (s.length() > 0) {
                    ibEntHbbClear.setVisibility(View.VISIBLE);
                    tvNextStep.setBackgroundResource(R.drawable.button_bg);
                    tvNextStep.setEnabled(true);
                } else {
                    ibEntHbbClear.setVisibility(View.GONE);
                    tvNextStep.setBackgroundResource(R.drawable.button_bg_cancel);
                    tvNextStep.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_ent_hbb_clear:
                // Setting empty text fires the watcher, which hides this clear button and disables
                // next step again.
                etHbbEntCount.setText("");
                break;
            case R.id.tv_next_step:
                checkJoinEntID();
                break;
            case R.id.ib_scan_hbb_ent:
                openScan();
                break;

        }
    }

    private void openScan() {
        String[] perms = {Manifest.permission.CAMERA};
        // Without camera permission this branch only asks for it and does not start the scanner,
        // so the user taps scan again afterwards.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_request_camera),
                    REQUEST_PERMISSION_CAMERA, perms);
        } else {
            // 已经拥有了权限, 26 为相机的 AppOps 操作码
            if (AppOpsUtils.isAllowed(this, 26)) {
                // When the app-op check fails, neither the scanner nor a toast appears.
                try {
                    Capture.startScan(this);
                } catch (Exception e) {
                    // Any exception from starting the scanner is reported as a missing permission
                    // with a short toast.
                    Toastor.showShort(this, R.string.please_open_permission);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Capture.scanForResult reduces the activity result to a string; a null return leaves the
        // field untouched.
        String result = Capture.scanForResult(requestCode, resultCode, intent);
        if (result != null) {
            String[] gid_sid_str = result.split(",");
            // Only text with exactly one comma is used, and its second part becomes the code:
            // "12,ABC" fills in "ABC", while "ABC" or "1,2,3" is ignored. setText also fires the
            // watcher, which enables next step.
            if (gid_sid_str.length == 2) {
                result = gid_sid_str[1];
                etHbbEntCount.setText(result);
                //设置光标定位到最后
                etHbbEntCount.setSelection(result.length());
            }
        }
    }

    /**
     * 验证企业代码 手机号码是否正确
     */
    private void checkJoinEntID() {
        // The dialog is shown before the request, and both the success and error callbacks dismiss
        // it.
        loadingDialog.show();
        RegisterDataService.requestCheckJoinEnt(etHbbEntCount.getText().toString().trim(), new OnWebResponseListener() {
            @Override
            public void success(String data) {
                super.success(data);
                // The TypeToken keeps the generic arguments Result<DataTable1<User>> so that Gson
                // can build the nested types.
                Type responseType = new TypeToken<Result<DataTable1<User>>>() {
                }.getType();
                Result<DataTable1<User>> result = GsonUtils.fromJson(data, responseType);
                loadingDialog.dismiss();
                // Navigation happens only when the data, its table and at least one row exist;
                // otherwise the dialog closes and the user stays on this screen.
                if (result.getData() != null && result.getData().getTable1() != null && !result.getData().getTable1().isEmpty()) {
                    User userInfo = result.getData().getTable1().get(0);
                    //跳转到加入企业的 详细信息页面
                    Intent intent = new Intent(RLJoinEntEditActivity.this, RLJoinEntDetailActivity.class);
                    // The first row is passed to the detail screen under the "REGISTER_USER"
                    // extra.
                    intent.putExtra("REGISTER_USER", userInfo);
                    goActivity(intent);

                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                // On error, the dialog is dismissed after the base listener has handled the
                // failure.
                loadingDialog.dismiss();
            }
        });
    }

}
