// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): there is no Alipay app or
// service here, so every payment answers unpaid, with resultStatus 6001 (the user left the
// payment), which the app's PayResult handling reports as an error, not as paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
