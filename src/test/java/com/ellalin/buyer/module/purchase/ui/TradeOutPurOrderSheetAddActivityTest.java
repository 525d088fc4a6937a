package com.ellalin.buyer.module.purchase.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.ellalin.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static com.ellalin.buyer.UserTap.lookAt;
import static com.ellalin.buyer.UserTap.row;
import static com.ellalin.buyer.UserTap.tap;
import static com.ellalin.buyer.UserTap.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room's cart: quantities typed into the SKU grids' cells go into the supplier's sheet,
 * a line edited (it stays listed), the order form filled from the supplier's defaults, a remark
 * added, the order submitted (stored by the stand-in with the typed quantities at the form's
 * amount, the cart sheet cleared), the check-wait screen showing it; with no sheet left the cart's
 * empty view keeps 提交 from a tap; the emptied cart refuses a second submit.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOutPurOrderSheetAddActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static final int[] DIGITS = {R.id.number_keyboard_0, R.id.number_keyboard_1, R.id.number_keyboard_2,
            R.id.number_keyboard_3, R.id.number_keyboard_4, R.id.number_keyboard_5, R.id.number_keyboard_6,
            R.id.number_keyboard_7, R.id.number_keyboard_8, R.id.number_keyboard_9};

    /** The live room's goods list opens the goods' SKU screen. */
    private static PurCartSkuEditActivity skuScreen(ScreenDriver d, String goods) {
        PurCartSkuEditActivity edit = d.start(PurCartSkuEditActivity.class,
                PurCartSkuEditActivity.createLiveIntent(d.app, goods, "L2001", "E2001", "S2001")).get();
        d.until("sku table", () -> edit.findViewById(R.id.number_keyboard_1) != null);
        d.idle(200);
        return edit;
    }

    /**
     * Taps the grid's cell under the row and column labels, then the keys on the number keyboard
     * (digits and "."; none: the backspace, which empties the cell).
     */
    private static void type(ScreenDriver d, Activity a, String row, String column, String keys) {
        tap(cell(a, row, column));
        d.idle(100);
        for (char key : (keys.isEmpty() ? "<" : keys).toCharArray()) {
            tap(a.findViewById(key == '<' ? R.id.number_keyboard_backspace : key == '.' ? R.id.number_keyboard_point
                    : DIGITS[key - '0']));
            d.idle(50);
        }
    }

    /** The grid's cell under the row and column labels. */
    private static View cell(Activity a, String row, String column) {
        ViewGroup grid = a.findViewById(R.id.commodity_input_excel);
        View rowLabel = null;
        View columnLabel = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            TextView label = v.findViewById(R.id.tv_value);
            if (label != null && v.getLeft() == 0 && row.equals(label.getText().toString())) rowLabel = v;
            if (label != null && v.getTop() == 0 && column.equals(label.getText().toString())) columnLabel = v;
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (v.getLeft() == columnLabel.getLeft() && v.getTop() == rowLabel.getTop()) return v;
        }
        throw new AssertionError("no cell " + row + "/" + column);
    }

    /** The quantity a cell shows: its edit field, over the label, while selected, else its label. */
    private static String shownQuantity(View cell) {
        TextView field = cell.findViewById(R.id.et_input);
        TextView shown = field.isShown() ? field : cell.findViewById(R.id.tv_input);
        lookAt(shown);
        return shown.getText().toString();
    }

    /** The count the SKU screen shows, and its amount: the unit price it shows times that count. */
    private static void assertTotals(Activity a, String count) {
        View totals = a.findViewById(R.id.ll_total_amo);
        assertEquals(count, ((TextView) totals.findViewById(R.id.tv_total_number)).getText().toString());
        BigDecimal price = new BigDecimal(text(a, R.id.tv_unit_prices).replace(",", ""));
        assertEquals(String.format(Locale.ROOT, "¥%,.2f", price.multiply(new BigDecimal(count))),
                ((TextView) totals.findViewById(R.id.tv_total)).getText().toString());
    }

    /** The quantity of a SKU in the order the stand-in stored. */
    private static String ordered(ScreenDriver d, String sheetId, String skuId) {
        return d.server.store().first("orderSkus", "SheetID", sheetId, "SkuID", skuId).get("Qua").getAsString();
    }

    /** A finger's tap on the middle of the view, dispatched from its window as a touch is. */
    private static void touch(View view) {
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


        // the live room's goods list opens the SKU screens; quantities tapped into the grids' cells
        // stay in their cells, also after twenty entries of all kinds and with 下一项
        PurCartSkuEditActivity edit = skuScreen(d, "G2001");
        String[][] cells = {{"白色", "M"}, {"白色", "L"}, {"黑色", "M"}};
        String[] entries = {"2", "3.75", "12345678", "07", "", "4"};
        for (int i = 0; i < 20; i++) {
            type(d, edit, cells[i % 3][0], cells[i % 3][1], entries[i % 6]);
        }
        type(d, edit, "白色", "M", "3");
        type(d, edit, "白色", "L", "2");
        type(d, edit, "黑色", "M", "1");
        assertTotals(edit, "6");
        // each cell shows its own quantity; every key of the keyboard is a finger wide
        assertEquals("3", shownQuantity(cell(edit, "白色", "M")));
        assertEquals("2", shownQuantity(cell(edit, "白色", "L")));
        assertEquals("1", shownQuantity(cell(edit, "黑色", "M")));
        ViewGroup keys = edit.findViewById(R.id.number_keyboard);
        for (int i = 0; i < keys.getChildCount(); i++) {
            assertTrue("a key 40dp wide at least", keys.getChildAt(i).getWidth() >= 40 * edit.getResources().getDisplayMetrics().density);
        }
        tap(edit.findViewById(R.id.tv_ok));
        d.until("saved to the cart", edit::isFinishing);
        PurCartSkuEditActivity jeans = skuScreen(d, "G2002");
        type(d, jeans, "蓝色", "30", "4");
        tap(jeans.findViewById(R.id.number_keyboard_next));
        d.idle(100);
        tap(jeans.findViewById(R.id.number_keyboard_5));
        d.idle(100);
        assertTotals(jeans, "9");
        tap(jeans.findViewById(R.id.tv_ok));
        d.until("saved to the cart", jeans::isFinishing);

        // the live room's cart button
        TradeOutPurOrderSheetAddActivity cart = d.start(TradeOutPurOrderSheetAddActivity.class,
                TradeOutPurOrderSheetAddActivity.createIntent(d.app, "S2001", "E2001", "L2001")).get();
        d.until("order form", () -> "陈刚".equals(text(cart, R.id.tv_cust_contact)));
        assertEquals("快递配送", text(cart, R.id.tv_distribution));

        // the goods list: a line opened and saved again is flashed and stays on the list
        tap(cart.findViewById(R.id.commodity_header_goods_content));
        ListView lines = cart.findViewById(R.id.lv_order_goods_list);
        d.until("goods list", () -> lines.getAdapter().getCount() > 1 && lines.getChildCount() > 0);
        tapItem(lines, 0);
        PurCartSkuEditActivity line = d.follow(PurCartSkuEditActivity.class);
        d.until("the line's sku table", () -> line.findViewById(R.id.number_keyboard_2) != null);
        tap(line.findViewById(R.id.tv_ok));
        d.until("line saved", line::isFinishing);
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(line).getResultIntent());
        d.until("the line flashed", () -> lines.getChildAt(0).findViewById(R.id.rl_red_box).isShown());
        d.idle(2000);
        assertTrue("the edited line stays", lines.getChildAt(0).findViewById(R.id.rl_main_content).isShown());
        // the line's grid, open by default, shows each cell's quantity in its label, no edit field
        ViewGroup lineGrid = row(lines, 0).findViewById(R.id.commodity_store_color_size);
        List<String> quantities = new ArrayList<>();
        for (int i = 0; i < lineGrid.getChildCount(); i++) {
            View gridCell = lineGrid.getChildAt(i);
            if (gridCell.findViewById(R.id.tv_input) == null) continue;
            assertFalse("no edit field", gridCell.findViewById(R.id.et_input).isShown());
            quantities.add(shownQuantity(gridCell));
        }
        assertTrue(quantities.toString(), quantities.containsAll(Arrays.asList("3", "2", "1")));
        tap(cart.findViewById(R.id.commodity_header_details_content));

        tap(cart.findViewById(R.id.rl_pur_order_confirm_remarks));
        ComRemarkEditActivity remark = d.follow(ComRemarkEditActivity.class);
        ((EditText) remark.findViewById(R.id.et_pur_order_remarkedit)).setText("尽快发货");
        remark.onBackPressed();
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        d.until("remark shown", () -> "尽快发货".equals(text(cart, R.id.tv_pur_order_confirm_remarks)));

        // delivery: the buyer's address is there; a pasted address is recognised and replaces it
        assertEquals("广东省深圳市南山区", text(cart, R.id.tv_region));
        tap(cart.findViewById(R.id.rl_distribution_tab));
        ComDtbTypeSetActivity delivery = d.follow(ComDtbTypeSetActivity.class);
        d.until("address", () -> "李明".equals(text(delivery, R.id.et_consignee)));
        ((EditText) delivery.findViewById(R.id.et_recognition)).setText("王芳 13800000002 广东省广州市天河区体育西路8号");
        tap(delivery.findViewById(R.id.tv_copy_or_recognition));
        d.until("recognised", () -> "王芳".equals(text(delivery, R.id.et_consignee))
                && "广州市".equals(text(delivery, R.id.tv_city)));
        delivery.onBackPressed();
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(delivery).getResultIntent());
        d.until("new address", () -> "广东省广州市天河区".equals(text(cart, R.id.tv_region)));

        // 黑色/M's own seed price differs from the goods' 59: the form prices every SKU at the goods' price
        assertEquals("1,515.00", text(cart, R.id.tv_total_price));
        tap(cart.findViewById(R.id.tv_commit));
        TradeOutPurOrderSheetCheckWaitActivity wait = d.follow(TradeOutPurOrderSheetCheckWaitActivity.class);
        d.until("order waiting", () -> text(wait, R.id.tv_signwait_sheetid).length() > 0);
        assertEquals(true, cart.isFinishing());
        String sheetId = text(wait, R.id.tv_signwait_sheetid);
        assertEquals("¥1,515.00", text(wait, R.id.tv_signwait_money));
        assertEquals("1515.00", Store.str(d.server.store().first("orders", "SheetID", sheetId), "TotalAmo"));
        assertEquals("3", ordered(d, sheetId, "K2001"));
        assertEquals("2", ordered(d, sheetId, "K2002"));
        assertEquals("1", ordered(d, sheetId, "K2003"));
        assertEquals("4", ordered(d, sheetId, "K2004"));
        assertEquals("5", ordered(d, sheetId, "K2005"));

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
        touch(none.findViewById(R.id.tv_commit));
        d.idle(300);

        // the cart opened again is empty, and an empty cart is refused with the screen's own message
        TradeOutPurOrderSheetAddActivity empty = d.start(TradeOutPurOrderSheetAddActivity.class,
                TradeOutPurOrderSheetAddActivity.createIntent(d.app, "S2001", "E2001", "L2001")).get();
        d.until("empty order form", () -> "陈刚".equals(text(empty, R.id.tv_cust_contact)));
        tap(empty.findViewById(R.id.tv_commit));
        d.until("refused", () -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
    }
}
