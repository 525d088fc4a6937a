package com.ellalin.security;

import com.ellalin.stubserver.StubEnvironment;
import com.ellalin.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/**
 * The transport cipher as SecurityUtil runs it against the data-service stand-in: the request is
 * RSA-encrypted in blocks with the stored public key and signed, the reply is grouped with an AES
 * key under which SecurityUtil re-stores its keys, and the plain suffixes are left as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecurityUtilTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubEnvironment.install(RuntimeEnvironment.getApplication());
    }

    private HashMap<String, String> form(String key, String json) {
        HashMap<String, String> form = new HashMap<>();
        form.put("KeyName", key);
        form.put("AuthorizationCode", "YOUR_AUTH_CODE");
        form.put("JsonData", SecurityUtil.EnCryptionData(json));
        form.put("VerificationCode", SecurityUtil.getEncrypVerificationCode(form));
        return form;
    }

    @Test
    public void longRequestAndReplyRoundTripTwiceThroughTheReStoredKeys() throws Exception {
        StringBuilder remark = new StringBuilder();
        for (int i = 0; i < 60; i++) remark.append("remark-").append(i);
        String json = "{\"TableData\":[{\"BSN\":\"1\",\"EntID\":\"0\",\"UserID\":\"0\",\"Phone\":\"13800000001\",\"PWD\":\"abc123\",\"Remark\":\""
                + remark + "\"}]}";
        // The first reply makes SecurityUtil store both keys again under the reply's AES key; the
        // second request and reply must work with the keys read back from that form.
        for (int i = 0; i < 2; i++) {
            JSONObject reply = new JSONObject(SecurityUtil.DeCryptionData(server.data().answer(form("Register_RLLoginGet_Get", json))));
            assertEquals(0, reply.getInt("errcode"));
            assertEquals(0, reply.getInt("resultcode"));
            assertEquals("鸿达贸易", reply.getJSONObject("data").getJSONArray("table1").getJSONObject(0).getString("EntName"));
        }
    }

    @Test
    public void dataChangedAfterSigningIsRefused() throws Exception {
        HashMap<String, String> form = form("Register_RLLoginGet_Get", "{\"TableData\":[{\"BSN\":\"1\",\"Phone\":\"13800000001\",\"PWD\":\"abc123\"}]}");
        form.put("JsonData", SecurityUtil.EnCryptionData("{\"TableData\":[{\"BSN\":\"1\",\"Phone\":\"13800000002\",\"PWD\":\"abc123\"}]}"));
        JSONObject reply = new JSONObject(SecurityUtil.DeCryptionData(server.data().answer(form)));
        assertEquals(40001, reply.getInt("errcode"));
    }

    @Test
    public void plainSuffixesAreCutAndTheEncryptedOneDecrypted() throws Exception {
        assertEquals("{\"errcode\":0}", SecurityUtil.DeCryptionData("{\"errcode\":0}#0"));
        assertEquals("{\"errcode\":0}", SecurityUtil.DeCryptionData("{\"errcode\":0}#1"));
        String sealed = server.data().answer(form("Common_IndustrySelectGet_Get", "{\"TableData\":[{\"BSN\":\"1\"}]}"));
        assertEquals(3, new JSONObject(SecurityUtil.DeCryptionData(sealed + "#2")).getJSONObject("data").getInt("table1_rowCount"));
    }
}
