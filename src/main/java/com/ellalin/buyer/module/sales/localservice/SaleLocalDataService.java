/*
 * Loads the current user's most recent order sheet for a given order type and shop from local
 * storage inside a background task, then reports it through the callback. When a sheet is found,
 * its invoice and payment items are looked up by the same sheet ID and attached to it. The DAOs
 * and global variables come from the parent local data service. The query runs in doInBackground,
 * and onSuccess turns the outcome into a success or an error call.
 */
package com.ellalin.buyer.module.sales.localservice;

import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.order.OrderPayItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.localservice.OrderSheetLocalDataService;

import java.util.List;

/**
 * 本地数据获取
 */
public class SaleLocalDataService extends OrderSheetLocalDataService {

    /**
     * 获取上一张销售单
     * @param orderType 订单类型
     * @param shopID 店铺ID
     * @param onResponseCallback 回调
     */
    public void getLastOrderSheet(final OrderType orderType, final String shopID, final OnResponseCallback<OrderSheet> onResponseCallback) {
        TaskScheduler.execute(new Task<OrderSheet>() {
            @Override
            public OrderSheet doInBackground() throws InterruptedException {
                String userID = mGlobalVariables.getMyUser().getUserID();
                // The lookup passes the order type's numeric value together with the logged-in
                // user's ID and the shop ID.
                OrderSheet orderSheet = mOrderSheetDao.getLastSheet(orderType.value, userID, shopID);
                if (orderSheet != null) {
                    String sheetID = orderSheet.getSheetID();
                    // The invoice and the payment items are each attached only when their DAO
                    // returns non-null, so a sheet without them is still returned.
                    Invoice invoice = mInvoiceDao.getBySheetID(sheetID);
                    if (invoice != null) {
                        orderSheet.setInvoice(invoice);
                    }
                    List<OrderPayItems> orderPayItems = mOrderPayDao.getBySheetID(sheetID);
                    if (orderPayItems != null) {
                        orderSheet.setOrderPayItems(orderPayItems);
                    }

                }
                return orderSheet;
            }

            @Override
            public void onSuccess(OrderSheet result) {
                // A null result, meaning no matching sheet, is reported as error code 1 rather
                // than as a success, so success never receives a null sheet.
                if (result != null) {
                    onResponseCallback.success(result);
                } else {
                    onResponseCallback.error(1, "获取最后一张销售订单失败");
                }
            }
        });
    }

}
