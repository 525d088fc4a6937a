/*
 * Wraps three file-storage calls. Each method builds a JSON body with ApiBuilder, logs it, and
 * passes it with a fixed alias to OssService.callSetData, then relays success and error to the
 * caller's listener. Besides the inherited WebService, each instance creates its own OssService,
 * and all three methods use it. Only getBatchFileName parses the response into a list of
 * OssFileParam; the other two pass back the raw string.
 */
package com.ellalin.android.componentlib.apiservice;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.ItemModel;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.bean.oss.OssFileParam;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.OssService;
import com.ellalin.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OssApiService extends AbsApiService {

    private static final String TAG = OssApiService.class.getSimpleName();

    /**
     * Separate from the inherited mWebService: the base class cancelAll reaches mWebService only,
     * while every call in this class goes through this object.
     */
    private OssService mOssService;

    public OssApiService() {
        super();
        mOssService = new OssService();
    }

    /**
     * 新企业文件夹
     */
    public void submitNewEntFolder(final OnResponseListener onResponseLinstener) {
        // An empty map, so the request body holds only what ApiBuilder itself adds.
        Map<String, Object> params = new HashMap<>();
        String json = new ApiBuilder().create().generateJson(params);
        Logger.t(TAG).d("新企业文件夹新增请求json:" + json);
        mOssService.callSetData("Register_NewEntFolderSubmit_Add", json, new OnWebServiceListener() {
            @Override
            public void success(String response) {
                // The listener is used without a null check, so each method here needs a non-null
                // listener.
                onResponseLinstener.success(response);
            }

            @Override
            public void error(int statusCode, String response) {
                onResponseLinstener.error(statusCode, response);
            }
        });
    }

    public void getBatchFileName(ItemModel<OssFileParam> params, final OnResponseCallback<List<OssFileParam>> onResponseLinstener) {
        String json = new ApiBuilder().create().generateJsonByApiModel(params);
        Logger.t(TAG).d("批量文件名获取请求json:" + json);
        mOssService.callSetData("File_BatchFileNameGet_Add", json, new OnWebServiceListener() {
            @Override
            public void success(String response) {
                // The anonymous TypeToken subclass keeps the nested generic type, which Gson needs
                // to build the DataTable1 of OssFileParam items; a plain class literal would lose
                // it.
                Result<DataTable1<OssFileParam>> result = GsonUtils.fromJson(response, new TypeToken<Result<DataTable1<OssFileParam>>>() {
                }.getType());
                // The chain has no null checks, so the response must carry a data table; the list
                // is passed on exactly as getTable1 returns it.
                DataTable1<OssFileParam> table = result.getData();
                List<OssFileParam> lst = table.getTable1();
                onResponseLinstener.success(lst);
            }

            @Override
            public void error(int statusCode, String response) {
                onResponseLinstener.error(statusCode, response);
            }
        });
    }


    /**
     * 执行文件删除请求(OSS方式)
     */
    public void setBatchFileDelete(int isIgnoreFile, List<String> fileUrlList, final OnResponseListener onResponseLinstener) {
        ItemModel<OssFileParam> params = new ItemModel<>();
        // Each URL becomes one item with only FileName set; an empty list adds no items.
        for (String fileName : fileUrlList) {
            OssFileParam param = new OssFileParam();
            param.setFileName(fileName);
            params.fillItemOne(param);
        }
        HashMap<String, Object> otherMaps = new HashMap<>();
        // The flag goes once in the extra map beside the item list, not on each item, and is sent
        // as given.
        otherMaps.put("IsIgnoreFile", isIgnoreFile);
        String json = new ApiBuilder().setOtherMap(otherMaps).create().generateJsonByApiModel(params);
        Logger.t(TAG).d("批量文件删除请求json:" + json);
        mOssService.callSetData("File_BatchFileSubmit_Delete", json, new OnWebServiceListener() {
            @Override
            public void success(String response) {
                onResponseLinstener.success(response);
            }

            @Override
            public void error(int statusCode, String response) {
                onResponseLinstener.error(statusCode, response);
            }
        });
    }
}
