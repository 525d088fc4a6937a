package com.ellalin.buyer.module.map.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ellalin.android.common.location.LocationBean;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.mine.ui.SignedIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map screen of the delivery address: it locates the phone (the location stand-in's fix),
 * searches places (the search stand-in finds none), and hands the chosen location back; a given
 * location that cannot be geocoded is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetLocationActivityTest {

    private static final String[][] FIX = {{"lat", "22.54"}, {"lng", "113.95"}, {"province", "广东省"},
            {"city", "深圳市"}, {"district", "南山区"}, {"street", "科技园路"}, {"streetNumber", "1号"}};

    @After
    public void clearFix() {
        for (String[] p : FIX) System.clearProperty("baidu.location." + p[0]);
    }

    @Test
    public void locatesSearchesAndReturnsTheChosenPlace() {
        for (String[] p : FIX) System.setProperty("baidu.location." + p[0], p[1]);
        TargetLocationActivity map = Robolectric.buildActivity(TargetLocationActivity.class).setup().get();
        SignedIn.until(() -> map.mCurLocation != null && map.mProgressWheel.getVisibility() != View.VISIBLE);

        // a place search that finds nothing shows the empty page; back returns to the map
        tap(map.findViewById(R.id.rl_searchAddress));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_search_poi).getVisibility());
        EditText box = map.findViewById(R.id.et_search_poi);
        box.setText("科技园");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SignedIn.until(() -> map.findViewById(R.id.empty_content).getVisibility() == View.VISIBLE);
        tap(map.findViewById(R.id.rl_back));
        assertEquals(View.GONE, map.findViewById(R.id.ll_search_poi).getVisibility());

        // done: the located place goes back to the address form
        tap(map.findViewById(R.id.tv_afterAction));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        LocationBean chosen = shadowOf(map).getResultIntent().getParcelableExtra("Result");
        assertEquals("深圳市", chosen.getCity());
        assertEquals(22.54, chosen.getLatitude(), 1e-9);
        assertEquals(113.95, chosen.getLongitude(), 1e-9);
        assertEquals("广东省深圳市南山区科技园路1号", chosen.getMainAddress());

        // the confirm bar under the map hands the located place back as well
        TargetLocationActivity again = Robolectric.buildActivity(TargetLocationActivity.class).setup().get();
        SignedIn.until(() -> again.mCurLocation != null && again.mProgressWheel.getVisibility() != View.VISIBLE);
        tap(again.findViewById(R.id.ll_confirm_address));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        LocationBean confirmed = shadowOf(again).getResultIntent().getParcelableExtra("Result");
        assertEquals(22.54, confirmed.getLatitude(), 1e-9);

        // a stored location the geocoder cannot place
        LocationBean given = new LocationBean();
        given.setLatitude(22.5);
        given.setLongitude(113.9);
        given.setMainAddress("科技园路1号");
        ShadowToast.reset();
        Robolectric.buildActivity(TargetLocationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TargetLocationActivity.class).putExtra("Location", given)).setup();
        SignedIn.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("抱歉,未能定位到对应地址", ShadowToast.getTextOfLatestToast());
    }
}
