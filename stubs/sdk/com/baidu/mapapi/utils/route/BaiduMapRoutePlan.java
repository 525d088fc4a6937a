// Stand-in for opening a route in the Baidu Map app: the app is absent here, so nothing opens and
// every call answers false.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.util.Log;

public class BaiduMapRoutePlan {
    private static boolean absent(String what) {
        Log.w("BaiduMapRoutePlan", "Baidu Map app not installed: " + what + " route not opened");
        return false;
    }

    public static boolean openBaiduMapWalkingRoute(RouteParaOption para, Context context) {
        return absent("walking");
    }

    public static boolean openBaiduMapDrivingRoute(RouteParaOption para, Context context) {
        return absent("driving");
    }

    public static boolean openBaiduMapTransitRoute(RouteParaOption para, Context context) {
        return absent("transit");
    }
}
