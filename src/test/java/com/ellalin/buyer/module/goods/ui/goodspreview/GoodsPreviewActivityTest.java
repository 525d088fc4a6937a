/*
 * Runs the goods preview screen through ScreenDriver after logging in, opening it either by route
 * with the shop preview type or by the live-room intent. The first test follows one visit:
 * favourite on, add to cart through the SKU quantity screen with its result handed back to the
 * preview, favourite off, then a second opening that shows the recorded browse count and reaches
 * the QR code screen from the share dialog. The second test switches the header tabs and checks
 * that the live room id reaches the SKU screen. Most steps wait with d.until on shown text, and
 * idle is used where no visible change can be waited on.
 */
package com.ellalin.buyer.module.goods.ui.goodspreview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComWXMiniAppletQRCodeActivity;
import com.ellalin.buyer.module.purchase.ScreenDriver;
import com.ellalin.buyer.module.purchase.ui.PurCartSkuEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods preview opened by its route: the details from the stand-in, favourite on and off, add to
 * cart with the SKU quantity screen (the total follows the quantity), the visit recorded on leaving,
 * the mini-program QR code from the share menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPreviewActivityTest {

    /** By the route's shop type, which shows the share, favourite and footer that the app's own intents keep hidden. */
    private GoodsPreviewActivity open(ScreenDriver d) {
        // The extras data, data1 and data2 carry the preview type, goods G2001 and S2001;
        // greenChannel makes ARouter skip its interceptors, so the route opens straight away.
        ARouter.getInstance().build("/goods/act/GoodsPreview")
                .withInt("data", GoodsPreviewActivity.GOODS_SHOP_PREVIEW_TYPE)
                .withString("data1", "G2001")
                .withString("data2", "S2001")
                .greenChannel()
                .navigation(d.app);
        // The started preview is taken from the driver, then the title is awaited because the
        // details are filled in after the screen opens.
        GoodsPreviewActivity preview = d.follow(GoodsPreviewActivity.class);
        TextView name = preview.findViewById(R.id.commodity_preview_title);
        d.until("goods details", () -> "纯棉短袖T恤".equals(name.getText().toString()));
        // The extra idle lets work that follows the title settle before the caller starts tapping.
        d.idle(1000);
        return preview;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void previewTogglesFavouriteAddsToCartAndRecordsTheVisit() {
        ScreenDriver d = new ScreenDriver().loggedIn();
        GoodsPreviewActivity preview = open(d);
        assertEquals("T001", text(preview, R.id.commodity_preview_model));
        assertEquals("发货期：3天", text(preview, R.id.commodity_preview_delivery));
        // The browse count starts at 0 and only ends in 1 after leaving and reopening.
        assertTrue(text(preview, R.id.commodity_preview_browse_text).endsWith("0"));

        tap(preview.findViewById(R.id.commodity_preview_collect));
        d.until("favourite on", () -> text(preview, R.id.commodity_preview_collection_text).endsWith("1"));

        tap(preview.findViewById(R.id.commodity_preview_add_purchase));
        PurCartSkuEditActivity edit = d.follow(PurCartSkuEditActivity.class);
        d.until("sku table", () -> "纯棉短袖T恤".equals(text(edit, R.id.commodity_input_title))
                && edit.findViewById(R.id.number_keyboard_3) != null);
        // the first cell (白色/M) takes 3 from the number keyboard; count and total follow
        tap(edit.findViewById(R.id.number_keyboard_3));
        d.idle(200);
        View totals = edit.findViewById(R.id.ll_total_amo);
        // Key 3 puts 3 in the first cell, so the count reads 3 and the total 3 × 59.00 = ¥177.00.
        assertEquals("3", ((TextView) totals.findViewById(R.id.tv_total_number)).getText().toString());
        assertEquals("¥177.00", ((TextView) totals.findViewById(R.id.tv_total)).getText().toString());
        tap(edit.findViewById(R.id.tv_ok));
        d.until("sku screen closed", edit::isFinishing);
        // The SKU screen's result intent, holding the goods id, is delivered to the preview
        // against the request the preview started; that delivery is what brings the cart badge to
        // 1.
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("G2001", result.getStringExtra("data"));
        shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, result);
        d.until("cart badge", () -> "1".equals(text(preview, R.id.tv_goods_count)));

        tap(preview.findViewById(R.id.commodity_preview_collect));
        d.until("favourite off", () -> text(preview, R.id.commodity_preview_collection_text).endsWith("0"));

        // After closing, the idle lets the visit be recorded before the preview is opened again
        // with one browse and the favourite still off.
        d.close(preview);
        d.idle(1000);
        GoodsPreviewActivity again = open(d);
        assertTrue(text(again, R.id.commodity_preview_browse_text).endsWith("1"));
        assertTrue(text(again, R.id.commodity_preview_collection_text).endsWith("0"));

        // share menu → the goods' mini-program QR code
        tap(again.findViewById(R.id.rl_share));
        d.idle(500);
        // The matched text view may not be clickable itself, so the loop below walks up to the
        // first ancestor with a click listener, the row a user would tap.
        View item = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品二维码");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        tap(item);
        ComWXMiniAppletQRCodeActivity qr = d.follow(ComWXMiniAppletQRCodeActivity.class);
        d.until("QR code card", () -> "纯棉短袖T恤".equals(text(qr, R.id.tv_com_qrcode_user_name)));
    }

    @Test
    public void fromTheLiveRoomTheGoodsGoesIntoTheRoomsCart() {
        ScreenDriver d = new ScreenDriver().loggedIn();
        // createLiveIntent carries goods G2001, live room L2001 and S2001.
        GoodsPreviewActivity preview = d.start(GoodsPreviewActivity.class,
                GoodsPreviewActivity.createLiveIntent(d.app, "G2001", "L2001", "S2001")).get();
        d.until("goods details", () -> "纯棉短袖T恤".equals(text(preview, R.id.commodity_preview_title)));
        // the header's 详情 tab turns to the details, its 商品 tab back to the goods
        tap(preview.findViewById(R.id.commodity_header_details_content));
        d.until("details", () -> preview.findViewById(R.id.commodity_header_details_line).isShown());
        tap(preview.findViewById(R.id.commodity_header_goods_content));
        d.until("goods", () -> preview.findViewById(R.id.commodity_header_goods_line).isShown());
        View add = preview.findViewById(R.id.tv_add_to_purchase_cart);
        // Asserting isShown before tapping makes a hidden add button fail here rather than in the
        // tap.
        assertTrue(add.isShown());
        tap(add);
        PurCartSkuEditActivity edit = d.follow(PurCartSkuEditActivity.class);
        // The live room id has to be passed on to the SKU screen for the goods to go into that
        // room's cart.
        assertEquals("L2001", edit.getIntent().getStringExtra(PurCartSkuEditActivity.LIVE_ROOM_ID));
        d.until("sku table", () -> "纯棉短袖T恤".equals(text(edit, R.id.commodity_input_title)));
    }

    /** The text view showing the text, in the view tree under root. */
    private static View find(View root, String shown) {
        // A depth-first search that returns the first view whose text matches exactly, or null
        // when none does.
        if (root instanceof TextView && shown.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), shown);
                if (found != null) return found;
            }
        }
        return null;
    }
}
