/*
 * Wraps several remote calls used when placing purchase orders. Each static method builds a
 * request payload, logs it under TAG, and calls WebService with an API name. The JSON reply is
 * then either decoded into a bean or handed on raw to the listener. Methods that decode a table
 * take its first row only, and report success with null when the table is missing or empty.
 * Web-service errors are passed on unchanged. The default-info call merges up to six result tables
 * into a single supplier archive.
 */
package com.ellalin.buyer.module.purchase.dataservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.ApiModelByItem;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.common.dataentity.TradePurOrderSheetEntity;
import com.ellalin.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 外采下单：The order calls the method of obtaining default data in the shopping cart.
 */
public class PurCartDataService {
    private static final String TAG = PurCartDataService.class.getSimpleName();

    /**
     * 64.1 外采订单默认信息获取
     */
    public static void requestPurOrderSheetDefaultInfo(String shopID, final OnResponseCallback<PnSuppArchive> callback) {
        // Initial capacity 2 is enough for the single ShopID entry.
        HashMap<String, Object> dataMap = new HashMap<>(2);
        dataMap.put("ShopID", shopID);
        String dataJson = new ApiBuilder().create().generateJson(dataMap);
        Logger.t(TAG).d("64.1 外采订单默认信息获取-Trade_OutPurOrderSheetDefaultInfoGet_Get:" + dataJson);
        new WebService().callGetData("Trade_OutPurOrderSheetDefaultInfoGet_V1_Get", dataJson, new OnWebServiceListener() {
            @Override
            public void success(String jsonResult) {
                // The reply entity holds six tables: supplier archives, shops, users, delivery
                // types, base rows and invoices, read below as datas1 to datas6.
                Result<TradePurOrderSheetEntity> TradePurOrderSheetEntityResult = GsonUtils.fromJson(jsonResult, new TypeToken<Result<TradePurOrderSheetEntity>>() {
                }.getType());
                List<PnSuppArchive> datas1 = TradePurOrderSheetEntityResult.getData().getTable1();
                PnSuppArchive pnSuppArchive = null;
                List<Shop> datas2 = TradePurOrderSheetEntityResult.getData().getTable2();
                List<User> datas3 = TradePurOrderSheetEntityResult.getData().getTable3();
                List<EntOrderDtbType> datas4 = TradePurOrderSheetEntityResult.getData().getTable4();
                List<Base> datas5 = TradePurOrderSheetEntityResult.getData().getTable5();
                List<Invoice> datas6 = TradePurOrderSheetEntityResult.getData().getTable6();
                // Rows from the other tables are merged only when table1 has a row. For example,
                // if table1 is empty and table2 has one shop, the callback still receives null.
                if (datas1 != null && !datas1.isEmpty()) {
                    pnSuppArchive = datas1.get(0);
                    // The first shop row overwrites the archive's shop ID, name and logo. It can
                    // therefore differ from the shopID sent in the request if the server returns
                    // another shop.
                    if (datas2 != null && !datas2.isEmpty()) {
                        Shop shop = datas2.get(0);
                        pnSuppArchive.setShopID(shop.getShopID());
                        pnSuppArchive.setShopName(shop.getShopName());
                        pnSuppArchive.setLogoImg(shop.getLogoImg());
                    }
                    // The first user row becomes the supplier contact (ID and name) on the
                    // archive.
                    if (datas3 != null && !datas3.isEmpty()) {
                        User user = datas3.get(0);
                        pnSuppArchive.setSuppUserID(user.getUserID());
                        pnSuppArchive.setSuppUserName(user.getUserName());
                    }
                    // Tables 4 to 6 each give only their first row, and that row is attached to
                    // the archive as is.
                    if (datas4 != null && !datas4.isEmpty()) {
                        pnSuppArchive.setEntOrderDtbType(datas4.get(0));
                    }
                    if (datas5 != null && !datas5.isEmpty()) {
                        pnSuppArchive.setBase(datas5.get(0));
                    }
                    if (datas6 != null && !datas6.isEmpty()) {
                        pnSuppArchive.setInvoice(datas6.get(0));
                    }
                }
                // Success is reported even when pnSuppArchive is still null. Callers must treat
                // null as "no default info" rather than as an error.
                callback.success(pnSuppArchive);
            }

            @Override
            public void error(int errorCode, String message) {
                callback.error(errorCode, message);
            }
        });
    }

    /**
     * 20.18 供应商联系人信息获取
     * 功能描述：根据供应商ID和供应商人员ID获取供应商人员基本信息。
     */
    public static void requestPurOrderSuppContact(String suppUserID, String suppEntID, final OnResponseCallback<PnSuppArchive> onResponseListener) {
        // The request carries both the supplier user ID and the supplier enterprise ID, because
        // the contact is looked up by the pair.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("SuppUserID", suppUserID);
        dataMap.put("SuppEntID", suppEntID);
        String dataJson = new ApiBuilder().create().generateJson(dataMap);
        Logger.t(TAG).d("20.18 供应商联系人信息获取: " + dataJson);
        new WebService().callGetData("PurCart_PurOrderSuppContactDetailGet_Get", dataJson, new OnWebServiceListener() {
            @Override
            public void success(String jsonResult) {
                Result<DataTable1<PnSuppArchive>> dataTable1Result = GsonUtils.fromJson(jsonResult, new TypeToken<Result<DataTable1<PnSuppArchive>>>() {
                }.getType());
                List<PnSuppArchive> suppArchives = dataTable1Result.getData().getTable1();
                PnSuppArchive pnSuppArchive = null;
                // Only the first contact row is used, and null is passed when the table is empty
                // or missing.
                if (suppArchives != null && !suppArchives.isEmpty()) {
                    pnSuppArchive = suppArchives.get(0);
                }
                onResponseListener.success(pnSuppArchive);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseListener.error(errorCode, message);
            }
        });
    }

