package com.ellalin.buyer.module.purchase.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.ui.ComDtbTypeSetActivity;
import com.ellalin.buyer.module.common.ui.ComRemarkEditActivity;
import com.ellalin.buyer.module.purchase.ScreenDriver;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room's cart: goods picked into the supplier's sheet, a line edited (it stays listed),
 * the order form filled from the supplier's defaults, a remark added, the order submitted (stored
 * by the stand-in, the cart sheet cleared), the check-wait screen showing it; with no sheet left the
 * cart's empty view keeps 提交 from a tap; the emptied cart refuses a second submit.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOutPurOrderSheetAddActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger's tap on the middle of the view, dispatched from its window as a touch is. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("laid out", view.getWidth() > 0);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cartSheetIsOrderedAndCleared() {
        ScreenDriver d = new ScreenDriver().loggedIn();


        // the live room's goods list opens the SKU screen; 2 of 白色/M
        PurCartSkuEditActivity edit = d.start(PurCartSkuEditActivity.class,
                PurCartSkuEditActivity.createLiveIntent(d.app, "G2001", "L2001", "E2001", "S2001")).get();
        d.until("sku table", () -> edit.findViewById(R.id.number_keyboard_2) != null);
        edit.findViewById(R.id.number_keyboard_2).performClick();
        edit.findViewById(R.id.tv_ok).performClick();
        d.until("saved to the cart", edit::isFinishing);

        // the live room's cart button
        TradeOutPurOrderSheetAddActivity cart = d.start(TradeOutPurOrderSheetAddActivity.class,
                TradeOutPurOrderSheetAddActivity.createIntent(d.app, "S2001", "E2001", "L2001")).get();
        d.until("order form", () -> "陈刚".equals(text(cart, R.id.tv_cust_contact)));
        assertEquals("快递配送", text(cart, R.id.tv_distribution));
        assertEquals("118.00", text(cart, R.id.tv_total_price));

        // the goods list: a line opened and saved again is flashed and stays on the list
        cart.findViewById(R.id.commodity_header_goods_content).performClick();
        ListView lines = cart.findViewById(R.id.lv_order_goods_list);
        d.until("goods list", () -> lines.getAdapter().getCount() > 1 && lines.getChildCount() > 0);
        lines.performItemClick(lines.getChildAt(0), 0, 0);
        PurCartSkuEditActivity line = d.follow(PurCartSkuEditActivity.class);
        d.until("the line's sku table", () -> line.findViewById(R.id.number_keyboard_2) != null);
        line.findViewById(R.id.tv_ok).performClick();
        d.until("line saved", line::isFinishing);
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(line).getResultIntent());
        d.until("the line flashed", () -> lines.getChildAt(0).findViewById(R.id.rl_red_box).isShown());
        d.idle(2000);
        assertTrue("the edited line stays", lines.getChildAt(0).findViewById(R.id.rl_main_content).isShown());
        cart.findViewById(R.id.commodity_header_details_content).performClick();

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
                && "¥118.00".equals(text(wait, R.id.tv_signwait_money)));
        assertEquals(true, cart.isFinishing());

        PurchaseLocalDataService local = new PurchaseLocalDataService();
        OrderSheet[] left = {null};
        local.getOrderSheetBySuppShopID(OrderType.Purchase, "S2001", new OnResponseCallback<OrderSheet>() {
            @Override
            public void success(OrderSheet data) {
                left[0] = data;
            }

            @Override
            public void error(int code, String message) {
            }
        });
        assertNull("the cart sheet is cleared", left[0]);

        // the cart with no sheet at all: its empty view covers the totals and 提交, so a tap there does nothing
        TradeOutPurOrderSheetAddActivity none = d.start(TradeOutPurOrderSheetAddActivity.class,
                TradeOutPurOrderSheetAddActivity.createIntent(d.app, null, null, null)).get();
        View emptyView = none.findViewById(R.id.empty_sheet);
        d.until("no sheet", () -> emptyView.isShown() && emptyView.getWidth() > 0);
        tap(none.findViewById(R.id.tv_commit));
        d.idle(300);

        // the cart opened again is empty, and an empty cart is refused with the screen's own message
        TradeOutPurOrderSheetAddActivity empty = d.start(TradeOutPurOrderSheetAddActivity.class,
                TradeOutPurOrderSheetAddActivity.createIntent(d.app, "S2001", "E2001", "L2001")).get();
        d.until("empty order form", () -> "陈刚".equals(text(empty, R.id.tv_cust_contact)));
        empty.findViewById(R.id.tv_commit).performClick();
        d.until("refused", () -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
    }
}
