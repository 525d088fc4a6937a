/*
 * Names four group member roles and gives each a fixed int code, from Admin 0 to Owner 3, read
 * through getType.
 */
package com.ellalin.imchat_data;

public enum  HbbGroupMemberRoleType {

    Admin(0),  /// 群管理员
    Normal(1),  /// 普通群成员
    NotMember(2),   /// 非群成员
    Owner(3);  ///< 群主


    private int type ;
    HbbGroupMemberRoleType(int type) {
        this.type = type ;
    }

    public int  getType(){
        return type ;
    }
}
