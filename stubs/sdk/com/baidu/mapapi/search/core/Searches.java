// Part of the Baidu search stand-ins: answers a search on the main looper, as the real search
// answers asynchronously (so a listener set just after the request still hears it).
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

public class Searches {
    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
