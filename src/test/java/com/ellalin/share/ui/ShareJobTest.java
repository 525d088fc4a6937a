/*
 * Writes a cover JPEG to the cache, then opens the share panel once per target. Each time it
 * checks that the grid has four cells and the right label, taps that cell and waits for the toast
 * saying the target's app is absent. Finally it calls Sharer's Moments share directly and checks
 * its toast. The main looper is idled by hand throughout, because the panel and its toasts run on
 * it, and awaitToast polls against a wall-clock deadline.
 */
package com.ellalin.share.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ellalin.buyer.common.share.Sharer;
import com.ellalin.share.bean.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.ellalin.buyer.UserTap.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share panel offers WeChat, Moments, QQ and Weibo; on this phone none of those apps is
 * installed, and each target says so (WeChat through its real SDK, QQ and Weibo through their
 * stand-ins). Sharer's WeChat Moments share checks the same.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void panelOffersTheTargetsAndEachReportsItsAppAbsent() throws IOException {
        // A bare activity hosts each panel and supplies the cache directory for the cover file.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File cover = new File(host.getCacheDir(), "cover.jpg");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2196f3);
        try (FileOutputStream out = new FileOutputStream(cover)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The two arrays line up with the grid by index: cell i must carry names[i], and tapping
        // it must toast answers[i].
        String[] names = {"微信", "朋友圈", "QQ", "微博"};
        String[] answers = {"没有安装微信", "没有安装微信", "没有安装QQ", "没安装新浪微博"};
        for (int i = 0; i < names.length; i++) {
            // the panel is opened for each share; a WeChat share recycles the picture it sends
            ShareUI panel = new ShareUI(host, goods(cover, picture.copy(Bitmap.Config.ARGB_8888, false)),
                    "wx-app", "qq-app", "weibo-key");
            panel.show();
            // Idling lets the dialog lay out its grid, so getChildAt below returns real cells.
            idle();
            GridView targets = find(panel.getWindow().getDecorView(), GridView.class);
            // Every panel offers the same four targets.
            assertEquals(4, targets.getAdapter().getCount());
            View cell = targets.getChildAt(i);
            assertEquals(names[i], find(cell, TextView.class).getText().toString());
            // The reset comes before the tap, so awaitToast sees only the toast this tap raises
            // and not the previous target's.
            ShadowToast.reset();
            tapItem(targets, i);
            assertEquals(answers[i], awaitToast());
            // Each panel is dismissed before the next one is built.
            panel.dismiss();
        }

        // This toast is read at once without polling, so the Moments share must show it before
        // returning.
        ShadowToast.reset();
        Sharer.share2WeChatMoment(host, "新款", Collections.singletonList(cover.getAbsolutePath()));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Share data for an image-and-text share of a local image; each panel receives its own copy of
     * the bitmap.
     */
    private static ShareData goods(File cover, Bitmap picture) {
        ShareData data = new ShareData();
        data.setTitle("新款");
        data.setContentSummary("鸿达贸易的新款");
        data.setTargetUrl("http://m.company.example/goods/G1");
        data.setImagePath(cover.getAbsolutePath());
        data.setBitmap(picture);
        data.setShareContenType(Sharer.shareImageTextContentType());
        data.setShareImageResource(Sharer.localImageResource());
        return data;
    }

    /**
     * Depth-first search that returns the first view, in child order, that is an instance of the
     * type, cast to it; the root itself counts, and null means none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task already queued on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the latest toast for up to 10 seconds, advancing the main looper 50 ms and sleeping 20
     * ms of real time per round so that other threads can post back; it fails with "no answer" at
     * the deadline. It returns the first non-null toast, which is why tests reset toasts before
     * each tap.
     */
    private static String awaitToast() {
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling; the deadline still ends the loop.
                Thread.currentThread().interrupt();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
