/*
 * Issues personal certification requests: checking ID card images, fetching certification details,
 * submitting a signature image and submitting face verification data. Every method is static,
 * creates its own WebService per call and shares no state, so calls need no setup or order. Each
 * builds a JSON string from its parameters for the debug log. Writes go through callSetData with
 * the parameter map, while the detail read sends the JSON through callGetData. Replies either
 * parse into a typed table or pass the raw response string through.
 */
package com.ellalin.buyer.module.mine.dataservice;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.dataservice.WebService;
import com.ellalin.buyer.bean.vip.IDCard;
import com.ellalin.buyer.bean.vip.UserCertDetails;
import com.ellalin.logger.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 个人认证数据服务
 */
public class VipUserCertDataService {

    public static final String TAG = "VipUserCertDataService";

    /**
     * 身份证明校验
     *
     * @param callback
     */
    public static void checkIdCard(String idCardFront, String idCardBack,
                                   @NonNull final OnResponseCallback<List<IDCard>> callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Both images are sent exactly as passed, under the server keys IdFaceImg and IdBackImg,
        // with no conversion here.
        map.put("IdFaceImg", idCardFront);
        map.put("IdBackImg", idCardBack);
        String json = new ApiBuilder()
                .create()
                .generateJson(map);
        Logger.t(TAG).d("38.5 身份证信息校验-Mine_IdCardCheck_Add：" + json);
        new WebService().callSetData("Mine_IdCardCheck_Add", map, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<IDCard>> table1Result = GsonUtils.fromJson(data,
                        new TypeToken<Result<DataTable1<IDCard>>>() {
                        }.getType());
                List<IDCard> table1 = table1Result.getData().getTable1();
                // Only a null table counts as failure; an empty list is still delivered as
                // success, unlike the detail request, which also rejects empty tables.
                if (null != table1) {
                    callback.success(table1);
                    return;
                }
                callback.error(-1, "身份证信息校验失败");
            }

            @Override
            public void error(int errorCode, String reason) {
                callback.error(errorCode, reason);
            }
        });
    }

    /**
     * 个人认证详情获取
     *
     * @param callback
     */
    public static void getUserCertDetail(@NonNull final OnResponseCallback<UserCertDetails> callback) {
        String json = new ApiBuilder()
                .create()
                .generateJson();
        Logger.t(TAG).d("38.6 个人认证详情获取-Mine_UserCertDetailGet_Get：" + json);
        new WebService().callGetData("Mine_UserCertDetailGet_Get", json, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                Result<DataTable1<UserCertDetails>> table1Result = GsonUtils.fromJson(data,
                        new TypeToken<Result<DataTable1<UserCertDetails>>>() {
                        }.getType());
                List<UserCertDetails> table1 = table1Result.getData().getTable1();
                // The detail record is the first row; a missing or empty table becomes error -1
                // with a failure message.
                if (null != table1 && !table1.isEmpty()) {
                    callback.success(table1.get(0));
                    return;
                }
                callback.error(-1, "个人认证详情获取失败");
            }

            @Override
            public void error(int errorCode, String reason) {
                callback.error(errorCode, reason);
            }
        });
    }

    /**
     * 个人签名提交
     *
     * @param callback
     */
    public static void submitUserSignImg(String base64Url,
                                         @NonNull final OnResponseListener callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserSignImg", base64Url);
        String json = new ApiBuilder()
                .create()
                .generateJson(map);
        Logger.t(TAG).d("38.7 个人签名提交-Mine_UserSignImgSubmit_Add：" + json);
        // On success the raw response string goes to the listener without parsing.
        new WebService().callSetData("Mine_UserSignImgSubmit_Add", map, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                callback.success(data);
            }

            @Override
            public void error(int errorCode, String reason) {
                callback.error(errorCode, reason);
            }
        });
    }

    /**
     * 人脸识别校验
     *
     * @param userPhoto    用户人脸照片
     * @param userAudio    用户录音
     * @param userVideo    用户视频代码
     * @param callback
     */
    public static void submitIdAuth(@NonNull IDCard idCardInfo,
                                    String userPhoto, String userAudio, String userVideo,
                                    @NonNull final OnResponseListener callback) {
        // The name, ID number and validity dates are read from the IDCard argument and sent
        // together with the captured photo, audio and video code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("IdUserName", idCardInfo.getUserName());
        map.put("IdCode", idCardInfo.getIdCode());
        map.put("IdBeginDate", idCardInfo.getIdBeginDate());
        map.put("IdEndDate", idCardInfo.getIdEndDate());
        map.put("UserImg", userPhoto);
        map.put("UserAudio", userAudio);
        map.put("UserVideoCode", userVideo);
        String json = new ApiBuilder()
                .create()
                .generateJson(map);
        Logger.t(TAG).d("38.8 人脸识别校验-Mine_IdAuthCheck_Add：" + json);
        new WebService().callSetData("Mine_IdAuthCheck_Add", map, new OnWebServiceListener() {
            @Override
            public void success(String data) {
                callback.success(data);
            }

            @Override
            public void error(int errorCode, String reason) {
                callback.error(errorCode, reason);
            }
        });
    }
}
