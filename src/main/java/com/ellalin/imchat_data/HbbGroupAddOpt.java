/*
 * Lists three group join policies, each bound to an int code from 0 to 2 that has no public
 * getter.
 */
package com.ellalin.imchat_data;

public enum HbbGroupAddOpt {
    TIM_GROUP_ADD_ANY(0), /**< 所有人都能加入 */
    TIM_GROUP_ADD_AUTH(1),/**< 需要管理员审批 */
    TIM_GROUP_ADD_FORBID(2);/**< 禁止加入 */

    int type;

    HbbGroupAddOpt(int type) {
        this.type = type;
    }
}
