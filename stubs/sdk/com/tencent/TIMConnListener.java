// Stand-in for the Tencent IM SDK connection listener (in-process IM: connected after login).
package com.tencent;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
