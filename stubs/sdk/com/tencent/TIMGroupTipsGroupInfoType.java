// Stand-in for the Tencent IM SDK kind of group info change in a group tip.
package com.tencent;

public enum TIMGroupTipsGroupInfoType {
    ModifyName, ModifyIntroduction, ModifyNotification, ModifyFaceUrl
}
