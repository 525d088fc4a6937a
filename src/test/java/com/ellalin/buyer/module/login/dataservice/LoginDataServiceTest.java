/*
 * Calls LoginDataService's two login requests against the stub server started by StubServiceCase
 * and checks what comes back. requestHomeLogin takes a phone and a password and answers with a
 * table of that user's companies, which companies() parses from the raw reply. requestLoginHBB
 * also takes a chosen company ID and user ID, and answers with a LoginEntity made of several
 * tables. Each request reports to a listener object, and the test then blocks on it with await or
 * awaitError.
 */
package com.ellalin.buyer.module.login.dataservice;

import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.dataentity.LoginEntity;
import com.ellalin.imchat_model.LoginParam;
import com.ellalin.stubserver.StubServiceCase;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Log in by phone and password against the stand-in: the company list, the chosen company, the refusals. */
public class LoginDataServiceTest extends StubServiceCase {

    /**
     * Sends the phone-and-password request, waits for the raw reply, and parses it into the first
     * table's User rows. The anonymous TypeToken subclass keeps the nested generic type
     * Result<DataTable1<User>> at runtime, so Gson can build the list.
     */
    private static List<User> companies(String phone, String pwd) {
        Raw reply = new Raw();
        LoginDataService.requestHomeLogin(phone, pwd, reply);
        return table1(reply.await(), new TypeToken<Result<DataTable1<User>>>() {
        });
    }

    @Test
    public void phoneAndPasswordListThatUsersCompanies() {
        // The index checks below rely on the server returning a user's companies in a fixed order.
        List<User> several = companies("13800000001", "abc123");
        assertEquals(2, several.size());
        assertEquals("鸿达贸易", several.get(0).getEntName());
        assertEquals("佳和商行", several.get(1).getEntName());
        List<User> one = companies("13800000002", "abc123");
        assertEquals(1, one.size());
        assertEquals("E1003", one.get(0).getEntID());
    }

    @Test
    public void wrongPasswordUnknownPhoneAndForeignCompanyGetTheServersError() {
        Raw wrong = new Raw();
        LoginDataService.requestHomeLogin("13800000001", "abc124", wrong);
        // A refusal arrives as the server's numeric code. The message field is read only after
        // awaitError returns, so the reply has already arrived.
        assertEquals(10001, wrong.awaitError().code);
        assertEquals("手机号或密码错误", wrong.message);

        Raw unknown = new Raw();
        LoginDataService.requestHomeLogin("13811112222", "abc123", unknown);
        assertEquals(10002, unknown.awaitError().code);

        Reply<LoginEntity> foreign = new Reply<>();
        // This company ID and user ID belong to the other phone's companies, so this call checks
        // that a company not listed for this phone is refused.
        LoginDataService.requestLoginHBB("13800000002", "abc123", "E1001", "U1001", foreign);
        assertEquals(10005, foreign.awaitError().code);
    }

    @Test
    public void theChosenCompanyGivesItsUserTheImSignAndTheServices() {
        Reply<LoginEntity> reply = new Reply<>();
        LoginDataService.requestLoginHBB("13800000001", "abc123", "E1002", "U1002", reply);
        LoginEntity login = reply.await();
        assertEquals("U1002", login.getTable1().get(0).getUserID());
        assertEquals("佳和商行", login.getTable1().get(0).getEntName());
        // The IM sign in the second table is decoded by LoginParam into an identifier equal to the
        // chosen user's ID. This ties the chat login to the company that was picked.
        assertEquals("U1002", LoginParam.create(login.getTable2().get(0).getCommunicationsSig()).getIdentifier());
        assertEquals("hbbcustomer", login.getTable3().get(0).getBucket());
    }
}
