// Stand-in for navigation through the Baidu Map app: the app is absent here, so nothing opens
// and the call answers false.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.util.Log;

public class BaiduMapNavigation {
    public static boolean openBaiduMapNavi(NaviParaOption para, Context context) {
        Log.w("BaiduMapNavigation", "Baidu Map app not installed: navigation not opened");
        return false;
    }
}
