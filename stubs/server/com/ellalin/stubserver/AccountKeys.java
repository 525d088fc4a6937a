// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import com.ellalin.security.MD5Helper;
import com.ellalin.stubserver.DataService.Call;
import com.ellalin.stubserver.DataService.Fail;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.ellalin.stubserver.DataService.done;
import static com.ellalin.stubserver.DataService.tables;
import static com.ellalin.stubserver.Store.str;

/**
 * The data service's account keys: log in (phone and password, third party), the company list of
 * a phone, SMS verification codes (made, kept ten minutes, checked), passwords, registration of a
 * new company or joining one, recommend codes, login logs, the company's file folder and bank account.
 */
class AccountKeys {

    private static final long CODE_LIFE_MS = 10 * 60 * 1000;

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    AccountKeys(Store store) {
        this.store = store;
    }

    void register(DataService s) {
        s.on("Common_APPConfigurationInfoGet_Get", c -> tables(store.table("config")));
        s.on("Register_RLLoginGet_Get", c -> tables(memberRows(checkPassword(c.need("Phone"), c.need("PWD")))));
        s.on("Register_LoginGet_Get", this::loginByEntCode);
        s.on("Register_RLLoginEntSelectGet_V3_Get", c -> login(checkPassword(c.need("Phone"), c.need("PWD")), c.entId()));
        s.on("Register_RLThirdLoginEntSelectGet_V1_Get", c -> login(thirdPerson(c, true), c.entId()));
        s.on("Register_RLThirdLoginGet_Get", c -> tables(memberRows(thirdPerson(c, false))));
        s.on("Phone_VerificationGet_Add", this::sendCode);
        s.on("Register_NewEntVerificationGet_Add", c -> {
            if (store.first("users", "Phone", c.need("No")) != null) throw new Fail(10014, "该手机号已注册，请直接登录");
            return newCode(c.str("No"));
        });
        s.on("Register_TrialLoginVerificationGet_Add", c -> newCode(c.need("No")));
        s.on("Register_JoinEntVerificationGet_Add", this::sendJoinCode);
        s.on("Register_NewEntVerificationCheck_Get", this::checkOnly);
        s.on("Register_JoinEntVerificationCheck_Get", this::checkOnly);
        s.on("Register_TrialLoginVerificationCheck_Get", this::checkOnly);
        s.on("PWDForget_VerificationCheck_Get", c -> {
            checkCode(c);
            return tables(memberRows(person(c.need("No"))));
        });
        s.on("Register_RLLoginWxBindingVerificationCheck_Get", c -> {
            checkCode(c);
            return tables(memberRows(store.first("users", "Phone", c.need("No"))));
        });
        s.on("PWDForget_EmailCheck_Get", this::checkEmail);
        s.on("PWDForget_NewPWDSubmit_Add", this::resetPassword);
        s.on("Register_RLLoginWxBindingPhoneSumbit_V2_Update", this::bindWeChat);
        s.on("Register_JoinEntCodeCheck_Get", c -> tables(list(company(c.need("EntCode")))));
        s.on("Register_RLJoinEntEditGet_Get", c -> tables(list(joinInfo(company(c.need("JoinEntID"))))));
        s.on("Register_NewEntCodeCheck_Get", this::checkNewEntCode);
        s.on("Register_RLAddNewEntEditCheck_Get", this::checkNewEnt);
        s.on("Register_NewEntInfoSubmit_V6_Add", this::registerNewEnt);
        s.on("Register_JoinEntInfoSubmit_V2_Add", this::joinEnt);
        s.on("Register_JoinEntInfoSubmit_Add", this::joinEnt);
        s.on("Message_NewUserApproveSubmit_Add", this::notifyAdmin);
        s.on("Register_RLRecommendCodeCheck_Get", c -> {
            if (store.first("recommendCodes", "RecommendCode", c.need("RecommendCode")) == null) {
                throw new Fail(10010, "推荐码无效");
            }
            return done();
        });
        s.on("Register_RLRecommendCodeSubmit_Add", this::applyRecommendCode);
        s.on("Logs_LoginSubmit_Add", this::log);
        s.on("Logs_ExitSubmit_Add", this::log);
        s.on("Register_NewEntFolderCheck_Get", c -> {
            if (store.first("folders", "EntID", c.entId()) == null) throw new Fail(10011, "企业文件夹不存在");
            return done();
        });
        s.on("Register_NewEntFolderSubmit_Add", this::addFolder);
        s.on("Account_CustAccountCheck_Get", c -> {
            List<JsonObject> accounts = store.where("bankAccounts", "EntID", c.entId());
            if (accounts.isEmpty()) throw new Fail(10012, "企业尚未开通账户");
            return tables(accounts);
        });
        s.on("Account_NewEntOpenAccountSumbit_Add", this::openBankAccount);
    }

