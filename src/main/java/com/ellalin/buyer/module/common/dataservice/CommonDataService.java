/*
 * Static helpers that each put request fields into a HashMap and hand them to a new WebService
 * under a fixed operation key; replies arrive asynchronously through an OnWebServiceListener. Some
 * methods first turn the map into a JSON string with ApiBuilder, while others pass the map itself
 * to the map-taking callGetData or callSetData overloads. Several methods forward the raw reply
 * string and error unchanged to the caller's listener. The rest parse the reply with Gson into
 * Result<DataTable1<T>> and hand the Table1 list, or its first row, to a typed OnResponseCallback.
 * No state is shared between calls, and the short overloads just delegate to the fuller ones with
 * a fixed or null argument.
 */
package com.ellalin.buyer.module.common.dataservice;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.common.RecognitionInfo;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.bean.share.ShareWXMiniApplet;
import com.ellalin.buyer.common.enumconstants.MinaShareType;
import com.ellalin.logger.Logger;
import com.ellalin.utils.android.AppUtils;

import java.util.HashMap;
import java.util.List;

public class CommonDataService {

    /**
     * Tag passed to Logger.t so the request-JSON debug lines from this class are grouped together.
     */
    private static final String TAG = "CommonDataService";

    /*****
     * 获取应用配置信息
     *
     * @param context              上下文
     * @param onResponseLinstener
     */
    public static void requestServiceLink(Context context, final OnResponseListener onResponseLinstener) {
        // The config request identifies the client only by platform and app version name; the
        // reply reaches the listener as an unparsed string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("PlatformVersion", "Android");
        params.put("AppVersion", AppUtils.getAppVersionName(context));
        // EntID and UserID are set to "0" explicitly here, whereas the other requests in this
        // class keep whatever ApiBuilder sets by default.
        String apiJsonData = new ApiBuilder()
                .setEntID("0")
                .setUserID("0")
                .create().generateJson(params);
        new WebService().callGetData("Common_APPConfigurationInfoGet_Get", apiJsonData, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                onResponseLinstener.success(data);
            }


            @Override
            public void error(int errorCode, String message) {
                onResponseLinstener.error(errorCode, message);
            }
        });
    }


    /**
     * Takes no request fields, so it uses the callGetData overload without a payload; the raw
     * reply is forwarded as is.
     */
    public static void feachIndustrySelect(final OnResponseListener onResponseListener) {
        new WebService().callGetData("Common_IndustrySelectGet_Get", new OnWebServiceListener() {
            @Override
            public void success(String data) {
                onResponseListener.success(data);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseListener.error(errorCode, message);
            }
        });
    }

    public static void requestEntInfoSuppSubmit(String supplierEntId, String followUserId, OnResponseListener listener) {
        // Shorthand for the supplier case, which fixes PartnerType at 2 and keeps the follow user.
        requestEntInfoPartnerSubmit(2, supplierEntId, followUserId, listener);
    }

    public static void requestEntInfoPartnerSubmit(int partnerType, String partnerEntId, OnResponseListener listener) {
        // Passes null for followUserId, so the FollowUserID key is still put into the map, with a
        // null value.
        requestEntInfoPartnerSubmit(partnerType, partnerEntId, null, listener);
    }

    public static void requestEntInfoPartnerSubmit(int partnerType, String partnerEntId, String followUserId, final OnResponseListener onResponseListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("PartnerType", partnerType);
        params.put("PartnerEntID", partnerEntId);
        params.put("FollowUserID", followUserId);
        // Submits through callSetData with the map itself rather than an ApiBuilder JSON string.
        new WebService().callSetData("Common_EntInfoPartnerSubmit_Add", params, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                onResponseListener.success(data);
            }


            @Override
            public void error(int errorCode, String message) {
                onResponseListener.error(errorCode, message);
            }
        });
    }

    /**
     * success is always called, with either the first resolved row or null when the parsed result,
     * its data or Table1 is null or empty, so callers must handle a null RecognitionInfo.
     */
    public static void recognitionAddress(String address, final OnResponseCallback<RecognitionInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Address", address);
        String apiJsonData = new ApiBuilder().create().generateJson(params);
        new WebService().callGetData("Common_AddressResolutionGet_Get", apiJsonData, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
                // the nested Result<DataTable1<RecognitionInfo>> instead of plain maps.
                Result<DataTable1<RecognitionInfo>> result = GsonUtils.fromJson(data
                        , new TypeToken<Result<DataTable1<RecognitionInfo>>>() {
                        }.getType());
                RecognitionInfo recognitionInfo = null;
                if (result != null && result.getData() != null) {
                    List<RecognitionInfo> table1 = result.getData().getTable1();
                    if (table1 != null && !table1.isEmpty()) {
                        recognitionInfo = table1.get(0);
                    }
                }
                callback.success(recognitionInfo);
            }

            @Override
            public void error(int errorCode, String message) {
                callback.error(errorCode, message);
            }
        });
    }

    /*****
     * 商品资料获取(分页)
     *
     * @param modifyDate 修改日期
     * @param pageIndex  页码
     * @param pageSize   每页条数
     * @param listener
     */
    public static void requestGoodsByPage(String modifyDate, int pageIndex, int pageSize, final OnWebServiceListener listener) {
        // Goods are paged by the caller's pageIndex and pageSize from modifyDate on; the caller's
        // listener is passed straight through and receives the raw reply.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ModifyDate", modifyDate);
        params.put("PageSize", pageSize);// 页数长度
        params.put("PageIndex", pageIndex);// 页码
        String apiJsonData = new ApiBuilder().create().generateJson(params);
        // Logs the full request JSON at debug level before the call is sent.
        Logger.t(TAG).d("商品资料获取-Setting_GoodsByPage_V1_Get:" + apiJsonData);
        new WebService().callGetData("Setting_GoodsByPage_V1_Get", apiJsonData, listener);
    }

    /*****
     * 供应商商品资料获取(分页)
     *
     * @param supplierId 供应商id
     * @param modifyDate 修改日期
     * @param listener
     */
    public static void requestSuppGoodsWithModifyDate(String supplierId, String modifyDate, int pageIndex, int pageSize, final OnWebServiceListener listener) {
        // Same paging fields as requestGoodsByPage plus SuppEntID, sent under a different
        // operation key; the raw reply goes to the caller's listener.
        HashMap<String, Object> params = new HashMap<>();
        params.put("SuppEntID", supplierId);//供应商id
        params.put("ModifyDate", modifyDate);
        params.put("PageSize", pageSize);//页数长度
        params.put("PageIndex", pageIndex);//页码
        String apiJsonData = new ApiBuilder().create().generateJson(params);
        Logger.t(TAG).d("供应商商品资料获取-Goods_SuppGoodsByPage_V1_Get:" + apiJsonData);
        new WebService().callGetData("Goods_SuppGoodsByPage_V1_Get", apiJsonData, listener);
    }

    /*****
     * 获取企业的基本参数
     *
     * @param entId                企业ID
     * @param onResponseCallback 响应Callback
     */
    public static void requestSysEntParams(String entId, final OnResponseCallback<List<SysParams>> onResponseCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Other_EntID", entId);
        // Uses the map overload of callGetData, so no ApiBuilder JSON is built for this request.
        new WebService().callGetData("SysParm_EntSysParmGet_Get", params, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<SysParams>> result = GsonUtils.fromJson(data, new TypeToken<Result<DataTable1<SysParams>>>() {
                }.getType());
                // Unlike the single-row methods, the whole Table1 list is delivered, with no check
                // for an empty list.
                List<SysParams> sysParamList = result.getData().getTable1();
                onResponseCallback.success(sysParamList);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseCallback.error(errorCode, message);
            }
        });
    }

    public static void requestShareWxMiniInfo(String shopId, final OnResponseCallback<ShareWXMiniApplet> callback) {
        // Shop-level share: goodsId is null, so GoodsID is sent with a null value.
        requestShareWxMiniInfo(shopId, null, callback);
    }

    /**
     * 35.14.分享微信小程序URL获取
     *
     * @param shopId   店铺ID
     * @param goodsId  商品ID
     * @param callback
     */
    public static void requestShareWxMiniInfo(String shopId, String goodsId, final OnResponseCallback<ShareWXMiniApplet> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ShopID", shopId);
        // GoodsID may be null when the share targets the shop rather than a goods item.
        params.put("GoodsID", goodsId);
        String apiJsonData = new ApiBuilder().create().generateJson(params);
        Logger.t(TAG).d("35.14.分享微信小程序URL获取- Workbench_ShareMinaUrlGet_Get:" + apiJsonData);
        new WebService().callGetData("Workbench_ShareMinaUrlGet_Get", apiJsonData, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<ShareWXMiniApplet>> result = GsonUtils.fromJson(data, new TypeToken<Result<DataTable1<ShareWXMiniApplet>>>() {
                }.getType());
                List<ShareWXMiniApplet> table1 = result.getData().getTable1();
                // Only the first row is used; an empty or missing Table1 yields a null info passed
                // to success.
                ShareWXMiniApplet info = table1 != null && !table1.isEmpty() ? table1.get(0) : null;
                callback.success(info);
            }

            @Override
            public void error(int errorCode, String message) {
                callback.error(errorCode, message);
            }
        });
    }

    public static void requestShareMinaUrl(MinaShareType type, String value1, String value2, final OnResponseCallback<ShareWXMiniApplet> onResponseCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The enum's value field is sent as Type, and the two free-form strings go under the
        // generic keys Value1 and Value2.
        params.put("Type", type.value);
        params.put("Value1", value1);
        params.put("Value2", value2);
        // Same first-row handling as requestShareWxMiniInfo, but uses a different operation key
        // and passes the map instead of ApiBuilder JSON.
        new WebService().callGetData("Common_ShareMinaUrlGet_Get", params, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<ShareWXMiniApplet>> result = GsonUtils.fromJson(data, new TypeToken<Result<DataTable1<ShareWXMiniApplet>>>() {
                }.getType());
                List<ShareWXMiniApplet> table1 = result.getData().getTable1();
                ShareWXMiniApplet info = table1 != null && !table1.isEmpty() ? table1.get(0) : null;
                onResponseCallback.success(info);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseCallback.error(errorCode, message);
            }
        });
    }
}
