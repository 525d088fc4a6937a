/*
 * Sends live-room requests through the inherited mWebService: each method puts its arguments in a
 * map and calls callGetData with an endpoint name. The two list methods parse the reply with Gson
 * as Result<DataTable1<T>>, give the Table1 list to an OnResponseCallback and pass errors on
 * unchanged. requestLiveRoomSuppGoods instead hands the raw reply to the caller's listener.
 */
package com.ellalin.buyer.module.live.apiservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.apiservice.AbsApiService;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.module.live.bean.LiveRoom;
import com.ellalin.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class LiveApiService extends AbsApiService {

    /**
     * 获取直播间列表（获取所有供应商的直播间列表）
     *
     * @param pageIndex 页码（未使用）
     * @param pageSize  每页数量（未使用）
     * @param callback  回调
     */
    public void requestLiveList(int pageIndex,
                                int pageSize,
                                OnResponseCallback<List<LiveRoom>> callback) {
        final OnResponseCallback<List<LiveRoom>> onResponseCallback = callback;
        HashMap<String, Object> map = new HashMap<>();
        // PlatformStatus is fixed at 2 and is the only key sent. pageIndex and pageSize never
        // reach the map, so every call makes the same request whatever page arguments are given.
        map.put("PlatformStatus", 2);
        mWebService.callGetData("Live_LiveRoomListGet_Get", map, new OnWebServiceListener() {
            @Override
            public void success(String json) {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson can build
                // LiveRoom objects inside the Result and DataTable1 wrappers. A plain class
                // literal would lose the element type.
                Result<DataTable1<LiveRoom>> liveRoomListResult =
                        GsonUtils.fromJson(json, new TypeToken<Result<DataTable1<LiveRoom>>>() {
                        }.getType());

                DataTable1<LiveRoom> liveRoomDataTable1 = liveRoomListResult.getData();

                // The callback gets only Table1; the Result and DataTable1 wrappers are not passed
                // on.
                List<LiveRoom> liveRooms = liveRoomDataTable1.getTable1();
                onResponseCallback.success(liveRooms);
            }

            // Failures reach the caller with the web service's code and message as they are.
            @Override
            public void error(int errorCode, String message) {
                onResponseCallback.error(errorCode, message);
            }
        });
    }

    /**
     * 获取直播间商品列表
     *
     * @param pageIndex
     * @param pageSize
     * @param suppEntId
     * @param liveRoomId
     * @param callback
     */
    public void requestLiveRoomGoodsList(int pageIndex,
                                         int pageSize,
                                         String suppEntId,
                                         String liveRoomId,
                                         OnResponseCallback<List<OrderGoodsItems>> callback) {
        OnResponseCallback<List<OrderGoodsItems>> onResponseCallback = callback;
        // Four entries, for example PageIndex 1, PageSize 20 and the two ids. A null id is still
        // stored, as a null value.
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        map.put("SuppEntID", suppEntId);
        map.put("LiveRoomID", liveRoomId);
        // This JSON string is only logged. The call below sends the map itself, unlike
        // requestLiveRoomSuppGoods, which sends the string.
        String json = new ApiBuilder().create().generateJson(map);
        Logger.d("直播间商品列表获取：" + json);
        mWebService.callGetData("Live_LiveRoomGoodsListByPage_Get", map, new OnWebServiceListener() {
            // This json parameter is the server reply, and it shadows the outer json that holds
            // the request parameters.
            @Override
            public void success(String json) {
                Result<DataTable1<OrderGoodsItems>> result =
                        GsonUtils.fromJson(json, new TypeToken<Result<DataTable1<OrderGoodsItems>>>() {
                        }.getType());

                DataTable1<OrderGoodsItems> data = result.getData();

                List<OrderGoodsItems> orderGoodsItems = data.getTable1();
                onResponseCallback.success(orderGoodsItems);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseCallback.error(errorCode, message);
            }
        });
    }

    /**
     * 直播间商品资料获取
     *
     * @param pageIndex  页码
     * @param pageSize   数量
     * @param modifyDate 时间戳
     * @param suppEntId  供应商企业代码
     * @param liveRoomId 直播间ID
     * @param callback
     */
    public void requestLiveRoomSuppGoods(int pageIndex,
                                         int pageSize,
                                         String modifyDate,
                                         String suppEntId,
                                         String liveRoomId,
                                         OnWebServiceListener callback) {
        // Unlike the list methods, the caller's own listener is used, so parsing the reply is left
        // to the caller.
        OnWebServiceListener onWebServiceListener = callback;
        HashMap<String, Object> map = new HashMap<>(4);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        map.put("ModifyDate", modifyDate);
        map.put("SuppEntID", suppEntId);
        map.put("LiveRoomID", liveRoomId);
        // The five keys, including ModifyDate, are turned into JSON that is both logged and sent.
        String json = new ApiBuilder().create().generateJson(map);
        Logger.d("直播间商品资料获取：" + json);
        // Here callGetData takes the JSON string rather than the map.
        mWebService.callGetData("Live_LiveRoomSuppGoodsByPage_Get", json, onWebServiceListener);
    }

}
