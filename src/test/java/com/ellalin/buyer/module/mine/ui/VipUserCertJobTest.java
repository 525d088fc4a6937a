package com.ellalin.buyer.module.mine.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnodor.album.activity.CamAlbumActivity;
import com.dalnodor.album.activity.CamCutActivity;
import com.ellalin.android.componentlib.common.factory.FileDirBuilder;
import com.ellalin.android.widget.camera.CameraWrapper;
import com.ellalin.android.widget.facedetect.FaceDetectView;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.register.ui.MediaStoreStandIn;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.mine.ui.vipusercertfaceadd.VipUserCertFaceAddActivity;
import com.ellalin.share.ui.SharePDFPreviewActivity;
import com.ellalin.stubserver.Store;
import com.ellalin.stubserver.StubServer;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static com.ellalin.buyer.UserTap.lookAt;
import static com.ellalin.buyer.UserTap.row;
import static com.ellalin.buyer.UserTap.tap;
import static com.ellalin.buyer.module.mine.ui.SignedIn.follow;
import static com.ellalin.buyer.module.mine.ui.SignedIn.text;
import static com.ellalin.buyer.module.mine.ui.SignedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP certification from Mine: ID photos uploaded and recognised, ID info checked (empty or malformed refused), the face check (camera and voice; a wrong code starts over), signature, the certificate PDF; Mine then opens the detail, whose page opens the PDF preview. */
@RunWith(RobolectricTestRunner.class)
public class VipUserCertJobTest {

