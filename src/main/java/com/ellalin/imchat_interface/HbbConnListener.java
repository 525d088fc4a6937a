/*
 * Listener told when the network connection comes up, or when it drops, with a code and a
 * description.
 */
package com.ellalin.imchat_interface;

/**
 * 网络连接监听
 */
public interface HbbConnListener {
    void onConnected();
    void onDisconnected(int code, String desc);
}