    /**
     * 20.19. 供应商订单配送方式获取
     * 功能描述：根据供应商ID获取供应商订单方式和费用设置信息列表。
     */
    public static void requestEntOrderDtbType(String suppEntID, final OnResponseListener onResponseListener) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("SuppEntID", suppEntID);
        String dataJson = new ApiBuilder().create().generateJson(dataMap);
        Logger.t(TAG).d("20.19. 供应商订单配送方式获:" + dataJson);
        new WebService().callGetData("PurCart_EntOrderDtbTypeGet_Get", dataJson, new OnWebServiceListener() {
            @Override
            public void success(String jsonResult) {
                // The raw JSON is passed on unparsed, so the listener must decode the
                // delivery-type list itself.
                onResponseListener.success(jsonResult);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseListener.error(errorCode, message);
            }
        });
    }


    /**
     * 71.9 直播间订单提交
     * 功能描述：直播间外采订单提交，一次请求提交订单主表、商品表、SKU表和发票表数据
     */
    public static HttpRequest submitTradeOutPurOrderSheet(OrderSheet entOrderSheet, List<OrderGoodsItems> entOrderGoodsItems,
                                                          List<OrderSkuItems> entOrderSkuItemses,
                                                          final OnResponseCallback<OrderSheet> onResponseLinstener) {
        // Goods, SKU and invoice rows go into item1, item2 and item3 of the model.
        // generateJsonByModel combines them with the order sheet header in one payload, so all
        // four parts are submitted by a single request.
        ApiModelByItem apiModelByItem = new ApiModelByItem();
        apiModelByItem.setItem1(entOrderGoodsItems);
        apiModelByItem.setItem2(entOrderSkuItemses);
        // The invoice list always holds exactly one entry: whatever entOrderSheet.getInvoice
        // returns.
        List<Invoice> invoices = new ArrayList<>();
        invoices.add(entOrderSheet.getInvoice());
        apiModelByItem.setItem3(invoices);
        String json = new ApiBuilder().create().generateJsonByModel(entOrderSheet, "Live_LiveRoomOutPurOrderSheetSubmit_Add", apiModelByItem);
        Logger.t(TAG).d("71.9 直播间订单提交-Live_LiveRoomOutPurOrderSheetSubmit_Add:" + json);
        // Unlike the other methods here, this one returns the HttpRequest produced by callSetData
        // to its caller.
        return new WebService().callSetData("Live_LiveRoomOutPurOrderSheetSubmit_Add", json, new OnWebServiceListener() {
            @Override
            public void success(String jsonResult) {
                Result<DataTable1<OrderSheet>> dataTable1Result = GsonUtils.fromJson(jsonResult, new TypeToken<Result<DataTable1<OrderSheet>>>() {
                }.getType());
                List<OrderSheet> outEntOrderSheetList = dataTable1Result.getData().getTable1();
                OrderSheet orderSheet = null;
                // The server's copy of the submitted sheet is taken from the first row, or null
                // when no row comes back.
                if (outEntOrderSheetList != null && !outEntOrderSheetList.isEmpty()) {
                    orderSheet = outEntOrderSheetList.get(0);
                }
                onResponseLinstener.success(orderSheet);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }


    /**
     * 20.20. 客户企业发票信息获取
     */
    public static void requestCustInvoiceDetail(final OnResponseListener onResponseListener) {
        // The map stays empty, so this request sends no parameters of its own.
        HashMap<String, Object> dataMap = new HashMap<>();
        String dataJson = new ApiBuilder().create().generateJson(dataMap);
        Logger.t(TAG).d("20.20. 客户企业发票信息获取:" + dataJson);
        new WebService().callGetData("PurCart_CustInvoiceDetailGet_Get", dataJson, new OnWebServiceListener() {
            @Override
            public void success(String jsonResult) {
                onResponseListener.success(jsonResult);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseListener.error(errorCode, message);
            }
        });

    }

    /**
     * 企业发票信息维护提交
     */
    public static void setEntInvoiceEdit(Invoice invoice, final OnResponseCallback<Invoice> onResponseCallback) {
        // The invoice bean is passed straight to callSetData instead of a JSON string built with
        // ApiBuilder, and no payload is logged.
        new WebService().callSetData("EnterPrise_EiInvoiceSubmit_Update", invoice, new OnWebServiceListener() {
            @Override
            public void success(String jsonResult) {
                Result<DataTable1<Invoice>> dataTable1Result = GsonUtils.fromJson(jsonResult, new TypeToken<Result<DataTable1<Invoice>>>() {
                }.getType());
                List<Invoice> invoices = dataTable1Result.getData().getTable1();
                // The first returned invoice row is reported, or null when the table is empty or
                // missing.
                if (invoices != null && !invoices.isEmpty()) {
                    final Invoice invoice = invoices.get(0);
                    onResponseCallback.success(invoice);
                } else {
                    onResponseCallback.success(null);
                }
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseCallback.error(errorCode, message);
            }
        });
    }


}
