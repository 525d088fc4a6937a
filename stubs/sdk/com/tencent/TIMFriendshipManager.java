// Stand-in for the Tencent IM SDK profile manager: the in-process IM keeps every user's profile
// in memory; the logged-in user sets their own, friends' remarks are kept per user.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, String> remarks = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    synchronized TIMUserProfile profile(String id) {
        TIMUserProfile p = profiles.get(id);
        if (p == null) {
            p = new TIMUserProfile(id);
            profiles.put(id, p);
        }
        return p;
    }

    public void setNickName(String nickName, TIMCallBack cb) {
        TIMUserProfile p = self(cb);
        if (p != null) p.nickName = nickName;
    }

    public void setFaceUrl(String url, TIMCallBack cb) {
        TIMUserProfile p = self(cb);
        if (p != null) p.faceUrl = url;
    }

    public void setSelfSignature(String signature, TIMCallBack cb) {
        TIMUserProfile p = self(cb);
        if (p != null) p.selfSignature = signature;
    }

    public synchronized void setFriendRemark(String id, String remark, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user != null) remarks.put(user + "/" + id, remark);
        TIMManager.answer(cb, user == null ? TIMManager.ERR_NOT_LOGGED_IN : 0);
    }

    /** The in-process IM has no friend list: any user can be asked for. */
    public void getFriendsProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        getUsersProfile(users, cb);
    }

    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> out = new ArrayList<>();
        for (String u : users) {
            out.add(profile(u));
        }
        TIMManager.answer(cb, out, TIMManager.getInstance().getLoginUser() == null ? TIMManager.ERR_NOT_LOGGED_IN : 0);
    }

    /** The logged-in user's profile (the answer is posted); null when nobody is logged in. */
    private TIMUserProfile self(TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        TIMManager.answer(cb, user == null ? TIMManager.ERR_NOT_LOGGED_IN : 0);
        return user == null ? null : profile(user);
    }
}
