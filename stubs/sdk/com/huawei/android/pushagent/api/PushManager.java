// Stand-in for Huawei push (com.huawei.android.pushagent.api.PushManager): there is no push
// service here; asking for a token does nothing.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {

    public static void requestToken(Context context) {
    }
}
