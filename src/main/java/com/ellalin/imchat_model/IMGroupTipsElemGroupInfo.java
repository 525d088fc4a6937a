/*
 * Plain holder for one group-info change carried by a group tip: the kind of change, as an
 * HbbGroupTipsGroupInfoType, and its content text. Unlike the other models here, it is not
 * Parcelable.
 */
package com.ellalin.imchat_model;

import com.ellalin.imchat_interface.HbbGroupTipsGroupInfoType;

public class IMGroupTipsElemGroupInfo {
    private String content;
    private HbbGroupTipsGroupInfoType groupTipsType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HbbGroupTipsGroupInfoType getGroupTipsType() {
        return groupTipsType;
    }

    public void setGroupTipsType(HbbGroupTipsGroupInfoType groupTipsType) {
        this.groupTipsType = groupTipsType;
    }
}
