/*
 * Checks two screens shown around login: the company cover and the certificate-expired tips. The
 * cover test first PUTs a PNG to the object-store URL. It then starts EnterPriseCoverActivity with
 * an address whose path matches the upload, waits for the skip countdown, and follows the intents
 * the app sends. A second cover is driven through its lifecycle by hand, to show that leaving it
 * stops the countdown from opening Home. The tips test starts the screen with each value of its
 * boolean extra and checks where back leads.
 */
package com.ellalin.buyer.module.login.ui;

import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.register.ui.RegisterJobCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company cover after login (counts down, skip opens Home, back leaves it for good) and the certificate-expired tips. */
public class CoverAndCertTipsTest extends RegisterJobCase {

    /** Puts a small PNG into the object store, as the company's uploaded cover. */
    private static void uploadCover(String url) throws Exception {
        // An 8 by 8 RGB image is left all zero, so it is black. That is enough, because only the
        // cover view's visibility is checked, never its pixels.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        // try-with-resources closes the body stream, so the upload is complete before
        // getResponseCode reads the answer.
        try (OutputStream out = put.getOutputStream()) {
            out.write(png.toByteArray());
        }
        assertEquals(200, put.getResponseCode());
    }

    @Test
    public void theCoverCountsDownAndSkipOpensHome() throws Exception {
        uploadCover("http://hbbcustomer.oss-cn-shenzhen.aliyuncs.com/E1001/CloudEnt/cover.png");
        EnterPriseCoverActivity cover = start(EnterPriseCoverActivity.createIntent(app, "http://cdn-customer.example/E1001/CloudEnt/cover.png"));
        TextView skip = cover.findViewById(R.id.tv_time_down);
        // Waits until the skip label is visible and contains a 3, which means the countdown has
        // begun. await also idles the main looper, and that is what lets the countdown tick.
        await(() -> skip.getVisibility() == View.VISIBLE && skip.getText().toString().contains("3"));
        assertEquals(View.VISIBLE, cover.findViewById(R.id.iv_ent_cover).getVisibility());
        tap(skip);
        // A single tap must do both: start Home, as taken from the shadow application's started
        // intents, and finish the cover.
        assertEquals(HomeActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(cover.isFinishing());

        // a cover left with back stops counting: Home is not opened after it is gone
        ActivityController<EnterPriseCoverActivity> left = Robolectric.buildActivity(EnterPriseCoverActivity.class,
                EnterPriseCoverActivity.createIntent(app, "http://cdn-customer.example/E1001/CloudEnt/cover.png")).setup();
        TextView counting = left.get().findViewById(R.id.tv_time_down);
        await(() -> counting.getVisibility() == View.VISIBLE);
        // Back, then pause, stop and destroy, is what a user leaving the screen does. Idling four
        // seconds of looper time afterwards lets any countdown still scheduled run out. A null
        // next-started intent shows that none of it opened Home.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void certTipsDialTheServiceAndBackGoesToLoginOrBack() {
        RLEntCertDeadLineDateTipsActivity toLogin = start(RLEntCertDeadLineDateTipsActivity.createIntent(app, true));
        tap(toLogin.findViewById(R.id.tv_hbb_customer_service_phone));
        Intent dial = awaitStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is not fixed here. The test only requires the tel data to be a
        // well-formed phone number.
        assertTrue(PhoneNumberUtils.isGlobalPhoneNumber(dial.getData().getSchemeSpecificPart()));
        toLogin.onBackPressed();
        Intent login = awaitStarted();
        assertEquals(RLLoginActivity.class.getName(), login.getComponent().getClassName());
        // With the extra true, back starts the login screen with FLAG_ACTIVITY_CLEAR_TASK set, so
        // no earlier screen stays beneath it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        RLEntCertDeadLineDateTipsActivity back = start(RLEntCertDeadLineDateTipsActivity.createIntent(app, false));
        // With the extra false, back just finishes the tips screen and starts nothing.
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
