// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import com.ellalin.stubserver.DataService.Call;
import com.ellalin.stubserver.DataService.Fail;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.ellalin.stubserver.AccountKeys.list;
import static com.ellalin.stubserver.DataService.done;
import static com.ellalin.stubserver.DataService.tables;
import static com.ellalin.stubserver.Store.str;

/**
 * The data service's purchase keys: supplier archives and customer links of the caller's company,
 * the order form's defaults (supplier, shop, contact, delivery types, invoice), invoices, live-room
 * purchase orders (submitted, listed by page and status, shown in detail, counted) and payment
 * requests, which stay unpaid.
 */
class TradeKeys {

    static final String[][] ORDER_STATUS = {{"1", "待审核"}, {"3", "待发货"}, {"6", "已完成"}, {"7", "已关闭"}};

    private final Store store;

    TradeKeys(Store store) {
        this.store = store;
    }

    void register(DataService s) {
        s.on("Partner_PartnerInfoByEntIDGet_Get", c -> tables(list(archive(c.entId(), c.need("PartnerEntID")))));
        s.on("Common_EntInfoPartnerSubmit_Add", this::addSupplier);
        s.on("Partner_PnLinkCheck_Get", this::linkCheck);
        s.on("Partner_PartnerApplySubmit_Add", this::applyCustomer);
        s.on("Partner_PnSuppContactListGet_Get", this::suppContacts);
        s.on("PurCart_PurOrderSuppContactDetailGet_Get", this::suppContact);
        s.on("PurCart_EntOrderDtbTypeGet_Get", c -> tables(dtbTypes(c.need("SuppEntID"))));
        s.on("PurCart_CustInvoiceDetailGet_Get", c -> tables(store.where("invoices", "CustEntID", c.entId())));
        s.on("EnterPrise_EiInvoiceSubmit_Update", this::saveInvoice);
        s.on("Trade_OutPurOrderSheetDefaultInfoGet_V1_Get", this::orderDefaults);
        s.on("Live_LiveRoomOutPurOrderSheetSubmit_Add", this::submitOrder);
        s.on("Trade_OutPurOrderSheetListByPage_Get", this::orderList);
        s.on("Trade_OutPurOrderSheetDetailGet_Get", this::orderDetail);
        s.on("Live_LiveRoomSalOrderCollect_Get", this::orderCounts);
        s.on("Finance_EntAccountGet_Get", c -> tables(store.where("payAccounts", "EntID", c.need("LinkEntID"), "AcctType", c.need("AcctType"))));
        s.on("Finance_MarketPurOrderPaySubmit_Add", this::payRequest);
        s.on("Finance_PaySubmit_Update", this::payStatus);
    }

    // ---- partners ----

    private JsonObject archive(String entId, String suppEntId) {
        JsonObject archive = store.first("suppliers", "EntID", entId, "SuppEntID", suppEntId);
        if (archive == null) throw new Fail(44022, "供应商档案不存在");
        return archive;
    }

    private JsonObject company(String entId) {
        JsonObject company = store.first("companies", "EntID", entId);
        if (company == null) throw new Fail(10005, "企业不存在");
        return company;
    }

    /** PartnerType 2: the company becomes a supplier in the caller's archive (kept if already there). */
    private JsonObject addSupplier(Call c) {
        if (!"2".equals(c.str("PartnerType"))) throw new Fail(10000, "参数错误：不支持的伙伴类型");
        JsonObject supplier = company(c.need("PartnerEntID"));
        JsonObject archive = store.first("suppliers", "EntID", c.entId(), "SuppEntID", str(supplier, "EntID"));
        if (archive == null) {
            archive = new JsonObject();
            archive.addProperty("EntID", c.entId());
            archive.addProperty("SuppEntID", str(supplier, "EntID"));
            archive.addProperty("SuppEntName", str(supplier, "EntName"));
            archive.addProperty("SuppEntCode", str(supplier, "EntCode"));
            archive.addProperty("SuppName", str(supplier, "EntName"));
            archive.addProperty("SuppID", store.newId("SP"));
            archive.addProperty("FollowUserID", c.str("FollowUserID"));
            for (String f : new String[]{"Country", "Province", "City", "District", "MainAddress"}) {
                archive.addProperty(f, str(supplier, f));
            }
            archive.addProperty("Status", "1");
            archive.addProperty("CreatedDate", Store.now());
            store.insert("suppliers", archive);
        }
        return tables(list(archive));
    }

