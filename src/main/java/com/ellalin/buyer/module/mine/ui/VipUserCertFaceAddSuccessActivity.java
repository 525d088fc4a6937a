/*
 * A confirmation screen shown after face recognition succeeds, whose only way forward is the
 * next-step button leading to the signature screen. The top bar's back button is hidden and the
 * system back key is swallowed, so the user cannot return to the earlier steps from here.
 */
package com.ellalin.buyer.module.mine.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellalin.android.componentlib.router.Router;
import com.ellalin.android.componentlib.ui.BaseActivity;
import com.ellalin.android.componentlib.ui.widget.commontopbar.CommonTopBar;
import com.ellalin.buyer.R;

@Route(path = "/setting/act/VipUserCertFaceAddSuccess")
public class VipUserCertFaceAddSuccessActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_vip_user_cert_face_add_success);
    }

    @Override
    public void initView() {
        CommonTopBar commonTopBar = findViewById(R.id.ctb_header);
        // 隐藏返回按钮
        commonTopBar.setBackVisibility(false);
        // 设置标题
        commonTopBar.setTopbarTitle(R.string.face_recognition);
    }

    @Override
    public void initEvent() {
        // 跳转至下一步，添加签名
        getView(R.id.tv_next_step).setOnClickListener(v ->{
            // Opens the signature screen without extras or a request code.
            Router.route("/setting/act/VipUserCertSignAdd").navigation(this);
        });
    }

    @Override
    public void initData() {}

    @Override
    public void onBackPressed() {
        //拦截返回键，不返回上一页
    }
}
