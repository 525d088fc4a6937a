/*
 * Walks enterprise registration from the login screen's dialog through the invite code, the phone
 * number, the SMS code, the company's name and industry, the admin's name and password, and on to
 * the success screen and home. Each screen is reached by following the intent the previous one
 * started. The industry picker is started by hand, and its result is carried back with
 * receiveResult. Finally the server's store is checked for the company exactly as saved.
 */
package com.ellalin.buyer.module.register.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComIndustrySelectActivity;
import com.ellalin.buyer.module.common.ui.ComLoginPwdAddActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.login.ui.RLAddNewRegisterTypeSelectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static com.ellalin.buyer.UserTap.tapItem;
import static com.ellalin.stubserver.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Register a new company with its industry; a used phone is refused; the new admin logs in. */
public class RegisterEntJobTest extends RegisterJobCase {

    /**
     * This job's own number; a second number the server already knows is used first to test the
     * refusal.
     */
    private static final String PHONE = "13700000031";

    @Test
    public void aCompanyRegistersWithItsIndustryAndItsAdminLogsIn() {
        // The enterprise choice in the login dialog leads to the register-type screen, where the
        // enterprise row is picked.
        chooseOnLoginScreen(R.id.register_new_enterprise);
        click(follow(RLAddNewRegisterTypeSelectActivity.class), R.id.rl_ent_register);
        RLRecommendCodeEditActivity invite = follow(RLRecommendCodeEditActivity.class);
        type(invite, R.id.cetc_invite_code, "HBB024");
        click(invite, R.id.tv_ok);

        RLAddNewPhoneEditActivity phone = follow(RLAddNewPhoneEditActivity.class);
        // This number is already registered, so the server must refuse it with a toast.
        type(phone, R.id.custom_et_phone, "13800000002");
        click(phone, R.id.tv_agree_and_register);
        assertEquals("该手机号已注册，请直接登录", awaitToast());
        // No started activity proves the refusal kept the user on the phone screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        type(phone, R.id.custom_et_phone, PHONE);
        click(phone, R.id.tv_agree_and_register);

        RLAddNewPhoneCheckActivity check = follow(RLAddNewPhoneCheckActivity.class);
        // The code the server just issued is typed digit by digit into the hidden field; the next
        // screen follows with no confirm tap.
        typeCode(check, server.lastCode(PHONE));

        RLAddNewEntEditActivity ent = follow(RLAddNewEntEditActivity.class);
        type(ent, R.id.custom_et_name, "远山商贸");
        click(ent, R.id.tv_choose_industry);
        // The picker's intent is taken without being run, then built into an activity, so that the
        // same intent can later be matched when its result comes back.
        Intent pick = awaitStarted();
        ComIndustrySelectActivity industries = start(pick);
        GridView grid = industries.findViewById(R.id.gv_industry);
        // The industry list loads asynchronously; waiting for all three items keeps tapItem from
        // hitting an empty grid.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Position 1 is the second industry; the asserts below expect its name on the button and
        // ID "2" stored with the company.
        tapItem(grid, 1);
        ShadowActivity picked = shadowOf(industries);
        // Returns the picker's result code and intent to the company screen as if the picker had
        // finished normally.
        shadowOf(ent).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("食品饮料", text(ent, R.id.tv_choose_industry));
        click(ent, R.id.tv_next_default);

        RLAddNewUserEditActivity user = follow(RLAddNewUserEditActivity.class);
        // The next button stays disabled until a name is typed.
        assertFalse("no name, no next step", user.findViewById(R.id.tv_next_default).isEnabled());
        type(user, R.id.custom_et_name, "孙远");
        click(user, R.id.tv_next_default);
        ComLoginPwdAddActivity pwd = follow(ComLoginPwdAddActivity.class);
        type(pwd, R.id.custom_et_setting_pwd, PASSWORD);
        type(pwd, R.id.custom_et_setting_pwd_again, PASSWORD);
        click(pwd, R.id.tv_next_default);

        RLAddNewSuccessActivity success = follow(RLAddNewSuccessActivity.class);
        // The company row as the server stored it: its industry ID, its invite code and its EntID,
        // which the success screen shows as the account.
        JsonObject company = store().first("companies", "EntName", "远山商贸");
        assertNotNull(company);
        assertEquals("2", str(company, "IndustryID"));
        assertEquals("HBB024", str(company, "RecommendCode"));
        assertEquals(str(company, "EntID"), text(success, R.id.tv_register_finish_enterprise_account));
        assertEquals(app.getString(R.string.register_success), text(success, R.id.tv_register_state));
        assertEquals(app.getString(R.string.label_login), text(success, R.id.tv_register_finish_go));
        click(success, R.id.tv_register_finish_go);
        // The go button logs the new admin in and lands on home.
        follow(HomeActivity.class);
    }
}
