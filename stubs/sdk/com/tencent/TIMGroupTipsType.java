// Stand-in for the Tencent IM SDK group tips type.
package com.tencent;

public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo
}
