// Stand-in for the Tencent IM SDK group manager: groups of the in-process IM, kept in memory.
// Joining a group id that doesn't exist yet (a live room made elsewhere) creates it as a
// "ChatRoom"; joins and quits reach the group event listener as group tips.
package com.tencent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private static class Group {
        final TIMGroupDetailInfo info = new TIMGroupDetailInfo();
        final Map<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();
        TIMGroupAddOpt addOpt = TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
    }

    private final Map<String, Group> groups = new LinkedHashMap<>();
    private int seq;

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private Group newGroup(String id, String type, String name, String owner) {
        Group g = new Group();
        g.info.groupId = id;
        g.info.groupType = type;
        g.info.groupName = name;
        g.info.groupOwner = owner;
        g.info.createTime = g.info.lastInfoTime = now();
        groups.put(id, g);
        return g;
    }

    /** 0 when the logged-in user is a member of the group, else the error code. */
    private int check(String groupId) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) return TIMManager.ERR_NOT_LOGGED_IN;
        Group g = groups.get(groupId);
        if (g == null) return TIMManager.ERR_GROUP_NOT_FOUND;
        // Membership is the only permission checked here, and no operation looks at the member's
        // role, whereas Tencent IM also requires owner or admin rights for actions such as
        // removing members.
        return g.members.containsKey(user) ? 0 : TIMManager.ERR_NOT_MEMBER;
    }

    /** For TIMConversation.sendMessage: 0 when user may send to the group, which then notes the time. */
    synchronized int sendCheck(String groupId, String user) {
        Group g = groups.get(groupId);
        if (g == null) return TIMManager.ERR_GROUP_NOT_FOUND;
        if (!g.members.containsKey(user)) return TIMManager.ERR_NOT_MEMBER;
        g.info.lastMsgTime = now();
        return 0;
    }

    public synchronized void createGroup(String type, List<String> members, String name, TIMValueCallBack<String> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.answer(cb, null, TIMManager.ERR_NOT_LOGGED_IN);
            return;
        }
        // Group ids come from a local counter that skips any id already taken, for example by a
        // room that applyJoinGroup created, rather than being assigned by a server as in Tencent
        // IM.
        String id;
        do {
            id = "group" + (++seq);
        } while (groups.containsKey(id));
        Group g = newGroup(id, type, name, user);
        g.members.put(user, new TIMGroupMemberInfo(user, TIMGroupMemberRoleType.Owner));
        for (String m : members) {
            if (!g.members.containsKey(m)) g.members.put(m, new TIMGroupMemberInfo(m, TIMGroupMemberRoleType.Normal));
        }
        TIMManager.answer(cb, id, 0);
    }

    public synchronized void inviteGroupMember(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        int code = check(groupId);
        List<TIMGroupMemberResult> out = new ArrayList<>();
        if (code == 0) {
            Map<String, TIMGroupMemberInfo> members = groups.get(groupId).members;
            for (String u : users) {
                boolean add = !members.containsKey(u);
                if (add) members.put(u, new TIMGroupMemberInfo(u, TIMGroupMemberRoleType.Normal));
                out.add(new TIMGroupMemberResult(u, add ? 1 : 0));
            }
        }
        TIMManager.answer(cb, out, code);
    }

    public synchronized void deleteGroupMember(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        int code = check(groupId);
        List<TIMGroupMemberResult> out = new ArrayList<>();
        if (code == 0) {
            Map<String, TIMGroupMemberInfo> members = groups.get(groupId).members;
            for (String u : users) {
                out.add(new TIMGroupMemberResult(u, members.remove(u) != null ? 1 : 0));
            }
        }
        TIMManager.answer(cb, out, code);
    }

    /** Joins at once when the group lets anyone in; a group that asks for approval keeps the request. */
    public synchronized void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null || TIMManager.isEmpty(groupId)) {
            TIMManager.answer(cb, user == null ? TIMManager.ERR_NOT_LOGGED_IN : TIMManager.ERR_INVALID);
            return;
        }
        Group g = groups.get(groupId);
        if (g == null) g = newGroup(groupId, "ChatRoom", groupId, "");
        if (g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_FORBID) {
            TIMManager.answer(cb, TIMManager.ERR_JOIN_FORBIDDEN);
            return;
        }
        // A group set to ask for approval answers success here but neither adds the user nor
        // stores the request, whereas Tencent IM passes the application on to the group's admins.
        boolean join = g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_ANY && !g.members.containsKey(user);
        if (join) g.members.put(user, new TIMGroupMemberInfo(user, TIMGroupMemberRoleType.Normal));
        TIMManager.answer(cb, 0);
        if (join) tip(TIMGroupTipsType.Join, g, user);
    }

    public synchronized void quitGroup(String groupId, TIMCallBack cb) {
        int code = check(groupId);
        String user = TIMManager.getInstance().getLoginUser();
        if (code == 0) groups.get(groupId).members.remove(user);
        TIMManager.answer(cb, code);
        if (code == 0) tip(TIMGroupTipsType.Quit, groups.get(groupId), user);
    }

    private void tip(TIMGroupTipsType type, Group g, String user) {
        TIMManager.getInstance().groupEvent(new TIMGroupTipsElem(type, g.info.groupName,
                TIMFriendshipManager.getInstance().profile(user)));
    }

    public synchronized void deleteGroup(String groupId, TIMCallBack cb) {
        int code = check(groupId);
        if (code == 0) groups.remove(groupId);
        TIMManager.answer(cb, code);
    }

    public synchronized void modifyGroupMemberInfoSetRole(String groupId, String user, TIMGroupMemberRoleType role, TIMCallBack cb) {
        int code = check(groupId);
        if (code == 0) {
            TIMGroupMemberInfo m = groups.get(groupId).members.get(user);
            if (m == null || role == null) code = m == null ? TIMManager.ERR_NOT_MEMBER : TIMManager.ERR_INVALID;
            else m.role = role;
        }
        TIMManager.answer(cb, code);
    }

    public synchronized void modifyGroupAddOpt(String groupId, TIMGroupAddOpt opt, TIMCallBack cb) {
        int code = check(groupId);
        if (code == 0 && opt == null) code = TIMManager.ERR_INVALID;
        if (code == 0) groups.get(groupId).addOpt = opt;
        TIMManager.answer(cb, code);
    }

    public void modifyGroupName(String groupId, String name, TIMCallBack cb) {
        modify(groupId, TIMGroupTipsGroupInfoType.ModifyName, name, cb);
    }

    public void modifyGroupIntroduction(String groupId, String introduction, TIMCallBack cb) {
        modify(groupId, TIMGroupTipsGroupInfoType.ModifyIntroduction, introduction, cb);
    }

    public void modifyGroupNotification(String groupId, String notification, TIMCallBack cb) {
        modify(groupId, TIMGroupTipsGroupInfoType.ModifyNotification, notification, cb);
    }

    public void modifyGroupFaceUrl(String groupId, String url, TIMCallBack cb) {
        modify(groupId, TIMGroupTipsGroupInfoType.ModifyFaceUrl, url, cb);
    }

    private synchronized void modify(String groupId, TIMGroupTipsGroupInfoType what, String value, TIMCallBack cb) {
        int code = check(groupId);
        if (code == 0) {
            TIMGroupDetailInfo i = groups.get(groupId).info;
            if (what == TIMGroupTipsGroupInfoType.ModifyName) i.groupName = value;
            else if (what == TIMGroupTipsGroupInfoType.ModifyIntroduction) i.groupIntroduction = value;
            else if (what == TIMGroupTipsGroupInfoType.ModifyNotification) i.groupNotification = value;
            else i.faceUrl = value;
            i.lastInfoTime = now();
        }
        TIMManager.answer(cb, code);
    }

    public synchronized void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        int code = check(groupId);
        TIMManager.answer(cb, code == 0 ? new ArrayList<>(groups.get(groupId).members.values()) : null, code);
    }

    /** Groups the logged-in user belongs to. */
    public synchronized void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        List<TIMGroupBaseInfo> out = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(user)) out.add(snapshot(g));
        }
        TIMManager.answer(cb, out, user == null ? TIMManager.ERR_NOT_LOGGED_IN : 0);
    }

    public void getGroupPublicInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        getGroupDetailInfo(groupIds, cb);
    }

    /** Details of the groups that exist among groupIds; an error when none does. */
    public synchronized void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> out = new ArrayList<>();
        for (String id : groupIds) {
            Group g = groups.get(id);
            if (g != null) out.add(snapshot(g));
        }
        int code = TIMManager.getInstance().getLoginUser() == null ? TIMManager.ERR_NOT_LOGGED_IN
                : out.isEmpty() ? TIMManager.ERR_GROUP_NOT_FOUND : 0;
        TIMManager.answer(cb, out, code);
    }

    private static TIMGroupDetailInfo snapshot(Group g) {
        TIMGroupDetailInfo s = new TIMGroupDetailInfo(), i = g.info;
        s.groupId = i.groupId;
        s.groupName = i.groupName;
        s.groupType = i.groupType;
        s.faceUrl = i.faceUrl;
        s.groupOwner = i.groupOwner;
        s.groupNotification = i.groupNotification;
        s.groupIntroduction = i.groupIntroduction;
        s.createTime = i.createTime;
        s.lastInfoTime = i.lastInfoTime;
        s.lastMsgTime = i.lastMsgTime;
        s.memberNum = g.members.size();
        return s;
    }
}
