package com.ellalin.buyer.module.login.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.buyer.R;
import com.ellalin.stubserver.StubEnvironment;
import com.ellalin.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the log-in jobs as a user would: the real BuyerApplication, the data-service stand-in,
 * screens started from the intents the app sends, answers awaited on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginJobCase {

    protected static final String ONE_ENT_PHONE = "13800000002";
    protected static final String TWO_ENT_PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    protected Application app;
    protected StubServer server;

    @Before
    public void startStandIn() {
        app = RuntimeEnvironment.getApplication();
        server = StubEnvironment.install(app);
        AppStackManager.getInstance().removeAllActivity();
    }

    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app, type));
    }

    /** The next screen the app starts, started in turn; fails unless it is of the given type. */
    protected <T extends Activity> T follow(Class<T> expected) {
        return start(expect(expected));
    }

    /** The next screen the app starts, not started here; fails unless it is of the given type. */
    protected Intent expect(Class<? extends Activity> expected) {
        Intent next = awaitStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    protected Intent awaitStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the looper a while so pending answers arrive; for checking that nothing happens. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static String awaitToast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Types into the EditText of one CustomEditTextClear row. */
    protected static void type(Activity activity, int rowId, String text) {
        View row = activity.findViewById(rowId);
        assertNotNull(row);
        ((EditText) row.findViewById(R.id.et_middle)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Splash → (config) → login screen, as at the first start. */
    protected RLLoginActivity openLogin() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.CAMERA);
        start(SplashActivity.class);
        return follow(RLLoginActivity.class);
    }
}
