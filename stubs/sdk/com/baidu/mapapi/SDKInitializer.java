// Stand-in for the Baidu map SDK initializer: nothing to set up here (no map engine, no network).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
