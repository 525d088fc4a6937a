/*
 * Drives a sheet payment from account choice to confirmed settlement. pay loads the payee accounts
 * and shows SheetPayDialog. Confirming re-reads the sheet and computes the outstanding amount; for
 * the WeChat account type it requests a pay request, opens WXPayEntryActivity for result and
 * starts the SDK payment. The host must forward activity results to OnResult, which on success
 * polls the payment status in the background, then polls the sheet detail until nothing is left to
 * collect. Outcomes reach OnWxPayResponseListener on the main looper, and mWxPayReq, mSheetId and
 * mEntAccount carry state between these steps.
 */
package com.ellalin.buyer.module.purchase.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.api.DataEntity4;
import com.ellalin.android.componentlib.callback.OnBankResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnWebServiceListener;
import com.ellalin.android.componentlib.bean.wechat.WxPayResp;
import com.ellalin.android.componentlib.ui.wechat.WXPayEntryActivity;
import com.ellalin.android.componentlib.ui.widget.loadingdialog.LoadingDialog;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.finance.EntAccount;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.wechat.WXPayReq;
import com.ellalin.buyer.common.calcbiz.FinancialBizCalculator;
import com.ellalin.buyer.common.pay.AliPayer;
import com.ellalin.buyer.common.pay.WeChatPayer;
import com.ellalin.buyer.module.common.dataentity.FinPayStatus;
import com.ellalin.buyer.module.financial.FinanceDataService;
import com.ellalin.buyer.module.purchase.widget.SheetPayDialog;
import com.ellalin.buyer.module.trade.dataservice.TradeDataService;
import com.ellalin.logger.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

/**
 * 文件描述: 微信支付业务辅助类
 * 支付流程：进行收款方选择
 * 调用支付（微信或者支付宝...）
 * 进行若干次支付状态更新查询
 * 最后查询采购单详情状态
 */

public class WxPayBusinessHelper implements OnActivityForResult {
    /**
     * Passed as errCode to onWxPayFail when the app is missing, apart from the SDK codes 0, -2 and
     * -1 that OnResult handles.
     */
    public static int NOT_INSTALL_WECHAT = -100;//未安装微信客户端
    /**
     * Used both when starting WXPayEntryActivity and as the filter in OnResult, so the host's
     * onActivityResult must pass this code through unchanged.
     */
    public static int WECHAT_PAY_REQUESTCODE = 321;
    /**
     * Together with PAY_FAIL, these are the statuses wxQueryLoop treats as final; either one ends
     * the WeChat polling as a hit.
     */
    public static int PAY_SUCCESS = 2;
    public static int PAY_FAIL = 3;
    /**
     * Compared with EntAccount.getAcctType in go2PayMoney to pick the payment channel; any other
     * type starts no payment.
     */
    private static int ACCOUNT_TYPE_ALI = 8;
    private static int ACCOUNT_TYPE_WX = 6;
    /**
     * Query kinds for doPayQuery: WX_LOOP polls the payment status, and DETAIL_LOOP polls the
     * sheet until its outstanding amount is zero.
     */
    private final int WX_LOOP = 1;
    private final int ALI_LOOP = 2;
    private final int DETAIL_LOOP = 3;
    /**
     * Weak references keep a pending network callback from holding the screen alive; each use
     * calls get() again because the referent may already be cleared.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;
    private OnWxPayResponseListener onWxPayResponseListener;
    private SheetPayDialog mSheetPayDialog;
    private LoadingDialog mLoadingDialog;
    private EntAccount mEntAccount;
    /**
     * Defaults for the WeChat status poll: 12 rounds, each sleeping 5000 ms before querying, so up
     * to about 60 s before onUpdateSheetFail.
     */
    private int waitingTime = 5_000;
    private int loopCount = 12;
    /**
     * Set in pay2WeChat and read in OnResult and doPayQuery, so OnResult needs an earlier
     * successful pay2WeChat.
     */
    private WXPayReq mWxPayReq;//微信支付请求报文
    /**
     * Set in pay before the dialog shows; the confirm handler and the detail polling both query
     * this id.
     */
    private String mSheetId;//采购单id

    /**
     * Both dialogs are built here with the activity as context, so the activity must exist when
     * the helper is created.
     */
    private WxPayBusinessHelper(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        initDialog(activity);
    }

    public WxPayBusinessHelper(Activity activity) {
        this(activity, null);
    }

    /**
     * The fragment's host activity backs the dialogs, while results are routed to the fragment
     * through go2Activity.
     */
    public WxPayBusinessHelper(Fragment fragment) {
        this(fragment.getActivity(), fragment);
    }

