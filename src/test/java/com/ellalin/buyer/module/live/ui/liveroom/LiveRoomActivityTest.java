/*
 * Follows one user through a live room entered from Home. It covers the viewer count and join tip,
 * comments sent and received through the room's IM group, and the goods dialog with its cart
 * button. It also covers the order screen and leaving the room. Each activity is built from the
 * intent HomeLogin.nextStarted returns. The room's controller is paused, stopped and restarted
 * around the SKU editor, the way it would be when another screen covers it. The helpers read what
 * the user would see: a comment row's text, the text a badge draws, and the IM conversation
 * record.
 */
package com.ellalin.buyer.module.live.ui.liveroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.android.componentlib.ui.widget.tipsdialog.TipsDialog;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.home.ui.HomeLogin;
import com.ellalin.buyer.module.purchase.ui.PurCartSkuEditActivity;
import com.ellalin.buyer.module.purchase.ui.TradeOutPurOrderSheetAddActivity;
import com.ellalin.imchat_data.HbbConversationRecord;
import com.ellalin.imchat_model.IMUserModel;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.ellalin.buyer.UserTap.assertShown;
import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A room entered from the list: its IM group, comments both ways, the goods dialog, ordering, leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    @Test
    public void commentsGoBothWaysThroughTheRoomsGroupUntilTheUserLeaves() throws Exception {
        HomeActivity home = HomeLogin.home("13800000002", "abc123");
        HomeLogin.imJobQueued();
        RecyclerView rooms = home.findViewById(R.id.rv_content);
        // Waits for both rooms before tapping, since findViewHolderForAdapterPosition returns null
        // for rows not yet bound.
        HomeLogin.await(() -> rooms.getAdapter().getItemCount() == 2);
        tap(rooms.findViewHolderForAdapterPosition(0).itemView);
        ActivityController<LiveRoomActivity> controller = Robolectric.buildActivity(LiveRoomActivity.class,
                HomeLogin.nextStarted(LiveRoomActivity.class)).setup();
        LiveRoomActivity room = controller.get();

        // Joined: the one member (with the 213 the room adds), and the join tip in the comments.
        TextView viewers = room.findViewById(R.id.tv_room_viwer_count);
        RecyclerView comments = room.findViewById(R.id.rv_cmt);
        // The viewer text is matched only up to "214 ", so whatever follows the number does not
        // matter.
        HomeLogin.await(() -> viewers.getText().toString().startsWith("214 ") && comments.getAdapter().getItemCount() == 1);
        // The join tip starts with the logged-in user's name, the same name that heads the user's
        // own comments below.
        assertTrue(comment(comments, 0).startsWith("王芳"));
        // Scans every dialog shown so far, not just the latest, so a playback TipsDialog still
        // showing anywhere fails.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("no playback error", shown instanceof TipsDialog && shown.isShowing());
        }

        // the comment bar shows while the soft keyboard is open
        tap(room.findViewById(R.id.iv_cmt));
        softKeyboard(room, 200);
        ((EditText) room.findViewById(R.id.et_cmt)).setText("白色有L码吗");
        tap(room.findViewById(R.id.tv_send));
        // Closing with height 0 sets the display back to the decor view's height as measured at
        // that moment.
        softKeyboard(room, 0);
        // the user's conversation record of the room's group took the comment as it was sent
        HomeLogin.await(() -> "白色有L码吗".equals(lastMsg("2001")));
        TIMMessage answer = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("有的，今天下单");
        answer.addElement(text);
        // Delivers the answer to group 2001 as a message from U2001, as another member would send
        // it.
        TIMManager.getInstance().deliver(TIMConversationType.Group, "2001", "U2001", answer);
        // Three rows: the join tip, the user's comment and the answer.
        HomeLogin.await(() -> comments.getAdapter().getItemCount() == 3);
        // A row reads the sender's name, a colon, two spaces, then the text.
        assertEquals("王芳:  白色有L码吗", comment(comments, 1));
        assertTrue(comment(comments, 2).endsWith(":  有的，今天下单"));
        // the comments stand one under another, each in sight
        for (int i = 0; i < 3; i++) {
            assertShown(comments.findViewHolderForAdapterPosition(i).itemView);
        }
        // The user's comment went to the room's group (the newest but one there, the answer after it).
        List<TIMMessage> sent = new ArrayList<>();
        // Requests two messages, enough to hold the user's comment and the answer.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, "2001").getMessage(2, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    // An error leaves the list short, so the wait below fails on its timeout.
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        sent.addAll(messages);
                    }
                });
        HomeLogin.await(() -> sent.size() == 2);
        assertTrue(sent.get(1).isSelf());
        assertEquals("白色有L码吗", ((TIMTextElem) sent.get(1).getElement(0)).getText());

        tap(room.findViewById(R.id.iv_goods));
        // Idling lets the dialog opened by the tap show before getLatestDialog reads it.
        shadowOf(getMainLooper()).idle();
        Dialog goods = ShadowDialog.getLatestDialog();
        TextView title = goods.findViewById(R.id.tv_title_and_count);
        // The title counts the room's goods; this room has 2.
        assertEquals("商品列表（2）", title.getText().toString());
        RecyclerView goodsRows = goods.findViewById(R.id.rv_live_goods_list);
        // each goods shows its name, code and price
        for (int i = 0; i < 2; i++) {
            View row = goodsRows.findViewHolderForAdapterPosition(i).itemView;
            for (int id : new int[]{R.id.tv_goods_name, R.id.tv_goods_code, R.id.tv_goods_price}) {
                assertShown(row.findViewById(id));
                // Shown but empty text also fails, so each field needs a value.
                assertFalse(((TextView) row.findViewById(id)).getText().toString().isEmpty());
            }
        }
        tap(goodsRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brl_shopping_cart));
        // 2 of the first SKU into the cart; back in the room the cart counts one goods, its row 2 pieces.
        controller.pause().stop();
        // The SKU editor is built from the intent the cart button started, while the room stays
        // stopped beneath it.
        ActivityController<PurCartSkuEditActivity> skuEdit = Robolectric.buildActivity(PurCartSkuEditActivity.class,
                HomeLogin.nextStarted(PurCartSkuEditActivity.class)).setup();
        // Waits for the key view, since it may not exist until the editor has loaded.
        HomeLogin.await(() -> skuEdit.get().findViewById(R.id.number_keyboard_2) != null);
        tap(skuEdit.get().findViewById(R.id.number_keyboard_2));
        tap(skuEdit.get().findViewById(R.id.tv_ok));
        // Confirming must finish the editor; only then is it destroyed and the room brought back.
        HomeLogin.await(skuEdit.get()::isFinishing);
        skuEdit.pause().stop().destroy();
        // Restart, start and resume bring the room back to the front, as when the editor closes.
        controller.restart().start().resume();
        // Polls until the cart badge shows "1", so the update may arrive some time after the room
        // resumes.
        HomeLogin.await(() -> "1".equals(badge(room.findViewById(R.id.brl_cart))));
        // Idling lets the goods list rebind before its first row's badge is drawn.
        shadowOf(getMainLooper()).idle();
        assertEquals("2", badge(goodsRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brl_shopping_cart)));
        goods.dismiss();

        tap(room.findViewById(R.id.rl_cart));
        Intent order = HomeLogin.nextStarted(TradeOutPurOrderSheetAddActivity.class);
        // The extras data, data1 and data2 carry S2001, supplier E2001 and room L2001.
        assertEquals("S2001", order.getStringExtra("data"));
        assertEquals("E2001", order.getStringExtra("data1"));
        assertEquals("L2001", order.getStringExtra("data2"));

        tap(room.findViewById(R.id.iv_exit));
        // The exit tap finishes the room at once, with no dialog in between.
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        // Starts at -1, so the wait below cannot pass before the group info has answered.
        int[] members = {-1};
        TIMGroupManager.getInstance().getGroupDetailInfo(Collections.singletonList("2001"),
                new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> infos) {
                        members[0] = (int) infos.get(0).getMemberNum();
                    }
                });
        // Zero members after the room is destroyed shows that leaving also left the IM group.
        HomeLogin.await(() -> members[0] == 0);
    }

    /** The last message of the logged-in user's conversation record with peer (null without one). */
    private static String lastMsg(String peer) {
        try {
            // The record is looked up by the peer and the current IM user's ID.
            HbbConversationRecord record = HbbConversationRecord.getRecordFromDB(peer, IMUserModel.getIntance().getUserID());
            return record == null ? null : record.getLastMsg();
        } catch (Exception e) {
            // Rethrown unchecked so lastMsg can be called inside the BooleanSupplier given to
            // HomeLogin.await.
            throw new IllegalStateException(e);
        }
    }

    /** The text a badge view draws over its content ("" without one). */
    private static String badge(View view) {
        StringBuilder drawn = new StringBuilder();
        // This Canvas records drawn text instead of painting it. It still needs a bitmap to draw
        // into, but its pixels are ignored.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        };
        // Only drawText(String, float, float, Paint) calls are captured; text drawn through any
        // other overload does not appear.
        view.draw(canvas);
        return drawn.toString();
    }

    /** The device's soft keyboard opens to that height (0: closes): the window's visible frame shrinks, then it is laid out. */
    private static void softKeyboard(Activity activity, int height) {
        View decor = activity.getWindow().getDecorView();
        // The display's height becomes the decor view's current height minus the keyboard height,
        // e.g. 800 - 200 = 600 when the keyboard opens.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.getHeight() - height);
        decor.requestLayout();
        // Idling runs the requested layout, so the room sees the new frame before the next step.
        shadowOf(getMainLooper()).idle();
    }

    private static String comment(RecyclerView comments, int position) {
        // Scrolling first binds the row, since findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        comments.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        RecyclerView.ViewHolder row = comments.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(R.id.tv_comment)).getText().toString();
    }
}
