// Stand-in for the Tencent IM SDK group member entry, kept in memory by TIMGroupManager.
package com.tencent;

public class TIMGroupMemberInfo {
    private final String user;
    private final long joinTime;
    TIMGroupMemberRoleType role;

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role) {
        this.user = user;
        this.role = role;
        this.joinTime = System.currentTimeMillis() / 1000;
    }

    public String getUser() {
        return user;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }
}