    /**
     * 根据是fragment还是activity去跳转界面
     */
    private void go2Activity(Intent intent, int requestCode) {
        // The fragment is tried first so that onActivityResult fires in the fragment that owns
        // this helper; if both references are cleared, nothing is started.
        if (mFragment.get() != null) {
            mFragment.get().startActivityForResult(intent, requestCode);
        } else if (mActivity.get() != null) {
            mActivity.get().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 创建微信支付的请求报文
     *
     * @param sheetId 售货单号
     * @param entId   收款方entId
     * @param acctId  收款方账户acctId
     * @param amount  付款总金额
     */
    public void pay2WeChat(String sheetId, String entId, String acctId, String amount) {
        // The finance service builds the WeChat request for this sheet, payee account and amount;
        // a null request ends the flow with no callback.
        FinanceDataService.requestTradePaySubmit(sheetId, entId, acctId, amount, new OnResponseCallback<WXPayReq>() {
            @Override
            public void success(WXPayReq wxPayReq) {
                if (wxPayReq != null) {
                    mWxPayReq = wxPayReq;
                    if (GlobalVariables.share().getWXAPI().isWXAppInstalled()) {
                        // WXPayEntryActivity is opened for result before the SDK call; its result,
                        // a WxPayResp under the extra "result", comes back through OnResult.
                        Intent intent = new Intent(mActivity.get(), WXPayEntryActivity.class);
                        go2Activity(intent, WECHAT_PAY_REQUESTCODE);
                        WeChatPayer.pay2Wechat(wxPayReq);
                    } else {
                        if (onWxPayResponseListener != null)
                            onWxPayResponseListener.onWxPayFail(NOT_INSTALL_WECHAT, "\u68c0\u6d4b\u5230\u624b\u673a\u4e2d\u6ca1\u6709\u5fae\u4fe1\uff0c\u8bf7\u4e0b\u8f7d\u540e\u518d\u91cd\u8bd5\u3002");
                    }
                }
            }

            @Override
            public void error(int code, String errmsg) {
                // A server-side failure to create the request is reported through its own
                // callback, apart from SDK failures.
                if (onWxPayResponseListener != null)
                    onWxPayResponseListener.onPay4HbbSeverFail(code, errmsg);
            }
        });
    }

    @Override
    public void OnResult(int requestCode, int resultCode, Intent data) {
        Activity context = mActivity.get();
        // Other request codes, non-OK result codes or a missing intent are ignored, leaving the
        // flow without any callback.
        if (resultCode != Activity.RESULT_OK || data == null || requestCode != WECHAT_PAY_REQUESTCODE) return;
        WxPayResp wxPayResponse = data.getParcelableExtra("result");
        String errstr = wxPayResponse.getErrStr();
        int errCode = wxPayResponse.getErrCode();
        // errCode 0 starts the status poll with the defaults (12 × 5000 ms), using the sheet id
        // from the stored request rather than mSheetId.
        if (errCode == 0) {
            // 支付成功，轮询查询支付状态
            doPayQuery(loopCount, mWxPayReq.getSheetID(), WX_LOOP, waitingTime);
        } else if (errCode == -2) {
            // 用户取消
            if (onWxPayResponseListener != null)
                onWxPayResponseListener.onWxPayCancel(errCode, mWxPayReq);
        } else {
            if (onWxPayResponseListener != null) {
                // Only errCode -1 with no message gets the substituted text; other codes pass
                // their own message through, even when it is empty.
                if (TextUtils.isEmpty(errstr) && errCode == -1) {
                    errstr = "\u53ef\u80fd\u7684\u539f\u56e0\uff1a\u7b7e\u540d\u9519\u8bef\u3001\u672a\u6ce8\u518cAPPID\u3001\u9879\u76ee\u8bbe\u7f6eAPPID\u4e0d\u6b63\u786e\u3001\u6ce8\u518c\u7684APPID\u4e0e\u8bbe\u7f6e\u7684\u4e0d\u5339\u914d\u3001\u5176\u4ed6\u5f02\u5e38\u7b49";
                }
                onWxPayResponseListener.onWxPayFail(errCode, errstr);
            }
        }
    }

    /**
     * @param orderSheet 售货单
     */
    public void pay(OrderSheet orderSheet) {
        // The loading dialog covers the payee-account request and is dismissed on both outcomes.
        showLoadingDialog();
        FinanceDataService instance = new FinanceDataService();
        instance.requestFinEntAccount(orderSheet.getLinkEntID(), new OnBankResponseCallback<List<EntAccount>>() {
            @Override
            public void success(List<EntAccount> entAccounts) {
                dismissLoadingDialog();
                // The first account is the default choice until itemClick replaces it; a null or
                // empty list only shows a toast.
                if (entAccounts != null && entAccounts.size() > 0) {
                    mEntAccount = entAccounts.get(0);
                    mSheetPayDialog.setEntAccount(mEntAccount);
                    mSheetPayDialog.setPayTypeDatas(entAccounts);
                    mSheetId = orderSheet.getSheetID();
                    showPayDialog(orderSheet);
                } else {
                    Toastor.showShort(mActivity.get(), "\u6536\u6b3e\u65b9\u672a\u5f00\u901a\u7ebf\u4e0a\u6536\u6b3e\u529f\u80fd\uff0c\u65e0\u6cd5\u652f\u4ed8");
                }
            }

            @Override
            public void error(String code, String errmsg) {
                dismissLoadingDialog();
                Toastor.showShort(mActivity.get(), errmsg);
                OSSLog.logError(errmsg);
            }
        });
    }

    private void go2PayMoney(String sheetId, String price) {
        // The type of the currently selected account decides the channel; only the WeChat branch
        // leads on to OnResult and polling.
        if (ACCOUNT_TYPE_WX == mEntAccount.getAcctType()) {
            pay2WeChat(sheetId, mEntAccount.getEntID(), mEntAccount.getAcctId(), price);
        } else if (ACCOUNT_TYPE_ALI == mEntAccount.getAcctType()) {
            AliPayer.newInstance().pay2Ali(mActivity.get(), "", new OnWebServiceListener() {
                @Override
                public void success(String result) {

                }

                @Override
                public void error(int errcode, String errmsg) {

                }
            });
        }
    }

    private void initDialog(Context context) {
        mLoadingDialog = new LoadingDialog(context);
        mSheetPayDialog = new SheetPayDialog(context);
        mSheetPayDialog.setOnClickListener(new SheetPayDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // The sheet is fetched again on confirm so the amount paid reflects the latest
                // total, adjustment and received amounts, not the values shown in the dialog.
                showLoadingDialog();
                TradeDataService.getOutPurOrderSheetDetail(mSheetId, new OnResponseCallback<DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice>>() {
                    @Override
                    public void success(DataEntity4<OrderSheet, OrderGoodsItems, Sku, Invoice> result) {
                        // An empty Table1 means the sheet was not found. On the pay path the
                        // loading dialog stays up; this class dismisses it again only when detail
                        // polling ends or a polling error occurs.
                        if (result.getTable1() != null && !result.getTable1().isEmpty()) {
                            OrderSheet orderSheet = result.getTable1().get(0);
                            // toPlainString keeps the amount string free of exponents, so a value
                            // of 1E+2 is sent as 100.
                            BigDecimal decimalPrice = FinancialBizCalculator.uncollectedSheetAmo(orderSheet.getTotalAmo(), orderSheet.getAdjAmo(), orderSheet.getRecAccAmo());
                            go2PayMoney(orderSheet.getSheetID(), decimalPrice.toPlainString());
                        } else {
                            dismissLoadingDialog();
                            Toastor.showShort(mActivity.get(), R.string.supp_document_not_exist);
                        }
                    }

                    @Override
                    public void error(int errorcode, String errmsg) {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void itemClick(EntAccount entAccount) {
                // Records the user's choice so that go2PayMoney uses it instead of the first
                // account.
                mEntAccount = entAccount;
            }
        });
    }

    private void showPayDialog(OrderSheet orderSheet) {
        // The same outstanding-amount calculation used on confirm, shown here together with the
        // payee account name.
        BigDecimal decimalPrice = FinancialBizCalculator.uncollectedSheetAmo(orderSheet.getTotalAmo(), orderSheet.getAdjAmo(), orderSheet.getRecAccAmo());
        mSheetPayDialog.show(mEntAccount.getPayAcctName(), decimalPrice.toPlainString());
    }

   /*-----------------dialog 的显示和隐藏业务----------------------*/

    public void showLoadingDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void dismissPayDialog() {
        mSheetPayDialog.dismiss();
    }

    /**
     * 支付回调监听
     *
     * @param onWxPayResponseListener
     */
    public void setOnWxPayResponseListener(OnWxPayResponseListener onWxPayResponseListener) {
        this.onWxPayResponseListener = onWxPayResponseListener;
    }

    /**
     * 微信支付业务的多次查询
     *
     * @param loopCount   循环次数
     * @param outTradeNo  外部单号
     * @param type        查询类型
     * @param waitingTime 每次循环的时间间隔
     */
    private void doPayQuery(final int loopCount, final String outTradeNo, final int type, final int waitingTime) {

        // The pay dialog closes before polling; the thread below sleeps and makes blocking
        // requests, which must stay off the main thread.
        dismissPayDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // true means one round met its condition within the count; false means every
                    // round missed.
                    final boolean flag = doPayQueryLoop(loopCount, outTradeNo, type, waitingTime);
                    FinPayStatus status;
                    // For WeChat, one more status request fetches the object handed to the
                    // listener; other types pass an empty FinPayStatus.
                    if (type == WX_LOOP) {
                        status = FinanceDataService.postSyncPaySubmitUpdate(mWxPayReq.getSheetID());
                    } else {
                        status = new FinPayStatus();
                    }
                    final FinPayStatus finalStatus = status;
                    // Listener calls and dialog changes are posted to the main looper because this
                    // code runs on the worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Ending the detail poll, whether it hit or not, refreshes the sheet
                            // and dismisses the loading dialog.
                            if (type == DETAIL_LOOP) {
                                onWxPayResponseListener.onRefreshSheet();
                                dismissLoadingDialog();
                                Logger.d("\u652f\u4ed8\u6210\u529f-\u5237\u65b0\u5355\u636e\u91d1\u989d\u6210\u529f");
                                return;
                            }
                            // A final WeChat status counts as a hit, whether success or fail; then
                            // the sheet detail is polled 5 times at 3000 ms, about 15 s at most.
                            if (flag) {
                                onWxPayResponseListener.onUpdateSheetSuccess(finalStatus);
                                // 支付状态确定后再轮询单据详情
                                doPayQuery(5, mSheetId, DETAIL_LOOP, 3_000);
                            } else {
                                onWxPayResponseListener.onUpdateSheetFail(finalStatus);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any request or sleep exception ends the flow here; the loading dialog is
                    // dismissed and the listener is told on the main looper.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            if (onWxPayResponseListener != null) {
                                if (type == DETAIL_LOOP) {
                                    onWxPayResponseListener.onRefreshSheet();
                                } else {
                                    onWxPayResponseListener.onUpdateSheetFail(new FinPayStatus());
                                }
                            }
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * 微信支付查询
     *
     * @param sheetId 单据id
     * @return
     * @throws IOException
     */
    private boolean wxQueryLoop(String sheetId) throws IOException {
        // Returns true only when the response reports success and the status is PAY_SUCCESS or
        // PAY_FAIL; status 2 with isSuccess false still yields false.
        FinPayStatus body = FinanceDataService.postSyncPaySubmitUpdate(sheetId);
        int status = body.getStatus();
        boolean isFinish = status == PAY_SUCCESS || status == PAY_FAIL;
        boolean result = false;
        if (body.isSuccess()) {
            result = isFinish;
        }
        return result;
    }

    /**
     * 单据详情查询
     *
     * @param sheetId 单据id
     * @return
     * @throws IOException
     */
    private boolean detailsQueryLoop(String sheetId) throws IOException {
        OrderSheet orderSheet = TradeDataService.postSyncOutPurOrderSheetDetail(sheetId);
        BigDecimal unPay = FinancialBizCalculator.uncollectedSheetAmo(orderSheet.getTotalAmo(), orderSheet.getAdjAmo(), orderSheet.getRecAccAmo());
        // compareTo ignores scale, so an outstanding 0.00 counts as fully paid, where equals with
        // ZERO would not.
        return unPay.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * 支付查询计数轮询
     *
     * @param waitingTime 每次查询前的休眠时间
     * @throws IOException 请求查询状态异常
     */
    private boolean doPayQueryLoop(int count, String outTradeNo, int type, int waitingTime) throws Exception {
        // A count of 0 still runs one query; a count of 5 runs up to five, stopping at the first
        // true.
        if (count == 0) {
            count = 1;
        }

        for (int i = 0; i < count; i++) {
            boolean flag = doOnePayQuery(outTradeNo, type, waitingTime);
            if (flag) return true;
        }

        return false;
    }


    private boolean doOnePayQuery(String outTradeNo, int type, int waitingTime) throws InterruptedException, IOException {
        boolean isSuccess;
        // The sleep comes before each query, so the first query runs after one full interval, 5000
        // ms in WeChat polling.
        Thread.sleep(waitingTime);
        // Any type other than WX_LOOP and DETAIL_LOOP returns false after the sleep.
        switch (type) {
            case WX_LOOP:
                isSuccess = wxQueryLoop(outTradeNo);
                break;
            case DETAIL_LOOP:
                isSuccess = detailsQueryLoop(outTradeNo);
                break;
            default:
                isSuccess = false;
                break;
        }
        return isSuccess;
    }

}
