// Stand-in for the QQ SDK (com.tencent.tauth.Tencent): there is no QQ app here, so a share says
// so and reports the error to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Toast.makeText(activity, "没有安装QQ", Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onError(new UiError(-1, "没有安装QQ", null));
        }
    }
}
