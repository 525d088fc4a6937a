/*
 * Logs in a two-company user, picks the first company, then switches to the other one from
 * ComSwitchEntLoginActivity. That screen is started with the company list the app put on the
 * choice intent. Logging out from the Mine tab returns to the login screen. On the next Splash
 * start the phone is filled in, and after the password the choice screen shows the last used
 * company in its own row and the rest in the list.
 */
package com.ellalin.buyer.module.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.widget.listview.LinearListView;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComSwitchEntLoginActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;

import org.junit.Test;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Switching to the user's other company and back to Home; logout from Mine, then the next start
 * asks for a login, and the company choice offers the last company first.
 */
public class SwitchEntJobTest extends LoginJobCase {

    @Test
    public void switchToTheOtherCompanyThenLogOut() {
        RLLoginActivity login = openLogin();
        type(login, R.id.et_account, TWO_ENT_PHONE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.login);
        // The choice intent is kept, not just followed, because its choose_ent list is reused to
        // start the switch screen.
        Intent choice = expect(RLLoginEntSelectActivity.class);
        tap(start(choice).<LinearListView>findViewById(R.id.lvSelectLogin).getChildAt(0));
        expect(HomeActivity.class);
        await(() -> "E1001".equals(Remember.getString("EntID", "")));

        ComSwitchEntLoginActivity change = start(new Intent(app, ComSwitchEntLoginActivity.class)
                .putParcelableArrayListExtra("choose_ent", choice.getParcelableArrayListExtra("choose_ent")));
        // The current company is shown apart from the list, which leaves one other company to
        // switch to.
        assertEquals("鸿达贸易", ((TextView) change.findViewById(R.id.tv_last_login_ent_name)).getText().toString());
        LinearListView others = change.findViewById(R.id.lvSelectLogin);
        assertEquals(1, others.getChildCount());
        View other = others.getChildAt(0);
        assertEquals("佳和商行", ((TextView) other.findViewById(R.id.tv_ent_name)).getText().toString());
        tap(other);
        HomeActivity home = follow(HomeActivity.class);
        await(() -> "E1002".equals(Remember.getString("EntID", "")));
        assertEquals("U1002", GlobalVariables.share().getMyUser().getUserID());

        // The logout row is looked up again until it exists after the Mine tab is opened, and only
        // then tapped.
        click(home, R.id.bll_mine);
        await(() -> home.findViewById(R.id.tv_setting_logout) != null);
        click(home, R.id.tv_setting_logout);
        expect(RLLoginActivity.class);
        assertFalse(GlobalVariables.share().isLogin());
        start(SplashActivity.class);
        RLLoginActivity next = follow(RLLoginActivity.class);
        // The account field comes pre-filled with the phone of the last login.
        assertEquals(TWO_ENT_PHONE, ((TextView) next.findViewById(R.id.et_account).findViewById(R.id.et_middle)).getText().toString());

        type(next, R.id.et_password, PASSWORD);
        click(next, R.id.login);
        RLLoginEntSelectActivity select = follow(RLLoginEntSelectActivity.class);
        // The company switched to last is now offered as the last company. Tapping its row logs
        // straight into it and saves its ID again.
        assertEquals("佳和商行", ((TextView) select.findViewById(R.id.tv_last_login_ent_name)).getText().toString());
        LinearListView rest = select.findViewById(R.id.lvSelectLogin);
        assertEquals(1, rest.getChildCount());
        assertEquals("鸿达贸易", ((TextView) rest.getChildAt(0).findViewById(R.id.tv_ent_name)).getText().toString());
        click(select, R.id.rl_last_login_enterprise);
        expect(HomeActivity.class);
        await(() -> "E1002".equals(Remember.getString("EntID", "")));
    }
}
