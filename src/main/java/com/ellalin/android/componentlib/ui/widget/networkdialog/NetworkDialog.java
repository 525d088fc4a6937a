/*
 * Dialog that shows itself from its constructor, so creating one is enough to display it. One
 * label dismisses it, and the other dismisses it and then opens the system wireless settings
 * screen.
 */
package com.ellalin.android.componentlib.ui.widget.networkdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.Window;

import com.ellalin.android.componentlib.R;

/**
 * 网络断开提示框：创建即显示，可去系统设置打开网络。
 */
public class NetworkDialog extends Dialog {

    public NetworkDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_network_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        findViewById(R.id.lib_tv_network_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.lib_tv_network_setting).setOnClickListener(v -> {
            dismiss();
            // Started from the dialog's context after the dialog has been dismissed.
            getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        });
        // Runs last, after the content and both listeners are set up.
        show();
    }
}
