// Stand-in for the Tencent IM SDK per-message offline push settings (kept with the message).
package com.tencent;

import android.net.Uri;

public class TIMMessageOfflinePushSettings {
    /**
     * Only Normal exists in this stub; the SDK's NotifyMode also offers Custom.
     */
    public enum NotifyMode {
        Normal
    }

    public static class AndroidSettings {
        private String title;
        private NotifyMode notifyMode = NotifyMode.Normal;
        private Uri sound;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNotifyMode(NotifyMode notifyMode) {
            this.notifyMode = notifyMode;
        }

        public void setSound(Uri sound) {
            this.sound = sound;
        }
    }

    private String descr;
    private byte[] ext;
    private AndroidSettings androidSettings = new AndroidSettings();

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public AndroidSettings getAndroidSettings() {
        return androidSettings;
    }

    public void setAndroidSettings(AndroidSettings androidSettings) {
        this.androidSettings = androidSettings;
    }
}
