// Stand-in for the Tencent IM SDK group list entry (a snapshot of an in-memory group).
package com.tencent;

public class TIMGroupBaseInfo {
    String groupId;
    String groupName;
    String groupType;
    String faceUrl;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
