/*
 * Holds offline push preferences: an on/off flag and separate notification sounds for one-to-one
 * and group messages. It is a plain holder with no logic of its own.
 */
package com.ellalin.imchat_data;

import android.net.Uri;

public class HbbOfflinePushSettings {

    /**
     * isEnable reports false and both sounds are null until their setters are called.
     */
    private boolean enable;
    private Uri c2cMsgRemindSound;
    private Uri groupMsgRemindSound;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Uri getC2cMsgRemindSound() {
        return c2cMsgRemindSound;
    }

    public void setC2cMsgRemindSound(Uri c2cMsgRemindSound) {
        this.c2cMsgRemindSound = c2cMsgRemindSound;
    }

    public Uri getGroupMsgRemindSound() {
        return groupMsgRemindSound;
    }

    public void setGroupMsgRemindSound(Uri groupMsgRemindSound) {
        this.groupMsgRemindSound = groupMsgRemindSound;
    }
}
