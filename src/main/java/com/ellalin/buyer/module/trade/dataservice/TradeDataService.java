/*
 * Builds request parameter maps for the OutPur order sheet APIs, turns them into JSON with
 * ApiBuilder, sends them through WebService and parses replies with Gson into typed Result
 * wrappers. The two callback methods run asynchronously and hand parsed data or an error code to
 * an OnResponseCallback. The third blocks on callSyncGetData, decrypts and checks the reply itself
 * and returns a new OrderSheet. All three are static and share no state.
 */
package com.ellalin.buyer.module.trade.dataservice;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataEntity4;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.common.Screen;
import com.ellalin.buyer.bean.dataentity.ComSheetEntity;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.logger.Logger;
import com.ellalin.security.SecurityUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeDataService {

    private static final String TAG = "TradeDataService";

    /**
     * Requests one sheet's detail by SheetID; the reply is read as a DataEntity4 of sheet, goods
     * items, Sku and Invoice.
     */
    public static void getOutPurOrderSheetDetail(String sheetID, OnResponseCallback<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>> callback) {
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("SheetID", sheetID);
        String json = new ApiBuilder().create().generateJson(parameterMap);
        Logger.d(TAG, "64.3 外采订单详情获取-Trade_OutPurOrderSheetDetailGet_Get: " + json);
        new WebService().callGetData("Trade_OutPurOrderSheetDetailGet_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String webServiceResultJson) {
                // The anonymous TypeToken subclass keeps the full generic type at runtime so Gson
                // can build the nested Result; a class literal would lose the type arguments.
                Type type = new TypeToken<Result<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>>>() {
                }.getType();
                Result<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>> result = (Result<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>>) GsonUtils.fromJson(webServiceResultJson, type);
                DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice> data = result.getData();
                // Only a non-null data payload is forwarded; with null data neither success nor
                // error is called.
                if (data != null) {
                    callback.success(data);
                }
            }

            @Override
            public void error(int errcode, String msg) {
                callback.error(errcode, msg);
            }
        });
    }

    /**
     * Sends pageIndex and pageSize as given; the list activity treats index 1 as the first page.
     * With a null screen only paging and SourceType are sent.
     */
    public static void getOutPurOrderSheetList(int pageIndex, int pageSize, Screen screen, OnResponseCallback<ComSheetEntity<OrderSheet>> callback) {
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("PageSize", pageSize);
        parameterMap.put("PageIndex", pageIndex);
        if (screen != null) {
            parameterMap.put("BeginDate", screen.getBeginDate());
            parameterMap.put("EndDate", screen.getEndDate());
            // Screen fields go out under different server keys: the follow user ID becomes
            // CustUserID and the enterprise ID becomes SuppEntID.
            parameterMap.put("CustUserID", screen.getFollowUserID());
            String sheetID = screen.getSheetID();
            // SheetCode is added only for a non-empty sheet ID, so an empty edit box sends no code
            // filter; the other screen values are put even when null or empty.
            if (!TextUtils.isEmpty(sheetID)) {
                parameterMap.put("SheetCode", sheetID);
            }
            parameterMap.put("OrderStatus", screen.getSheetStatus());
            parameterMap.put("OrderType", screen.getSheetType());
            parameterMap.put("SuppEntID", screen.getEntID());
        }
        String source = "货宝宝买手APP";
        parameterMap.put("SourceType", source);

        String json = new ApiBuilder().create().generateJson(parameterMap);
        Logger.d(TAG, "64.4 外采订单列表查询-Trade_OutPurOrderSheetListByPage_Get:" + json);
        new WebService().callGetData("Trade_OutPurOrderSheetListByPage_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String webServiceResultJson) {
                Type type = new TypeToken<Result<ComSheetEntity<OrderSheet>>>() {
                }.getType();
                Result<ComSheetEntity<OrderSheet>> result = (Result<ComSheetEntity<OrderSheet>>) GsonUtils.fromJson(webServiceResultJson, type);
                // Unlike the detail call, data is forwarded even when null.
                ComSheetEntity data = result.getData();
                callback.success(data);
            }

            @Override
            public void error(int errcode, String msg) {
                callback.error(errcode, msg);
            }
        });
    }

    /**
     * Blocking variant of the detail request. Without an exception it returns a non-null
     * OrderSheet; a null, unparseable, non-zero-coded or empty reply yields a blank one.
     */
    public static OrderSheet postSyncOutPurOrderSheetDetail(String sheetID) throws IOException {
        OrderSheet os = new OrderSheet();
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("SheetID", sheetID);
        String json = new ApiBuilder().create().generateJson(parameterMap);
        Logger.t(TAG).d("64.3 外采订单详情获取-Trade_OutPurOrderSheetDetailGet_Get:" + json);
        String resultJson = new WebService().callSyncGetData("Trade_OutPurOrderSheetDetailGet_Get", json);
        if (resultJson != null) {
            // The synchronous reply is decrypted first; both the code check and the Gson parse
            // read the decrypted text.
            String decryResultJson = SecurityUtil.DeCryptionData(resultJson);
            // Both codes start non-zero, so a JSON parse failure, which leaves them untouched,
            // fails the check below.
            int errcode = 110;
            int resultcode = 110;
            try {
                JSONObject jsonObject = new JSONObject(decryResultJson);
                errcode = jsonObject.getInt("errcode");
                resultcode = jsonObject.getInt("resultcode");
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.t(TAG).e("API KEY:Trade_OutPurOrderSheetDetailGet_Get json error");
            }
            if (errcode == 0 && resultcode == 0) {
                // This reply is read as DataTable1<OrderSheet>, not the DataEntity4 used by the
                // asynchronous detail call.
                Type type = new TypeToken<Result<DataTable1<OrderSheet>>>() {
                }.getType();
                Result<DataTable1<OrderSheet>> result = (Result<DataTable1<OrderSheet>>) GsonUtils.fromJson(decryResultJson, type);
                DataTable1<OrderSheet> data = result.getData();
                List<OrderSheet> table1 = data != null ? data.getTable1() : null;
                OrderSheet orderSheetDetail = null;
                // Only the first row of Table1 is used.
                if (table1 != null && !table1.isEmpty()) {
                    orderSheetDetail = table1.get(0);
                }
                if (orderSheetDetail != null) {
                    // Only these five fields are copied into the returned sheet; all others keep
                    // their defaults.
                    os.setSheetID(orderSheetDetail.getSheetID());
                    os.setRecAccAmo(orderSheetDetail.getRecAccAmo());
                    os.setAmo(orderSheetDetail.getAmo());
                    os.setTotalAmo(orderSheetDetail.getTotalAmo());
                    os.setAdjAmo(orderSheetDetail.getAdjAmo());
                }
            }
        }
        return os;
    }

}
