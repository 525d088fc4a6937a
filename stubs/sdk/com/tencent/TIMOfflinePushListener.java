// Stand-in for the Tencent IM SDK offline push listener (an in-process IM has no offline pushes).
package com.tencent;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
