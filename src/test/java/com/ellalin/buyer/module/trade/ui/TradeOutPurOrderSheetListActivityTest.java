/*
 * Signs in, places one order through the cart's data service, then goes from Mine to all orders
 * and checks the list, the detail and the goods list. It then drives the filter screen, its status
 * picker and the date wheels, carrying each result back by hand with receiveResult. It ends by
 * checking that the reloaded list holds only the completed order, with its date, supplier and
 * shop. Every wait goes through until(), since the data arrives asynchronously.
 */
package com.ellalin.buyer.module.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellalin.android.common.recyclerviewadapterhelper.BaseQuickAdapter;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.widget.datepicker.LoopView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.bean.order.OrderSkuItems;
import com.ellalin.buyer.module.common.ui.ComGoodsDetailListActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.mine.ui.SignedIn;
import com.ellalin.buyer.module.purchase.dataservice.PurCartDataService;
import com.ellalin.buyer.module.trade.ui.tradeoutpurordersheetfilter.TradeOutPurOrderSheetFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.ellalin.buyer.UserTap.tap;
import static com.ellalin.buyer.UserTap.tapItem;
import static com.ellalin.buyer.module.mine.ui.SignedIn.follow;
import static com.ellalin.buyer.module.mine.ui.SignedIn.text;
import static com.ellalin.buyer.module.mine.ui.SignedIn.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders from Mine's count of all: today's order listed, its detail and goods, then the filter by
 * status and begin date narrowing the list to the completed order of 2024, with its date and supplier
 * (each detail naming the supplier, not the buying company).
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOutPurOrderSheetListActivityTest {

    @Test
    public void mineOpensTheOrdersTheDetailAndTheGoodsAndTheFilterNarrowsThem() {
        // Sets the signed-in account before the order request is sent or any screen is built.
        SignedIn.asLiMing();
        OrderSheet placed = order();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.bll_mine));
        // Waits for Mine's all-orders count to read 2, so the tap below opens the list after the
        // counts have loaded.
        until(() -> "2".equals(text(home, R.id.tv_all)));
        tap(home.findViewById(R.id.rl_all));
        TradeOutPurOrderSheetListActivity list = follow(TradeOutPurOrderSheetListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // The same adapter is polled after the filter as well, so each later check sees the
        // reloaded data.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Before filtering, the list holds one order, the one just placed.
        until(() -> adapter.getData().size() == 1);
        assertEquals(placed.getSheetID(), ((OrderSheet) adapter.getData().get(0)).getSheetID());

        // The row for data index 0 is at adapter position 1, one past it; the same offset is used
        // after filtering.
        tap(rows.findViewHolderForAdapterPosition(1).itemView);
        TradeOutPurOrderSheetDetailActivity detail = follow(TradeOutPurOrderSheetDetailActivity.class);
        until(() -> "待审核".equals(text(detail, R.id.tv_sheet_status)));
        assertEquals(placed.getSheetID(), text(detail, R.id.tv_sheet_id_content));
        // The supplier item shows the supplier's name followed by SP1001, the supplier ID set in
        // order(), in full-width brackets.
        assertEquals("华南服饰（SP1001）", info(detail, R.id.sit_supplier));
        // Tapping the goods image strip opens the goods list for this order.
        tap(detail.findViewById(R.id.ll_sheet_goods_img_list));
        ComGoodsDetailListActivity goods = follow(ComGoodsDetailListActivity.class);
        ListView goodsRows = goods.findViewById(R.id.lv_pur_order_goodslist);
        assertEquals(1, goodsRows.getAdapter().getCount());
        assertEquals("纯棉短袖T恤", ((OrderGoodsItems) goodsRows.getAdapter().getItem(0)).getGoodsName());

        tap(list.findViewById(R.id.ll_navi_filter));
        // The filter is started for a result, so its intent is kept in order to return the
        // filter's result to the list.
        Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
        TradeOutPurOrderSheetFilterActivity filter = Robolectric.buildActivity(TradeOutPurOrderSheetFilterActivity.class, toFilter).setup().get();
        tap(filter.findViewById(R.id.cio_sheet_status).findViewById(R.id.rl_commonItemOption));
        Intent toStatus = shadowOf(filter).getNextStartedActivityForResult().intent;
        TradeOutPurOrderSheetStatusSelectActivity status = Robolectric.buildActivity(TradeOutPurOrderSheetStatusSelectActivity.class, toStatus).setup().get();
        ListView statuses = status.findViewById(R.id.list_status);
        // Position 3 is the status the final list is narrowed to.
        tapItem(statuses, 3);
        // The status result goes back to the filter using the intent that started the status
        // screen.
        shadowOf(filter).receiveResult(toStatus, shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        // from 2024-01-01: the wheels turned to 2024年 1月 1日
        tap(filter.findViewById(R.id.ll_begin_date_tab));
        // The begin-date tab opens a wheel dialog, and the latest dialog is taken as that one.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.loopViewOne)).setCurrentPosition(2023);
        ((LoopView) picker.findViewById(R.id.loopViewSecond)).setCurrentPosition(0);
        ((LoopView) picker.findViewById(R.id.loopViewThree)).setCurrentPosition(0);
        // OK commits the three wheel positions as the begin date.
        tap(picker.findViewById(R.id.btn_ok));
        tap(filter.findViewById(R.id.search_btn));
        // Search must finish the filter with RESULT_OK; its result intent carries the status and
        // the date back to the list.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(list).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // the completed order of 2024-01-05 alone: its row dated, its detail naming the supplier and its shop
        until(() -> adapter.getData().size() == 1 && "PO202401050001".equals(((OrderSheet) adapter.getData().get(0)).getSheetID()));
        // After the reload, the first data row is again at position 1, and its date shows the
        // order's time to the minute.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2024-01-05 09:30", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        tap(row);
        TradeOutPurOrderSheetDetailActivity done = follow(TradeOutPurOrderSheetDetailActivity.class);
        // The filtered order's detail must load with the completed status.
        until(() -> "已完成".equals(text(done, R.id.tv_sheet_status)));
        assertEquals("华南服饰（SP1001）", info(done, R.id.sit_supplier));
        // The shop item, like the supplier item, names the supplier side.
        assertEquals("华南服饰旗舰店", info(done, R.id.sit_supp_shop));
    }

    /**
     * Reads the info TextView inside a common option item; both the item ID and the inner view
     * must exist in the activity.
     */
    private static String info(Activity activity, int item) {
        return ((TextView) activity.findViewById(item).findViewById(R.id.tv_commonItemOptionInfo)).getText().toString();
    }

    /** An order placed today from the cart's form (the cart job's own service). */
    private static OrderSheet order() {
        // Builds an order with one goods line and one SKU line for the same goods, each with
        // quantity 2, and sends it through the cart's submit call.
        OrderSheet sheet = new OrderSheet();
        sheet.setSuppEntID("E2001");
        sheet.setSuppShopID("S2001");
        sheet.setSuppID("SP1001");
        OrderGoodsItems goods = new OrderGoodsItems();
        goods.setGoodsID("G2001");
        goods.setQua("2");
        OrderSkuItems sku = new OrderSkuItems();
        sku.setGoodsID("G2001");
        sku.setSkuID("K2001");
        sku.setQua("2");
        // A one-element array lets the anonymous callback hand the returned sheet back to this
        // method.
        OrderSheet[] placed = new OrderSheet[1];
        PurCartDataService.submitTradeOutPurOrderSheet(sheet, Collections.singletonList(goods), Collections.singletonList(sku),
                new OnResponseCallback<OrderSheet>() {
                    @Override
                    public void success(OrderSheet data) {
                        placed[0] = data;
                    }

                    @Override
                    public void error(int code, String msg) {
                        // Any error reply fails the test with the server's code and message.
                        throw new AssertionError(code + " " + msg);
                    }
                });
        // Waits for the reply; the sheet it returns carries the ID that the list is checked
        // against.
        until(() -> placed[0] != null);
        return placed[0];
    }
}
