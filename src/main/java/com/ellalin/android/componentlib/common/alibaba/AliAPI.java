/*
 * Runs an Alipay order string through the SDK's PayTask on a new background thread, because payV2
 * blocks until the payment ends. It then posts the outcome back to the main thread. The public pay
 * passes true as the boolean flag of payV2 and reports through an OnWebServiceListener.
 */
package com.ellalin.android.componentlib.common.alibaba;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;

import java.util.Map;

public class AliAPI {
    public AliAPI() {
    }

    public void pay(Activity activity, String order, OnWebServiceListener listener) {
        pay(activity, order, true, listener);
    }

    private void pay(final Activity activity, final String order, final boolean equipment, final OnWebServiceListener listener) {
        Runnable payRunnable = () -> {
                final PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(order,equipment);
                new Handler(Looper.getMainLooper()).post(() -> {
                    PayResult payResult = new PayResult(result);
                    // A missing status becomes "-1", so the error path gets -1 instead of an empty
                    // string.
                    String resultStatus = TextUtils.isEmpty(payResult.getResultStatus()) ? "-1" : payResult.getResultStatus();
                    // Only "9000" counts as success; any other status goes to error as its int
                    // value, for example "4000" becomes 4000.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.success(payResult.getResult());
                    } else {
                        listener.error(Integer.valueOf(resultStatus), payResult.getResult());
                    }
                });
        };
        new Thread(payRunnable).start();
    }
}
