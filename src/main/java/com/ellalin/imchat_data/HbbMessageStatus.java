/*
 * Wraps four TIMMessageStatus constants under app-level names, one each for sending, sent, failed
 * and invalid. getValue hands back the wrapped constant, so code using these names can pass it on.
 */
package com.ellalin.imchat_data;

import com.tencent.TIMMessageStatus;

public enum HbbMessageStatus {

    //服务器状态与本地状态统一为4种：
    HBB_MSG_STATUS_SENDING (TIMMessageStatus.Sending), //消息发送中

    HBB_MSG_STATUS_SUCC (TIMMessageStatus.SendSucc),  //消息发送成功

    HBB_MSG_STATUS_FAIL (TIMMessageStatus.SendFail), //消息发送失败

    HBB_MSG_STATUS_INVALID (TIMMessageStatus.Invalid);   //消息非法


    private TIMMessageStatus value;

    private HbbMessageStatus(TIMMessageStatus status){
        this.value = status ;
    }

    public TIMMessageStatus getValue() {
        return value;
    }
}
