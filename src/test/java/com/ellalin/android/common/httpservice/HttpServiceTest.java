/*
 * Runs HttpService against a JDK HttpServer on a free loopback port with three endpoints: one
 * echoes the method and body, one answers 500, and one holds its reply until a latch is released.
 * Each test sends a request with a callback that records the response and the thread it arrived
 * on. It then pumps the Robolectric main looper until a result shows up or a timeout passes, since
 * callbacks run on the main thread. The cases are a form POST, HTTP and connection errors reaching
 * onError, and cancelAll suppressing the answer of a request still in flight.
 */
package com.ellalin.android.common.httpservice;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.ellalin.android.common.httpservice.callback.HttpResponseCallback;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** HttpService over OkGo against a local server: form POST, HTTP error, cancelAll. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpServiceTest {
    private HttpServer server;
    private String base;
    /**
     * Holds the /slow handler; it is counted down by a test or by stopServer, and await's 5 s
     * bound caps the wait anyway.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    private Response<String> success;
    private Response<String> error;
    private Thread callbackThread;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getData", exchange -> {
            // The reply echoes the method and raw body so the test can check how the form was
            // encoded.
            String body = read(exchange.getRequestBody());
            reply(exchange, 200, exchange.getRequestMethod() + " " + body);
        });
        server.createContext("/broken", exchange -> reply(exchange, 500, "no"));
        server.createContext("/slow", exchange -> {
            try {
                // Interruption is ignored: the handler replies either way.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            reply(exchange, 200, "late");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Release before stopping so a /slow handler still waiting can finish.
        release.countDown();
        server.stop(0);
    }

    @Test
    public void postStringMapSendsFormFieldsAndAnswersOnMainLooper() throws Exception {
        HttpService service = new HttpService(base);
        HashMap<String, String> params = new HashMap<>();
        params.put("KeyName", "Login_Get");
        params.put("JsonData", "{\"a\":1}");

        service.postStringMap(base + "/getData", params, callback());
        idleUntil(() -> success != null || error != null);

        assertNull(error);
        assertEquals(200, success.code());
        String body = success.body();
        assertEquals(true, body.startsWith("POST "));
        assertEquals(true, body.contains("KeyName=Login_Get"));
        // Values are sent URL-encoded as a form: {"a":1} arrives as %7B%22a%22%3A1%7D.
        assertEquals(true, body.contains("JsonData=%7B%22a%22%3A1%7D"));
        assertSame(getMainLooper().getThread(), callbackThread);
    }

    @Test
    public void httpErrorAndRefusedConnectionGoToOnError() throws Exception {
        HttpService service = new HttpService(base);
        service.get(base + "/broken", null, callback());
        idleUntil(() -> error != null);
        assertNull(success);
        assertEquals(500, error.code());

        // Reset so the wait below needs a new error, not the one left from the 500.
        error = null;
        // With the server stopped the connection is refused, so no HTTP status comes back.
        server.stop(0);
        service.get(base + "/broken", null, callback());
        idleUntil(() -> error != null);
        // no response at all: -1, which the data services fold into their network-failure code
        assertEquals(-1, error.code());
    }

    @Test
    public void cancelAllDropsTheAnswerOfARunningRequest() throws Exception {
        HttpService service = new HttpService(base);
        service.get(base + "/slow", null, callback());
        // The main looper is idled before and after cancelAll so any work posted by get and by
        // cancelAll has run before the server is let go.
        shadowOf(getMainLooper()).idle();
        service.cancelAll();
        shadowOf(getMainLooper()).idle();
        release.countDown();

        // A condition that never holds turns this into a plain 500 ms wait while pumping the
        // looper, long enough for a late answer to arrive had cancelAll not dropped it.
        idleUntil(() -> false, 500);
        assertNull(success);
        assertNull(error);
    }

    /**
     * Both branches record the calling thread so the tests can check where callbacks run.
     */
    private HttpResponseCallback<String> callback() {
        return new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                callbackThread = Thread.currentThread();
                success = response;
            }

            @Override
            public void onError(Response<String> response) {
                callbackThread = Thread.currentThread();
                error = response;
            }
        };
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        idleUntil(done, 5000);
    }

    /**
     * Returns silently at the deadline; callers assert afterwards, so a timeout shows as a failed
     * assertion. The 10 ms sleep gives the background request time to post its result between
     * idles.
     */
    private static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String text) throws java.io.IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length must be the UTF-8 byte count, not the character count, so the client reads
        // exactly the body.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
