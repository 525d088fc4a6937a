package com.ellalin.buyer.module.purchase.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.ui.ComDtbTypeSetActivity;
import com.ellalin.buyer.module.common.ui.ComRemarkEditActivity;
import com.ellalin.buyer.module.purchase.ScreenDriver;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;
import com.ellalin.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room's cart: goods picked into the supplier's sheet, the order form filled from the
 * supplier's defaults, a remark added, the order submitted (stored by the stand-in at the form's
 * amount, the cart sheet cleared), the check-wait screen showing it; the emptied cart refuses a
 * second submit.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOutPurOrderSheetAddActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cartSheetIsOrderedAndCleared() {
        ScreenDriver d = new ScreenDriver().loggedIn();


        // the live room's goods list opens the SKU screen; 2 of 五香 (the first row), 3 of 麻辣, whose
        // own SKU price differs from the goods' 45: the screen prices both at 45
        PurCartSkuEditActivity edit = d.start(PurCartSkuEditActivity.class,
                PurCartSkuEditActivity.createLiveIntent(d.app, "G2004", "L2002", "E2002", "S2002")).get();
        d.until("sku rows", () -> edit.findViewById(R.id.number_keyboard_2) != null);
        edit.findViewById(R.id.number_keyboard_2).performClick();
        ViewGroup rows = (ViewGroup) ((ViewGroup) edit.findViewById(R.id.sv_spec_sl)).getChildAt(0);
        rows.getChildAt(1).findViewById(R.id.tv_num).performClick();
        edit.findViewById(R.id.number_keyboard_3).performClick();
        edit.findViewById(R.id.tv_ok).performClick();
        d.until("saved to the cart", edit::isFinishing);

        // the live room's cart button
        TradeOutPurOrderSheetAddActivity cart = d.start(TradeOutPurOrderSheetAddActivity.class,
                TradeOutPurOrderSheetAddActivity.createIntent(d.app, "S2002", "E2002", "L2002")).get();
        d.until("order form", () -> "赵静".equals(text(cart, R.id.tv_cust_contact)));
        assertEquals("物流配送", text(cart, R.id.tv_distribution));
        assertEquals("225.00", text(cart, R.id.tv_total_price));

        cart.findViewById(R.id.rl_pur_order_confirm_remarks).performClick();
        ComRemarkEditActivity remark = d.follow(ComRemarkEditActivity.class);
        ((EditText) remark.findViewById(R.id.et_pur_order_remarkedit)).setText("尽快发货");
        remark.onBackPressed();
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        d.until("remark shown", () -> "尽快发货".equals(text(cart, R.id.tv_pur_order_confirm_remarks)));

        // delivery: the buyer's address is there; a pasted address is recognised and replaces it
        assertEquals("广东省深圳市南山区", text(cart, R.id.tv_region));
        cart.findViewById(R.id.rl_distribution_tab).performClick();
        ComDtbTypeSetActivity delivery = d.follow(ComDtbTypeSetActivity.class);
        d.until("address", () -> "李明".equals(text(delivery, R.id.et_consignee)));
        ((EditText) delivery.findViewById(R.id.et_recognition)).setText("王芳 13800000002 广东省广州市天河区体育西路8号");
        delivery.findViewById(R.id.tv_copy_or_recognition).performClick();
        d.until("recognised", () -> "王芳".equals(text(delivery, R.id.et_consignee))
                && "广州市".equals(text(delivery, R.id.tv_city)));
        delivery.onBackPressed();
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(delivery).getResultIntent());
        d.until("new address", () -> "广东省广州市天河区".equals(text(cart, R.id.tv_region)));

        cart.findViewById(R.id.tv_commit).performClick();
        TradeOutPurOrderSheetCheckWaitActivity wait = d.follow(TradeOutPurOrderSheetCheckWaitActivity.class);
        d.until("order waiting", () -> text(wait, R.id.tv_signwait_sheetid).length() > 0
                && "¥225.00".equals(text(wait, R.id.tv_signwait_money)));
        assertEquals(true, cart.isFinishing());
        assertEquals("225.00", Store.str(d.server.store().first("orders", "SheetID", text(wait, R.id.tv_signwait_sheetid)), "TotalAmo"));

        PurchaseLocalDataService local = new PurchaseLocalDataService();
        OrderSheet[] left = {null};
        local.getOrderSheetBySuppShopID(OrderType.Purchase, "S2002", new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet data) {
                left[0] = data;
            }

            @Override
            public void error(int code, String message) {
            }
        });
        assertNull("the cart sheet is cleared", left[0]);

        // the cart opened again is empty, and an empty cart is refused with the screen's own message
        TradeOutPurOrderSheetAddActivity empty = d.start(TradeOutPurOrderSheetAddActivity.class,
                TradeOutPurOrderSheetAddActivity.createIntent(d.app, "S2002", "E2002", "L2002")).get();
        d.until("empty order form", () -> "赵静".equals(text(empty, R.id.tv_cust_contact)));
        empty.findViewById(R.id.tv_commit).performClick();
        d.until("refused", () -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
    }
}
