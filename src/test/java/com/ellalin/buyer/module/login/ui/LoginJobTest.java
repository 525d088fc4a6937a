/*
 * Runs login flows from the Splash screen through the app's real screens, with the stub server
 * behind them. One test walks the form's checks in turn: a short phone, an empty or badly formed
 * password, a wrong password, a person with no company, then a good login. Other tests cover
 * choosing between two companies, a start with the server stopped, a second start that skips the
 * form, and five avatar taps that switch to the debug service URL. Results are read from saved
 * preferences, GlobalVariables, toasts and the server's store.
 */
package com.ellalin.buyer.module.login.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.dataservice.ServiceUrlManager;
import com.ellalin.android.widget.listview.LinearListView;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.common.Env;
import com.ellalin.buyer.module.common.ui.ComEnvSettingActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.imchat_data.SPHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.ellalin.buyer.UserTap.tap;
import static com.ellalin.buyer.UserTap.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by phone and password from the start, the company choice, the next start, the environment switch. */
public class LoginJobTest extends LoginJobCase {

    @Test
    public void phoneAndPasswordOpenHomeAndAWrongPasswordStays() {
        RLLoginActivity login = openLogin();

        // Bad input is caught before any request: a 7-digit phone fails the length check, then an
        // empty password is reported.
        type(login, R.id.et_account, "1380000");
        click(login, R.id.login);
        assertEquals(login.getString(R.string.less_than_11_phonenumbers), awaitToast());

        type(login, R.id.et_account, ONE_ENT_PHONE);
        click(login, R.id.login);
        assertEquals(login.getString(R.string.password_not_empty), awaitToast());
        // This password passes the empty check but not the format rule, so it gets the
        // set_password_trip toast. The next one, abc124, passes both checks and reaches the
        // server.
        type(login, R.id.et_password, "ab#12");
        click(login, R.id.login);
        assertEquals(login.getString(R.string.set_password_trip), awaitToast());
        type(login, R.id.et_password, "abc124");
        click(login, R.id.login);
        assertEquals("手机号或密码错误", awaitToast());
        // settle runs the looper for about 1.5 s, so a late answer would still have time to start
        // a screen. None does, and the app stays logged out.
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(GlobalVariables.share().isLogin());

        // a person who has joined no company is told so, and the screen is not left behind a spinner
        JsonObject person = new JsonObject();
        person.addProperty("Phone", "13700000009");
        person.addProperty("PWD", PASSWORD);
        // A users row holding only a phone and a password gives a person the server knows but who
        // has joined no company.
        server.store().insert("users", person);
        type(login, R.id.et_account, "13700000009");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        assertEquals(login.getString(R.string.account_in_no_enterprise), awaitToast());
        // The progress dialog must be dismissed after this reply too, not left showing over the
        // form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(login, R.id.et_account, ONE_ENT_PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        follow(HomeActivity.class);
        // Waits until the chat-side store holds this user's ID before checking the login state and
        // the saved account.
        await(() -> "U1003".equals(SPHelper.getString("UserID", "")));
        assertTrue(GlobalVariables.share().isLogin());
        assertEquals(ONE_ENT_PHONE, Remember.getString("UserAccount", ""));
        assertEquals("U1003", GlobalVariables.share().getMyUser().getUserID());
        // await polls until the server's logs collection holds a login-submit entry for this
        // phone.
        await(() -> server.store().first("logs", "KeyName", "Logs_LoginSubmit_Add", "Phone", ONE_ENT_PHONE) != null);
    }

    @Test
    public void aUserOfSeveralCompaniesPicksOne() {
        RLLoginActivity login = openLogin();
        type(login, R.id.et_account, TWO_ENT_PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);

        RLLoginEntSelectActivity select = follow(RLLoginEntSelectActivity.class);
        // a first login on this phone has no last company: its row is not there to tap
        assertEquals(View.GONE, select.findViewById(R.id.rl_last_login_enterprise).getVisibility());
        LinearListView list = select.findViewById(R.id.lvSelectLogin);
        // The two companies appear as two child rows, in the order the server sends them.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("佳和商行", ((TextView) second.findViewById(R.id.tv_ent_name)).getText().toString());
        tap(second);

        // expect, not follow: Home is not started, because only the saved IDs are checked.
        expect(HomeActivity.class);
        await(() -> !Remember.getString("UserID", "").isEmpty());
        assertEquals("E1002", Remember.getString("EntID", ""));
        assertEquals("U1002", Remember.getString("UserID", ""));
    }

    @Test
    public void aStartThatCannotFetchTheAppConfigOpensTheLoginScreen() {
        // With the server stopped, the config fetch at Splash fails. openLogin's follow still
        // requires the login screen to be started next.
        server.stop();
        openLogin();
    }

    @Test
    public void theNextStartLogsTheRememberedUserIn() {
        RLLoginActivity login = openLogin();
        type(login, R.id.et_account, ONE_ENT_PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        expect(HomeActivity.class);
        await(() -> !Remember.getString("UserID", "").isEmpty());

        // The second Splash start goes straight to Home, using what the first login saved.
        start(SplashActivity.class);
        expect(HomeActivity.class);
        assertEquals("U1003", GlobalVariables.share().getMyUser().getUserID());
    }

    @Test
    public void fiveTapsOnTheAvatarSwitchTheEnvironment() {
        RLLoginActivity login = openLogin();
        // Starts on RELEASE_URL. After the test environment is picked, both the debug flag and
        // DEBUG_URL must be in effect.
        assertEquals(ServiceUrlManager.RELEASE_URL, ServiceUrlManager.getInstance().getWebUrl());
        for (int i = 0; i < 5; i++) {
            click(login, R.id.head_photo);
        }
        ComEnvSettingActivity env = follow(ComEnvSettingActivity.class);
        ListView list = env.findViewById(R.id.lv_env);
        assertEquals(env.getString(R.string.test), ((Env) list.getAdapter().getItem(0)).getTypeName());
        // Item 0 was checked to be the test environment just above, so this tap selects it.
        tapItem(list, 0);

        assertTrue(env.isFinishing());
        assertTrue(EnvVar.share().isDebug());
        assertEquals(ServiceUrlManager.DEBUG_URL, ServiceUrlManager.getInstance().getWebUrl());
        // The login screen left from before the switch is reused, and it still logs in to Home.
        type(login, R.id.et_account, ONE_ENT_PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        expect(HomeActivity.class);
    }
}
