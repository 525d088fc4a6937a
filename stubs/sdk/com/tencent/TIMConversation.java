// Stand-in for the Tencent IM SDK conversation: its messages are kept in memory; a sent message
// is stored and answered, and, as from the server, not echoed to the sender's own listeners.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>(); // oldest first

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** The logged-in user, whose conversation this is. */
    public String getIdentifer() {
        return TIMManager.getInstance().getLoginUser();
    }

    public synchronized long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.read) n++;
        }
        return n;
    }

    public void setReadMessage() {
        setReadMessage(null);
    }

    /** Marks messages up to and including last as read; null marks all. */
    public synchronized void setReadMessage(TIMMessage last) {
        int end = last == null ? messages.size() - 1 : messages.indexOf(last);
        for (int i = 0; i <= end; i++) {
            messages.get(i).read = true;
        }
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        int code = user == null ? TIMManager.ERR_NOT_LOGGED_IN
                : msg.getElementCount() == 0 ? TIMManager.ERR_INVALID
                : type == TIMConversationType.Group ? TIMGroupManager.getInstance().sendCheck(peer, user) : 0;
        if (code != 0) {
            msg.status = TIMMessageStatus.SendFail;
            TIMManager.answer(cb, null, code);
            return;
        }
        msg.sent(this, user);
        add(msg);
        TIMManager.answer(cb, msg, 0);
    }

    synchronized void add(TIMMessage msg) {
        messages.add(msg);
    }

    /** Up to count messages older than last (all when last is null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (this) {
            int end = last == null ? messages.size() : Math.max(messages.indexOf(last), 0);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) {
                out.add(messages.get(i));
            }
        }
        TIMManager.answer(cb, out, 0);
    }

    public void getLocalMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, last, cb);
    }

    synchronized void remove(TIMMessage msg) {
        messages.remove(msg);
    }
}
