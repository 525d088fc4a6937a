/*
 * Lists the locally stored purchase cart sheets, or purchase return cart sheets, by filling in the
 * hooks of the generic ComTempSheetListActivity. The current sheet arrives as a Parcelable under
 * "data". Its type, read in obtainCurSheet, decides which list getSheetList loads and is handed to
 * the adapter and the edit screen.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.content.Intent;
import android.os.Parcelable;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.ui.ComTempSheetListActivity;
import com.ellalin.buyer.module.purchase.adapter.PurCartSheetListAdapter;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购车定单列表（单气泡）。
 * 业务流程定义。
 */
public class PurCartSheetListActivity extends ComTempSheetListActivity<PurCartSheetListAdapter, OrderSheet, PurchaseLocalDataService> {
    /**
     * Set only in obtainCurSheet. getSheetList, obtainAdapter and createEditSheetIntent read it,
     * and they see 0 until obtainCurSheet has run.
     */
    private int mOrderType;

    /**
     * Starts saving the chosen sheet and calls onBackPressed at once, without waiting for the
     * result. Success and error are both ignored.
     */
    @Override
    public void setBackResult(PurchaseLocalDataService dataService, OrderSheet sheetIDItem) {
        // 更新定单
        dataService.updateOrderSheet(sheetIDItem, new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet resultData) {
                // 只更新了当前编辑过的定单。
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
        onBackPressed();
    }

    @Override
    public Intent createEditSheetIntent(List<OrderSheet> sheetList) {
        Intent intent = new Intent(PurCartSheetListActivity.this, PurCartEditSheetListActivity.class);
        // The cast requires sheetList to be an ArrayList; any other List implementation throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) sheetList);
        intent.putExtra("data1", mOrderType);
        return intent;
    }

    @Override
    public String notifyChoiceItemChanged(OrderSheet sheetIDItem) {
        // The sheet ID is what the base class receives when the choice changes.
        return sheetIDItem.getSheetID();
    }

    @Override
    public PurchaseLocalDataService obtainLocalDataSerivces() {
        return new PurchaseLocalDataService();
    }

    @Override
    public PurCartSheetListAdapter obtainAdapter(List<OrderSheet> orderSheets) {
        // 具体选择的定单。
        return new PurCartSheetListAdapter(this, orderSheets, R.layout.item_salcart_sheet_info, mOrderType);
    }

    @Override
    public void initParams() {

    }

    @Override
    public OrderSheet obtainCurSheet() {
        OrderSheet orderSheet = getIntent().getParcelableExtra("data");
        mOrderType = orderSheet.getType();
        return orderSheet;
    }

    /**
     * 取采购单气泡列表
     *
     * @param mDataService
     */
    @Override
    public void getSheetList(PurchaseLocalDataService mDataService) {
        // Any order type other than PurchaseReturn loads the Purchase list.
        mDataService.getOrderSheetList(mOrderType == OrderType.PurchaseReturn.value ? OrderType.PurchaseReturn
                : OrderType.Purchase, new OnResponseCallback<List<OrderSheet>>() {
            @Override
            public void success(List<OrderSheet> resultData) {
                displayUIContent(resultData);
            }

            @Override
            public void error(int errorCode, String message) {
                logError(message);
            }
        });
    }


}
