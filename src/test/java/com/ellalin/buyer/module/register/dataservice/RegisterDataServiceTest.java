/*
 * Exercises the registration data service against the stub service. One test follows a new company
 * from the SMS code to its admin's first login. The other checks the company-name check. Each Raw
 * callback holds the reply, and table1 parses it with the given Gson type into the first table's
 * rows.
 */
package com.ellalin.buyer.module.register.dataservice;

import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.login.dataservice.LoginDataService;
import com.ellalin.stubserver.StubServiceCase;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Registering a new company: the SMS code is made, checked, spent once; the new admin can log in. */
public class RegisterDataServiceTest extends StubServiceCase {

    /**
     * Used by every step of the first test; login there expects exactly one company for it, so it
     * must belong to no company beforehand.
     */
    private static final String PHONE = "13700000009";

    /**
     * The registration form for PHONE, with a matching password and repeat.
     */
    private static User newCompany(String entName, String code) {
        User user = new User();
        user.setPhone(PHONE);
        user.setCode(code);
        user.setEntName(entName);
        user.setUserName("周新");
        user.setSex("1");
        user.setPWD("abc123");
        user.setRePWD("abc123");
        user.setIndustryID("2");
        user.setEntType("0");
        return user;
    }

    @Test
    public void aNewCompanyIsRegisteredWithTheSmsCodeOnceAndItsAdminLogsIn() {
        Raw sent = new Raw();
        RegisterDataService.requestNewGetVer(PHONE, sent);
        sent.await();
        String code = server.lastCode(PHONE);
        // The code is read back from the server, and the wrong one is chosen to differ from it:
        // 0001 if the real code is 0000, else 0000.
        String wrongCode = code.equals("0000") ? "0001" : "0000";

        Raw wrong = new Raw();
        RegisterDataService.requestNewCheckVer(PHONE, wrongCode, wrong);
        assertEquals(10003, wrong.awaitError().code);
        Raw right = new Raw();
        RegisterDataService.requestNewCheckVer(PHONE, code, right);
        right.await();

        Raw submitted = new Raw();
        RegisterDataService.requestNewEntSubmit(newCompany("新星贸易", code), submitted);
        User admin = table1(submitted.await(), new TypeToken<Result<DataTable1<User>>>() {
        }).get(0);
        assertEquals("新星贸易", admin.getEntName());
        assertEquals(true, admin.isAdmin());

        // A second company with the same code gets 10003, the wrong-code error, so one
        // registration spends the code.
        Raw again = new Raw();
        RegisterDataService.requestNewEntSubmit(newCompany("新星贸易二号", code), again);
        assertEquals(10003, again.awaitError().code);

        Raw login = new Raw();
        LoginDataService.requestHomeLogin(PHONE, "abc123", login);
        List<User> companies = table1(login.await(), new TypeToken<Result<DataTable1<User>>>() {
        });
        // Login by phone and password lists the user's companies: exactly one, the company just
        // made.
        assertEquals(1, companies.size());
        assertEquals(admin.getEntID(), companies.get(0).getEntID());
    }

    @Test
    public void aTakenCompanyNameIsRefusedBeforeTheUserForm() {
        Raw taken = new Raw();
        // A name already in the data gets 10006; the code is empty because only the name is
        // checked.
        RegisterDataService.requestCheckNewEnt(newCompany("鸿达贸易", ""), taken);
        assertEquals(10006, taken.awaitError().code);
        Raw free = new Raw();
        RegisterDataService.requestCheckNewEnt(newCompany("远山商贸", ""), free);
        free.await();
    }
}
