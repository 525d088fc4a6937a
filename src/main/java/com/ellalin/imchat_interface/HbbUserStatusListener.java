/*
 * Listener for IM user-status events: being forced offline and the UserSig expiring.
 */
package com.ellalin.imchat_interface;

/**
 * IM用户状态监听
 */
public interface HbbUserStatusListener {
    void onForceOffline();
    void onUserSigExpired();
}
