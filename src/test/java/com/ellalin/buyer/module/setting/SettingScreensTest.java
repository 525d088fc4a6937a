/*
 * Opens the about screen and checks the site its web view loaded. It then opens the done screen as
 * it appears after a forgotten password is reset, and checks its message, its hidden info line,
 * and that back starts login and finishes the screen.
 */
package com.ellalin.buyer.module.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.buyer.module.register.ui.RegisterJobCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About-system page and the done page after a forgotten password was reset. */
public class SettingScreensTest extends RegisterJobCase {

    @Test
    public void aboutShowsTheSiteAndDoneLeadsBackToLogin() {
        SettingAboutSystemActivity about = start(SettingAboutSystemActivity.class);
        WebView web = about.findViewById(R.id.setting_about_system_web);
        assertEquals("http://m.company.example", shadowOf(web).getLastLoadedUrl());

        Intent intent = new Intent(app, SettingDoneActivity.class)
                .putExtra("verifyType", 3).putExtra("is_forget_password", true);
        SettingDoneActivity done = start(intent);
        assertEquals(done.getString(R.string.mine_setting_done_success_password), text(done, R.id.setting_done_trip));
        assertEquals(View.GONE, done.findViewById(R.id.setting_done_info).getVisibility());
        click(done, R.id.setting_done_back);
        assertEquals(RLLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Back must also finish the done screen, not only start login.
        assertTrue(done.isFinishing());
    }
}
