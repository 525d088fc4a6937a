/*
 * Checks what a forced-offline event from TIMManager does at two moments: on Home after the queued
 * IM job has run, and in the middle of a login started on the login screen. On Home it must open
 * RLLoginActivity with login type 2 and clear the logged-in flag. During a login it must open Home
 * and leave no login marked as under way. HomeLogin supplies the login, the job wait and the
 * started-activity checks, and Launcher.Start.runQueuedWork runs the queued job.
 */
package com.ellalin.buyer.module.home.service;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.Launcher;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.home.ui.HomeLogin;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static android.os.Looper.getMainLooper;
import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM job run as the system runs it: a forced-offline event sends a signed-in user to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class IMJobIntentServiceTest {

    @Test
    public void forcedOfflineOnHomeOpensTheLoginScreenButLeavesALoginUnderWayAlone() throws Exception {
        HomeLogin.home("13800000002", "abc123");
        HomeLogin.imJobQueued();
        // Runs the queued work, the IM job included, before the first forced-offline event is
        // fired.
        Launcher.Start.runQueuedWork(RuntimeEnvironment.getApplication());

        TIMManager.getInstance().forceOffline();
        Intent login = HomeLogin.nextStarted(RLLoginActivity.class);
        // 0 is only the default for a missing extra, so a missing LOGIN_TYPE fails just as a wrong
        // one does.
        assertEquals(2, login.getIntExtra("LOGIN_TYPE", 0));
        assertFalse(GlobalVariables.share().isLogin());

        Activity screen = Robolectric.buildActivity(RLLoginActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_account).findViewById(R.id.et_middle)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.et_password).findViewById(R.id.et_middle)).setText("abc123");
        tap(screen.findViewById(R.id.login));
        // one main-looper task at a time, up to the one that starts the company's login
        ShadowLooper looper = shadowOf(getMainLooper());
        // The loop stops as soon as isLogging turns true, before any further task runs, which
        // catches the login in its middle. Calling idle() here could instead run the login to its
        // end.
        for (int waited = 0; !GlobalVariables.share().isLogging(); waited += 10) {
            // The counter adds 10 on every pass, whether the pass slept or ran a task, so the
            // limit is 2000 passes, not an exact 20 s.
            assertTrue("the login never started", waited < 20000);
            if (looper.isIdle()) Thread.sleep(10);
            else looper.runOneTask();
        }
        TIMManager.getInstance().forceOffline();
        // This second event opens Home, unlike the first, which opened the login screen.
        HomeLogin.nextStarted(HomeActivity.class);
        assertFalse(GlobalVariables.share().isLogging());
    }
}