    // ---- log in ----

    private JsonObject checkPassword(String phone, String pwd) {
        JsonObject person = person(phone);
        if (!pwd.equals(str(person, "PWD"))) throw new Fail(10001, "手机号或密码错误");
        return person;
    }

    private JsonObject person(String phone) {
        JsonObject person = store.first("users", "Phone", phone);
        if (person == null) throw new Fail(10002, "该手机号未注册");
        return person;
    }

    /** ThirdType "0" is WeChat, "1" QQ; both send the union id under UnionID. */
    private JsonObject thirdPerson(Call c, boolean required) {
        String field = "1".equals(c.str("ThirdType")) ? "QQUnionID" : "WXUnionID";
        JsonObject person = store.first("users", field, c.need("UnionID"));
        if (person == null && required) throw new Fail(10008, "该第三方账号未绑定手机号");
        return person;
    }

    /** One row per company the person belongs to: company, person and membership fields, no password. */
    private List<JsonObject> memberRows(JsonObject person) {
        List<JsonObject> rows = new ArrayList<>();
        if (person == null) return rows;
        for (JsonObject member : store.where("members", "Phone", str(person, "Phone"))) {
            rows.add(loginRow(member));
        }
        return rows;
    }

    JsonObject loginRow(JsonObject member) {
        JsonObject row = Store.merge(store.first("companies", "EntID", str(member, "EntID")), member);
        personFields(row, store.first("users", "Phone", str(member, "Phone")));
        row.addProperty("UserCode", str(member, "Phone"));
        row.addProperty("No", str(member, "Phone"));
        return row;
    }

    /** The person's own fields a user row carries (not the password, not the ID card). */
    static void personFields(JsonObject row, JsonObject person) {
        for (String f : new String[]{"UserName", "Sex", "HeadImg", "Email", "WXOpenID", "WXUnionID"}) {
            if (person.has(f)) row.add(f, person.get(f));
        }
        row.addProperty("IsBindingWX", str(person, "WXUnionID").isEmpty() ? 0 : 1);
    }

    /** The chosen company's row, the IM sign and the service addresses (LoginEntity table1..3). */
    private JsonObject login(JsonObject person, String entId) {
        JsonObject member = store.first("members", "Phone", str(person, "Phone"), "EntID", entId);
        if (member == null) throw new Fail(10005, "您不是该企业的成员");
        if ("2".equals(str(store.first("companies", "EntID", entId), "Status"))) {
            throw new Fail(31024, "企业已过期，请完成企业认证");
        }
        JsonObject im = new JsonObject();
        im.addProperty("CommunicationsSig", imSign(str(member, "UserID")));
        im.addProperty("accountID", str(member, "UserID"));
        im.addProperty("accountType", "36862");
        im.addProperty("env", "0");
        return tables(list(loginRow(member)), list(im), store.table("config"));
    }

    /** 分销商 login: company code, user code (the phone) and password. */
    private JsonObject loginByEntCode(Call c) {
        JsonObject person = checkPassword(c.need("UserCode"), c.need("PWD"));
        JsonObject member = store.first("members", "Phone", str(person, "Phone"), "EntID", str(company(c.need("EntCode")), "EntID"));
        if (member == null) throw new Fail(10005, "您不是该企业的成员");
        return tables(list(loginRow(member)));
    }

    /** The IM sign JSON that LoginParam.create reads; the sig is a digest of user and time. */
    static String imSign(String userId) {
        JsonObject sig = new JsonObject();
        sig.addProperty("TLS.sdk_appid", "1400000001");
        sig.addProperty("TLS.account_type", "36862");
        sig.addProperty("TLS.Identifier", userId);
        sig.addProperty("TLS.sig", MD5Helper.getMD5String(userId + "@" + System.currentTimeMillis()));
        sig.addProperty("TLS.appid_at_3rd", "1400000001");
        JsonObject json = new JsonObject();
        json.add("UserSig", sig);
        return json.toString();
    }

    // ---- verification codes ----

    private JsonObject sendCode(Call c) {
        String phone = c.need("No");
        String source = c.str("SourceType");
        if (("ForgetPWD".equals(source) || "WXLoginPhoneCheck".equals(source)) && store.first("users", "Phone", phone) == null) {
            throw new Fail(10002, "该手机号未注册");
        }
        return newCode(phone);
    }

