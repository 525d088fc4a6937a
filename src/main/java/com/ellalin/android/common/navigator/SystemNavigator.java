/*
 * Starts system activities through implicit intents. goCall opens the dialer with the number
 * filled in but does not place the call, and goBrowser views the URL.
 */
package com.ellalin.android.common.navigator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens system apps: the dialer with a number, the browser at an address.
 */
public class SystemNavigator {

    public static void goCall(Context context, String phoneNumber) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void goBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a non-Activity context, such as the application context, start them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
