/*
 * Runs an Alipay payment for a signed order string and reports the outcome through a listener. The
 * blocking SDK call runs on a new background thread. Its result is posted back to the main looper,
 * so the listener's success or error is always called on the UI thread.
 */
package com.ellalin.buyer.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.common.alibaba.PayResult;

import java.util.Map;

/**
 * 支付宝支付<br/>
 */

public class AliPayer {

    public static AliPayer newInstance() {
        return new AliPayer();
    }

    /**
     * 用支付宝支付
     *
     * @param activity
     * @param orderInfo
     */
    public void pay2Ali(final Activity activity, final String orderInfo, final OnWebServiceListener onWebServiceListener) {
        // The public entry always asks the SDK to show its loading view.
        pay2Ali(activity, orderInfo, true, onWebServiceListener);
    }

    // 用支付宝支付
    private void pay2Ali(final Activity activity, final String orderInfo, final boolean isShowPayLoading, final OnWebServiceListener onWebServiceListener) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes or leaves the payment, which is why this
                // runs off the main thread.
                final Map<String, String> result = alipay.payV2(orderInfo, isShowPayLoading);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);
                        // A missing status is treated as "-1", so the listener receives error code
                        // -1; only "9000" counts as success.
                        String resultStatus = TextUtils.isEmpty(payResult.getResultStatus()) ? "-1" : payResult.getResultStatus();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 成功
                            onWebServiceListener.success(payResult.getResult());
                        } else {
                            // 其他错误
                            onWebServiceListener.error(Integer.valueOf(resultStatus), payResult.getResult());
                        }
                    }
                });

            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
