package com.ellalin.stubserver;

import android.app.Application;

import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiParams;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.android.componentlib.dataservice.ServiceUrlManager;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the data-service tests: a plain Application joined to the stand-in the way
 * BaseApplication joins the real service (Remember, OkGo, the security keys, the service URLs),
 * and answers awaited on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class StubServiceCase {

    /**
     * Reassigned by joinStandIn before every test, so it is still null in field initializers and
     * constructors.
     */
    protected StubServer server;

    @Before
    public void joinStandIn() {
        Application app = RuntimeEnvironment.getApplication();
        Remember.init(app, "stub_test");
        OkGo.getInstance().init(app);
        server = StubEnvironment.install(app);
        // Only the web URL is fixed to the debug one; the log, OSS, open and bank URLs are read
        // from the shared ServiceParams after install.
        ServiceUrlManager urls = ServiceUrlManager.getInstance();
        urls.setWebUrl(ServiceUrlManager.DEBUG_URL);
        ServiceParams service = ServiceParams.share();
        urls.setLogUrl(service.getLogsService());
        urls.setOssUrl(service.getOssService());
        urls.setOpenUrl(service.getOpenService());
        urls.setBankUrl(service.getBankService());
    }

    /** What ApiParams.installParams does after a login: later requests carry this company and user. */
    protected static void loggedInAs(String entId, String userId) {
        ApiParams.installParams(entId, userId, "");
    }

    /**
     * The TypeToken carries the full generic type, so Gson builds T rows rather than maps; an
     * answer without data throws NullPointerException here.
     */
    protected static <T> List<T> table1(String json, TypeToken<Result<DataTable1<T>>> type) {
        Result<DataTable1<T>> result = GsonUtils.fromJson(json, type.getType());
        return result.getData().getTable1();
    }

    /** One answer of a data service: the value, or the error code and message. */
    public static class Reply<T> implements OnResponseCallback<T> {
        public T value;
        public int code;
        public String message;
        /**
         * Both success and error set this flag, and waitForAnswer polls it as the only sign that
         * an answer came.
         */
        private boolean done;

        @Override
        public void success(T data) {
            value = data;
            done = true;
        }

        @Override
        public void error(int errorCode, String errorMsg) {
            code = errorCode;
            message = errorMsg;
            done = true;
        }

        public T await() {
            waitForAnswer();
            // A message or a non-zero code counts as failure, so error(0, "busy") fails with
            // "expected success, got 0 busy".
            if (message != null || code != 0) fail("expected success, got " + code + " " + message);
            return value;
        }

        public Reply<T> awaitError() {
            waitForAnswer();
            // Only the code is checked, so error(0, "busy") fails here although an error arrived.
            assertTrue("expected an error, got " + value, code != 0);
            return this;
        }

        private void waitForAnswer() {
            // Waits at most 15 s of wall time. Each pass runs the tasks posted to the main looper,
            // where callbacks are delivered, then sleeps 10 ms so other threads can post.
            long deadline = System.currentTimeMillis() + 15000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            assertTrue("no answer from the data service", done);
        }
    }

    /** The raw JSON answer of the listeners that hand the reply on unparsed. */
    public static class Raw extends Reply<String> implements OnResponseListener, OnWebServiceListener {
    }

}
