// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import com.ellalin.stubserver.DataService.Call;
import com.ellalin.stubserver.DataService.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ellalin.stubserver.AccountKeys.list;
import static com.ellalin.stubserver.DataService.done;
import static com.ellalin.stubserver.DataService.tables;
import static com.ellalin.stubserver.Store.str;

/**
 * The data service's catalogue and profile keys: goods (detail, sync pages, favourites, visits,
 * delete), live rooms and their goods, shops, industries, system parameters, sharing, address
 * recognition, the ERP product list, the user's Mine page, VIP certification (ID check, ID
 * authentication, signature, certificate) and object names for uploads.
 */
class CatalogKeys {

    private static final Pattern ADDRESS = Pattern.compile(
            "^(.+?(?:省|自治区|(?:北京|上海|天津|重庆)市?))?(.+?(?:自治州|地区|盟|市))?(.+?(?:区|县|旗))?(.*)$");

    private final Store store;
    private final ObjectStore objects;

    CatalogKeys(Store store, ObjectStore objects) {
        this.store = store;
        this.objects = objects;
    }

    void register(DataService s) {
        s.on("Goods_PreviewGoodsDetailGet_V1_Get", c -> {
            JsonObject goods = goods(c, c.need("GoodsID"));
            return tables(list(goods), skus(goods), store.where("goodsOptions", "GoodsID", str(goods, "GoodsID")));
        });
        s.on("ShopDetail_GoodsDetailGet_V1_Get", c -> {
            JsonObject goods = goods(c, c.need("GoodsID"));
            JsonObject shop = Store.merge(shop(c.need("ShopID")));
            shop.addProperty("FavoriteQua", String.valueOf(store.where("favorites", "ShopID", str(shop, "ShopID"), "Type", "1").size()));
            return tables(list(goods), skus(goods), list(shop), store.where("goodsOptions", "GoodsID", str(goods, "GoodsID")));
        });
        s.on("Setting_GoodsByPage_V1_Get", c -> goodsPage(c, store.where("goods", "EntID", c.entId())));
        s.on("Goods_SuppGoodsByPage_V1_Get", c -> goodsPage(c, store.where("goods", "EntID", c.need("SuppEntID"))));
        s.on("Live_LiveRoomSuppGoodsByPage_Get", c -> goodsPage(c, c.str("LiveRoomID").isEmpty()
                ? store.where("goods", "EntID", c.need("SuppEntID")) : roomGoods(c)));
        s.on("Live_LiveRoomGoodsListByPage_Get", this::roomGoodsList);
        s.on("Live_LiveRoomListGet_Get", this::liveRooms);
        s.on("ShopDetail_GoodsVisitorSumbit_Add", this::visit);
        s.on("Favorite_FavoriteInfoSumbit_Add", c -> favorite(c, true));
        s.on("Favorite_FavoriteInfoSumbit_Delete", c -> favorite(c, false));
        s.on("Goods_BatchGoodsInfoSubmit_Delete", this::deleteGoods);
        s.on("Cust_CustSysEntClearDataRequestListByPage_Get", c -> tables(store.filter("clearRequests",
                r -> str(r, "FollowEntID").equals(c.str("FollowEntID")) && str(r, "CreatedDate").compareTo(c.str("BeginDate")) >= 0)));
        s.on("Shop_ShopEmployeeListGet_Get", this::shopEmployees);
        s.on("Shop_ShopVisitLimitGet_Get", this::shopVisit);
        s.on("Common_IndustrySelectGet_Get", c -> tables(store.table("industries")));
        s.on("Common_AddressResolutionGet_Get", this::resolveAddress);
        s.on("Common_ShareMinaUrlGet_Get", c -> share(c, c.num("Type", 0) == 0 ? "" : c.str("Value1"), c.num("Type", 0) == 2 ? c.str("Value2") : ""));
        s.on("Workbench_ShareMinaUrlGet_Get", c -> share(c, c.need("ShopID"), c.str("GoodsID")));
        s.on("SysParm_EntSysParmGet_Get", c -> tables(store.where("sysParams", "EntID", c.need("Other_EntID"))));
        s.on("Register_AppConfigByLoginSuccessGet_Get", this::configAfterLogin);
        s.on("Register_ServiceAgreementURLGet_Get", c -> tables(store.table("agreements")));
        s.on("ENP_EntProductList_Get", c -> tables(store.where("erpEnts", "EntID", c.str("Other_EntID").isEmpty() ? c.entId() : c.str("Other_EntID"))));
        s.on("Supplier_SupplierSubmit_Add", this::erpSupplier);
        s.on("Mine_MineHomeGet_V1_Get", this::mine);
        s.on("Mine_IdCardCheck_Add", this::checkIdCard);
        s.on("Mine_IdAuthCheck_Add", this::idAuth);
        s.on("Mine_UserSignImgSubmit_Add", this::sign);
        s.on("Mine_UserCertDetailGet_Get", c -> tables(store.where("certs", "UserID", c.userId(), "Status", "1")));
        s.on("File_BatchFileNameGet_Add", this::fileNames);
        s.on("File_BatchFileSubmit_Delete", this::deleteFiles);
    }

