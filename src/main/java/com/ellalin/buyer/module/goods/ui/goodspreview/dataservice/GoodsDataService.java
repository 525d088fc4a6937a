/*
 * Wraps goods-related server endpoints as static calls: each builds a request body from its
 * arguments, sends it through a new WebService to a named endpoint, and relays the outcome to the
 * caller's listener. Reads go through callGetData and writes through callSetData, some with JSON
 * pre-built by ApiBuilder and some with the raw parameter map. Most methods forward the response
 * JSON untouched, while requestCustSysEntClearData parses it and returns only the newest
 * data-initialisation record. No state is kept between calls beyond the log tag, and every result
 * arrives asynchronously through the callbacks.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview.dataservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.ApiModelByOrder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.ItemModel;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.common.InitRecord;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.order.OrderItem;
import com.ellalin.buyer.bean.select.SelectSort;
import com.ellalin.buyer.utils.TimeUtils;
import com.ellalin.logger.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GoodsDataService {

    private static final String TAG = "GoodsDataService";

    /**
     * 获取商品预览详情
     *
     * @param goodsID
     * @param onResponseListener
     */
    public static void getManageGoodsPreviewDetails(String goodsID, final OnResponseListener onResponseListener) {
        // Sends only GoodsID as a read request and hands the unparsed response JSON to the
        // listener, logging it after forwarding; errors pass through with their code and message
        // unchanged.
        WebService webService = new WebService();
        HashMap<String, Object> map = new HashMap<>();
        map.put("GoodsID", goodsID);
        String json = new ApiBuilder().create().generateJson(map);

        webService.callGetData("Goods_PreviewGoodsDetailGet_V1_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String json) {
                onResponseListener.success(json);
                Logger.t(TAG).d("获取商品预览详情json" + json);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseListener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 获取店铺管理商品详情
     *
     * @param goodsID
     * @param shopID
     * @param onResponseListener
     */
    public static void getShopGoodsPreviewDetails(String goodsID, String shopID, final OnResponseListener onResponseListener) {
        // Same flow as the preview lookup, but it also sends ShopID, targets the shop-detail
        // endpoint and logs the request body before sending.
        WebService webService = new WebService();
        HashMap<String, Object> map = new HashMap<>();
        map.put("GoodsID", goodsID);
        map.put("ShopID", shopID);
        String json = new ApiBuilder().create().generateJson(map);
        Logger.t(TAG).d("获取店铺管理商品详情请求json：" + json);
        webService.callGetData("ShopDetail_GoodsDetailGet_V1_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String json) {
                onResponseListener.success(json);
                Logger.t(TAG).d("获取店铺管理商品详情json" + json);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseListener.error(errCode, errMsg);
            }
        });
    }

    public static void goods_BatchGoodsInfoSubmit_Delete(List<Goods> goodsList, final OnResponseListener onResponseLinstener) {
        // Wraps the whole list in an ItemModel so the goods travel as one item array built by
        // generateJsonByApiModel; the write goes through callSetData and, unlike the lookups,
        // nothing is logged.
        ItemModel<Goods> itemModel = new ItemModel<>();
        itemModel.setItem(goodsList);
        String json = new ApiBuilder().create().generateJsonByApiModel(itemModel);

        WebService webService = new WebService();
        webService.callSetData("Goods_BatchGoodsInfoSubmit_Delete", json, new OnWebServiceListener() {
            @Override
            public void success(String json) {
                onResponseLinstener.success(json);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseLinstener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 逛逛足迹统计接口
     *
     * @param shopID
     * @param goodsID
     * @param openDate
     * @param staySeconds
     * @param onResponseListener
     */
    public static void requestGoodsVisitorSubmit(String shopID, String goodsID, String openDate, String staySeconds, final OnResponseListener onResponseListener) {

        // Builds the visitor record as a map and passes the map itself to callSetData instead of
        // pre-generated JSON; OpenDate and StaySeconds are sent as the strings the caller
        // supplies, with no formatting here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("ShopID", shopID);
        params.put("GoodsID", goodsID);
        params.put("OpenDate", openDate);
        params.put("StaySeconds", staySeconds);
        WebService webService = new WebService();
        webService.callSetData("ShopDetail_GoodsVisitorSumbit_Add", params, new OnWebServiceListener() {

            @Override
            public void success(String json) {
                onResponseListener.success(json);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseListener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 商品收藏
     *
     * @param goodsID
     * @param shopID
     * @param onResponseListener
     */
    public static void requestFavoriteInfoSumbit(String goodsID, String shopID, final OnResponseListener onResponseListener) {

        // Type is fixed to "0" here and in the matching removal call, so the two requests carry
        // identical bodies and differ only in the endpoint name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ShopID", shopID);
        map.put("GoodsID", goodsID);
        map.put("Type", "0");

        WebService webService = new WebService();
        webService.callSetData("Favorite_FavoriteInfoSumbit_Add", map, new OnWebServiceListener() {
            @Override
            public void success(String json) {
                onResponseListener.success(json);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseListener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 取消商品收藏
     *
     * @param goodsID
     * @param shopID
     * @param onResponseListener
     */
    public static void requestFavoriteInfoSumbitDelete(String goodsID, String shopID, final OnResponseListener onResponseListener) {

        // Mirrors the add call above field for field; only the endpoint changes to the delete
        // variant.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ShopID", shopID);
        map.put("GoodsID", goodsID);
        map.put("Type", "0");

        WebService webService = new WebService();
        webService.callSetData("Favorite_FavoriteInfoSumbit_Delete", map, new OnWebServiceListener() {
            @Override
            public void success(String json) {
                onResponseListener.success(json);
            }

            @Override
            public void error(int errCode, String errMsg) {
                onResponseListener.error(errCode, errMsg);
            }
        });
    }

    /**
     * 42.65	数据初始化记录列表获取
     *
     * @param shopID
     * @param lastDataTime
     * @param callback
     */
    public static void requestCustSysEntClearData(String shopID,
                                                  String lastDataTime,
                                                  final OnResponseCallback<InitRecord> callback) {
        // Orders by CreatedDate descending so that, with the page size of 1 set below, the single
        // returned row is the most recent record in the date window.
        ApiModelByOrder apiModelByOrder = new ApiModelByOrder<InitRecord>();
        OrderItem orderItem = new OrderItem();

        SelectSort selectSort = new SelectSort();
        selectSort.setSort("CreatedDate");
        selectSort.setSortType("DESC");
        orderItem.setSelectSort(selectSort);

        apiModelByOrder.addOrder(orderItem);

        HashMap<String, Object> params = new HashMap<>();
        //取第一页
        params.put("PageIndex", "1");
        //每页记录数
        params.put("PageSize", "1");

        params.put("FollowEntID", shopID);
        //时间(yyyy-MM-dd HH:mm:ss)(用户最后一次同步数据时间)
        params.put("BeginDate", lastDataTime);
        // EndDate is the device's current time in the same pattern as BeginDate, so the window
        // runs from the caller's last sync time up to now.
        params.put("EndDate", TimeUtils.format("yyyy-MM-dd HH:mm:ss", new Date()));

        // generateExtraJson merges the paging and date parameters with the sort order into one
        // request body.
        String json = new ApiBuilder().create().generateExtraJson(params, apiModelByOrder);
        Logger.t(TAG).d("42.65 数据初始化记录列表获取 " + json);
        WebService webService = new WebService();
        webService.callGetData("Cust_CustSysEntClearDataRequestListByPage_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String json) {
                // The TypeToken keeps the nested Result, DataTable1 and InitRecord generic types
                // so Gson can build the typed result.
                Result<DataTable1<InitRecord>> result = GsonUtils.fromJson(json, new TypeToken<Result<DataTable1<InitRecord>>>() {
                }.getType());
                List<InitRecord> table1 = result.getData().getTable1();
                // An empty or missing table is reported as success(null), not as an error, so
                // callers must treat null as no record; GoodsSyncDataService, for example, checks
                // for null before calling isClearGoods.
                if (table1 != null && table1.size() > 0) {
                    callback.success(table1.get(0));
                } else {
                    callback.success(null);
                }
            }

            @Override
            public void error(int errCode, String errMsg) {
                callback.error(errCode, errMsg);
            }
        });
    }
}
