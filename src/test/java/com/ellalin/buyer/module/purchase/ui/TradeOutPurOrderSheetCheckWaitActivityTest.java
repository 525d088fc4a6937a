/*
 * Places an order through PurCartDataService and waits until the callback has it. It then opens
 * the check-wait screen for that sheet and walks the pay dialog. The amount, 118.00, is 2 units of
 * G2001, and 0.00 is shown as paid. Tapping pay shows a toast saying WeChat is missing. The screen
 * is then closed and opened afresh for the same sheet, and it must reload the order still unpaid
 * with the pay tab still shown.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.module.purchase.ScreenDriver;
import com.ellalin.buyer.module.purchase.dataservice.PurCartDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;

/**
 * An order waiting for payment: the pay dialog offers the supplier's WeChat account with the unpaid
 * amount; WeChat is absent on this phone, so the screen says so and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOutPurOrderSheetCheckWaitActivityTest {

    /**
     * Works from any root view, so it serves both the activity's decor view and a dialog's.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void payWithoutWeChatLeavesTheOrderUnpaid() {
        ScreenDriver d = new ScreenDriver().loggedIn();
        // No price is set on either line; 118.00 below is 2 × 59.00, the goods price the cart
        // tests show the service using.
        OrderSheet sheet = new OrderSheet();
        sheet.setSuppEntID("E2001");
        sheet.setLinkEntID("E2001");
        sheet.setSuppShopID("S2001");
        OrderGoodsItems goods = new OrderGoodsItems();
        goods.setGoodsID("G2001");
        goods.setQua("2");
        OrderSkuItems sku = new OrderSkuItems();
        sku.setGoodsID("G2001");
        sku.setSkuID("K2001");
        sku.setQua("2");
        // A one-element array lets the anonymous callback hand the sheet out. Errors are ignored,
        // so a refused submit shows only as the order-placed wait never succeeding.
        OrderSheet[] placed = {null};
        PurCartDataService.submitTradeOutPurOrderSheet(sheet, Collections.singletonList(goods),
                Collections.singletonList(sku), new OnResponseCallback<OrderSheet>() {
                    @Override
                    public void success(OrderSheet data) {
                        placed[0] = data;
                    }

                    @Override
                    public void error(int code, String message) {
                    }
                });
        d.until("order placed", () -> placed[0] != null);

        TradeOutPurOrderSheetCheckWaitActivity wait = d.start(TradeOutPurOrderSheetCheckWaitActivity.class,
                TradeOutPurOrderSheetCheckWaitActivity.createIntent(d.app, placed[0])).get();
        View screen = wait.getWindow().getDecorView();
        // Waits for the pay tab as well as the amount, since the tab is tapped next.
        d.until("waiting order", () -> "¥118.00".equals(text(screen, R.id.tv_signwait_money))
                && wait.findViewById(R.id.rl_pay_tab).getVisibility() == View.VISIBLE);
        assertEquals("¥0.00", text(screen, R.id.tv_signwait_pay));

        tap(wait.findViewById(R.id.rl_pay_tab));
        View[] dialog = {null};
        // Checks every shown dialog on each poll and keeps the decor view of the one holding the
        // pay-submit button.
        d.until("pay dialog", () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(R.id.tv_sheet_pay_submit) != null) {
                    dialog[0] = shown.getWindow().getDecorView();
                }
            }
            return dialog[0] != null;
        });
        assertEquals("付款信息", text(dialog[0], R.id.dialog_pay_title));
        // With the pay-type row hidden, the dialog offers the one WeChat account of the supplier's
        // shop for the full unpaid 118.00.
        assertEquals(View.GONE, dialog[0].findViewById(R.id.rl_pay_type).getVisibility());
        assertEquals("微信支付（华南服饰）", text(dialog[0], R.id.tv_sheet_pay_type));
        assertEquals("¥118.00", text(dialog[0], R.id.tv_sheet_pay_money));
        tap(dialog[0].findViewById(R.id.tv_sheet_pay_submit));
        // String.valueOf turns a missing toast's null text into "null" so the poll does not throw
        // before the toast appears.
        d.until("WeChat absent", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("没有微信"));

        // opened again, the order as the service has it: still unpaid, still payable
        d.close(wait);
        // A fresh screen for the same sheet, so its figures come from reloading the order, not
        // from the first screen.
        TradeOutPurOrderSheetCheckWaitActivity again = d.start(TradeOutPurOrderSheetCheckWaitActivity.class,
                TradeOutPurOrderSheetCheckWaitActivity.createIntent(d.app, placed[0])).get();
        View reopened = again.getWindow().getDecorView();
        d.until("reloaded", () -> "¥118.00".equals(text(reopened, R.id.tv_signwait_money)));
        // Idles a second after the amount appears, so a late change to the paid amount or the pay
        // tab would show before the asserts.
        d.idle(1000);
        assertEquals("¥0.00", text(reopened, R.id.tv_signwait_pay));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_pay_tab).getVisibility());
    }
}
