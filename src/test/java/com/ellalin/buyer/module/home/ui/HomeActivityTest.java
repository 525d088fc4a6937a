/*
 * Logs in through HomeLogin and checks that the job Home queues targets IMJobIntentService. It
 * then taps the bottom bar through home, cart, mine and home again. After each tap, assertTab
 * idles the main looper and requires exactly one visible fragment of the tab's type, with that
 * tab's icon selected. assertIcon checks that the tab just left went back to its default icon.
 * Icons are compared by the resource ID Robolectric recorded when each drawable was created.
 */
package com.ellalin.buyer.module.home.ui;

import android.app.Activity;
import android.app.job.JobInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.service.IMJobIntentService;
import com.ellalin.buyer.module.live.ui.liveroomlist.LiveRoomListFragment;
import com.ellalin.buyer.module.mine.ui.MineFragment;
import com.ellalin.buyer.module.purchase.ui.TradeOutPurOrderSheetAddFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a login on the login screen: Home's three tabs and the IM job queued after the IM login. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void loginOpensHomeWhoseTabsSwitchAndTheImJobIsQueued() throws Exception {
        HomeActivity home = HomeLogin.home("13800000002", "abc123");
        JobInfo job = HomeLogin.imJobQueued();
        // Takes the first pending job; getService names the component the scheduler would start
        // for it.
        assertEquals(IMJobIntentService.class.getName(), job.getService().getClassName());

        // Before any tap, Home already shows the live-room list with its icon selected.
        assertTab(home, LiveRoomListFragment.class, R.id.biv_home, R.drawable.home_select);
        tap(home.findViewById(R.id.bll_cart));
        assertTab(home, TradeOutPurOrderSheetAddFragment.class, R.id.biv_cart, R.drawable.cart_select);
        // Checks the tab just left, since a switch must reset the old icon as well as set the new
        // one.
        assertIcon(home, R.id.biv_home, R.drawable.home_default);
        tap(home.findViewById(R.id.bll_mine));
        assertTab(home, MineFragment.class, R.id.biv_mine, R.drawable.mine_select);
        assertIcon(home, R.id.biv_cart, R.drawable.cart_default);
        tap(home.findViewById(R.id.bll_home));
        assertTab(home, LiveRoomListFragment.class, R.id.biv_home, R.drawable.home_select);
        assertIcon(home, R.id.biv_mine, R.drawable.mine_default);
    }

    /** The one fragment shown in the content frame is of this type, and its tab's icon is the selected one. */
    private static void assertTab(FragmentActivity home, Class<?> type, int icon, int drawable) {
        // Idling first lets the fragment transactions from the tap commit before the fragment list
        // is read.
        shadowOf(getMainLooper()).idle();
        Fragment shown = null;
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                // A second visible fragment fails here, so the other tabs must really be hidden,
                // not just covered.
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        // isInstance is false for null, so having no visible fragment at all also fails here, with
        // "shown: null".
        assertTrue("shown: " + shown, type.isInstance(shown));
        assertIcon(home, icon, drawable);
    }

    private static void assertIcon(Activity home, int icon, int drawable) {
        ImageView view = home.findViewById(icon);
        // getCreatedFromResId returns the resource the drawable was loaded from, so the check
        // compares resource IDs rather than drawable objects.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
