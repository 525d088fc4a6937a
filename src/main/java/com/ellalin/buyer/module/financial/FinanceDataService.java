/*
 * Builds JSON request bodies with ApiBuilder and sends them to the bank service under fixed API
 * keys, to submit a new enterprise pre-account, fetch enterprise accounts, submit a reconciliation
 * payment synchronously and submit a trade payment. The instance methods share one BankService,
 * which is the only one cancelAll reaches. The two static methods each create their own
 * BankService. Responses are parsed with Gson into Result wrappers, and where one row is expected
 * the first row of Table1 is used. Most methods read the current user, enterprise name or bank
 * sign from GlobalVariables, so those must be set before they are called.
 */
package com.ellalin.buyer.module.financial;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.httpservice.params.HttpRequest;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.ApiBuilder;
import com.ellalin.android.componentlib.api.DataEntity1;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnBankResponseCallback;
import com.ellalin.android.componentlib.callback.OnBankResponseListener;
import com.ellalin.android.componentlib.callback.OnBankServiceListener;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.dataservice.BankService;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.bean.finance.EntAccount;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.bean.wechat.WXPayReq;
import com.ellalin.buyer.module.common.dataentity.FinPayStatus;
import com.ellalin.logger.Logger;
import com.ellalin.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与财务结算相关的接口
 */
public class FinanceDataService {

    public static final String TAG = "FinanceDataService";
    public static final int PAGE_INDEX = 1;
    public static final int PAGE_SIZE = 1000;

    /**
     * Shared by setNewEntOpenAccountSumbit and requestFinEntAccount, so cancelAll can cancel their
     * requests.
     */
    private BankService mBankService2 = new BankService();

    /**
     * 新建预开户提交
     *
     * @param signString
     * @param onResponseLinstener
     */
    public void setNewEntOpenAccountSumbit(String signString, User myUser,final OnBankResponseListener onResponseLinstener) {
        Map<String, Object> params = new HashMap<>();
        params.put("Sign", signString);
        String apiKey = "Account_NewEntOpenAccountSumbit_Add";// APIKEY
        // The enterprise and user IDs come from myUser, so a null myUser throws here before any
        // request is sent; the user name field is always the string "0".
        String jsonString = new ApiBuilder().
                setEntID(myUser.getEntID()).
                setUserID(myUser.getUserID()).
                setUserName("0").
                create().
                generateJson(params);

        // The raw response string and the error code and message are passed to the listener
        // unchanged, with no parsing.
        mBankService2.callSetData(apiKey, jsonString, new OnBankServiceListener() {
            @Override
            public void success(String response) {
                onResponseLinstener.success(response);
            }
            @Override
            public void error(String errcode, String errmsg) {
                onResponseLinstener.error(errcode,errmsg);
            }
        });
    }

    /**
     * 获取企业账户
     * @param linkEntID
     * @param callback
     */
    public void requestFinEntAccount(final String linkEntID,  final OnBankResponseCallback<List<EntAccount>> callback) {
        // Delegates with the account type fixed to "6".
        requestFinEntAccount(linkEntID, "6", callback);

    }

    /**
     * 获取企业账户
     * @param linkEntID
     * @param acctType
     * @param callback
     */
    public void requestFinEntAccount(final String linkEntID,final String acctType,  final OnBankResponseCallback<List<EntAccount>> callback) {
        final String apiKey = "Finance_EntAccountGet_Get";// APIKEY

        Map<String,Object> params = new HashMap<String, Object>();
        params.put("LinkEntID", linkEntID);
        // The enterprise name comes from the global user, so getMyUser must return non-null or
        // this throws a NullPointerException.
        params.put("EntName", GlobalVariables.share().getMyUser().getEntName());
        params.put("AcctType", acctType);
        String jsonString = new ApiBuilder().create().generateJson(params);
        Logger.t(TAG).d("14.71 企业账户获取-" + apiKey + ":" + jsonString);

        mBankService2.callGetData(apiKey, jsonString, new OnBankServiceListener() {
            @Override
            public void success(String result) {
                // Assumes the success body parses into Result<DataEntity1<EntAccount>>. The whole
                // Table1 list goes to the callback with no empty check.
                Result<DataEntity1<EntAccount>> t = GsonUtils.fromJson(result, new TypeToken<Result<DataEntity1<EntAccount>>>(){}.getType());
                List<EntAccount> list = t.getData().getTable1();
                callback.success(list);
            }
            @Override
            public void error(String errcode, String errmsg) {
                callback.error(errcode, errmsg);
            }
        });
    }


