// Stand-in for the Tencent IM SDK entry point: a small in-process IM without network. Login with
// any (non-empty) user id and any sig succeeds; the login state, the conversations and the
// listeners live in memory. Every callback and listener call is posted to the main looper.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    // Error codes of this stand-in.
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID = 6017;
    static final int ERR_NO_DATA = 6004;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_JOIN_FORBIDDEN = 10014;

    private static final TIMManager INSTANCE = new TIMManager();

    private volatile String loginUser;
    private int env;
    private TIMOfflinePushSettings offlinePushSettings;
    private TIMOfflinePushListener offlinePushListener;
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private TIMGroupEventListener groupEventListener;
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up in-process. */
    public void init(Context context) {
    }

    public void disableCrashReport() {
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public void initStorage(int sdkAppId, TIMUser user, String userSig, TIMCallBack cb) {
        answer(cb, user == null || isEmpty(user.getIdentifier()) ? ERR_INVALID : 0);
    }

    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack cb) {
        int code = user == null || isEmpty(user.getIdentifier()) ? ERR_INVALID : 0;
        if (code == 0) {
            synchronized (conversations) {
                if (!user.getIdentifier().equals(loginUser)) conversations.clear();
            }
            loginUser = user.getIdentifier();
        }
        answer(cb, code);
        if (code == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (connListener != null) connListener.onConnected();
                }
            });
        }
    }

    String getLoginUser() {
        return loginUser;
    }

    public void logout() {
        logout(null);
    }

    public void logout(TIMCallBack cb) {
        loginUser = null;
        if (cb != null) answer(cb, 0);
    }

    /**
     * The account signed in on another device (the host's or a test's part): this session ends and
     * the user-status listener is told at once, on the caller's thread (the main thread here).
     */
    public void forceOffline() {
        loginUser = null;
        if (userStatusListener != null) userStatusListener.onForceOffline();
    }

    public void configOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public void setOfflinePushListener(TIMOfflinePushListener listener) {
        this.offlinePushListener = listener;
    }

    public void setConnectionListener(TIMConnListener listener) {
        this.connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
    }

    public void setGroupEventListener(TIMGroupEventListener listener) {
        this.groupEventListener = listener;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            TIMConversation c = conversations.get(type + "/" + peer);
            if (c == null) {
                c = new TIMConversation(type, peer);
                conversations.put(type + "/" + peer, c);
            }
            return c;
        }
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            return conversations.remove(type + "/" + peer) != null;
        }
    }

    /**
     * A message from another user (sender) arrives in the conversation (type, peer): it is stored
     * there and handed to the message listeners in order; a listener returning true stops it.
     */
    public void deliver(TIMConversationType type, String peer, String sender, final TIMMessage msg) {
        TIMConversation conv = getConversation(type, peer);
        msg.received(conv, sender);
        conv.add(msg);
        post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessage> msgs = Collections.singletonList(msg);
                for (TIMMessageListener l : messageListeners) {
                    if (l.onNewMessages(msgs)) break;
                }
            }
        });
    }

    void groupEvent(final TIMGroupTipsElem elem) {
        post(new Runnable() {
            @Override
            public void run() {
                if (groupEventListener != null) groupEventListener.onGroupTipsEvent(elem);
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** code 0 answers success, any other code an error. */
    static void answer(final TIMCallBack cb, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) cb.onSuccess();
                else cb.onError(code, describe(code));
            }
        });
    }

    static <T> void answer(final TIMValueCallBack<T> cb, final T value, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) cb.onSuccess(value);
                else cb.onError(code, describe(code));
            }
        });
    }

    private static String describe(int code) {
        switch (code) {
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_INVALID: return "invalid parameters";
            case ERR_NO_DATA: return "no data";
            case ERR_GROUP_NOT_FOUND: return "group not found";
            case ERR_NOT_MEMBER: return "not a group member";
            case ERR_JOIN_FORBIDDEN: return "group does not allow joining";
            default: return "error " + code;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
