package com.ellalin.buyer.module.register.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ellalin.buyer.R;
import com.ellalin.buyer.module.login.ui.LoginJobCase;
import com.ellalin.stubserver.Store;

import org.robolectric.shadows.ShadowDialog;

import static com.ellalin.buyer.UserTap.tap;
import static org.junit.Assert.assertNotNull;

/**
 * Drives the register jobs as a user would, as the log-in jobs are driven, with the register
 * screens' own inputs.
 */
public abstract class RegisterJobCase extends LoginJobCase {

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the code digit by digit into the code screen's hidden field. */
    protected static void typeCode(Activity activity, String code) {
        EditText field = activity.findViewById(R.id.et_invisiable);
        for (char digit : code.toCharArray()) {
            field.getText().append(digit);
        }
    }

    /** The stand-in's state, to check what a job stored. */
    protected Store store() {
        return server.store();
    }

    /** Login screen → register → the dialog's choice (new enterprise or join). */
    protected void chooseOnLoginScreen(int choiceId) {
        Activity login = start(com.ellalin.buyer.module.login.ui.RLLoginActivity.class);
        click(login, R.id.register_new_count);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tap(dialog.findViewById(choiceId));
    }
}