    @Test
    public void mineLeadsThroughIdPhotosInfoFaceAndSignatureToTheCertificate() throws Exception {
        StubServer server = SignedIn.asLiMing();
        // The album has to hold its picture before either photo button opens it; the picture is a
        // plain gray 120×80 image.
        albumHolds(Color.GRAY);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.bll_mine));
        // Waiting for the company name makes sure the Mine tab has loaded before the certification
        // row is tapped.
        until(() -> "鸿达贸易".equals(text(home, R.id.tv_hbbCode)));
        tap(home.findViewById(R.id.cio_personal_auth));

        VipUserCertIdPhotoAddActivity photos = follow(VipUserCertIdPhotoAddActivity.class);
        tap(photos.findViewById(R.id.tv_next_step));
        // The front-photo check is local, so the toast can be read right after the tap without
        // waiting.
        assertEquals(photos.getString(R.string.please_task_positive_id_card), ShadowToast.getTextOfLatestToast());
        pick(photos, R.id.iv_take_positive_photo);
        pick(photos, R.id.iv_tack_back_photo);
        // The next button only enables once both uploads and the recognition have answered, so it
        // is awaited.
        until(() -> photos.findViewById(R.id.tv_next_step).isEnabled());
        tap(photos.findViewById(R.id.tv_next_step));

        VipUserCertIdInfoAddActivity info = follow(VipUserCertIdInfoAddActivity.class);
        assertEquals("李明", edit(info, R.id.et_name).getText().toString());
        EditText number = edit(info, R.id.et_id_card);
        assertEquals("440305199001011234", number.getText().toString());
        number.setText("");
        assertFalse(info.findViewById(R.id.tv_next_step).isEnabled());
        // Clearing the number disables the button, while a 14-digit number enables it, so the
        // button only checks that the field is not empty.
        number.setText("44030519900101");
        assertTrue(info.findViewById(R.id.tv_next_step).isEnabled());
        // Cameras and camera and audio permissions must exist before the face screen starts, or it
        // cannot open the front camera.
        phoneHasCameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        tap(info.findViewById(R.id.tv_next_step));
        VipUserCertFaceAddActivity refused = follow(VipUserCertFaceAddActivity.class);
        // The heard phrase ends with exactly the code on screen, so this face check passes even
        // though the number is malformed.
        System.setProperty("iflytek.heard", "我的验证码是" + text(refused, R.id.tv_number));
        shows(refused, true);
        until(refused::isFinishing);
        // The face screen was built on its own, so its result is handed to the info screen by
        // hand, keyed by the intent that started it.
        shadowOf(info).receiveResult(refused.getIntent(), shadowOf(refused).getResultCode(), shadowOf(refused).getResultIntent());
        // The malformed number is refused only now, after the face check returns, by a dialog on
        // the info screen.
        assertEquals("身份证号码格式不正确", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        number.setText("440305199001011234");
        tap(info.findViewById(R.id.tv_next_step));
        VipUserCertFaceAddActivity face = follow(VipUserCertFaceAddActivity.class);
        // a digit left out, said for a few seconds: nothing is sent; the face leaves and the check starts over with a new code
        System.setProperty("iflytek.heard", "我的验证码是" + text(face, R.id.tv_number).substring(1));
        shows(face, true);
        // Five seconds of looper time pass with the wrong phrase heard, so the check runs into its
        // failure.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        FaceDetectView camera = face.findViewById(R.id.fdv_recognition);
        // The current preview surface is kept so that a restart can be detected as a new surface
        // view.
        View firstPreview = camera.getSurfaceView();
        shows(face, false);
        assertEquals(face.getString(R.string.recognizer_fail_please_retry), ShadowToast.getTextOfLatestToast());
        // A different surface view means the camera was set up again, so the new code can be read.
        until(() -> camera.getSurfaceView() != firstPreview);
        String code = text(face, R.id.tv_number);
        System.setProperty("iflytek.heard", "我的验证码是" + code);
        shows(face, true);
        VipUserCertFaceAddSuccessActivity faceDone = follow(VipUserCertFaceAddSuccessActivity.class);
        System.clearProperty("iflytek.heard");
        // Both properties are cleared so that no later screen sees a face or hears a phrase.
        System.clearProperty("arcsoft.faces");
        // The stored check must carry the spoken code and keys of a .jpg image and a .wav
        // recording; stored returns "" for a missing key, so a missing file fails the suffix
        // check.
        JsonObject check = server.store().first("certs", "UserID", "U1001");
        assertEquals(code, Store.str(check, "UserVideoCode"));
        assertTrue(stored(Store.str(check, "UserImg")).endsWith(".jpg"));
        assertTrue(stored(Store.str(check, "UserAudio")).endsWith(".wav"));
        tap(faceDone.findViewById(R.id.tv_next_step));
        VipUserCertSignAddActivity sign = follow(VipUserCertSignAddActivity.class);
        View pad = sign.findViewById(R.id.signature_pad);
        lookAt(pad);
        // The stroke is placed relative to the pad's size: on a 1000×400 pad it runs from (100,
        // 200) through (500, 133.3) to (900, 266.7).
        float width = pad.getWidth(), height = pad.getHeight();
        stroke(pad, MotionEvent.ACTION_DOWN, width / 10, height / 2);
        stroke(pad, MotionEvent.ACTION_MOVE, width / 2, height / 3);
        stroke(pad, MotionEvent.ACTION_UP, width * 9 / 10, height * 2 / 3);
        // Write permission is granted before the header's confirm button saves the signature.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(sign.findViewById(R.id.ctb_header).findViewById(R.id.ll_afterAction));

        VipUserCertAddSuccessActivity done = follow(VipUserCertAddSuccessActivity.class);
        tap(done.findViewById(R.id.ll_certificate_preview));
        VipUserCertDetailActivity detail = follow(VipUserCertDetailActivity.class);
        until(() -> !text(detail, R.id.tv_create_date).isEmpty());
        File certificate = new File(new FileDirBuilder().root().temp().build(), "U1001.pdf");
        // The certificate file is named by the user ID; polling until the text ends with the PDF
        // end marker waits out a download still in progress.
        until(() -> pdf(certificate).endsWith("%%EOF"));
        assertTrue(pdf(certificate).startsWith("%PDF"));

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(again.findViewById(R.id.bll_mine));
        // The rebuilt Mine tab must show the certified label in the row's info text before the row
        // is tapped.
        until(() -> again.findViewById(R.id.cio_personal_auth) != null && again.getString(R.string.certified_complete)
                .contentEquals(((TextView) again.findViewById(R.id.cio_personal_auth).findViewById(R.id.tv_commonItemOptionInfo)).getText()));
        tap(again.findViewById(R.id.cio_personal_auth));
        VipUserCertDetailActivity shown = follow(VipUserCertDetailActivity.class);
        PDFView page = shown.findViewById(R.id.pdf_certificate);
        // The page count is polled because the PDF loads asynchronously.
        until(() -> page.getPageCount() > 0);
        stroke(page, MotionEvent.ACTION_DOWN, 100, 100);
        // A tap on the certificate page opens the preview screen.
        stroke(page, MotionEvent.ACTION_UP, 100, 100);
        SharePDFPreviewActivity preview = follow(SharePDFPreviewActivity.class);
        assertEquals(page.getPageCount(), ((PDFView) preview.findViewById(R.id.pdf_view)).getPageCount());
        tap(preview.findViewById(R.id.ctb_header).findViewById(R.id.ll_back));
        assertTrue(preview.isFinishing());
    }

    /** The phone's cameras: a back one and a front one, both lying across the phone. */
    private static void phoneHasCameras() {
        // Each facing gets its own CameraInfo: the back camera at 90 degrees and the front camera
        // at 270.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            camera.orientation = facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
            ShadowCamera.addCameraInfo(facing, camera);
        }
    }

    /** The front camera sees the user's face in the middle, or no face: its surface comes up if it is not yet, and a preview frame (NV21) goes to the screen. */
    private static void shows(VipUserCertFaceAddActivity screen, boolean face) {
        FaceDetectView view = screen.findViewById(R.id.fdv_recognition);
        // The wrapper is a private field read by reflection, and it is set only once the view has
        // opened its camera, so it is awaited first.
        until(() -> ReflectionHelpers.getField(view, "mCameraWrapper") != null);
        Camera camera = ((CameraWrapper) ReflectionHelpers.getField(view, "mCameraWrapper")).mCamera;
        // When the preview is not yet running, the holder callbacks are called here with the
        // view's own size so that the view starts it.
        if (!shadowOf(camera).isPreviewing()) {
            SurfaceView preview = view.getSurfaceView();
            SurfaceHolder holder = ReflectionHelpers.getField(preview, "mSurfaceHolder");
            for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
            }
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int x = size.width / 2;
        int y = size.height / 2;
        // This is an 80×80 face box centred on the preview: a 640×480 preview gives
        // "280,200,360,280", and an empty value means no face.
        System.setProperty("arcsoft.faces", face ? (x - 40) + "," + (y - 40) + "," + (x + 40) + "," + (y + 40) : "");
        // An NV21 frame holds width×height×3/2 bytes, for example 460800 for 640×480; the contents
        // are all zero.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        // Idling runs whatever the frame callback posted to the main thread before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The key, if the object store holds it (the app's bucket in the stand-in's folder); else "". */
    private static String stored(String key) {
        // The folder is the stub.oss.dir property, or buyer-stub-oss under the temp dir, followed
        // by the app's bucket folder.
        File objects = new File(System.getProperty("stub.oss.dir", new File(System.getProperty("java.io.tmpdir"), "buyer-stub-oss").getPath()), "hbbcustomer");
        // The key itself is returned, so the caller can test its suffix and a missing file gives
        // an empty string.
        return new File(objects, key).isFile() ? key : "";
    }

    private static String pdf(File file) {
        try {
            // ISO-8859-1 maps every byte to one char, so the binary PDF reads without decoding
            // errors; trim drops any whitespace after the end marker.
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").trim() : "";
        } catch (java.io.IOException e) {
            // An unreadable file reads as empty, so the polling wait simply goes on.
            return "";
        }
    }

    private static EditText edit(Activity screen, int id) {
        // The ID fields are rows whose editable part is the inner et_middle view.
        return screen.findViewById(id).findViewById(R.id.et_middle);
    }

    private static void stroke(View pad, int action, float x, float y) {
        // The event has time 0 and no meta state; it is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        pad.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The phone's album holds one picture. */
    private static void albumHolds(int color) throws Exception {
        // The storage is marked mounted, since the album reads external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "idcard.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreStandIn.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** Taps the photo button, chooses the album, its picture, and cuts it. */
    private static void pick(Activity screen, int button) {
        tap(screen.findViewById(button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tophotoalbum));
        CamAlbumActivity album = follow(CamAlbumActivity.class);
        GridView grid = (GridView) find(album.getWindow().getDecorView(), GridView.class);
        // The first grid cell is the only picture; its second child is the view that selects it.
        View cell = row(grid, 0);
        tap(((ViewGroup) cell).getChildAt(1));
        Intent[] toCut = new Intent[1];
        // The cut screen is started by the album, so its intent is taken from the app's started
        // activities and built here.
        until(() -> (toCut[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        CamCutActivity cut = Robolectric.buildActivity(CamCutActivity.class, toCut[0]).setup().get();
        clickText(cut.getWindow().getDecorView(), "完成");
        // The cut result goes back to the album by hand, and the album finishes once it has handed
        // the picture on.
        shadowOf(album).receiveResult(toCut[0], shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        until(() -> album.isFinishing());
    }

    private static View find(View view, Class<?> type) {
        // The search is depth-first and returns the first match, or null if there is none.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean clickText(View view, String text) {
        // The first TextView whose text equals the given text is tapped, and true stops the search
        // at once.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            tap(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
