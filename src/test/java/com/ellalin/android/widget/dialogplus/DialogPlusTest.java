/*
 * Exercises DialogPlus through two kinds of user. CustomDatePicker is opened on a fixed date and
 * confirmed with its OK button. A builder-made dialog has a plain TextView as content. The checks
 * go through Robolectric's ShadowDialog, which reports the latest dialog shown, so each test reads
 * it right after the call that shows the dialog.
 */
package com.ellalin.android.widget.dialogplus;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.ellalin.android.widget.R;
import com.ellalin.android.widget.datepicker.CustomDatePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DialogPlus as its users build it: CustomDatePicker shows its wheels in one at the bottom and
 * dismisses it on OK; a builder's dismiss listener gets the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogPlusTest {

    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void datePickerShowsContentAndDismissesOnOk() {
        CustomDatePicker picker = new CustomDatePicker(mActivity);
        final String[] picked = new String[1];
        picker.setOnSelectDoneListener(date -> picked[0] = date.toString());

        // Without turning any wheel, OK should give back exactly this date as text.
        picker.showDate("2020-02-15");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog window sits at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        TextView ok = dialog.findViewById(R.id.btn_ok);
        // The wheel view is found inside the dialog, so the picker's content was placed into it.
        assertNotNull(dialog.findViewById(R.id.loopViewOne));

        // One click both reports the date to the listener and dismisses the dialog.
        ok.performClick();
        assertEquals("2020-02-15", picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissReachesListenerWithTheDialog() {
        final DialogPlus[] dismissed = new DialogPlus[1];
        TextView content = new TextView(mActivity);
        DialogPlus dialogPlus = DialogPlus.newDialog(mActivity)
                .setContentHolder(new ViewHolder(content))
                .setOnDismissListener(dialog -> dismissed[0] = dialog)
                .create();
        // The holder view is the very TextView passed in, not a copy or a wrapper.
        assertSame(content, dialogPlus.getHolderView());

        dialogPlus.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogPlus.dismiss();
        // The main looper is idled before the checks so any work that dismiss posts has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The listener receives the DialogPlus itself, not the platform Dialog underneath.
        assertSame(dialogPlus, dismissed[0]);
    }
}
