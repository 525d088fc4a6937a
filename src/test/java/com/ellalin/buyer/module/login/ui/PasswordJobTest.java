/*
 * Resets a forgotten password through the screens the app opens one after another: phone entry,
 * SMS code, company choice, new password twice, a done screen, and then the login screen again.
 * The code is read back from the stub server. The final login shows that the old password is
 * refused and the new one opens Home.
 */
package com.ellalin.buyer.module.login.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.widget.listview.LinearListView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComLoginPwdEditActivity;
import com.ellalin.buyer.module.common.ui.ComLoginPwdPhoneEditActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.register.ui.RLAddNewPhoneCheckActivity;
import com.ellalin.buyer.module.setting.SettingDoneActivity;

import org.junit.Test;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;

/** Forgotten password: phone, SMS code, company, new password twice, done; the new password logs in. */
public class PasswordJobTest extends LoginJobCase {

    @Test
    public void aForgottenPasswordIsResetByCodeAndTheNewOneLogsIn() {
        RLLoginActivity login = openLogin();
        click(login, R.id.forgot_password);
        ComLoginPwdPhoneEditActivity phone = follow(ComLoginPwdPhoneEditActivity.class);
        type(phone, R.id.custom_et_phone, ONE_ENT_PHONE);
        // Asking for a code opens the check screen, and the server records the code, which
        // lastCode reads back.
        click(phone, R.id.tv_get_code);

        RLAddNewPhoneCheckActivity check = follow(RLAddNewPhoneCheckActivity.class);
        String code = server.lastCode(ONE_ENT_PHONE);
        // The code goes into one hidden EditText, one digit per setText call. The company choice
        // is expected to follow once every digit has been entered.
        EditText digits = check.findViewById(R.id.et_invisiable);
        for (char digit : code.toCharArray()) {
            digits.setText(String.valueOf(digit));
        }

        RLLoginEntSelectActivity select = follow(RLLoginEntSelectActivity.class);
        LinearListView list = select.findViewById(R.id.lvSelectLogin);
        // The first row is the company this phone belongs to, so it is the account whose password
        // is reset.
        assertEquals("四季鲜果", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ent_name)).getText().toString());
        tap(list.getChildAt(0));

        ComLoginPwdEditActivity edit = follow(ComLoginPwdEditActivity.class);
        type(edit, R.id.custom_et_setting_pwd, "xyz789");
        // A confirmation that differs raises password_different and keeps the edit screen open, so
        // only the second field is typed again.
        type(edit, R.id.custom_et_setting_pwd_again, "xyz788");
        click(edit, R.id.tv_next_default);
        assertEquals(edit.getString(R.string.password_different), awaitToast());
        type(edit, R.id.custom_et_setting_pwd_again, "xyz789");
        click(edit, R.id.tv_next_default);

        SettingDoneActivity done = follow(SettingDoneActivity.class);
        assertEquals(done.getString(R.string.mine_setting_done_success_password),
                ((TextView) done.findViewById(R.id.setting_done_trip)).getText().toString());
        click(done, R.id.setting_done_back);

        RLLoginActivity again = follow(RLLoginActivity.class);
        type(again, R.id.et_account, ONE_ENT_PHONE);
        type(again, R.id.et_password, PASSWORD);
        click(again, R.id.login);
        // The old password now gets the server's wrong-password message.
        assertEquals("手机号或密码错误", awaitToast());
        type(again, R.id.et_password, "xyz789");
        click(again, R.id.login);
        expect(HomeActivity.class);
    }
}
