/*
 * Wraps two profile-page requests on the inherited web service: one fetches the current user's
 * profile record and one fetches per-status sales order receipt counts. Each response string is
 * parsed with Gson into a Result holding a DataTable1, and the first table is passed to the
 * caller's callback. Transport errors are forwarded unchanged with their code and reason.
 */
package com.ellalin.buyer.module.mine.dataservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.apiservice.AbsApiService;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.module.mine.bean.OrderCollect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineApiService extends AbsApiService {
    /**
     * 获取个人信息
     * @param callback
     */
    public void requestMineDatas(final OnResponseCallback<User> callback) {
        // The profile request carries no parameters, so an empty map is serialized.
        Map<String, Object> map = new HashMap<>();
        String json = new ApiBuilder()
                .create()
                .generateJson(map);
        mWebService.callGetData("Mine_MineHomeGet_V1_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<User>> table1Result = GsonUtils.fromJson(data,
                        new TypeToken<Result<DataTable1<User>>>() {
                        }.getType());
                List<User> table1 = table1Result.getData().getTable1();
                // A missing or empty table becomes error code -1, so the caller's success path
                // always receives a User; only the first row is used.
                if (null == table1 || table1.isEmpty()) {
                    callback.error(-1, "未能获取数据");
                    return;
                }
                callback.success(table1.get(0));
            }

            @Override
            public void error(int errorCode, String reason) {
                callback.error(errorCode, reason);
            }
        });
    }

    public void requestSalOrderCollect(final OnResponseCallback<List<OrderCollect>> onResponseCallback) {
        mWebService.callGetData("Live_LiveRoomSalOrderCollect_Get", new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<OrderCollect>> info = GsonUtils.fromJson(data,
                        new TypeToken<Result<DataTable1<OrderCollect>>>() {
                        }.getType());
                // The whole table goes to the caller as is, including null or an empty list, so
                // callers handle both.
                onResponseCallback.success(info.getData().getTable1());
            }

            @Override
            public void error(int errorCode, String reason) {
                onResponseCallback.error(errorCode, reason);
            }
        });
    }
}
