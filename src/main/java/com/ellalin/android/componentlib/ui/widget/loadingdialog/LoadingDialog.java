/*
 * Dialog with no title, a transparent window background and no dimming, so only the layout's own
 * content shows over the page; touching outside does not close it.
 */
package com.ellalin.android.componentlib.ui.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ellalin.android.componentlib.R;

/**
 * 请求进行中的等待框：半透明圆框加转圈，点外部不消失。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_loading_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // Only outside touches are disabled; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }
}
