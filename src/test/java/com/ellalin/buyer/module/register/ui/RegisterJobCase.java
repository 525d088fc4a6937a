package com.ellalin.buyer.module.register.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.buyer.R;
import com.ellalin.stubserver.StubEnvironment;
import com.ellalin.stubserver.StubServer;
import com.ellalin.stubserver.Store;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the register jobs as a user would: the real BuyerApplication, the data-service stand-in,
 * each screen started from the intent the app sends, answers awaited on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RegisterJobCase {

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
        Intent next = awaitStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(next);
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
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the code digit by digit into the code screen's hidden field. */
    protected static void typeCode(Activity activity, String code) {
        EditText field = activity.findViewById(R.id.et_invisiable);
        for (char digit : code.toCharArray()) {
            field.getText().append(digit);
        }
    }

    /** The stand-in's state, to check what a job stored. */
    protected Store store() {
        return server.store();
    }

    /** Login screen → register → the dialog's choice (new enterprise or join). */
    protected void chooseOnLoginScreen(int choiceId) {
        Activity login = start(com.ellalin.buyer.module.login.ui.RLLoginActivity.class);
        click(login, R.id.register_new_count);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(choiceId).performClick();
    }
}