    private JsonObject sendJoinCode(Call c) {
        String phone = c.need("No");
        JsonObject company = company(c.entId());
        if (store.first("members", "Phone", phone, "EntID", str(company, "EntID")) != null) {
            throw new Fail(10007, "该手机号已是该企业成员");
        }
        return newCode(phone);
    }

    /** Makes a four-digit code (the length the app's code screen takes) for the phone, keeps it and "sends" it (printed, and readable through lastCode). */
    private JsonObject newCode(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) throw new Fail(10000, "手机号格式不正确");
        String code = String.format("%04d", random.nextInt(10000));
        store.delete("codes", row -> phone.equals(str(row, "No")));
        JsonObject row = new JsonObject();
        row.addProperty("No", phone);
        row.addProperty("Code", code);
        row.addProperty("Time", System.currentTimeMillis());
        store.insert("codes", row);
        System.out.println("[stub-server] SMS to " + phone + ": verification code " + code);
        return done();
    }

    String lastCode(String phone) {
        return str(store.first("codes", "No", phone), "Code");
    }

    private void checkCode(Call c) {
        checkCode(c.need("No").replace(" ", ""), c.need("Code"));
    }

    private void checkCode(String phone, String code) {
        JsonObject row = store.first("codes", "No", phone);
        boolean fresh = row != null && System.currentTimeMillis() - row.get("Time").getAsLong() < CODE_LIFE_MS;
        if (!fresh || !code.equals(str(row, "Code"))) throw new Fail(10003, "验证码错误或已过期");
    }

    /** Checks the code and spends it: a submit takes it once. */
    private void useCode(String phone, String code) {
        checkCode(phone, code);
        store.delete("codes", row -> phone.equals(str(row, "No")));
    }

    private void useCode(Call c) {
        useCode(c.need("No").replace(" ", ""), c.need("Code"));
    }

    private JsonObject checkOnly(Call c) {
        checkCode(c);
        return done();
    }

    // ---- passwords and binding ----

    private JsonObject checkEmail(Call c) {
        checkCode(c);
        if (!c.need("Email").equalsIgnoreCase(str(person(c.need("No")), "Email"))) {
            throw new Fail(10009, "邮箱与账号不符");
        }
        return done();
    }

    private JsonObject resetPassword(Call c) {
        JsonObject person = person(c.need("No"));
        checkPasswords(c);
        useCode(c);
        person.addProperty("PWD", c.str("PWD"));
        return done();
    }

    private void checkPasswords(Call c) {
        if (!c.need("PWD").matches("[A-Za-z0-9]{6,20}")) throw new Fail(10000, "密码须为6-20位字母或数字");
        if (!c.str("PWD").equals(c.str("RePWD"))) throw new Fail(10004, "两次输入的密码不一致");
    }

    private JsonObject bindWeChat(Call c) {
        JsonObject person = person(c.need("No"));
        useCode(c);
        person.addProperty("WXOpenID", c.need("OpenID"));
        person.addProperty("WXUnionID", c.need("UnionID"));
        return tables(memberRows(person));
    }

    // ---- registration ----

    /** A company by id or by code. */
    private JsonObject company(String idOrCode) {
        JsonObject company = store.first("companies", "EntID", idOrCode);
        if (company == null) company = store.first("companies", "EntCode", idOrCode);
        if (company == null) throw new Fail(10005, "企业不存在");
        return company;
    }

    private JsonObject joinInfo(JsonObject company) {
        JsonObject row = Store.merge(company);
        JsonObject admin = store.first("members", "EntID", str(company, "EntID"), "IsAdmin", "1");
        if (admin != null) row.addProperty("UserName", str(store.first("users", "Phone", str(admin, "Phone")), "UserName"));
        return row;
    }

    private JsonObject checkNewEntCode(Call c) {
        if (store.first("companies", "EntCode", c.str("EntCode")) != null) throw new Fail(10006, "企业账号已被使用");
        checkEntName(c.need("EntName"));
        return done();
    }

    private JsonObject checkNewEnt(Call c) {
        checkEntName(c.need("EntName"));
        if (store.first("industries", "IndustryID", c.need("IndustryID")) == null) throw new Fail(10000, "请选择所属行业");
        return done();
    }

    private void checkEntName(String name) {
        if (store.first("companies", "EntName", name) != null) throw new Fail(10006, "企业名称已被注册");
    }

    /** New company (EntType "0") or personal account (EntType "1"); the phone becomes its admin. */
    private JsonObject registerNewEnt(Call c) {
        String userName = c.need("UserName");
        String entName = c.str("EntName").isEmpty() ? userName : c.str("EntName");
        checkEntName(entName);
        checkPasswords(c);
        useCode(c);
        JsonObject company = new JsonObject();
        company.addProperty("EntID", store.newId("E"));
        company.addProperty("EntCode", store.newId("8"));
        company.addProperty("EntName", entName);
        company.addProperty("EntType", c.str("EntType"));
        company.addProperty("IndustryID", c.str("IndustryID"));
        company.addProperty("IndustryName", str(store.first("industries", "IndustryID", c.str("IndustryID")), "IndustryName"));
        company.addProperty("RecommendCode", c.str("RecommendCode"));
        company.addProperty("Status", "1");
        company.addProperty("EntCertStatus", "0");
        company.addProperty("CreatedDate", Store.now());
        store.insert("companies", company);
        return tables(list(loginRow(addMember(c, company, "1"))));
    }

    private JsonObject joinEnt(Call c) {
        JsonObject company = company(c.entId().isEmpty() || "0".equals(c.entId()) ? c.need("EntCode") : c.entId());
        String phone = c.need("No");
        if (store.first("members", "Phone", phone, "EntID", str(company, "EntID")) != null) {
            throw new Fail(10007, "该手机号已是该企业成员");
        }
        c.need("UserName");
        checkPasswords(c);
        useCode(c);
        return tables(list(loginRow(addMember(c, company, "0"))));
    }

    /** The person (made or updated from the form) and their membership in the company. */
    private JsonObject addMember(Call c, JsonObject company, String isAdmin) {
        String phone = c.need("No");
        JsonObject person = store.first("users", "Phone", phone);
        if (person == null) {
            person = new JsonObject();
            person.addProperty("Phone", phone);
            store.insert("users", person);
        }
        for (String field : new String[]{"UserName", "Sex", "HeadImg", "PWD", "WXOpenID", "WXUnionID"}) {
            if (!c.str(field).isEmpty()) person.addProperty(field, c.str(field));
        }
        if (!c.str("EMail").isEmpty()) person.addProperty("Email", c.str("EMail"));
        JsonObject member = new JsonObject();
        member.addProperty("UserID", store.newId("U"));
        member.addProperty("EntID", str(company, "EntID"));
        member.addProperty("Phone", phone);
        member.addProperty("IsAdmin", isAdmin);
        member.addProperty("Status", "1");
        member.addProperty("UserCertStatus", "0");
        member.addProperty("EntryDate", Store.now());
        store.insert("members", member);
        return member;
    }

    private JsonObject notifyAdmin(Call c) {
        JsonObject company = company(c.entId());
        JsonObject message = new JsonObject();
        message.addProperty("EntID", str(company, "EntID"));
        message.addProperty("Phone", c.need("Phone"));
        message.addProperty("Type", "NewUserApprove");
        message.addProperty("CreatedDate", Store.now());
        store.insert("messages", message);
        return done();
    }

    private JsonObject applyRecommendCode(Call c) {
        useCode(c.need("RequestPhone"), c.need("Code"));
        JsonObject apply = new JsonObject();
        apply.addProperty("RequestName", c.need("RequestName"));
        apply.addProperty("RequestPhone", c.str("RequestPhone"));
        apply.addProperty("CreatedDate", Store.now());
        store.insert("recommendApplies", apply);
        return done();
    }

    private JsonObject log(Call c) {
        JsonObject row = Store.merge(c.row);
        row.addProperty("KeyName", c.key);
        row.addProperty("CreatedDate", Store.now());
        store.insert("logs", row);
        return done();
    }

    private JsonObject addFolder(Call c) {
        String entId = str(company(c.entId()), "EntID");
        if (store.first("folders", "EntID", entId) == null) {
            JsonObject folder = new JsonObject();
            folder.addProperty("EntID", entId);
            folder.addProperty("CreatedDate", Store.now());
            store.insert("folders", folder);
        }
        return done();
    }

    private JsonObject openBankAccount(Call c) {
        String entId = str(company(c.entId()), "EntID");
        if (store.first("bankAccounts", "EntID", entId) != null) throw new Fail(10013, "企业已开通账户");
        JsonObject account = new JsonObject();
        account.addProperty("EntID", entId);
        account.addProperty("AcctId", store.newId("A"));
        account.addProperty("Sign", c.need("Sign"));
        account.addProperty("CreatedDate", Store.now());
        store.insert("bankAccounts", account);
        return tables(list(account));
    }

    static List<JsonObject> list(JsonObject row) {
        return row == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(row));
    }
}
