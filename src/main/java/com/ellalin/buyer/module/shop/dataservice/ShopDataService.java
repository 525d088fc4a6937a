/*
 * Wraps two shop web-service queries: a shop's customer-service employee list and its visit limit.
 * Each builds a parameter map keyed ShopID and calls WebService.callGetData with a service method
 * name. The employee list sends a JSON string built by ApiBuilder and forwards the raw response.
 * The visit limit passes the map directly and parses the response into a single ShopVisit. In
 * both, errors are forwarded unchanged with their code and message.
 */
package com.ellalin.buyer.module.shop.dataservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.shop.ShopVisit;
import com.ellalin.logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class ShopDataService {

    private static final String TAG = ShopDataService.class.getSimpleName();

    /**
     * 获取店铺客服列表
     *
     * @param shopID             店铺ID
     * @param onResponseListener 回调
     */
    public static void getShopEmployeeDatas(String shopID, final OnResponseListener onResponseListener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ShopID", shopID);
        // The request is serialized here so it can be logged before sending. The response string
        // goes to the listener unparsed, which leaves parsing to the caller.
        String json = new ApiBuilder().create().generateJson(param);
        Logger.t(TAG).d("获取店铺客服列表请求json：" + json);
        WebService webService = new WebService();
        webService.callGetData("Shop_ShopEmployeeListGet_Get", json, new OnWebServiceListener() {

            @Override
            public void success(String result) {
                onResponseListener.success(result);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseListener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 获取店铺上门限制
     *
     * @param shopID           店铺ID
     * @param onResponseCallback 回调
     */
    public static void requestShopVisitLimit(String shopID, final OnResponseCallback<ShopVisit> onResponseCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("ShopID", shopID);
        WebService webService = new WebService();
        // Unlike the employee list, this passes the parameter map itself, using the callGetData
        // overload that accepts a map.
        webService.callGetData("Shop_ShopVisitLimitGet_Get", param, new OnWebServiceListener() {
            @Override
            public void success(String result) {
                // TypeToken captures the nested generic type Result<DataTable1<ShopVisit>>, so
                // Gson can build typed ShopVisit objects that type erasure would otherwise lose.
                Type jsonResultType = new TypeToken<Result<DataTable1<ShopVisit>>>() {
                }.getType();
                Result<DataTable1<ShopVisit>> shopVisitLimit = GsonUtils.fromJson(result, jsonResultType);
                DataTable1<ShopVisit> shopVisitDataTable = shopVisitLimit.getData();
                List<ShopVisit> shopVisitList = shopVisitDataTable.getTable1();
                ShopVisit shopVisit = null;
                // Only the first row is used. A null or empty Table1 still produces a success call
                // with a null ShopVisit, so callers must handle null on success, not only on
                // error.
                if (shopVisitList != null && !shopVisitList.isEmpty()) {
                    shopVisit = shopVisitList.get(0);
                }
                onResponseCallback.success(shopVisit);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseCallback.error(errCode, errMsg);
            }
        });
    }

}
