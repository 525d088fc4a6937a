/*
 * Walks the join-a-company flow through its screens with the RegisterJobCase helpers: scan,
 * company detail, phone, SMS code, user form, password, success. The scanner never runs; its
 * result is handed back to the edit screen by hand. At the end the store is checked for the new
 * membership and polled for a message to the company.
 */
package com.ellalin.buyer.module.register.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ellalin.barcode.model.ScanResult;
import com.ellalin.barcode.ui.ScannerActivity;
import com.ellalin.barcode.app.ScanParams;
import com.ellalin.buyer.R;
import com.ellalin.buyer.module.common.ui.ComLoginPwdAddActivity;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Join a company by a colleague's scanned card: phone, SMS code, the user's form; the admin is told. */
public class JoinEntJobTest extends RegisterJobCase {

    /**
     * Used only by this test, so the code and the store lookups find this run's records.
     */
    private static final String PHONE = "13700000041";

    @Test
    public void aUserAsksToJoinTheCompanyOfAScannedCardAndTheAdminIsNotified() {
        chooseOnLoginScreen(R.id.invited_add_enterprise);
        RLJoinEntEditActivity edit = follow(RLJoinEntEditActivity.class);
        // Camera permission is granted first, so the scan button starts the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(edit, R.id.ib_scan_hbb_ent);
        Intent scan = awaitStarted();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        ScanResult colleagueCard = new ScanResult();
        // The card holds the user ID, then the enterprise ID, comma-separated; the field shows the
        // second part, E1003.
        colleagueCard.setContents("U1003,E1003");
        shadowOf(edit).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ScanParams.RESULT, colleagueCard));
        assertEquals("E1003", text(edit, R.id.et_hbb_ent_count));
        click(edit, R.id.tv_next_step);

        RLJoinEntDetailActivity detail = follow(RLJoinEntDetailActivity.class);
        assertEquals("四季鲜果", text(detail, R.id.tv_ent_name));
        // Only the label's end is checked for the manager's name.
        assertTrue(text(detail, R.id.tv_manager_name).endsWith("王芳"));
        click(detail, R.id.tv_next_step);

        RLAddNewPhoneEditActivity phone = follow(RLAddNewPhoneEditActivity.class);
        type(phone, R.id.custom_et_phone, PHONE);
        click(phone, R.id.tv_agree_and_register);
        RLAddNewPhoneCheckActivity check = follow(RLAddNewPhoneCheckActivity.class);
        // Types the code the server last made for this phone.
        typeCode(check, server.lastCode(PHONE));

        RLAddNewUserEditActivity user = follow(RLAddNewUserEditActivity.class);
        type(user, R.id.custom_et_name, "钱进");
        click(user, R.id.tv_next_default);
        ComLoginPwdAddActivity pwd = follow(ComLoginPwdAddActivity.class);
        type(pwd, R.id.custom_et_setting_pwd, PASSWORD);
        type(pwd, R.id.custom_et_setting_pwd_again, PASSWORD);
        click(pwd, R.id.tv_next_default);

        RLAddNewSuccessActivity success = follow(RLAddNewSuccessActivity.class);
        assertEquals(success.getString(R.string.waiting_invited), text(success, R.id.tv_register_state));
        // The membership is stored by the time success shows, while the message is polled with
        // await rather than checked once.
        assertNotNull(store().first("members", "Phone", PHONE, "EntID", "E1003"));
        await(() -> store().first("messages", "EntID", "E1003", "Phone", PHONE) != null);
        click(success, R.id.tv_register_finish_go);
        // Finishing leads back to the login screen.
        assertEquals(RLLoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
