// Stand-in for the Tencent IM SDK group tips element; the in-process IM makes one for each join
// and quit and hands it to the group event listener.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupName;
    private final TIMUserProfile opUserInfo;
    private final Map<String, TIMUserProfile> changedUserInfo = new HashMap<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupName, TIMUserProfile opUserInfo) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.groupName = groupName;
        this.opUserInfo = opUserInfo;
        changedUserInfo.put(opUserInfo.getIdentifier(), opUserInfo);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOpUser() {
        return opUserInfo.getIdentifier();
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public List<String> getUserList() {
        return new ArrayList<>(changedUserInfo.keySet());
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return Collections.emptyList();
    }
}
