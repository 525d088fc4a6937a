/*
 * Holds a message's offline-push settings (description, extension bytes, title and sound Uri)
 * behind getters only.
 */
package com.ellalin.imchat_data;

import android.net.Uri;

/**
 * 单条消息的离线推送设置：描述、扩展数据、通知标题与提示音
 */
public class HbbMessageOfflinePushSettings {

    private String descr;
    private byte[] ext;
    private String title;
    private Uri sound;

    public String getDescr() {
        return descr;
    }

    public byte[] getExt() {
        // Returns the stored array itself, so a caller's changes show in this object.
        return ext;
    }

    public String getTitle() {
        return title;
    }

    public Uri getSound() {
        return sound;
    }
}
