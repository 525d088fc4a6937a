package com.ellalin.buyer.module.register.ui;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComLoginPwdAddActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.login.ui.RLAddNewRegisterTypeSelectActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Register a personal user from the login screen; the new user logs in. */
public class RegisterUserJobTest extends RegisterJobCase {

    private static final String PHONE = "13700000021";

    @Test
    public void aPersonalUserRegistersWithInviteCodePhoneAndSmsCodeThenLogsIn() {
        chooseOnLoginScreen(R.id.register_new_enterprise);
        RLAddNewRegisterTypeSelectActivity types = follow(RLAddNewRegisterTypeSelectActivity.class);
        click(types, R.id.rl_personal_register);

        RLRecommendCodeEditActivity invite = follow(RLRecommendCodeEditActivity.class);
        type(invite, R.id.cetc_invite_code, "HBB024");
        click(invite, R.id.tv_ok);

        RLAddNewPhoneEditActivity phone = follow(RLAddNewPhoneEditActivity.class);
        type(phone, R.id.custom_et_phone, PHONE);
        click(phone, R.id.tv_agree_and_register);

        RLAddNewPhoneCheckActivity check = follow(RLAddNewPhoneCheckActivity.class);
        String code = server.lastCode(PHONE);
        typeCode(check, code.equals("0000") ? "0001" : "0000");
        assertEquals("验证码错误或已过期", awaitToast());
        typeCode(check, code);

        RLAddNewUserEditActivity user = follow(RLAddNewUserEditActivity.class);
        type(user, R.id.custom_et_name, "周新");
        click(user, R.id.tv_next_default);

        ComLoginPwdAddActivity pwd = follow(ComLoginPwdAddActivity.class);
        type(pwd, R.id.custom_et_setting_pwd, PASSWORD);
        type(pwd, R.id.custom_et_setting_pwd_again, PASSWORD);
        click(pwd, R.id.tv_next_default);

        RLAddNewRegisterUserSuccessActivity success = follow(RLAddNewRegisterUserSuccessActivity.class);
        assertEquals(PHONE, text(success, R.id.tv_register_finish_phone));
        assertEquals("周新", text(success, R.id.tv_register_finish_real_name));
        click(success, R.id.tv_register_finish_go);

        follow(HomeActivity.class);
    }
}
