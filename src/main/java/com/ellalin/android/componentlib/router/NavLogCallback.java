/*
 * Navigation callback that only logs each ARouter routing event with the postcard's path under the
 * NavLogCallback tag; Router passes it as the default whenever navigation is called without its
 * own callback.
 */
package com.ellalin.android.componentlib.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.ellalin.logger.Logger;

public class NavLogCallback implements NavigationCallback {
    public static final String TAG = "NavLogCallback";

    @Override
    public void onFound(Postcard postcard) {
        // Logged when the path matches a registered route; onLost covers the no-match case.
        Logger.t(TAG).d("---onFound---" + postcard.getPath());
    }


    @Override
    public void onLost(Postcard postcard) {
        Logger.t(TAG).d("---onLost---" + postcard.getPath());
    }


    @Override
    public void onArrival(Postcard postcard) {
        Logger.t(TAG).d("---onArrival---" + postcard.getPath());
    }


    @Override
    public void onInterrupt(Postcard postcard) {
        // Logged when an interceptor stops the navigation, so no arrival follows.
        Logger.t(TAG).d("---onInterrupt---" + postcard.getPath());
    }

}
