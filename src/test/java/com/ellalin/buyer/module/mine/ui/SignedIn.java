package com.ellalin.buyer.module.mine.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.api.ApiParams;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.BuyerApplication;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.dataentity.LoginEntity;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.stubserver.StubEnvironment;
import com.ellalin.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the order, Mine and certification jobs (no test): the stand-in started, a user
 * logged in the way the login screen finishes a login (BaseLoginActivity.successLoginHbb and
 * put2SharedPreference), and the main looper run while the answers arrive on OkGo's threads.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Starts the stand-in and logs in phone 13800000001 to company E1001 as user U1001. */
    public static StubServer asLiMing() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubEnvironment.install(app);
        final LoginEntity[] login = new LoginEntity[1];
        LoginDataService.requestLoginHBB("13800000001", "abc123", "E1001", "U1001", new OnResponseCallback<LoginEntity>() {
            @Override
            public void success(LoginEntity data) {
                login[0] = data;
            }

            @Override
            public void error(int code, String msg) {
                throw new AssertionError("login refused: " + code + " " + msg);
            }
        });
        until(() -> login[0] != null);
        User user = login[0].getTable1().get(0);
        user.setPhone("13800000001");
        user.setPWD("abc123");
        ApiParams.installParams(user.getEntID(), user.getUserID(), user.getUserName());
        EnvVar.share().setService(login[0].getTable3().get(0));
        BuyerApplication.getInstance().installWithConfig();
        GlobalVariables.share().setLogin(true);
        GlobalVariables.share().saveLoginUser(user);
        GlobalVariables.share().saveLoginInfo(user);
        return server;
    }

    /** Runs the main looper (and lets the HTTP threads answer) until the condition holds; 20 s at most. */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts (waiting for it), created and resumed like the system would. */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertNotNull("no activity started", next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
