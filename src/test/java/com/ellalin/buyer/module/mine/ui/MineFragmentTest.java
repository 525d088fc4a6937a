package com.ellalin.buyer.module.mine.ui;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComQRCodeUserActivity;
import com.ellalin.buyer.module.home.ui.HomeActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;

import com.ellalin.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static com.ellalin.buyer.UserTap.lookAt;
import static com.ellalin.buyer.UserTap.tap;
import static com.ellalin.buyer.module.mine.ui.SignedIn.follow;
import static com.ellalin.buyer.module.mine.ui.SignedIn.text;
import static com.ellalin.buyer.module.mine.ui.SignedIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab after a login: user, company and order counts, the QR code card, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineShowsTheUserAndCountsOpensTheQrCardAndLogsOut() {
        StubServer server = SignedIn.asLiMing();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.bll_mine));
        // The wait covers both a count and the company name, since each arrives asynchronously;
        // the other texts are read once these two hold.
        until(() -> "1".equals(text(home, R.id.tv_sale_finish)) && "鸿达贸易".equals(text(home, R.id.tv_hbbCode)));
        assertEquals("李明", text(home, R.id.tv_userName));
        assertEquals("1", text(home, R.id.tv_all));
        assertEquals("0", text(home, R.id.tv_sale_ship));
        // The QR row is a compound item view, so its title is the inner TextView, not the row
        // itself.
        TextView qrRow = home.findViewById(R.id.cto_myORCode).findViewById(R.id.tv_commonItemOptionTitle);
        assertEquals("我的二维码", qrRow.getText().toString());

        tap(home.findViewById(R.id.cto_myORCode));
        ComQRCodeUserActivity card = follow(ComQRCodeUserActivity.class);
        assertEquals("李明", text(card, R.id.tv_com_qrcode_user_name));
        assertEquals("鸿达贸易", text(card, R.id.tv_com_qrcode_user_address));
        ImageView qr = card.findViewById(R.id.iv_com_qrcode_user);
        // A BitmapDrawable holding a bitmap shows that the QR image was actually generated, not
        // only that the view exists.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        lookAt(qr);
        qr.performLongClick();
        // The long click only posts the dialog, so the looper is idled before the latest dialog is
        // read.
        shadowOf(getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_picture));
        // The toast is the saved-to prefix followed by a folder path, and the wait must check both
        // that a toast exists and that it has this prefix.
        until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("图片已保存到"));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存到".length()));
        // Exactly one .jpg must be in that folder, so a picture left from an earlier save there
        // would break the count.
        assertEquals(1, saved.listFiles((dir, name) -> name.endsWith(".jpg")).length);

        tap(home.findViewById(R.id.tv_setting_logout));
        follow(RLLoginActivity.class);
        // The login flag is already cleared by the time the login screen has been started.
        assertFalse(GlobalVariables.share().isLogin());
        until(() -> server.store().first("logs", "KeyName", "Logs_ExitSubmit_Add", "Phone", "13800000001") != null);
    }
}
