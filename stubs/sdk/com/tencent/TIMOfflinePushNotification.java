// Stand-in for the Tencent IM SDK offline push notification. The in-process IM is never offline,
// so none is made; doNotify shows the notification as a plain system notification.
package com.tencent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

public class TIMOfflinePushNotification {
    String content;
    byte[] ext;
    String title;
    String conversationId;
    TIMConversationType conversationType;
    String senderIdentifier;
    String senderNickName;
    String groupName;
    Uri sound;

    TIMOfflinePushNotification() {
    }

    public String getContent() {
        return content;
    }

    public byte[] getExt() {
        return ext;
    }

    public String getTitle() {
        return title;
    }

    public String getConversationId() {
        return conversationId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public String getSenderIdentifier() {
        return senderIdentifier;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public String getGroupName() {
        return groupName;
    }

    public Uri getSound() {
        return sound;
    }

    public void doNotify(Context context, int icon) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("im", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, "im");
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(icon).setContentTitle(title).setContentText(content).setAutoCancel(true);
        nm.notify(String.valueOf(conversationId).hashCode(), b.build());
    }
}
