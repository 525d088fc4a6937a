/*
 * Checks two things in one test. First, the logger writes each message as a framed line to logcat,
 * under PRETTY_LOGGER plus the tag when t() is used, and that tag applies to one call only.
 * Second, LoginDataService's login and logout records reach the stubbed log service. Each send
 * waits through SignedIn.until for the listener's outcome, so results are checked in order. After
 * stopping the stub server, the test reinstalls the stub environment so later tests in the same
 * JVM find it again.
 */
package com.ellalin.android.componentlib.dataservice;

import android.util.Log;

import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.buyer.bean.user.UserInfoConfig;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.buyer.module.mine.ui.SignedIn;
import com.ellalin.logger.Logger;
import com.ellalin.stubserver.StubEnvironment;
import com.ellalin.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's logger as BaseApplication installs it (framed lines on logcat under a one-shot tag),
 * and the login and exit records sent through LogService to the log service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    /**
     * Records only the outcome; volatile so the thread polling in SignedIn.until sees the write.
     */
    static class Heard implements OnResponseListener {
        volatile String end;

        @Override
        public void success(String json) {
            end = "ok";
        }

        @Override
        public void error(int code, String msg) {
            end = "error " + msg;
        }
    }

    /**
     * Message texts only, in log order, for one tag.
     */
    private static List<String> lines(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String send(boolean login, UserInfoConfig config) {
        Heard heard = new Heard();
        if (login) {
            LoginDataService.requestWriteLogin(config, heard);
        } else {
            LoginDataService.requestLogout(config, heard);
        }
        SignedIn.until(() -> heard.end != null);
        return heard.end;
    }

    @Test
    public void logsPrintUnderTheirTagAndLoginRecordsAreUploaded() {
        // ShadowLog collects across tests; clearing it leaves only this test's lines.
        ShadowLog.clear();
        Logger.t("LogServiceTest").i("上传 %s 条", 2);
        Logger.i("no tag");
        Logger.t("LogServiceTest").e(new IllegalStateException("boom"), "失败");
        List<String> tagged = lines("PRETTY_LOGGER-LogServiceTest");
        // %s is filled with 2, and the line carries the frame's side character in front.
        assertTrue(tagged.contains("│ 上传 2 条"));
        // For a throwable the message is followed by " : " and the exception's toString.
        assertTrue(tagged.contains("│ 失败 : java.lang.IllegalStateException: boom"));
        assertTrue(lines("PRETTY_LOGGER").contains("│ no tag"));
        // The last tagged line is the one logged with the exception, at ERROR level.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("PRETTY_LOGGER-LogServiceTest").get(tagged.size() - 1).type);

        StubServer server = SignedIn.asLiMing();
        UserInfoConfig config = new UserInfoConfig();
        config.setEntID("E1001");
        config.setUserID("U1001");
        config.setUserName("李明");
        config.setPhone("13800000001");
        assertEquals("ok", send(true, config));
        assertEquals("ok", send(false, config));

        // no log service reachable: the caller hears the error
        server.stop();
        // With nothing listening, the listener hears an error instead of never being called.
        assertTrue(send(false, config).startsWith("error"));
        // Puts the stub environment back for tests that run after this one.
        StubEnvironment.install(RuntimeEnvironment.getApplication());
    }
}
