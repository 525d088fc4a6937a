// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import com.ellalin.security.Base64Helper;
import com.ellalin.security.RSAUtil;
import com.ellalin.security.SecurityUtil;
import com.ellalin.security.calculate.CalculateTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Stands in for the company's DataWebService (getData / setData): checks the VerificationCode,
 * decrypts JsonData with its own private key, hands the request row to the handler of its KeyName
 * and returns the JSON envelope (errcode, errmsg, resultcode, resultmsg, data) encrypted with the
 * public key in the grouped form the app's SecurityUtil.DeCryptionData reads.
 */
public class DataService {

    /** Answers one KeyName; returns the reply fields (usually just "data"), or throws Fail. */
    public interface Handler {
        JsonObject handle(Call call);
    }

    /** A refusal the client shows: errcode 0 and this resultcode / resultmsg (or, for a protocol fault, this errcode / errmsg). */
    public static class Fail extends RuntimeException {
        final int code;
        final boolean protocol;

        public Fail(int code, String message) {
            this(code, message, false);
        }

        Fail(int code, String message, boolean protocol) {
            super(message);
            this.code = code;
            this.protocol = protocol;
        }
    }

    /** One decoded request: the row of parameters (with AppID, EntID, UserID, BSN) and the whole body. */
    public static class Call {
        public final String key;
        public final JsonObject body;
        public final JsonObject row;
        public final Store store;

        Call(String key, JsonObject body, Store store) {
            this.key = key;
            this.body = body;
            this.store = store;
            this.row = findRow(body);
        }

        private static JsonObject findRow(JsonObject body) {
            for (Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        if (item.isJsonObject() && item.getAsJsonObject().has("BSN")) return item.getAsJsonObject();
                    }
                }
            }
            return new JsonObject();
        }

        public String str(String name) {
            return Store.str(row, name);
        }

        public String need(String name) {
            String value = str(name);
            if (value.isEmpty()) throw new Fail(10000, "参数错误：缺少" + name);
            return value;
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String entId() {
            return str("EntID");
        }

        public String userId() {
            return str("UserID");
        }

        /** The rows of an ItemN list of the body (ApiModelByItem, ItemModel). */
        public JsonArray items(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Store store;
    private final AccountKeys accounts;
    private final PublicKey publicKey;
    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();

    public DataService(Store store, PublicKey publicKey, PrivateKey privateKey, ObjectStore objects) {
        this.store = store;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        accounts = new AccountKeys(store);
        accounts.register(this);
        new TradeKeys(store).register(this);
        new CatalogKeys(store, objects).register(this);
    }

    public void on(String key, Handler handler) {
        handlers.put(key, handler);
    }

    public String lastCode(String phone) {
        synchronized (store) {
            return accounts.lastCode(phone);
        }
    }

    /** Answers the posted form; returns the text that goes inside the reply's string element. */
    public String answer(Map<String, String> form) {
        String key = form.getOrDefault("KeyName", "");
        JsonObject reply;
        try {
            reply = envelope(dispatch(key, form));
        } catch (Fail f) {
            reply = f.protocol ? error(f.code, f.getMessage()) : envelope(null);
            if (!f.protocol) {
                reply.addProperty("resultcode", f.code);
                reply.addProperty("resultmsg", f.getMessage());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(50000, "服务器内部错误：" + e);
        }
        return seal(asciiJson(reply));
    }

    private JsonObject dispatch(String key, Map<String, String> form) {
        HashMap<String, String> signed = new HashMap<>();
        signed.put("KeyName", key);
        signed.put("AuthorizationCode", form.getOrDefault("AuthorizationCode", ""));
        signed.put("JsonData", form.getOrDefault("JsonData", ""));
        if (!SecurityUtil.getEncrypVerificationCode(signed).equalsIgnoreCase(form.getOrDefault("VerificationCode", ""))) {
            throw new Fail(40001, "非法请求：校验码不符", true);
        }
        Handler handler = handlers.get(key);
        if (handler == null) throw new Fail(40004, "接口不存在：" + key, true);
        JsonObject body;
        try {
            byte[] plain = RSAUtil.decrypt(privateKey, Base64Helper.decode(signed.get("JsonData")));
            body = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(40002, "数据解密失败", true);
        }
        synchronized (store) {
            return handler.handle(new Call(key, body, store));
        }
    }

    private static JsonObject envelope(JsonObject fields) {
        JsonObject reply = error(0, "");
        reply.addProperty("resultcode", 0);
        reply.addProperty("resultmsg", "操作成功");
        if (fields != null) {
            for (Entry<String, JsonElement> e : fields.entrySet()) reply.add(e.getKey(), e.getValue());
        }
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        return reply;
    }

    /** JSON text with every non-ASCII char as a backslash-u escape, so any default charset on the client reads it. */
    static String asciiJson(JsonObject json) {
        String text = json.toString();
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c < 128) sb.append(c);
            else sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }

    /** RSA with the public key, Base64, then grouped with a fresh 32-hex-digit key (CalculateTool). */
    private String seal(String json) {
        try {
            String cipher = Base64Helper.encode(RSAUtil.encrypt(publicKey, json.getBytes(StandardCharsets.UTF_8)));
            byte[] key = new byte[16];
            random.nextBytes(key);
            StringBuilder hex = new StringBuilder();
            for (byte b : key) hex.append(String.format("%02X", b & 0xff));
            return CalculateTool.getGroupValueAndKey(cipher, hex.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- reply builders shared by the handlers ----

    /** {"data": {"tableCount": n, "table1": [...], "table1_rowCount": k, ...}} */
    @SafeVarargs
    public static JsonObject tables(List<JsonObject>... lists) {
        JsonObject data = new JsonObject();
        data.addProperty("tableCount", lists.length);
        for (int i = 0; i < lists.length; i++) {
            data.add("table" + (i + 1), Store.array(lists[i]));
            data.addProperty("table" + (i + 1) + "_rowCount", lists[i].size());
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    public static JsonObject done() {
        return tables();
    }
}
