package com.ellalin.android.widget.dialogplus;

import android.content.Context;
import android.view.Gravity;

/**
 * Made by DialogPlus.newDialog; create() builds the dialog with its content inflated.
 */
public class DialogPlusBuilder {
    final Context context;
    ViewHolder holder;
    int gravity = Gravity.BOTTOM;
    boolean cancelable = true;
    OnDismissListener onDismissListener;

    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(ViewHolder holder) {
        this.holder = holder;
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Whether a touch outside the content or the back key closes the dialog.
     */
    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public DialogPlus create() {
        return new DialogPlus(this);
    }
}
