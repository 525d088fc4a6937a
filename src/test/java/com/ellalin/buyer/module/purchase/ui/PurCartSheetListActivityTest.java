/*
 * Runs the purchase cart's draft-box screens under Robolectric. Two SKU picks from different shops
 * create two local cart sheets. The list screen opens on one of them and shows both. Its edit
 * screen then selects all and deletes them after a confirm dialog. The edit screen's result must
 * be delivered back to the list by hand before the list is checked. The stored sheets are read
 * straight from PurchaseLocalDataService.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.R;
import com.ellalin.buyer.bean.order.OrderSheet;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.purchase.ScreenDriver;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart's sheets, one per supplier: listed in the draft box, then edited and deleted there. */
@RunWith(RobolectricTestRunner.class)
public class PurCartSheetListActivityTest {

    /**
     * Opens a goods' SKU screen from a live room and taps key 1, then OK. It waits for the
     * keyboard before tapping and for the screen to finish, then idles so the save is done before
     * the next pick.
     */
    private static void pick(ScreenDriver d, String goods, String room, String ent, String shop) {
        PurCartSkuEditActivity edit = d.start(PurCartSkuEditActivity.class,
                PurCartSkuEditActivity.createLiveIntent(d.app, goods, room, ent, shop)).get();
        d.until("sku input of " + goods, () -> edit.findViewById(R.id.number_keyboard_1) != null);
        tap(edit.findViewById(R.id.number_keyboard_1));
        tap(edit.findViewById(R.id.tv_ok));
        d.until("saved " + goods, edit::isFinishing);
        d.idle(500);
    }

    /**
     * Reads the local purchase sheets by taking found[0] right after the call, which relies on the
     * callback running before getOrderSheetList returns; otherwise the cast yields null. An error
     * gives an empty list.
     */
    private static List<OrderSheet> sheets() {
        Object[] found = {null};
        new PurchaseLocalDataService().getOrderSheetList(OrderType.Purchase, new OnResponseCallback<List<OrderSheet>>() {
            @Override
            public void success(List<OrderSheet> data) {
                found[0] = data;
            }

            @Override
            public void error(int code, String message) {
                found[0] = java.util.Collections.emptyList();
            }
        });
        @SuppressWarnings("unchecked") List<OrderSheet> list = (List<OrderSheet>) found[0];
        return list;
    }

    @Test
    public void sheetsAreListedThenDeleted() {
        ScreenDriver d = new ScreenDriver().loggedIn();
        // Two shops, S2001 and S2002, give two sheets, one per supplier.
        pick(d, "G2001", "L2001", "E2001", "S2001");
        pick(d, "G2004", "L2002", "E2002", "S2002");
        List<OrderSheet> before = sheets();
        assertEquals(2, before.size());

        Intent intent = new Intent(d.app, PurCartSheetListActivity.class);
        intent.putExtra("data", before.get(0));
        PurCartSheetListActivity list = d.start(PurCartSheetListActivity.class, intent).get();
        TextView title = list.findViewById(R.id.tv_topbarTitle);
        // The title ends with the sheet count once loaded; waiting on "(2)" keeps the adapter
        // count from being read too early.
        d.until("draft box", () -> title.getText().toString().endsWith("(2)"));
        assertEquals(2, ((ListView) list.findViewById(R.id.lv_sheet)).getAdapter().getCount());

        tap(list.findViewById(R.id.tv_afterAction));
        PurCartEditSheetListActivity edit = d.follow(PurCartEditSheetListActivity.class);
        // Delete with nothing selected only shows the toast 请选择单据.
        tap(edit.findViewById(R.id.rl_del_btn));
        assertEquals("请选择单据", ShadowToast.getTextOfLatestToast());
        // Select-all marks both sheets, so the delete counter reads 2 after the idle.
        tap(edit.findViewById(R.id.all_select_tab));
        d.idle(300);
        assertEquals("2", ((TextView) edit.findViewById(R.id.tv_del_count)).getText().toString());
        tap(edit.findViewById(R.id.rl_del_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_dialog_ok));
        d.until("deleted", edit::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own, so the edit
        // screen's result intent is handed to the list screen here before its rows are counted.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        d.idle(200);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_sheet)).getAdapter().getCount());
        // Both the list's adapter and the local store end empty.
        assertEquals(0, sheets().size());
    }
}
