/*
 * Copies the fields of a TIMOfflinePushNotification into read-only getters and keeps the source
 * object, so doNotify can hand the actual notification back to it. The conversation type is
 * translated into HbbConversationType, and any type other than C2C or Group becomes System. The
 * fields have no setters, so an instance reflects the source only as it was at construction.
 */
package com.ellalin.imchat_data;

import android.content.Context;
import android.net.Uri;

import com.tencent.TIMConversationType;
import com.tencent.TIMOfflinePushNotification;

public class HbbOfflinePushNotification {

    private String content;
    private byte[] ext;
    private String title;
    private String conversationID;
    private HbbConversationType conversationType;
    private String senderIdentifier;
    private String senderNickName;
    private String groupName;
    private Uri sound;
    private TIMOfflinePushNotification timOfflinePushNotification;

    /**
     * Leaves every field null, the wrapped notification included. doNotify needs that wrapped
     * object, so it works only on instances built from a TIMOfflinePushNotification.
     */
    public HbbOfflinePushNotification() {

    }

    public HbbOfflinePushNotification(TIMOfflinePushNotification timOfflinePushNotification) {
        // The argument is dereferenced immediately for each field, so it must not be null.
        this.timOfflinePushNotification = timOfflinePushNotification;
        this.content = timOfflinePushNotification.getContent();
        this.ext = timOfflinePushNotification.getExt();
        this.title = timOfflinePushNotification.getTitle();
        this.conversationID = timOfflinePushNotification.getConversationId();
        TIMConversationType type = timOfflinePushNotification.getConversationType();
        if (TIMConversationType.C2C == type) {
            conversationType = HbbConversationType.C2C;
        } else if (TIMConversationType.Group == type) {
            conversationType = HbbConversationType.Group;
        } else {
            // The fallback covers System and any other value the SDK returns, including null,
            // because both comparisons above fail for them.
            conversationType = HbbConversationType.System;
        }
        this.senderIdentifier = timOfflinePushNotification.getSenderIdentifier();
        this.senderNickName = timOfflinePushNotification.getSenderNickName();
        this.groupName = timOfflinePushNotification.getGroupName();
        this.sound = timOfflinePushNotification.getSound();
    }

    /**
     * Uses the wrapped SDK object, not the copied fields.
     */
    public void doNotify(Context context, int icon){
        timOfflinePushNotification.doNotify(context, icon);
    }

    public String getContent()
    {
        return content;
    }

    public byte[] getExt() {
        return ext;
    }

    public String getTitle() {
        return title;
    }

    public String getConversationID() {
        return conversationID;
    }

    public HbbConversationType getConversationType() {
        return conversationType;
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

    public String getSenderIdentifier() {
        return senderIdentifier;
    }
}
