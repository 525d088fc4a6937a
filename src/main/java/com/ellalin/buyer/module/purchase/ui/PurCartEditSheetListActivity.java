/*
 * Lists purchase order sheets for bulk deletion. It supplies the shared edit list screen with a
 * PurchaseLocalDataService, an adapter bound to the sheet edit item layout, and a delete step.
 * initParams reads the order type from the launching intent, and the adapter receives the value
 * stored in mOrderType at the time obtainAdapter runs.
 */
package com.ellalin.buyer.module.purchase.ui;

import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.module.common.ui.ComTempSheetEditListActivity;
import com.ellalin.buyer.module.purchase.adapter.PurCarEditSheetListAdapter;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;

import java.util.List;

/**
 * 编辑进货单列表Activity
 */

public class PurCartEditSheetListActivity extends ComTempSheetEditListActivity<PurCarEditSheetListAdapter, OrderSheet, PurchaseLocalDataService> {

    private int mOrderType;

    @Override
    public void deleteSheetInfo(PurchaseLocalDataService dataService, List<OrderSheet> checkedList) {
        // Deletes all checked sheets in one call. success2Delete hands control back to the base
        // class only on success, while an error just shows its message briefly.
        dataService.deleteOrderSheet(checkedList, new OnResponseCallback<List<OrderSheet>>() {
            @Override
            public void success(List<OrderSheet> data) {
                success2Delete();
            }

            @Override
            public void error(int errorCode, String message) {
                Toastor.showShort(PurCartEditSheetListActivity.this, message);
            }
        });
    }

    @Override
    public PurchaseLocalDataService obtainLocalDataService() {
        return new PurchaseLocalDataService();
    }

    @Override
    public PurCarEditSheetListAdapter obtainAdapter(List<OrderSheet> saleCartList) {
        return new PurCarEditSheetListAdapter(this, saleCartList, R.layout.item_salcart_sheet_edit_info, mOrderType);
    }

    @Override
    public void initParams() {
        // Falls back to 3 when the intent has no "data1" extra.
        mOrderType = getIntent().getIntExtra("data1", 3);
    }

}
