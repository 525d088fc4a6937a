/*
 * Sends partner-related requests to the backend: checking and submitting partner link
 * applications, fetching supplier contacts and partner info, and creating a supplier record. Each
 * method builds a parameter map, turns it into JSON with ApiBuilder, logs it, and calls a service
 * by key name, forwarding the outcome to the caller's listener from an anonymous
 * OnWebServiceListener. Reads go through WebService.callGetData, the application submit through
 * callSetData, and supplier creation through OpenService with a nested request body. The
 * link-check and apply methods return the HttpRequest; the other methods return nothing.
 */
package com.ellalin.buyer.module.partner.dataservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.ApiModel;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.OpenService;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.partner.PnLinkCheck;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerDataService {
    private static final String TAG = PartnerDataService.class.getSimpleName();

    /**
     * Shortcut that fixes the link type to "0" and otherwise behaves as requestPnLinkCheck.
     */
    public static HttpRequest requestCustLinkCheck(String linkEntID, OnResponseCallback<PnLinkCheck> callback) {
        return requestPnLinkCheck("0", linkEntID, callback);
    }

    public static HttpRequest requestPnLinkCheck(String linkType
            , String linkEntID, OnResponseCallback<PnLinkCheck> callback) {
        // Only LinkEntID and LinkType are sent; ApiBuilder.create().generateJson turns them into
        // the JSON string passed with the service key below.
        Map<String, Object> param = new HashMap<>();
        param.put("LinkEntID", linkEntID);
        param.put("LinkType", linkType);
        ApiBuilder builder = new ApiBuilder();
        String json = builder.create().generateJson(param);
        Logger.t(TAG).d("伙伴申请状态获取：" + json);
        return new WebService().callGetData("Partner_PnLinkCheck_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String message) {
                // The reply is parsed as a Result holding a DataTable1 of rows; the anonymous
                // TypeToken subclass keeps the generic type so Gson can build PnLinkCheck objects.
                Result<DataTable1<PnLinkCheck>> result = GsonUtils.fromJson(message
                        , new TypeToken<Result<DataTable1<PnLinkCheck>>>() {
                        }.getType());
                DataTable1<PnLinkCheck> data = result.getData();
                // Only the first row reaches the callback; a null data object or a null or empty
                // table is reported as error -3 rather than as success with null.
                List<PnLinkCheck> checks = data == null ? null : data.getTable1();
                if (checks != null && !checks.isEmpty()) {
                    callback.success(checks.get(0));
                } else {
                    callback.error(-3, "数据获取失败");
                }
            }

            @Override
            public void error(int status, String message) {
                // Service errors pass through with their original status and message.
                callback.error(status, message);
            }
        });
    }

    //提交成为伙伴（ Customer 客户 / Supplier  供应商） Partner_PartnerApplySubmit_Add
    public static HttpRequest submitCustApply(String linkEntID
            , String shopID, OnResponseListener callback) {
        // Fixed link type "0"; the request itself is built by submitPartnerApply.
        return submitPartnerApply("0", linkEntID, shopID, callback);
    }

    public static HttpRequest submitPartnerApply(String linkType, String linkEntID
            , String shopID, OnResponseListener callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("LinkType", linkType);
        param.put("LinkEntID", linkEntID);
        param.put("ShopID", shopID);
        ApiBuilder builder = new ApiBuilder();
        String json = builder.create().generateJson(param);
        Logger.t(TAG).d("申请成为伙伴（客户/供应商）:" + json);
        // Sent through callSetData rather than callGetData; the raw reply string goes to the
        // listener unparsed.
        return new WebService().callSetData("Partner_PartnerApplySubmit_Add", json, new OnWebServiceListener() {
            @Override
            public void success(String message) {
                callback.success(message);
            }

            @Override
            public void error(int status, String message) {
                callback.error(status, message);
            }
        });
    }

    public static void partner_PnSuppContactListGet_Get(String SuppEntID, OnResponseListener onResponseListener) {
        Map<String, Object> param = new HashMap<>();
        param.put("SuppEntID", SuppEntID);
        ApiBuilder builder = new ApiBuilder();
        String json = builder.create().generateJson(param);
        Logger.t(TAG).d("23.19. 供应商联系人获取json：" + json);
        // The HttpRequest returned by callGetData is discarded here, so callers get no handle to
        // this request; the reply is forwarded unparsed.
        WebService webService = new WebService();
        webService.callGetData("Partner_PnSuppContactListGet_Get", json, new OnWebServiceListener() {

            @Override
            public void success(String message) {
                onResponseListener.success(message);
            }

            @Override
            public void error(int status, String message) {
                onResponseListener.error(status, message);
            }
        });
    }

    public static void requestSuppInfoByEntID(String partnerEntID, OnResponseListener listener) {
        // Shortcut with partner type "2"; the reply is forwarded unparsed by
        // requestPartnerInfoByEntID.
        requestPartnerInfoByEntID(partnerEntID, "2", listener);
    }

    public static void requestPartnerInfoByEntID(String partnerEntID, String partnerType, OnResponseListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("PartnerEntID", partnerEntID);
        param.put("PartnerType", partnerType);
        ApiBuilder builder = new ApiBuilder();
        String json = builder.create().generateJson(param);
        Logger.t(TAG).d("23.76 获取企业的伙伴信息-Partner_PartnerInfoByEntIDGet_Get:" + json);
        WebService webService = new WebService();
        webService.callGetData("Partner_PartnerInfoByEntIDGet_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String message) {
                listener.success(message);
            }

            @Override
            public void error(int status, String message) {
                listener.error(status, message);
            }
        });
    }

    //9.1供应商新增接口
    public static void submitSyncSuppInfo(PnSuppArchive suppArchive, OnResponseListener onResponseLinstener) {
        // Depends on the current user in GlobalVariables: EntID comes from it and its user name is
        // sent as ModifyBy; if getMyUser returns null these lines throw a NullPointerException.
        String EntID = GlobalVariables.share().getMyUser().getEntID();
        String testRPID = GlobalVariables.share().getErpEntProID(); //EntProID
        String userName = GlobalVariables.share().getMyUser().getUserName(); //ModifyBy
        // Supplier fields are copied from the archive one by one, and the HashMap keeps any null
        // values the getters return.
        Map<String, Object> params = new HashMap<>();
        params.put("EntID", EntID);
        params.put("SuppID", suppArchive.getSuppID());
        params.put("SuppName", suppArchive.getSuppName());
        params.put("Country", suppArchive.getCountry());
        params.put("Province", suppArchive.getProvince());
        params.put("City", suppArchive.getCity());
        params.put("District", suppArchive.getDistrict());
        params.put("MainAddress", suppArchive.getMainAddress());
        params.put("Call", suppArchive.getCall());
        params.put("Fax", suppArchive.getFax());
        params.put("Email", suppArchive.getEmail());
        params.put("SuppLevelID", suppArchive.getSuppLevelID());
        params.put("ExContactName", suppArchive.getExContactName());
        params.put("SuppTypeID", suppArchive.getSuppTypeCode());
        params.put("SuppTypeCode", suppArchive.getSuppTypeID());
        params.put("RegionID", suppArchive.getSuppRegionCode());
        params.put("RegionCode", suppArchive.getSuppRegionID());
        params.put("DepID", suppArchive.getDepCode());
        params.put("DepCode", suppArchive.getDepID());
        params.put("FollowUserID", suppArchive.getFollowUserCode());
        params.put("FollowUserCode", suppArchive.getFollowUserID());
        params.put("IsAllowCredit", suppArchive.getIsAllowCredit());
        params.put("CreditAmo", suppArchive.getCreditAmo());
        params.put("Settlement", suppArchive.getSettlement());
        params.put("SettlePeriod", suppArchive.getSettlePeriod());

        params.put("SettleDate", suppArchive.getSettleDate());

        params.put("BankName", suppArchive.getBankName());
        params.put("BankAcctID", suppArchive.getBankAcctID());
        params.put("TaxNo", suppArchive.getTaxNo());
        params.put("Remark", suppArchive.getRemark());
        params.put("ModifyBy", userName);
        // The body is nested: the supplier fields go into an ApiModel, that model is serialized to
        // a JSON string, and the string is sent as KeyCondition next to EntProID and KeyName.
        ApiModel apiModel = new ApiModel();
        apiModel.addApiParams(params);

        Map<String, Object> param = new HashMap<>();
        param.put("EntProID", testRPID);
        // KeyName carries the same service key that callSetData is called with below.
        param.put("KeyName", "Supplier_SupplierSubmit_Add");
        param.put("KeyCondition", GsonUtils.toJson(apiModel));
        ApiBuilder builder = new ApiBuilder();
        String json = builder.create().generateJson(param);
        Logger.t(TAG).d("9.1.供应商新增- " +
                "Supplier_SupplierSubmit_Add:" + json);
        OpenService openService = new OpenService();
        // Sent through OpenService instead of WebService, with both boolean flags set to true; the
        // reply string is forwarded unparsed.
        openService.callSetData("Supplier_SupplierSubmit_Add", json, true, true, new OnWebServiceListener() {
            @Override
            public void success(String message) {
                onResponseLinstener.success(message);
            }

            @Override
            public void error(int status, String message) {
                onResponseLinstener.error(status, message);
            }
        });
    }
}
