// Stand-in for the Tencent IM SDK group details (a snapshot of an in-memory group).
package com.tencent;

public class TIMGroupDetailInfo extends TIMGroupBaseInfo {
    String groupOwner;
    String groupNotification;
    String groupIntroduction;
    long createTime;
    long lastInfoTime;
    long lastMsgTime;
    long memberNum;

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastInfoTime() {
        return lastInfoTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public long getMemberNum() {
        return memberNum;
    }
}