    private JsonObject linkCheck(Call c) {
        JsonObject link = store.first("links", "CustEntID", c.entId(), "SuppEntID", c.need("LinkEntID"));
        JsonObject check = new JsonObject();
        check.addProperty("IsCustomer", link != null && "1".equals(str(link, "Status")) ? "1" : "0");
        check.addProperty("IsCheck", link != null && "0".equals(str(link, "Status")) ? "1" : "0");
        return tables(list(check));
    }

    /** The caller's company asks to become a customer of LinkEntID; the link waits for the supplier's check. */
    private JsonObject applyCustomer(Call c) {
        String suppEntId = str(company(c.need("LinkEntID")), "EntID");
        if (store.first("links", "CustEntID", c.entId(), "SuppEntID", suppEntId) != null) {
            throw new Fail(10014, "已提交过申请，请勿重复提交");
        }
        JsonObject link = new JsonObject();
        link.addProperty("CustEntID", c.entId());
        link.addProperty("SuppEntID", suppEntId);
        link.addProperty("ShopID", c.str("ShopID"));
        link.addProperty("Status", "0");
        link.addProperty("CreatedDate", Store.now());
        store.insert("links", link);
        return done();
    }

    /** The supplier's staff: table1 those already in the caller's contacts, table2 the others. */
    private JsonObject suppContacts(Call c) {
        JsonObject supplier = company(c.need("SuppEntID"));
        List<JsonObject> added = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject member : store.where("members", "EntID", str(supplier, "EntID"))) {
            JsonObject row = staffRow(member, supplier);
            boolean isContact = store.first("contacts", "UserID", c.userId(), "ContactUserID", str(member, "UserID")) != null;
            (isContact ? added : others).add(row);
        }
        return tables(added, others);
    }

    private JsonObject staffRow(JsonObject member, JsonObject company) {
        JsonObject person = store.first("users", "Phone", str(member, "Phone"));
        JsonObject row = new JsonObject();
        row.addProperty("UserID", str(member, "UserID"));
        row.addProperty("EntID", str(company, "EntID"));
        row.addProperty("EntName", str(company, "EntName"));
        row.addProperty("SuppEntID", str(company, "EntID"));
        row.addProperty("SuppEntName", str(company, "EntName"));
        row.addProperty("UserName", str(person, "UserName"));
        row.addProperty("HeadImg", str(person, "HeadImg"));
        row.addProperty("Sex", str(person, "Sex"));
        row.addProperty("Phone", str(member, "Phone"));
        row.addProperty("JobName", str(member, "JobName"));
        return row;
    }

    private JsonObject suppContact(Call c) {
        JsonObject archive = Store.merge(archive(c.entId(), c.need("SuppEntID")));
        JsonObject member = store.first("members", "UserID", c.need("SuppUserID"), "EntID", c.str("SuppEntID"));
        if (member == null) throw new Fail(10015, "供应商联系人不存在");
        JsonObject staff = staffRow(member, company(c.str("SuppEntID")));
        archive.addProperty("SuppUserID", str(staff, "UserID"));
        archive.addProperty("SuppUserName", str(staff, "UserName"));
        archive.addProperty("SuppPhone", str(staff, "Phone"));
        return tables(list(archive));
    }

    private List<JsonObject> dtbTypes(String suppEntId) {
        List<JsonObject> types = store.where("dtbTypes", "EntID", suppEntId);
        types.sort(Comparator.comparing(t -> str(t, "SortBy")));
        return types;
    }

    // ---- invoices ----

    /** One invoice title per customer company: inserted the first time, updated afterwards. */
    private JsonObject saveInvoice(Call c) {
        if (!"0".equals(c.str("IsInvoiceOn"))) c.need("InvoiceHeader");
        JsonObject invoice = store.first("invoices", "CustEntID", c.entId());
        if (invoice == null) {
            invoice = new JsonObject();
            invoice.addProperty("CustEntID", c.entId());
            store.insert("invoices", invoice);
        }
        for (String f : new String[]{"IsInvoiceOn", "InvoiceType", "InvoiceHeaderType", "InvoiceHeader", "InvoiceTaxNo",
                "InvoiceAddress", "InvoicePhone", "InvoiceBankName", "InvoiceBankAcctID", "SuppEntID"}) {
            if (c.row.has(f)) invoice.add(f, c.row.get(f));
        }
        return tables(list(invoice));
    }

    // ---- orders ----

    /** The order form's defaults for a shop: archive, shop, supplier contact, delivery type, base, invoice. */
    private JsonObject orderDefaults(Call c) {
        JsonObject shop = store.first("shops", "ShopID", c.need("ShopID"));
        if (shop == null) throw new Fail(10016, "店铺不存在");
        String suppEntId = str(shop, "EntID");
        JsonObject archive = store.first("suppliers", "EntID", c.entId(), "SuppEntID", suppEntId);
        JsonObject admin = store.first("members", "EntID", suppEntId, "IsAdmin", "1");
        List<JsonObject> contact = admin == null ? new ArrayList<>() : list(staffRow(admin, company(suppEntId)));
        List<JsonObject> types = dtbTypes(suppEntId);
        JsonObject base = new JsonObject();
        base.addProperty("BaseID", str(shop, "BaseID"));
        base.addProperty("BaseName", str(shop, "BaseName"));
        // where the goods go: the buyer's company address, the buyer as the one receiving them
        JsonObject buyer = company(c.entId());
        for (String f : new String[]{"Country", "Province", "City", "District", "MainAddress"}) base.addProperty(f, str(buyer, f));
        JsonObject member = store.first("members", "UserID", c.userId());
        JsonObject user = member == null ? null : store.first("users", "Phone", str(member, "Phone"));
        base.addProperty("BaseUserName", user == null ? "" : str(user, "UserName"));
        base.addProperty("BaseUserPhone", member == null ? "" : str(member, "Phone"));
        // The archive's price type and discount; one without them buys at the sales price, undiscounted.
        JsonObject price = new JsonObject();
        price.addProperty("DefPriceID", "0");
        price.addProperty("DefPriceName", "售价");
        price.addProperty("Discount", "1");
        return tables(list(archive == null ? null : Store.merge(price, archive)), list(shop), contact, types.isEmpty() ? types : list(types.get(0)), list(base),
                store.where("invoices", "CustEntID", c.entId()));
    }

    /**
     * A purchase order from the form: Item1 goods rows, Item2 SKU rows, Item3 the invoice. Priced as the
     * order form prices it: every SKU at its goods' sales price (the archive's 售价, undiscounted).
     */
    private JsonObject submitOrder(Call c) {
        JsonObject supplier = company(c.need("SuppEntID"));
        JsonObject customer = company(c.entId());
        String sheetId = store.newId("PO");
        List<JsonObject> goodsRows = new ArrayList<>();
        List<JsonObject> skuRows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : c.items("Item1")) {
            JsonObject goods = store.first("goods", "GoodsID", str(item.getAsJsonObject(), "GoodsID"));
            if (goods == null || !str(goods, "EntID").equals(str(supplier, "EntID"))) {
                throw new Fail(10020, "商品不存在或已下架：" + str(item.getAsJsonObject(), "GoodsName"));
            }
            String lineId = store.newId("OG");
            BigDecimal price = number(str(goods, "SalesPrice"));
            BigDecimal qua = BigDecimal.ZERO;
            BigDecimal amo = BigDecimal.ZERO;
            for (JsonElement skuItem : c.items("Item2")) {
                JsonObject s = skuItem.getAsJsonObject();
                if (!str(goods, "GoodsID").equals(str(s, "GoodsID"))) continue;
                JsonObject sku = store.first("skus", "SkuID", str(s, "SkuID"), "GoodsID", str(goods, "GoodsID"));
                if (sku == null) throw new Fail(10020, "规格不存在：" + str(s, "SkuName"));
                BigDecimal skuQua = number(str(s, "Qua"));
                JsonObject row = Store.merge(sku);
                row.addProperty("ID", store.newId("OS"));
                row.addProperty("OrderGoodsID", lineId);
                row.addProperty("SheetID", sheetId);
                row.addProperty("GoodsName", str(goods, "GoodsName"));
                row.addProperty("Qua", skuQua.toPlainString());
                row.addProperty("Price", price.toPlainString());
                row.addProperty("Amo", money(skuQua.multiply(price)));
                skuRows.add(row);
                qua = qua.add(skuQua);
                amo = amo.add(skuQua.multiply(price));
            }
            if (qua.signum() == 0) {
                qua = number(str(item.getAsJsonObject(), "Qua"));
                amo = qua.multiply(price);
            }
            if (qua.signum() <= 0) throw new Fail(10021, "订购数量必须大于0：" + str(goods, "GoodsName"));
            JsonObject line = new JsonObject();
            for (String f : new String[]{"GoodsID", "GoodsCode", "GoodsName", "GoodsCoverImg", "Unit", "ClassName"}) {
                line.addProperty(f, str(goods, f));
            }
            line.addProperty("ID", lineId);
            line.addProperty("SheetID", sheetId);
            line.addProperty("Qua", qua.toPlainString());
            line.addProperty("Price", money(amo.divide(qua, 2, BigDecimal.ROUND_HALF_UP)));
            line.addProperty("Amo", money(amo));
            line.addProperty("TotalAmo", money(amo));
            goodsRows.add(line);
            total = total.add(amo);
        }
        if (goodsRows.isEmpty()) throw new Fail(10021, "订单中没有商品");

        JsonObject order = Store.merge(c.row);
        for (String f : new String[]{"AppID", "Secret", "BSN", "UserName", "Invoice", "OrderPayItems"}) order.remove(f);
        order.addProperty("SheetID", sheetId);
        order.addProperty("SheetCode", sheetId);
        order.addProperty("SheetDate", Store.now());
        order.addProperty("CreatedDate", Store.now());
        order.addProperty("CustEntID", str(customer, "EntID"));
        order.addProperty("CustEntName", str(customer, "EntName"));
        order.addProperty("CustUserID", c.userId());
        order.addProperty("SuppEntName", str(supplier, "EntName"));
        order.addProperty("OrderStatus", "1");
        order.addProperty("OrderStatusName", statusName("1"));
        order.addProperty("Qua", goodsRows.stream().map(r -> number(str(r, "Qua"))).reduce(BigDecimal.ZERO, BigDecimal::add).toPlainString());
        order.addProperty("Count", goodsRows.size());
        order.addProperty("Amo", money(total));
        order.addProperty("TotalAmo", money(total));
        order.addProperty("AdjAmo", "0.00");
        order.addProperty("RecAccAmo", "0.00");
        order.addProperty("IsAllowToPay", "1");
        order.addProperty("GoodsCoverImg", str(goodsRows.get(0), "GoodsCoverImg"));
        store.insert("orders", order);
        goodsRows.forEach(r -> store.insert("orderGoods", r));
        skuRows.forEach(r -> store.insert("orderSkus", r));
        for (JsonElement invoice : c.items("Item3")) {
            if (invoice.isJsonObject() && "1".equals(c.str("IsInvoiceOn"))) {
                JsonObject row = Store.merge(invoice.getAsJsonObject());
                row.addProperty("SheetID", sheetId);
                store.insert("orderInvoices", row);
            }
        }
        return tables(list(order));
    }

    private List<JsonObject> myOrders(Call c) {
        List<JsonObject> orders = store.where("orders", "CustEntID", c.entId());
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "SheetDate")).reversed());
        return orders;
    }

    /** table1: statistics of the filtered orders; table2: the page of them, newest first. OrderStatus 20 (Mine's count of all) filters none. */
    private JsonObject orderList(Call c) {
        String begin = c.str("BeginDate");
        String end = c.str("EndDate");
        String status = c.str("OrderStatus");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : myOrders(c)) {
            String date = str(o, "SheetDate");
            if (!begin.isEmpty() && date.compareTo(begin) < 0) continue;
            if (!end.isEmpty() && date.substring(0, Math.min(10, date.length())).compareTo(end) > 0) continue;
            if (!matches(c, o, "SheetCode", "SheetCode") || !status.isEmpty() && !"20".equals(status) && !status.equals(str(o, "OrderStatus"))
                    || !matches(c, o, "SuppEntID", "SuppEntID") || !matches(c, o, "CustUserID", "CustUserID")) continue;
            orders.add(o);
        }
        BigDecimal total = orders.stream().map(o -> number(str(o, "TotalAmo"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        List<JsonObject> stats = new ArrayList<>();
        stats.add(item("SheetCount", "单据数", String.valueOf(orders.size()), "QuaPoint"));
        stats.add(item("TotalAmo", "订单金额", money(total), "AmoPoint"));
        return tables(stats, new ArrayList<>(Store.page(orders, c.num("PageIndex", 1), c.num("PageSize", 20))));
    }

    private static boolean matches(Call c, JsonObject order, String param, String field) {
        String wanted = c.str(param);
        return wanted.isEmpty() || str(order, field).contains(wanted);
    }

    private static JsonObject item(String id, String name, String value, String formatType) {
        JsonObject item = new JsonObject();
        item.addProperty("ID", id);
        item.addProperty("Name", name);
        item.addProperty("Value", value);
        item.addProperty("FormatType", formatType);
        return item;
    }

    private JsonObject myOrder(Call c, String sheetId) {
        JsonObject order = store.first("orders", "SheetID", sheetId, "CustEntID", c.entId());
        if (order == null) throw new Fail(10022, "订单不存在");
        return order;
    }

    /** The order as its buyer sees it (LinkEntID: the supplier), its goods with their spec columns, SKUs and invoice. */
    private JsonObject orderDetail(Call c) {
        JsonObject order = Store.merge(myOrder(c, c.need("SheetID")));
        order.addProperty("LinkEntID", str(order, "SuppEntID"));
        order.addProperty("CurrentDate", Store.now());
        String sheetId = str(order, "SheetID");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject line : store.where("orderGoods", "SheetID", sheetId)) goods.add(withSpecs(line));
        return tables(list(order), goods, store.where("orderSkus", "SheetID", sheetId),
                store.where("orderInvoices", "SheetID", sheetId));
    }

    /** A copy of the goods line with the goods' spec columns: Skus (how many), SkuAttributes and SkuAttributeValues. */
    private JsonObject withSpecs(JsonObject line) {
        JsonObject row = Store.merge(line);
        List<String> attributes = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (JsonObject o : store.where("goodsOptions", "GoodsID", str(line, "GoodsID"))) {
            String id = str(o, "AttributeID");
            if (!attributes.contains(id)) {
                attributes.add(id);
                names.append(names.length() == 0 ? "" : ";").append(id).append("，").append(str(o, "AttributeName"));
            }
            values.append(values.length() == 0 ? "" : ";").append(id).append("，").append(str(o, "OptionID")).append("，").append(str(o, "Value"));
        }
        row.addProperty("Skus", String.valueOf(attributes.size()));
        row.addProperty("SkuAttributes", names.toString());
        row.addProperty("SkuAttributeValues", values.toString());
        return row;
    }

    /** The Mine screen's counts: one row per status, and 20 for all. */
    private JsonObject orderCounts(Call c) {
        List<JsonObject> orders = myOrders(c);
        List<JsonObject> rows = new ArrayList<>();
        for (String[] status : ORDER_STATUS) {
            rows.add(count(Integer.parseInt(status[0]), status[1], orders.stream().filter(o -> status[0].equals(str(o, "OrderStatus"))).count()));
        }
        rows.add(count(20, "全部订单", orders.size()));
        return tables(rows);
    }

    private static JsonObject count(int status, String name, long count) {
        JsonObject row = new JsonObject();
        row.addProperty("OrderStatus", status);
        row.addProperty("OrderStatusName", name);
        row.addProperty("SheetCount", count);
        return row;
    }

    static String statusName(String status) {
        for (String[] s : ORDER_STATUS) if (s[0].equals(status)) return s[1];
        return "";
    }

    // ---- payment (the stand-in never completes a payment) ----

    private JsonObject payRequest(Call c) {
        JsonObject order = myOrder(c, c.need("SheetID"));
        if ("7".equals(str(order, "OrderStatus"))) throw new Fail(10023, "订单已关闭，不能支付");
        BigDecimal amo = number(c.need("Amo"));
        BigDecimal unpaid = number(str(order, "TotalAmo")).subtract(number(str(order, "RecAccAmo")));
        if (amo.signum() <= 0 || amo.compareTo(unpaid) > 0) throw new Fail(10024, "支付金额不正确");
        JsonObject account = store.first("payAccounts", "EntID", c.need("LinkEntID"), "AcctId", c.need("AcctId"));
        if (account == null) throw new Fail(10025, "收款账户不存在");
        JsonObject pay = new JsonObject();
        pay.addProperty("SheetID", str(order, "SheetID"));
        pay.addProperty("AppId", str(account, "AppId"));
        pay.addProperty("Partnerid", str(account, "AcctCode"));
        pay.addProperty("PrepayId", store.newId("WX"));
        pay.addProperty("NonceStr", Long.toHexString(System.nanoTime()));
        pay.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("PaySign", com.ellalin.security.MD5Helper.getMD5String(pay.toString()).toUpperCase());
        pay.addProperty("Amo", money(amo));
        pay.addProperty("Status", 1);
        store.insert("payments", pay);
        return tables(list(pay));
    }

    /** Status 1 while waiting: no payment channel answers here, so none turns 2 (paid). */
    private JsonObject payStatus(Call c) {
        JsonObject order = myOrder(c, c.need("SheetID"));
        List<JsonObject> pays = store.where("payments", "SheetID", str(order, "SheetID"));
        JsonObject status = new JsonObject();
        status.addProperty("SheetID", str(order, "SheetID"));
        status.addProperty("Status", pays.isEmpty() ? 3 : pays.get(pays.size() - 1).get("Status").getAsInt());
        status.addProperty("Amo", pays.isEmpty() ? "0.00" : str(pays.get(pays.size() - 1), "Amo"));
        status.addProperty("ErrCode", pays.isEmpty() ? "NOTPAY" : "USERPAYING");
        status.addProperty("ErrDescribe", pays.isEmpty() ? "未发起支付" : "等待支付");
        status.addProperty("SourceType", "OutPurOrder");
        status.addProperty("SourceSheetID", str(order, "SheetID"));
        return tables(list(status));
    }

    static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
