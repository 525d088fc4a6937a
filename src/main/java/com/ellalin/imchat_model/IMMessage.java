/*
 * Wraps a TIMMessage and adds an HbbMessageStatus derived from the wrapped message's send status.
 * It extends TIMMessage but keeps the wrapped message in a field, and the status getter reads that
 * field. The status is computed on the first read and stored, or it is pushed in directly through
 * either setter.
 */
package com.ellalin.imchat_model;

import com.ellalin.imchat_data.HbbMessageStatus;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

public class IMMessage extends TIMMessage {

    private TIMMessage timMessage;
    private HbbMessageStatus hbb_IMMEssageStatus;

    public IMMessage(TIMMessage timMessage){
        this.timMessage=timMessage;
    }

    public IMMessage(){}

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    /**
     * On the first call, maps Sending, SendSucc and SendFail to their Hbb counterparts and any
     * other status to INVALID, then stores the result; later calls return the stored value even if
     * the wrapped message's status has changed. With the no-arg constructor, set timMessage or a
     * status before calling this.
     */
    public HbbMessageStatus getHbb_IMMEssageStatus() {
        if(hbb_IMMEssageStatus==null){
            TIMMessageStatus  status=timMessage.status();
            if(status==TIMMessageStatus.Sending){
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_SENDING);
            }else if(status==TIMMessageStatus.SendSucc){
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_SUCC);
            }else if(status==TIMMessageStatus.SendFail){
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_FAIL);
            }else{
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_INVALID);
            }
        }
        return hbb_IMMEssageStatus;
    }

    public void setHbb_IMMEssageStatus(HbbMessageStatus hbb_IMMEssageStatus) {
        this.hbb_IMMEssageStatus = hbb_IMMEssageStatus;
    }

    /**
     * Maps the same three statuses as the getter, but any other status leaves the current value
     * unchanged instead of setting INVALID.
     */
    public void setHbb_IMMEssageStatus(TIMMessageStatus status) {
        if(status==TIMMessageStatus.Sending){
            setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_SENDING);
        }else if(status==TIMMessageStatus.SendSucc){
            setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_SUCC);
        }else if(status==TIMMessageStatus.SendFail){
            setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_FAIL);
        }
    }
}
