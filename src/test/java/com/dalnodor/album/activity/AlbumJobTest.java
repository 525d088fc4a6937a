/*
 * Drives Album's photo flows end to end under Robolectric: each step takes the intent the current
 * screen started, builds that activity from it, taps its views, and hands its result back with
 * receiveResult. phoneWithStorage runs before each test to mount external storage and create a
 * host activity for Album to start from. mediaPhoto registers real JPEG files in the media store,
 * and helpers find views by type or text, drain the main looper with idle, or poll with await for
 * results that come later.
 */
package com.dalnodor.album.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnodor.album.bean.ImageFolder;
import com.dalnodor.album.bean.ImageItem;
import com.ellalin.buyer.R;
import com.ellalin.buyer.common.album.Album;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import static com.ellalin.buyer.UserTap.tap;
import static com.ellalin.buyer.UserTap.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album and camera as the app's screens open them through Album: pick photos folder by folder
 * from the phone's media store, preview them and get them compressed; take a profile photo with the
 * camera and cut it; pick an ID card photo and cut it to the card's shape. Each result comes back
 * through PhotoResultManager to the Album listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobTest {

    /**
     * Gives access to the shadow application, which records started activities, popups and
     * dialogs.
     */
    private Application app;
    private Activity host;

    @Before
    public void phoneWithStorage() {
        app = RuntimeEnvironment.getApplication();
        // Media store files and the camera's output file both live under external storage, which
        // must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void picksPhotosByFolderAndCompressesTheBigOnes() throws IOException {
        // Noise keeps JPEG from compressing the 1400x1000 photo, so it exceeds the 500 KB checked
        // below and gives compression something to shrink; the other two photos are plain and
        // small.
        String big = mediaPhoto("Pictures/Shop/", "big.jpg", 1400, 1000, true);
        String other = mediaPhoto("DCIM/Camera/", "a.jpg", 300, 300, false);
        String small = mediaPhoto("Pictures/Shop/", "small.jpg", 300, 200, false);
        assertTrue(new File(big).length() > 500 * 1024);

        List<String> picked = new ArrayList<>();
        // 2 is the most photos that may be picked, as the toast checked below confirms.
        Album.share().openAlbum(host, 2, new Album.OnAlbumSelectedAlbumListener() {
            @Override
            public void onUris(List<String> pathList) {
                picked.addAll(pathList);
            }
        });
        CamAlbumActivity album = follow(CamAlbumActivity.class);
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        // Before any folder is chosen the grid shows all three photos from both folders.
        assertEquals(3, grid.getAdapter().getCount());

        // the folder list: all pictures, then each folder once
        tap(album.findViewById(1008));
        PopupWindow folders = shadowOf(app).getLatestPopupWindow();
        assertTrue(folders.isShowing());
        ListView list = find(folders.getContentView(), ListView.class);
        // Shop holds two photos yet is listed once, so all pictures plus two folders make three
        // entries.
        assertEquals(3, list.getAdapter().getCount());
        // folder looks the entry up by name, so the test does not depend on list order; idle lets
        // the dismissal and reload that follow the tap run.
        tapItem(list, folder(list, "Shop"));
        idle();
        assertFalse(folders.isShowing());
        assertEquals("Shop", ((TextView) album.findViewById(1009)).getText().toString());
        assertEquals(2, grid.getAdapter().getCount());

        // pick both photos of the folder, the big one first; a third one is over the limit
        check(grid, big);
        check(grid, small);
        // Switching folders keeps the selection: the two earlier picks still count against the
        // limit of 2.
        tap(album.findViewById(1008));
        tapItem(list, folder(list, "Camera"));
        idle();
        assertEquals(1, grid.getAdapter().getCount());
        check(grid, other);
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());

        // preview the two, then done there
        tap(album.findViewById(1007));
        // The recorded entry also keeps the request code the result must come back under; building
        // the preview from this intent gives it the selection.
        Intent previewIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        CamPreviewActivity preview = Robolectric.buildActivity(CamPreviewActivity.class, previewIntent).setup().get();
        // The preview must show a TextView reading "1/2", matching the two picked photos.
        assertNotNull(find(preview.getWindow().getDecorView(), TextView.class, "1/2"));
        tap(preview.findViewById(1009));
        assertTrue(preview.isFinishing());
        // Robolectric does not pass a result between activities the test built itself, so the
        // preview's result code and intent are handed to the album by hand.
        shadowOf(album).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The paths arrive later than the result, so await polls until both are in.
        await(() -> picked.size() == 2);
        assertTrue(album.isFinishing());
        File bigOut = new File(picked.get(0));
        File smallOut = new File(picked.get(1));
        // Output file names start with 0 and 1 in pick order, and pathList lists the big photo
        // first, as it was checked first.
        assertTrue(bigOut.getName().startsWith("0") && smallOut.getName().startsWith("1"));
        // The big photo comes back at most 800 KB and smaller than its source; the small one keeps
        // its exact length.
        assertTrue(bigOut.length() <= 800 * 1024 && bigOut.length() < new File(big).length());
        assertEquals(new File(small).length(), smallOut.length());
    }

    @Test
    public void takesAProfilePhotoAndCutsAnIdCardFromTheAlbum() throws IOException {
        String[] taken = new String[1];
        Album.share().album4Profile(host, new Album.OnAlbumSelectedPhotoListener() {
            @Override
            public void onUri(String path) {
                taken[0] = path;
            }
        });
        // album4Profile shows a chooser dialog; its photograph button leads to the camera screen.
        Dialog chooser = ShadowDialog.getLatestDialog();
        tap(chooser.findViewById(R.id.dialog_photograph));
        // The next started activity is the camera screen, and setup makes it start the capture.
        ActivityController<CamCameraActivity> cameraScreen = Robolectric.buildActivity(CamCameraActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();

        // the phone's camera app writes the photo to the file the app hands it; the phone turns
        // meanwhile, and the screen comes back without starting a second capture
        ShadowActivity.IntentForResult started = shadowOf(cameraScreen.get()).getNextStartedActivityForResult();
        // Kept before recreate, since the photo result must come back under this request code.
        Intent capture = started.intent;
        CamCameraActivity camera = cameraScreen.recreate().get();
        ShadowActivity.IntentForResult again;
        // Drains every other request the recreated screen made and fails on any second capture.
        while ((again = shadowOf(camera).getNextStartedActivityForResult()) != null) {
            assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(again.intent.getAction()));
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // (the file provider's "external" path is the external storage root)
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI goes through the app's file provider, whose authority is the package name
        // plus ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // Removing the "/external" prefix from the URI path leaves the path under external storage
        // where the file is expected.
        File shot = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length()));
        try (OutputStream out = new FileOutputStream(shot)) {
            // Acts as the camera app: an 800x600 JPEG written to the promised file.
            jpeg(800, 600, false, out);
        }
        // RESULT_OK with an empty intent, as the photo is already in the file rather than in the
        // result.
        shadowOf(camera).callOnActivityResult(started.requestCode, Activity.RESULT_OK, new Intent());

        Intent cutIntent = shadowOf(camera).getNextStartedActivityForResult().intent;
        CamCutActivity profileCut = Robolectric.buildActivity(CamCutActivity.class, cutIntent).setup().get();
        idle();
        tap(find(profileCut.getWindow().getDecorView(), TextView.class, "完成"));
        assertTrue(profileCut.isFinishing());
        shadowOf(camera).receiveResult(cutIntent, shadowOf(profileCut).getResultCode(), shadowOf(profileCut).getResultIntent());

        // The listener got a path, and both the camera screen and the chooser are gone.
        assertNotNull(taken[0]);
        assertTrue(camera.isFinishing());
        assertFalse(chooser.isShowing());
        Bitmap square = BitmapFactory.decodeFile(taken[0]);
        assertTrue(square.getWidth() > 0);
        assertEquals(square.getWidth(), square.getHeight());

        // an ID card picked from the album, cut to the card's shape
        mediaPhoto("DCIM/Camera/", "id.jpg", 800, 600, false);
        String[] card = new String[1];
        Album.share().album4IDCard(host, new Album.OnAlbumSelectedPhotoListener() {
            @Override
            public void onUri(String path) {
                card[0] = path;
            }
        });
        chooser = ShadowDialog.getLatestDialog();
        // This time the chooser's album button leads to the album screen.
        tap(chooser.findViewById(R.id.dialog_tophotoalbum));
        CamAlbumActivity album = follow(CamAlbumActivity.class);
        GridView grid = find(album.getWindow().getDecorView(), GridView.class);
        idle();
        // Tapping view 101101 in the first cell sends that photo straight to cutting, with no
        // check or preview step.
        tap(grid.getChildAt(0).findViewById(101101));
        Intent cardCutIntent = shadowOf(album).getNextStartedActivityForResult().intent;
        CamCutActivity cardCut = Robolectric.buildActivity(CamCutActivity.class, cardCutIntent).setup().get();
        idle();
        tap(find(cardCut.getWindow().getDecorView(), TextView.class, "完成"));
        shadowOf(album).receiveResult(cardCutIntent, shadowOf(cardCut).getResultCode(), shadowOf(cardCut).getResultIntent());
        assertNotNull(card[0]);
        assertTrue(album.isFinishing());
        assertFalse(chooser.isShowing());
        Bitmap cut = BitmapFactory.decodeFile(card[0]);
        // The card cut keeps height at 0.65 of width within 0.01, e.g. 390 high for 600 wide.
        assertEquals(0.65, (double) cut.getHeight() / cut.getWidth(), 0.01);
    }

    /** A photo as the phone's gallery holds it: a media store entry and its file. */
    private String mediaPhoto(String folder, String name, int w, int h, boolean noisy) throws IOException {
        // Only the display name and relative folder are set; the resolver assigns the file path,
        // read back from the DATA column.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            File file = new File(row.getString(0));
            // The parent folders may not exist yet, so they are made before the file is written.
            assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
            try (OutputStream out = new FileOutputStream(file)) {
                jpeg(w, h, noisy, out);
            }
            return file.getAbsolutePath();
        }
    }

    private static void jpeg(int w, int h, boolean noisy, OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        if (noisy) {
            // Seed 7 makes the noise, and so the file size, the same on every run.
            Random random = new Random(7);
            int[] pixels = new int[w * h];
            // ORing 0xff000000 into 24 random bits keeps each pixel fully opaque.
            for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }

    private static int folder(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ImageFolder) list.getAdapter().getItem(i)).getName())) return i;
        }
        throw new AssertionError("no folder " + name);
    }

    private <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the check mark of the grid cell showing the photo at path. */
    private static void check(GridView grid, String path) {
        // idle first, so the grid has laid out its cells for the current adapter.
        idle();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (path.equals(((ImageItem) grid.getAdapter().getItem(i)).path)) {
                // getChildAt counts only visible cells, so the position is shifted by the first
                // visible one, e.g. item 6 with 4 first visible is child 2.
                tap(grid.getChildAt(i - grid.getFirstVisiblePosition()).findViewById(102103));
                return;
            }
        }
        throw new AssertionError("no cell for " + path);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, null);
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first, returning the first match in tree order; when text is given the view is
        // read as a TextView, so text is passed only with TextView types.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each round moves the looper's clock 50 ms forward, running timed tasks, then sleeps
            // 20 ms so other threads can make progress.
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