    // ---- goods ----

    /** The goods row as the caller sees it: favourite flag and counts worked out from the state. */
    private JsonObject goods(Call c, String goodsId) {
        JsonObject goods = store.first("goods", "GoodsID", goodsId);
        if (goods == null) throw new Fail(10030, "商品不存在或已删除");
        JsonObject row = Store.merge(goods);
        row.addProperty("IsFavorite", store.first("favorites", "UserID", c.userId(), "GoodsID", goodsId) == null ? "0" : "1");
        row.addProperty("GoodsFavoriteQua", String.valueOf(store.where("favorites", "GoodsID", goodsId).size()));
        row.addProperty("BrowseCount", String.valueOf(store.where("visits", "GoodsID", goodsId).size()));
        row.addProperty("GoodsBrowseCount", String.valueOf(store.where("visits", "GoodsID", goodsId).size()));
        row.addProperty("CurrentDate", Store.now());
        // The spec columns of the goods, from its options: "A1，颜色;A2，尺码" and "A1，O1，白色;..."
        Map<String, String> attributes = new LinkedHashMap<>();
        StringBuilder values = new StringBuilder();
        for (JsonObject o : store.where("goodsOptions", "GoodsID", goodsId)) {
            attributes.put(str(o, "AttributeID"), str(o, "AttributeName"));
            values.append(values.length() == 0 ? "" : ";").append(str(o, "AttributeID")).append("，")
                    .append(str(o, "OptionID")).append("，").append(str(o, "Value"));
        }
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            names.append(names.length() == 0 ? "" : ";").append(a.getKey()).append("，").append(a.getValue());
        }
        row.addProperty("Skus", String.valueOf(attributes.size()));
        row.addProperty("SkuAttributes", names.toString());
        row.addProperty("SkuAttributeValues", values.toString());
        return row;
    }

    private List<JsonObject> skus(JsonObject goods) {
        return store.where("skus", "GoodsID", str(goods, "GoodsID"));
    }

    private JsonObject shop(String shopId) {
        JsonObject shop = store.first("shops", "ShopID", shopId);
        if (shop == null) throw new Fail(10016, "店铺不存在");
        return shop;
    }

    /** A sync page: goods changed after ModifyDate (table1, each with AllCount) and their SKUs (table2). */
    private JsonObject goodsPage(Call c, List<JsonObject> goods) {
        String since = c.str("ModifyDate");
        goods.removeIf(g -> !since.isEmpty() && str(g, "ModifyDate").compareTo(since) <= 0);
        goods.sort(Comparator.comparing(g -> str(g, "GoodsID")));
        List<JsonObject> page = new ArrayList<>();
        List<JsonObject> skus = new ArrayList<>();
        for (JsonObject g : Store.page(goods, c.num("PageIndex", 1), c.num("PageSize", 200))) {
            JsonObject row = goods(c, str(g, "GoodsID"));
            row.addProperty("AllCount", goods.size());
            page.add(row);
            skus.addAll(skus(g));
        }
        return tables(page, skus);
    }

    private JsonObject room(String roomId) {
        JsonObject room = store.first("liveRooms", "LiveRoomID", roomId);
        if (room == null) throw new Fail(10033, "直播间不存在");
        return room;
    }

    private List<JsonObject> roomGoods(Call c) {
        JsonObject room = room(c.need("LiveRoomID"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : room.getAsJsonArray("GoodsIDs")) {
            JsonObject g = store.first("goods", "GoodsID", id.getAsString());
            if (g != null) goods.add(g);
        }
        return goods;
    }

    /** The room's goods as order lines (price = the supplier's sales price), one page of them. */
    private JsonObject roomGoodsList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Store.page(roomGoods(c), c.num("PageIndex", 1), c.num("PageSize", 20))) {
            JsonObject row = goods(c, str(g, "GoodsID"));
            row.addProperty("Price", str(g, "SalesPrice"));
            row.addProperty("Qua", "0");
            rows.add(row);
        }
        return tables(rows);
    }

    private JsonObject liveRooms(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject room : store.table("liveRooms")) {
            if (!c.str("PlatformStatus").isEmpty() && !c.str("PlatformStatus").equals(str(room, "PlatformStatus"))) continue;
            JsonObject shop = store.first("shops", "ShopID", str(room, "ShopID"));
            JsonObject row = Store.merge(room);
            row.remove("GoodsIDs");
            row.addProperty("ShopName", str(shop, "ShopName"));
            row.addProperty("ShopLogoImg", str(shop, "LogoImg"));
            row.addProperty("ShopBannerImg", str(shop, "BannerImg"));
            for (String f : new String[]{"Country", "Province", "City", "District", "MainAddress"}) row.addProperty(f, str(shop, f));
            rows.add(row);
        }
        return tables(rows);
    }

    private JsonObject visit(Call c) {
        goods(c, c.need("GoodsID"));
        JsonObject visit = new JsonObject();
        for (String f : new String[]{"ShopID", "GoodsID", "OpenDate", "StaySeconds", "UserID", "EntID"}) visit.addProperty(f, c.str(f));
        store.insert("visits", visit);
        return done();
    }

    private JsonObject favorite(Call c, boolean add) {
        String goodsId = str(goods(c, c.need("GoodsID")), "GoodsID");
        boolean had = store.delete("favorites", f -> c.userId().equals(str(f, "UserID")) && goodsId.equals(str(f, "GoodsID")));
        if (add) {
            JsonObject favorite = new JsonObject();
            for (String f : new String[]{"UserID", "EntID", "ShopID", "GoodsID", "Type"}) favorite.addProperty(f, c.str(f));
            favorite.addProperty("CreatedDate", Store.now());
            store.insert("favorites", favorite);
        } else if (!had) {
            throw new Fail(10031, "未收藏该商品");
        }
        return done();
    }

    private JsonObject deleteGoods(Call c) {
        JsonArray items = c.items("Item1");
        if (items.size() == 0) throw new Fail(10000, "参数错误：没有要删除的商品");
        for (JsonElement item : items) {
            JsonObject goods = store.first("goods", "GoodsID", str(item.getAsJsonObject(), "GoodsID"));
            if (goods == null || !str(goods, "EntID").equals(c.entId())) throw new Fail(10032, "无权删除该商品");
        }
        for (JsonElement item : items) {
            String id = str(item.getAsJsonObject(), "GoodsID");
            store.delete("goods", g -> id.equals(str(g, "GoodsID")));
            store.delete("skus", g -> id.equals(str(g, "GoodsID")));
        }
        return done();
    }

    // ---- shops ----

    private JsonObject shopEmployees(Call c) {
        JsonObject shop = shop(c.need("ShopID"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : store.where("members", "EntID", str(shop, "EntID"))) {
            JsonObject person = store.first("users", "Phone", str(member, "Phone"));
            JsonObject row = Store.merge(member);
            row.addProperty("UserName", str(person, "UserName"));
            row.addProperty("HeadImg", str(person, "HeadImg"));
            row.addProperty("Sex", str(person, "Sex"));
            row.addProperty("ShopID", str(shop, "ShopID"));
            rows.add(row);
        }
        return tables(rows);
    }

    /** What a visitor may see in the shop, and whether the caller is already its customer. */
    private JsonObject shopVisit(Call c) {
        JsonObject shop = shop(c.need("ShopID"));
        JsonObject visit = new JsonObject();
        visit.addProperty("ID", str(shop, "ShopID"));
        visit.addProperty("EntID", str(shop, "EntID"));
        visit.addProperty("ShopID", str(shop, "ShopID"));
        visit.addProperty("BaseID", str(shop, "BaseID"));
        for (String f : new String[]{"VL_IsVisitorReadGoods", "VL_IsVisitorReadPrice", "VL_IsReadBaseStock", "VL_BaseStockReadType", "VL_BaseStockShowType"}) {
            visit.add(f, shop.has(f) ? shop.get(f) : new com.google.gson.JsonPrimitive(0));
        }
        JsonObject link = store.first("links", "CustEntID", c.entId(), "SuppEntID", str(shop, "EntID"), "Status", "1");
        visit.addProperty("IsCust", link == null ? 0 : 1);
        return tables(list(visit));
    }

    // ---- common ----

    /** Splits "姓名 手机 省市区详细地址" into its parts. */
    private JsonObject resolveAddress(Call c) {
        String text = c.need("Address").trim();
        JsonObject info = new JsonObject();
        Matcher phone = Pattern.compile("1[3-9]\\d{9}").matcher(text);
        if (phone.find()) {
            info.addProperty("Phone", phone.group());
            text = (text.substring(0, phone.start()) + " " + text.substring(phone.end())).trim();
        }
        String address = text;
        for (String part : text.split("[\\s,，]+")) {
            if (part.length() <= 4 && !part.matches(".*[省市区县路号].*")) {
                info.addProperty("Name", part);
                address = text.replace(part, "").trim();
                break;
            }
        }
        Matcher m = ADDRESS.matcher(address.replaceAll("\\s+", ""));
        if (!m.matches() || m.group(3) == null) throw new Fail(10034, "无法识别该地址，请手动填写");
        info.addProperty("Province", m.group(1) == null ? m.group(2) : m.group(1));
        info.addProperty("City", m.group(2) == null ? m.group(1) : m.group(2));
        info.addProperty("District", m.group(3));
        info.addProperty("MainAddress", m.group(4));
        return tables(list(info));
    }

    private JsonObject share(Call c, String shopId, String goodsId) {
        JsonObject info = new JsonObject();
        JsonObject mina = store.first("mina");
        if (mina != null) info = Store.merge(mina);
        if (!shopId.isEmpty()) {
            JsonObject shop = shop(shopId);
            info.addProperty("ShopID", shopId);
            info.addProperty("ShopName", str(shop, "ShopName"));
            info.addProperty("LogoImg", str(shop, "LogoImg"));
            info.addProperty("Province", str(shop, "Province"));
            info.addProperty("City", str(shop, "City"));
            info.addProperty("Title", str(shop, "ShopName"));
            info.addProperty("MinaPath", "pages/shop/index?ShopID=" + shopId);
        }
        if (!goodsId.isEmpty()) {
            JsonObject goods = goods(c, goodsId);
            info.addProperty("GoodsID", goodsId);
            info.addProperty("GoodsName", str(goods, "GoodsName"));
            info.addProperty("GoodsCode", str(goods, "GoodsCode"));
            info.addProperty("GoodsCoverImg", str(goods, "GoodsCoverImg"));
            info.addProperty("Img", str(goods, "GoodsCoverImg"));
            info.addProperty("Title", str(goods, "GoodsName"));
            info.addProperty("MinaPath", "pages/goods/index?ShopID=" + shopId + "&GoodsID=" + goodsId);
        }
        info.addProperty("WebPageUrl", str(store.table("config").get(0), "OssSystemDomain") + "/Share/index.html");
        return tables(list(info));
    }

    private JsonObject configAfterLogin(Call c) {
        List<JsonObject> shops = store.where("shops", "EntID", c.entId());
        List<JsonObject> bases = new ArrayList<>();
        for (JsonObject shop : shops) {
            JsonObject base = new JsonObject();
            base.addProperty("ID", str(shop, "BaseID"));
            base.addProperty("ShopID", str(shop, "ShopID"));
            bases.add(base);
        }
        return tables(store.where("sysParams", "EntID", c.entId()), store.where("sysLimits", "LoginUserID", c.userId()),
                store.where("erpEnts", "EntID", c.entId()), shops, bases);
    }

    /** Through the open service: the supplier goes to the company's ERP product; the answer is wrapped in MNSData. */
    private JsonObject erpSupplier(Call c) {
        JsonObject erp = store.first("erpEnts", "EntProID", c.need("EntProID"));
        if (erp == null) throw new Fail(10035, "企业未开通ERP产品");
        JsonObject supplier = null;
        for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(c.need("KeyCondition")).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0) supplier = e.getValue().getAsJsonArray().get(0).getAsJsonObject();
        }
        if (supplier == null || str(supplier, "SuppName").isEmpty()) throw new Fail(10000, "参数错误：缺少供应商");
        JsonObject row = Store.merge(supplier);
        row.addProperty("EntProID", str(erp, "EntProID"));
        String suppId = str(row, "SuppID");
        store.delete("erpSuppliers", r -> suppId.equals(str(r, "SuppID")) && str(erp, "EntProID").equals(str(r, "EntProID")));
        store.insert("erpSuppliers", row);
        JsonObject inner = tables(list(row));
        inner.addProperty("errcode", 0);
        inner.addProperty("errmsg", "");
        inner.addProperty("resultcode", 0);
        inner.addProperty("resultmsg", "供应商已同步");
        JsonObject reply = new JsonObject();
        reply.addProperty("MNSData", inner.toString());
        return reply;
    }

    // ---- mine and certification ----

    private JsonObject member(Call c) {
        JsonObject member = store.first("members", "UserID", c.userId(), "EntID", c.entId());
        if (member == null) throw new Fail(10036, "登录已失效，请重新登录");
        return member;
    }

    private JsonObject mine(Call c) {
        JsonObject member = member(c);
        JsonObject row = Store.merge(store.first("companies", "EntID", c.entId()), member);
        AccountKeys.personFields(row, store.first("users", "Phone", str(member, "Phone")));
        row.addProperty("FavoriteQua", String.valueOf(store.where("favorites", "UserID", c.userId()).size()));
        row.addProperty("GoodsFavorite", row.get("FavoriteQua").getAsString());
        return tables(list(row));
    }

    /** "Recognition" of the uploaded ID photos: both must be stored objects; the card is the person's record. */
    private JsonObject checkIdCard(Call c) {
        JsonObject person = store.first("users", "Phone", str(member(c), "Phone"));
        if (!objects.exists(c.need("IdFaceImg")) || !objects.exists(c.need("IdBackImg")) || str(person, "IdCode").isEmpty()) {
            return tables(new ArrayList<>());
        }
        JsonObject card = new JsonObject();
        card.addProperty("UserName", str(person, "UserName"));
        for (String f : new String[]{"IdNationality", "IdCode", "IdSex", "IdBirth", "IdBeginDate", "IdEndDate", "IdIssue"}) {
            card.addProperty(f, str(person, f));
        }
        return tables(list(card));
    }

    private JsonObject idAuth(Call c) {
        JsonObject member = member(c);
        JsonObject person = store.first("users", "Phone", str(member, "Phone"));
        if (!c.need("IdCode").matches("\\d{17}[\\dXx]")) throw new Fail(10039, "身份证号码格式不正确");
        if (!c.need("IdUserName").equals(str(person, "UserName")) || !c.need("IdCode").equalsIgnoreCase(str(person, "IdCode"))) {
            throw new Fail(10037, "身份信息与实名信息不符");
        }
        store.delete("certs", r -> c.userId().equals(str(r, "UserID")));
        JsonObject cert = new JsonObject();
        cert.addProperty("UserID", c.userId());
        cert.addProperty("UserName", c.str("IdUserName"));
        for (String f : new String[]{"IdCode", "IdBeginDate", "IdEndDate", "UserImg", "UserAudio", "UserVideoCode"}) cert.addProperty(f, c.str(f));
        cert.addProperty("Status", "0");
        store.insert("certs", cert);
        return done();
    }

    /** The signature ends the certification: the certificate PDF goes to the object store and the user is certified. */
    private JsonObject sign(Call c) {
        JsonObject member = member(c);
        JsonObject cert = store.first("certs", "UserID", c.userId());
        if (cert == null) throw new Fail(10038, "请先完成身份认证");
        cert.addProperty("UserSignImg", c.need("UserSignImg"));
        cert.addProperty("UserSignCreatedDate", Store.now());
        String key = str(member, "EntID") + "/UserCert/" + c.userId() + ".pdf";
        objects.put(objects.customerBucket(), key, certificate(cert));
        cert.addProperty("CertFile", objects.customerUrl(key));
        cert.addProperty("Status", "1");
        member.addProperty("UserCertStatus", "1");
        return done();
    }

    /** A one-page PDF naming the certified user (ASCII text: the user id and dates). */
    private static byte[] certificate(JsonObject cert) {
        String text = "BT /F1 14 Tf 60 760 Td (VIP user certificate) Tj 0 -24 Td (User: " + str(cert, "UserID")
                + ") Tj 0 -24 Td (Signed: " + str(cert, "UserSignCreatedDate") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ---- files ----

    /** Object names for an upload batch: company / class / [second id /] the name the app made. */
    private JsonObject fileNames(Call c) {
        JsonArray items = c.items("Item1");
        if (items.size() == 0) throw new Fail(10000, "参数错误：没有要上传的文件");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : items) {
            JsonObject row = Store.merge(item.getAsJsonObject());
            String second = str(row, "SecondValueID");
            String name = str(row, "FileName");
            if (name.isEmpty() || name.contains("/") || str(row, "ClassID").isEmpty()) throw new Fail(10000, "参数错误：文件名或类别");
            row.addProperty("FileName", c.entId() + "/" + str(row, "ClassID") + "/" + (second.isEmpty() ? "" : second + "/") + name);
            store.insert("files", row);
            rows.add(row);
        }
        return tables(rows);
    }

    private JsonObject deleteFiles(Call c) {
        boolean ignoreMissing = c.num("IsIgnoreFile", 0) == 1;
        for (JsonElement item : c.items("Item1")) {
            String name = str(item.getAsJsonObject(), "FileName");
            if (!objects.delete(objects.customerBucket(), name) && !ignoreMissing) throw new Fail(10040, "文件不存在：" + name);
            store.delete("files", f -> name.equals(str(f, "FileName")));
        }
        return done();
    }
}
