/*
 * Registers a personal user end to end, from the login dialog through to the home screen. Along
 * the way it opens both protocol pages, has a wrong SMS code refused before the right one, sets a
 * name and a head photo picked through the album and cut screens, and sets a password.
 * pickHeadPhoto writes a picture file, serves it through MediaStoreStandIn and then drives the
 * album dialog. The two recursive helpers find views the test cannot reach by an ID. The server's
 * store is checked for the uploaded head-image path.
 */
package com.ellalin.buyer.module.register.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dalnodor.album.activity.CamAlbumActivity;
import com.dalnodor.album.activity.CamCutActivity;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComLoginPwdAddActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.login.ui.RLAddNewRegisterTypeSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.ellalin.buyer.UserTap.row;
import static com.ellalin.buyer.UserTap.tap;
import static com.ellalin.stubserver.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a personal user from the login screen (protocol pages, a wrong code refused); the new user logs in. */
public class RegisterUserJobTest extends RegisterJobCase {

    private static final String PHONE = "13700000021";

    /**
     * Waits until the page's web view has loaded a URL exactly equal to this string.
     */
    private static void awaitPage(Activity page, String url) {
        WebView web = page.findViewById(R.id.web_view);
        await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    /** Head photo: the album dialog, the album's one picture, cut and done. */
    private void pickHeadPhoto(Activity user) throws Exception {
        // External storage is marked mounted before the picture is written under the app's
        // external files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(app.getExternalFilesDir(null), "head.png");
        // A small solid-colour bitmap, saved as a lossless PNG, gives the album one real image to
        // load.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The static path must be set before the album queries the provider, since query() reads
        // it on every call.
        MediaStoreStandIn.path = picture.getAbsolutePath();
        // Registering under the media store authority routes the album's image query to the
        // provider, which returns the one picture.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);

        click(user, R.id.head_photo);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tophotoalbum));
        CamAlbumActivity album = follow(CamAlbumActivity.class);
        // The album grid is located by type: the first GridView found in the window is taken.
        GridView grid = (GridView) find(album.getWindow().getDecorView(), GridView.class);
        View cell = row(grid, 0);
        // The second child of the first cell is tapped, so the test relies on that cell layout.
        tap(((ViewGroup) cell).getChildAt(1));
        Intent cutIntent = awaitStarted();
        CamCutActivity cut = start(cutIntent);
        // The cut screen's done button is found by its label text.
        clickText(cut.getWindow().getDecorView(), "完成");
        ShadowActivity cutShadow = shadowOf(cut);
        // The cut screen was started by the album, so its result goes back to the album using the
        // same intent.
        shadowOf(album).receiveResult(cutIntent, cutShadow.getResultCode(), cutShadow.getResultIntent());
    }

    /**
     * Depth-first search that returns the first view, in child order, that is an instance of the
     * type; the root itself counts, and null means none matched.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search that taps the first TextView whose text exactly equals the given text and
     * stops there; it returns false if none matched.
     */
    private static boolean clickText(View view, String text) {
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

    @Test
    public void aPersonalUserRegistersWithInviteCodePhoneAndSmsCodeThenLogsIn() throws Exception {
        // This dialog choice also leads to the register-type screen, where the personal row is
        // picked instead.
        chooseOnLoginScreen(R.id.register_new_enterprise);
        RLAddNewRegisterTypeSelectActivity types = follow(RLAddNewRegisterTypeSelectActivity.class);
        click(types, R.id.rl_personal_register);

        RLRecommendCodeEditActivity invite = follow(RLRecommendCodeEditActivity.class);
        type(invite, R.id.cetc_invite_code, "HBB024");
        click(invite, R.id.tv_ok);

        RLAddNewPhoneEditActivity phone = follow(RLAddNewPhoneEditActivity.class);
        click(phone, R.id.tv_hbb_protocol);
        // Each protocol screen is followed from the intent it started, while the phone screen
        // stays the one typed into next.
        awaitPage(follow(ExperienceProtocolActivity.class), "http://cdn-system.example/Agreement/service.html");
        click(phone, R.id.tv_DSZY_LawAgreement);
        awaitPage(follow(DSZYLawAgreementProtocolActivity.class), "http://cdn-system.example/Agreement/law.html");
        type(phone, R.id.custom_et_phone, PHONE);
        click(phone, R.id.tv_agree_and_register);

        RLAddNewPhoneCheckActivity check = follow(RLAddNewPhoneCheckActivity.class);
        String code = server.lastCode(PHONE);
        // Types a code sure to differ from the issued one: 0001 if the issued code is 0000,
        // otherwise 0000; for example, an issued 4821 leads to 0000 and the toast below.
        typeCode(check, code.equals("0000") ? "0001" : "0000");
        assertEquals("验证码错误或已过期", awaitToast());
        // The issued code is now typed, and the user screen follows.
        typeCode(check, code);

        RLAddNewUserEditActivity user = follow(RLAddNewUserEditActivity.class);
        type(user, R.id.custom_et_name, "周新");
        pickHeadPhoto(user);
        click(user, R.id.tv_next_default);

        ComLoginPwdAddActivity pwd = follow(ComLoginPwdAddActivity.class);
        type(pwd, R.id.custom_et_setting_pwd, PASSWORD);
        type(pwd, R.id.custom_et_setting_pwd_again, PASSWORD);
        click(pwd, R.id.tv_next_default);

        RLAddNewRegisterUserSuccessActivity success = follow(RLAddNewRegisterUserSuccessActivity.class);
        // The stored HeadImg must contain the upload folder, which proves the cut picture was sent
        // with the registration.
        String head = str(store().first("users", "Phone", PHONE), "HeadImg");
        assertTrue(head, head.contains("/UserHeadImg/"));
        assertEquals(PHONE, text(success, R.id.tv_register_finish_phone));
        assertEquals("周新", text(success, R.id.tv_register_finish_real_name));
        click(success, R.id.tv_register_finish_go);

        follow(HomeActivity.class);
    }
}
