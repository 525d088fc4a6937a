/*
 * Called when a DialogPlus is dismissed, with that dialog.
 */
package com.ellalin.android.widget.dialogplus;

public interface OnDismissListener {
    void onDismiss(DialogPlus dialog);
}
