/*
 * Listener given an HbbOfflinePushNotification to handle when an offline push arrives.
 */
package com.ellalin.imchat_interface;

import com.ellalin.imchat_data.HbbOfflinePushNotification;

public interface HbbOfflinePushListener {
    public void handleNotification(HbbOfflinePushNotification notification);
}
