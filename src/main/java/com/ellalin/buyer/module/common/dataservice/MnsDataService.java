/*
 * Fetches the ENP_EntProductList_Get list through OpenService and delivers only its first ErpEnt,
 * or null when the list is null or empty. Every request field goes into ApiBuilder's other map:
 * ProID, KeyName and the optional Other_EntID. The payload map passed to generateJson stays empty.
 * The one-argument overload just passes a null entId.
 */
package com.ellalin.buyer.module.common.dataservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.OpenService;
import com.ellalin.buyer.bean.erp.ErpEnt;
import com.ellalin.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class MnsDataService {
   /**
    * Tag used by Logger.t for this class's request log line.
    */
   private final static String TAG= "MnsDataService";

    public static void getEntList(final OnResponseCallback<ErpEnt> callback){
        // Without an entity id, Other_EntID is put with a null value.
        getEntList(null,callback);
    }

    /*****
     * 3.7.获取已注册子产品列表
     */
    public static void getEntList(String entId, final OnResponseCallback<ErpEnt> onResponseCallback) {
        // Left empty on purpose, since every field travels in otherMap through setOtherMap.
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> otherMap = new HashMap<>();
        otherMap.put("ProID", "ERPAPI");
        otherMap.put("KeyName", "ENP_EntProductList_Get");
        otherMap.put("Other_EntID",entId);
        String apiJsonData = new ApiBuilder()
                .setOtherMap(otherMap)
                .create().generateJson(map);
        Logger.t(TAG).d("3.7.获取已注册子产品列表strJsonData:" + apiJsonData);
        // Goes through OpenService rather than WebService, with the same key that is also placed
        // in otherMap as KeyName.
        new OpenService().callGetData("ENP_EntProductList_Get", apiJsonData, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<ErpEnt>> result = GsonUtils.fromJson(data, new TypeToken<Result<DataTable1<ErpEnt>>>() {
                }.getType());
                List<ErpEnt> listMns = result.getData().getTable1();
                // A missing or empty Table1 gives null, so callers must handle a null ErpEnt on
                // success.
                ErpEnt entSetting = listMns != null && !listMns.isEmpty() ? listMns.get(0) : null;
                onResponseCallback.success(entSetting);
            }

            @Override
            public void error(int errorCode, String message) {
                onResponseCallback.error(errorCode, message);
            }
        });

    }
}
