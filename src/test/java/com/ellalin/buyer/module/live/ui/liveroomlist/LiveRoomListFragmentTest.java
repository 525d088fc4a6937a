package com.ellalin.buyer.module.live.ui.liveroomlist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellalin.android.widget.smartrefresh.SmartRefreshLayout;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.home.ui.HomeLogin;
import com.ellalin.buyer.module.live.bean.LiveRoom;
import com.ellalin.buyer.module.live.ui.liveroom.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.ellalin.buyer.UserTap.assertShown;
import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's first tab: the stand-in's live rooms, each row as tall as its content, one page that ends the list, a refresh that replaces it, a tap into a room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomListFragmentTest {

    @Test
    public void roomsAreListedRefreshedAndATapOpensTheRoom() throws Exception {
        HomeActivity home = HomeLogin.home("13800000002", "abc123");
        RecyclerView list = home.findViewById(R.id.rv_content);
        SmartRefreshLayout refresh = home.findViewById(R.id.srl_refresh);
        HomeLogin.await(() -> list.getAdapter().getItemCount() == 2);
        // a row is as tall as its content: the second room stands right under the first, in sight
        shadowOf(getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.getHeight() < list.getHeight());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertNotNull("the second room is laid out", second);
        assertEquals(first.getBottom(), second.itemView.getTop());
        assertShown(second.itemView);
        assertEquals("华南服饰旗舰店", text(row(list, 0), R.id.tv_shop_name));
        assertEquals("零食节特惠", text(row(list, 1), R.id.tv_room_name));
        // Two rooms, fewer than a page: the list ends there.
        assertTrue(indicatorSays(refresh, "没有更多数据了"));

        refresh.autoRefresh();
        HomeLogin.await(() -> indicatorSays(refresh, "刷新完成"));
        assertEquals(2, list.getAdapter().getItemCount());

        tap(row(list, 0));
        Intent room = HomeLogin.nextStarted(LiveRoomActivity.class);
        LiveRoom picked = room.getParcelableExtra("data");
        assertEquals("L2001", picked.getLiveRoomID());
        assertEquals("2001", picked.getLiveRoomCode());
    }

    /** The row at this position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether one of the refresh layout's indicators shows this text. */
    private static boolean indicatorSays(SmartRefreshLayout refresh, String text) {
        for (int i = 0; i < refresh.getChildCount(); i++) {
            View child = refresh.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return true;
        }
        return false;
    }
}
