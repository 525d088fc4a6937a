// Stand-in for the Tencent IM SDK user status listener (in-process IM never forces a user off).
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
