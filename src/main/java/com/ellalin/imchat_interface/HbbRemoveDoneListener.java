/*
 * Listener told whether a removal finished, by success or error, with no further detail.
 */
package com.ellalin.imchat_interface;

public interface HbbRemoveDoneListener {
    void success();
    void error();
}