    /**
     * 参与对账接口
     * @param sheetId
     * @return
     */
    public static FinPayStatus postSyncPaySubmitUpdate(String sheetId) throws IOException {
        // Starts empty. If the service returns null, this empty object is returned with no codes
        // set.
        FinPayStatus finPayStatus = new FinPayStatus();

        Map<String, Object> params = new HashMap<>();
        params.put("SheetID", sheetId);
        params.put("Sign", GlobalVariables.share().getBankSign());
        params.put("EntName", GlobalVariables.share().getMyUser().getEntName());

        String jsonString = new ApiBuilder().create().generateJson(params);

        String apiKey = "Finance_PaySubmit_Update";// APIKEY
        Logger.t(TAG).d("14.66." + apiKey + ":" + jsonString);

        // Blocking call, so the caller waits for the response; it may throw IOException.
        String result = new BankService().callSyncSetData(apiKey, jsonString);
        if (result != null) {

            // The response is passed through SecurityUtil.DeCryptionData before it is read as
            // JSON.
            String resultData = SecurityUtil.DeCryptionData(result);
            try {
                JSONObject jsonObject = new JSONObject(resultData);

                // Both keys are read before either setter runs. If either key is missing,
                // getString throws, the exception is caught and logged, and neither code is set.
                String errcodestr = jsonObject.getString("errcode");
                String resultcodestr = jsonObject.getString("resultcode");

                finPayStatus.seterrcode(errcodestr);
                finPayStatus.setResultcode(resultcodestr);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.t(TAG).e("API KEY: " + apiKey + " json error");

            }
            // Only when the codes mark success is the same decrypted text parsed a second time, as
            // DataTable1 rows.
            if (finPayStatus.isSuccess()) {
                Result<DataTable1<FinPayStatus>> data = GsonUtils.fromJson(resultData, new TypeToken<Result<DataTable1<FinPayStatus>>>() {
                }.getType());
                List<FinPayStatus> payStatusList = data.getData().getTable1();
                FinPayStatus result2 = null;
                if (payStatusList != null && !payStatusList.isEmpty()) {
                    result2 = payStatusList.get(0);
                }

                // The first row's fields are copied onto the status object that already holds
                // errcode and resultcode, so the caller gets both in one object. An empty or null
                // Table1 leaves only the codes.
                if (result2 != null) {
                    finPayStatus.setSheetID(result2.getSheetID());
                    finPayStatus.setStatus(result2.getStatus());
                    finPayStatus.setAmo(result2.getAmo());
                    finPayStatus.setErrCode(result2.getErrCode());
                    finPayStatus.setErrDescribe(result2.getErrDescribe());
                    finPayStatus.setSourceType(result2.getSourceType());
                    finPayStatus.setSourceSheetID(result2.getSourceSheetID());
                }
            }
        }
        return finPayStatus;
    }
    /**
     * Asynchronous trade payment submit. It returns the HttpRequest from callSetData so the caller
     * can track it, and it uses its own BankService, so cancelAll does not reach it. The amount is
     * sent as the given string.
     */
    public static HttpRequest requestTradePaySubmit(String sheetId, String linkEntID, String acctId, String amo, final OnResponseCallback<WXPayReq> onResponseCallback) {
        Map<String, Object> params = new HashMap<>();

        params.put("Sign", GlobalVariables.share().getBankSign());
        params.put("EntName", GlobalVariables.share().getMyUser().getEntName());
        params.put("SheetID", sheetId);
        params.put("AppName", "HBB_Android");
        params.put("LinkEntID", linkEntID);
        params.put("AcctId", acctId);
        params.put("Amo", amo);

        String jsonString = new ApiBuilder().create().generateJson(params);
        Logger.t(TAG).d("14.65.Finance_MarketPurOrderPaySubmit_Add:" + jsonString);
        return new BankService().callSetData("Finance_MarketPurOrderPaySubmit_Add", jsonString, new OnBankServiceListener() {
            @Override
            public void success(String result) {
                // Only the first row is used. With a null or empty Table1 the callback receives
                // null, so success does not guarantee a request object.
                List<WXPayReq> list;
                Result<DataTable1<WXPayReq>> data = GsonUtils.fromJson(result, new TypeToken<Result<DataTable1<WXPayReq>>>(){}.getType());
                list = data.getData().getTable1();

                WXPayReq req = null;
                if (list != null && ! list.isEmpty()) {
                    req = list.get(0);
                }
                onResponseCallback.success(req);
            }
            @Override
            public void error(String errcode, String errmsg) {
                // The error code must be numeric text, because Integer.parseInt throws
                // NumberFormatException for any other value, for example "E01".
                onResponseCallback.error(Integer.parseInt(errcode), errmsg);
            }
        });

    }

    /**
     * Cancels only requests made through mBankService2.
     */
    public void cancelAll() {
        mBankService2.cancelAll();
    }
}
