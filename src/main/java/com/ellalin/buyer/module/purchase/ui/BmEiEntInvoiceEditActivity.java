/*
 * Edits a company's invoice details on top of the shared invoice edit screen. Submitting sends the
 * inherited invoice to PurCartDataService and returns the result to the caller only after the
 * server accepts it. Turning the invoice switch on fetches the customer's saved invoice, copies
 * its first entry into that same invoice object and redraws the form. Both requests show a loading
 * dialog and dismiss it in either callback.
 */
package com.ellalin.buyer.module.purchase.ui;

import com.google.gson.reflect.TypeToken;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.api.DataTable1;
import com.ellalin.android.componentlib.api.Result;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.callback.OnResponseListener;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.module.common.ui.ComInvoiceEditActivity;
import com.ellalin.buyer.module.purchase.dataservice.PurCartDataService;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 企业发票信息编辑界面
 */

public class BmEiEntInvoiceEditActivity extends ComInvoiceEditActivity {



    @Override
    protected void submit() {

        saveServerData();

    }

    private void saveServerData(){
        mLoadingDialog.show();
        // On error the dialog is closed and the message is shown, so the screen stays open and the
        // user can submit again.
        PurCartDataService.setEntInvoiceEdit(invoice, new OnResponseCallback<Invoice>() {
            @Override
            public void success(Invoice data) {
                mLoadingDialog.dismiss();
                returnResult();
            }

            @Override
            public void error(int errorCode, String message) {
                mLoadingDialog.dismiss();
                showErrorToast(message);
            }
        });
    }





    @Override
    protected void openInvoiceSwitch(boolean on) {
        super.openInvoiceSwitch(on);
        // Turning the switch off only updates the base class state; nothing is fetched.
        if (on)
        {
            requestCustInvoiceDetail();
        }
    }

    private void requestCustInvoiceDetail() {
        // 网络请求,得到客户的发票信息
        showLoadingDialog();

        PurCartDataService.requestCustInvoiceDetail(new OnResponseListener() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // 解析结果集
                Type invoiceType = new TypeToken<Result<DataTable1<Invoice>>>(){}.getType();
                Result<DataTable1<Invoice>> response = GsonUtils.fromJson(result,
                        invoiceType);
                List<Invoice> invoiceList = response.getData().getTable1();
                // With no saved invoice the current fields stay as they are, but
                // showInvoiceContent still redraws them.
                if (invoiceList!=null && invoiceList.size()>0)
                {
                    Invoice invoice = invoiceList.get(0);
                    // Only the first saved invoice is used. Its eight fields overwrite the
                    // activity's invoice one by one, so the existing object is kept. The qualified
                    // name is needed because the local variable shadows the field.
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoiceType(invoice.getInvoiceType());
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoiceHeaderType(invoice.getInvoiceHeaderType());
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoiceHeader(invoice.getInvoiceHeader());
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoiceTaxNo(invoice.getInvoiceTaxNo());
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoiceAddress(invoice.getInvoiceAddress());
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoicePhone(invoice.getInvoicePhone());
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoiceBankName(invoice.getInvoiceBankName());
                    BmEiEntInvoiceEditActivity.this.invoice.setInvoiceBankAcctID(invoice.getInvoiceBankAcctID());
                }

                showInvoiceContent();
            }

            @Override
            public void error(int errorCode, String message) {
                dismissLoadingDialog();
                // Failures are only logged, not shown, so the form keeps whatever it displayed
                // before.
                logError(message);
            }
        });
    }


}
