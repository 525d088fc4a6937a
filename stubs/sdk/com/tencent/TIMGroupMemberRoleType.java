// Stand-in for the Tencent IM SDK group member role.
package com.tencent;

public enum TIMGroupMemberRoleType {
    NotMember, Normal, Admin, Owner
}
