package com.ellalin.buyer.module.register.ui;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComLoginPwdAddActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Join a company by its code: phone, SMS code, the user's form; the admin is told. */
public class JoinEntJobTest extends RegisterJobCase {

    private static final String PHONE = "13700000041";

    @Test
    public void aUserAsksToJoinACompanyByItsCodeAndTheAdminIsNotified() {
        chooseOnLoginScreen(R.id.invited_add_enterprise);
        RLJoinEntEditActivity edit = follow(RLJoinEntEditActivity.class);
        ((android.widget.EditText) edit.findViewById(R.id.et_hbb_ent_count)).setText("100002");
        click(edit, R.id.tv_next_step);

        RLJoinEntDetailActivity detail = follow(RLJoinEntDetailActivity.class);
        assertEquals("佳和商行", text(detail, R.id.tv_ent_name));
        click(detail, R.id.tv_next_step);

        RLAddNewPhoneEditActivity phone = follow(RLAddNewPhoneEditActivity.class);
        type(phone, R.id.custom_et_phone, PHONE);
        click(phone, R.id.tv_agree_and_register);
        RLAddNewPhoneCheckActivity check = follow(RLAddNewPhoneCheckActivity.class);
        typeCode(check, server.lastCode(PHONE));

        RLAddNewUserEditActivity user = follow(RLAddNewUserEditActivity.class);
        type(user, R.id.custom_et_name, "钱进");
        click(user, R.id.tv_next_default);
        ComLoginPwdAddActivity pwd = follow(ComLoginPwdAddActivity.class);
        type(pwd, R.id.custom_et_setting_pwd, PASSWORD);
        type(pwd, R.id.custom_et_setting_pwd_again, PASSWORD);
        click(pwd, R.id.tv_next_default);

        RLAddNewSuccessActivity success = follow(RLAddNewSuccessActivity.class);
        assertEquals(success.getString(R.string.waiting_invited), text(success, R.id.tv_register_state));
        assertNotNull(store().first("members", "Phone", PHONE, "EntID", "E1002"));
        await(() -> store().first("messages", "EntID", "E1002", "Phone", PHONE) != null);
        click(success, R.id.tv_register_finish_go);
        assertEquals(RLLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
