package com.ellalin.buyer.module.home.ui;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.widget.EditText;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.stubserver.StubEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For the tests of the screens behind Home: the stand-in, a login on the login screen, Home up. */
public final class HomeLogin {

    private HomeLogin() {
    }

    /** Logs in a user of one company by the login screen and starts the Home screen it opens. */
    public static HomeActivity home(String phone, String pwd) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // JobIntentService keeps the JobScheduler of the first app it saw; each test has a new app.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        StubEnvironment.install(app);
        Activity login = Robolectric.buildActivity(RLLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account).findViewById(R.id.et_middle)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.et_middle)).setText(pwd);
        tap(login.findViewById(R.id.login));
        Intent next = nextStarted(HomeActivity.class);
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Waits until Home, its IM login done, has queued the IM job; returns that job. */
    public static JobInfo imJobQueued() throws InterruptedException {
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        await(() -> !jobs.getAllPendingJobs().isEmpty());
        return jobs.getAllPendingJobs().get(0);
    }

    /** Waits for the next activity the app starts, which must be of this type. */
    public static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Runs the main looper (and lets the stand-in answer) until done, 20 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int waited = 0; !done.getAsBoolean(); waited += 50) {
            assertTrue("timed out", waited < 20000);
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
