/*
 * Exercises ScannerActivity as the app reaches it, through Capture: a plain caller activity starts
 * the scan, the test builds the started screen from the recorded intent and feeds it luminance
 * frames or a gallery URI, then hands the screen's result back to Capture. Frames come from
 * portrait pictures turned into the 640 x 480 sensor layout that the back camera, set up before
 * each test, reports. Decoding and picture reading happen away from the main thread, so await
 * repeats work and advances the main looper until a condition holds or 20 seconds pass. One test
 * takes over the view's camera thread to leave the screen while the camera is being opened.
 */
package com.ellalin.barcode.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;

import com.ellalin.barcode.app.Capture;
import com.ellalin.barcode.app.ScanParams;
import com.ellalin.barcode.dimenscode.QRCodeFactory;
import com.ellalin.barcode.model.ScanResult;
import com.ellalin.barcodescanner.R;
import com.ellalin.barcodescanner.core.CameraHandlerThread;
import com.ellalin.barcodescanner.zxing.ZXingScannerView;
import com.ellalin.buyer.module.register.ui.MediaStoreStandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan screen as the app's screens start it through Capture: the camera's frames are read
 * until the same code came twice (QR codes in the square frame, bar codes in the wide one), or a
 * gallery picture is read; the code goes back to the caller through Capture.scanForResult.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerJobTest {

    /** The sensor lies across the phone: frames are 640x480, turned a quarter to stand upright. */
    private static final int SENSOR_W = 640;
    private static final int SENSOR_H = 480;

    private Application app;
    /**
     * A bare activity that starts the scan; its shadow records the started intents and the results
     * come back to it.
     */
    private Activity caller;
    /**
     * The opened camera whose 640 x 480 preview size goes with every frame handed to
     * onPreviewFrame.
     */
    private Camera camera;

    @Before
    public void phoneWithBackCamera() {
        app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // 90 degrees is the quarter turn that frame() undoes when it builds sensor data from an
        // upright picture.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SENSOR_W, SENSOR_H);
        camera.setParameters(parameters);
        // the phone plays the beep (a short sound)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void readsCodesFromTheCameraAndFromAGalleryPicture() throws Exception {
        String card = "U1001,E1001";
        Capture.startScan(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // Robolectric does not launch started activities itself, so the screen is built from the
        // intent Capture asked to start.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        ZXingScannerView view = find(scanner.getWindow().getDecorView(), ZXingScannerView.class);

        // nothing in sight: the screen stays
        Bitmap blank = upright(Color.WHITE);
        view.onPreviewFrame(frame(blank), camera);
        idle();
        assertFalse(scanner.isFinishing());

        Bitmap qr = upright(Color.WHITE);
        // The 200 px code is centred across the 480 px width (140 + 200 + 140) and spans rows 220
        // to 420 around the middle row 320 of 640.
        new Canvas(qr).drawBitmap(QRCodeFactory.createQRCode(card, 200, 200, false), 140, 220, null);
        byte[] qrFrame = frame(qr);
        // The frame is sent again each round because the screen finishes only once the same code
        // has been read twice.
        await(() -> {
            view.onPreviewFrame(qrFrame, camera);
            return scanner.isFinishing();
        });
        assertEquals(card, Capture.scanForResult(started.requestCode, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent()));
        // The test expects the same result under request code 5 to give null.
        assertNull(Capture.scanForResult(5, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent()));

        // bar codes: the wide frame
        String goods = "6901234567892";
        Capture.startScanWithFeature(caller, ScanParams.BARCODE_FEATURES);
        started = shadowOf(caller).getNextStartedActivityForResult();
        ScannerActivity barScanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        ZXingScannerView barView = find(barScanner.getWindow().getDecorView(), ZXingScannerView.class);
        Bitmap bar = upright(Color.WHITE);
        // The 13 digits become a 300 x 120 module matrix; its dark modules are painted at x 90 to
        // 390, centred across 480, and y 260 to 380, around the middle row.
        BitMatrix bars = new EAN13Writer().encode(goods, BarcodeFormat.EAN_13, 300, 120);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 300; x++) {
                if (bars.get(x, y)) bar.setPixel(90 + x, 260 + y, Color.BLACK);
            }
        }
        byte[] barFrame = frame(bar);
        await(() -> {
            barView.onPreviewFrame(barFrame, camera);
            return barScanner.isFinishing();
        });
        // scanForOriginResult keeps the decoded format with the text, here EAN_13.
        ScanResult read = Capture.scanForOriginResult(started.requestCode, shadowOf(barScanner).getResultCode(),
                shadowOf(barScanner).getResultIntent());
        assertEquals(goods, read.getContents());
        assertEquals("EAN_13", read.getBarcodeFormat());

        // a picture from the gallery
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Uri picture = galleryPicture(QRCodeFactory.createQRCode(card, 300, 300, false));
        Capture.startScan(caller);
        started = shadowOf(caller).getNextStartedActivityForResult();
        ScannerActivity photoScanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        pickFromGallery(photoScanner, picture);
        await(photoScanner::isFinishing);
        assertEquals(card, Capture.scanForResult(started.requestCode, shadowOf(photoScanner).getResultCode(),
                shadowOf(photoScanner).getResultIntent()));
    }

    @Test
    public void aGalleryPictureWithNoCodeOrNoFileIsRefused() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Capture.startScan(caller);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        // a picture with no code: told so, and the reading thread ends
        pickFromGallery(scanner, galleryPicture(upright(Color.WHITE)));
        await(() -> "图片格式有误".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until no thread runs code of ScannerActivity's nested or anonymous classes (names
        // with "$"), that is, until the reading thread has ended.
        await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(ScannerActivity.class.getName() + "$")));

        // a document whose provider gives no file path
        ShadowToast.reset();
        // Registers the provider under the authority the next URI names, so the resolver sends its
        // query there.
        Robolectric.setupContentProvider(NoPathDocuments.class, "documents.nopath");
        pickFromGallery(scanner, Uri.parse("content://documents.nopath/card.jpg"));
        await(() -> "图片格式有误".equals(ShadowToast.getTextOfLatestToast()));
        // After refusing the picture the screen stays open for another try.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void leavingWhileTheCameraOpensReleasesIt() {
        Capture.startScan(caller);
        // Built up to postCreate but not resumed, so the camera has not been asked for yet.
        ActivityController<ScannerActivity> controller = Robolectric.buildActivity(ScannerActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).create().start().postCreate(null);
        ZXingScannerView view = find(controller.get().getWindow().getDecorView(), ZXingScannerView.class);
        // the camera is opened on its own thread (held here until the screen is up), then handed
        // over on the main thread; the screen is left in between
        CameraHandlerThread opener = new CameraHandlerThread(view);
        // Swaps in an opener thread whose looper the test controls.
        ReflectionHelpers.setField(view, "mCameraHandlerThread", opener);
        // Paused, so the open request that resume posts waits on that thread instead of running at
        // once.
        shadowOf(opener.getLooper()).pause();
        controller.resume();
        shadowOf(opener.getLooper()).unPause();
        // Runs the open on the opener thread, which then posts the handover to the main looper;
        // pause() comes before that post runs.
        shadowOf(opener.getLooper()).idle();
        controller.pause();
        idle();
        // After the late handover the view holds no camera, so leaving while the camera opened let
        // it go.
        assertNull(ReflectionHelpers.getField(view, "mCameraWrapper"));
    }

    private static void pickFromGallery(ScannerActivity scanner, Uri picture) {
        // Taps the photo button, expects a chooser to be started for a result, and answers with
        // RESULT_OK and the picture URI as data, as a user picking it would.
        tap(scanner.findViewById(R.id.ll_photo));
        ShadowActivity.IntentForResult picker = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** A documents app whose rows name a picture but give no file path. */
    public static class NoPathDocuments extends MediaStoreStandIn {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Whatever the projection asks, the rows hold only a display name, the URI's last
            // segment such as "card.jpg".
            MatrixCursor rows = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            rows.addRow(new Object[]{uri.getLastPathSegment()});
            return rows;
        }
    }

    private static Bitmap upright(int color) {
        // 480 wide and 640 tall, the portrait shape the turned sensor frame shows.
        Bitmap bitmap = Bitmap.createBitmap(SENSOR_H, SENSOR_W, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The luminance plane the sensor delivers for an upright picture (turned back a quarter). */
    private static byte[] frame(Bitmap upright) {
        int[] pixels = new int[SENSOR_W * SENSOR_H];
        // The row stride is 480, so pixels[row * 480 + column] addresses the upright picture.
        upright.getPixels(pixels, 0, SENSOR_H, 0, 0, SENSOR_H, SENSOR_W);
        // Sized as a 4:2:0 YUV frame: 640 x 480 luminance bytes followed by half as many chroma
        // bytes, left zero; 460800 bytes in all.
        byte[] data = new byte[SENSOR_W * SENSOR_H * 3 / 2];
        for (int y = 0; y < SENSOR_H; y++) {
            for (int x = 0; x < SENSOR_W; x++) {
                // sensor (x, y) shows upright (SENSOR_H - 1 - y, x)
                int p = pixels[x * SENSOR_H + SENSOR_H - 1 - y];
                // Weighted luminance 0.299 R + 0.587 G + 0.114 B; white gives 255, stored as the
                // byte -1.
                data[x + y * SENSOR_W] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
        }
        return data;
    }

    /** A picture as the gallery holds it: a media store entry and its file. */
    private Uri galleryPicture(Bitmap bitmap) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "card.jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
        // Inserting the entry makes the media store assign a file path, read back from its DATA
        // column below.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            java.io.File file = new java.io.File(row.getString(0));
            // Creates the parent folder when it is missing, so the JPEG can be written at the
            // assigned path.
            assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        return uri;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth first in child order: the first view of the type wins, and null comes back when
        // none is found.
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        // The deadline is in wall-clock time, while each round advances main-looper time by 50 ms.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                // The real sleep gives decoding and reading threads time to run between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the condition or the
                // deadline.
                Thread.currentThread().interrupt();
            }
        }
    }
}
