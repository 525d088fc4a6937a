/*
 * Enumerates seven kinds of group tip events. Each is bound to an int code from 0 to 6 in
 * declaration order and read through getType.
 */
package com.ellalin.imchat_data;

public enum HbbGroupTipsType {
    CancelAdmin(0), /**< 取消管理员 */
    Join(1),  /**< 有人加入群 */
    Kick(2),  /**< 有人被踢出群 */
    ModifyGroupInfo(3), /**< 群信息被修改 */
    ModifyMemberInfo(4),/**< 群成员信息被修改 */
    Quit(5),    /**< 有人退出群 */
    SetAdmin(6);    /**< 设置管理员 */

    int type;

    HbbGroupTipsType(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
