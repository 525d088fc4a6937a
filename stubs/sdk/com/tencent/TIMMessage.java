// Stand-in for the Tencent IM SDK message: elements plus what the in-process IM fills in when
// the message is sent (conversation, sender, id, time, status). Before that it is the user's own
// and belongs to no conversation: getConversation() answers an empty one (no peer, no messages,
// none unread).
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private TIMMessageOfflinePushSettings offlinePushSettings;
    TIMConversation conversation;
    String sender;
    String msgId;
    boolean self = true;
    boolean read;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation != null ? conversation : new TIMConversation(TIMConversationType.Invalid, "");
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return TIMFriendshipManager.getInstance().profile(sender);
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    /** Seconds. */
    public long timestamp() {
        return timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public boolean remove() {
        if (conversation != null) {
            conversation.remove(this);
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    /** Marks the message as arriving in conv from another user, unread. */
    void received(TIMConversation conv, String user) {
        sent(conv, user);
        self = false;
        read = false;
    }

    /** Marks the message as sent by user into conv. */
    void sent(TIMConversation conv, String user) {
        conversation = conv;
        sender = user;
        self = true;
        read = true;
        msgId = UUID.randomUUID().toString();
        timestamp = System.currentTimeMillis() / 1000;
        status = TIMMessageStatus.SendSucc;
    }
}
