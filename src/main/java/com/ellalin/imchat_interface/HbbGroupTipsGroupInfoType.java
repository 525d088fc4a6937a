/*
 * Kinds of group-info change that a group tip can carry, each fixed to an integer code that
 * getType returns.
 */
package com.ellalin.imchat_interface;

public enum HbbGroupTipsGroupInfoType {
    ModifyFaceUrl(0),
    ModifyName(1),
    ModifyIntroduction(2),
    ModifyNotification(3);

    HbbGroupTipsGroupInfoType(int type){
        this.type=type;
    }

    int type;

    public int getType() {
        return type;
    }
}
