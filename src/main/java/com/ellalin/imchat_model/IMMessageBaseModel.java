/*
 * Wraps a received TIMMessage in a flat model. The constructor copies the read flag, direction,
 * timestamp, id and conversation type, works out the send status, and then fills group, sender and
 * chat-partner fields according to the type of element 0. For ordinary messages, a second element,
 * if there is one, is parsed as JSON and mapped into the friend and sender fields; which key set
 * feeds which fields depends on whether the local side sent the message. The message subclasses in
 * this package call this constructor and then cast element 0 to their own element type, while
 * their sending constructors skip it and attach a newly built TIMMessage through the setters. Two
 * models are equal when their message ids match, and the send status is computed once and cached.
 */
package com.ellalin.imchat_model;

import com.ellalin.imchat_application.IMUtil;
import com.ellalin.imchat_data.HbbConversation;
import com.ellalin.imchat_data.HbbConversationType;
import com.ellalin.imchat_data.HbbMessageOfflinePushSettings;
import com.ellalin.imchat_data.HbbMessageStatus;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

import java.util.Map;

/**
 *     @desc   : 类描述：消息的基类，封装腾讯云IM消息的基本信息、会话信息、会话双方信息、会话类型以及消息的发送状态
 */
public class IMMessageBaseModel extends IMModel
{
    private static final String TAG = IMMessageBaseModel.class.getSimpleName();

    //腾讯云IM内部的消息对象
    protected TIMMessage message;

    //消息所在的会话
    protected HbbConversation conversion;

    //消息的第一个元素
    protected TIMElem elem;

    //消息是否已读
    protected boolean isRead;
    //消息是否为收到的消息（不是自己发出的）
    protected boolean inMsg;

    //消息的发送时间
    protected long sendTime;

    //消息发送者的信息
    protected IMUserModel senderUserModel;

    //好友信息
    protected IMFriendModel friendModel;

    //聊天对象的信息：昵称、用户id、职位、企业名称、企业id、头像
    protected String friendNick;
    /**
     * Starts as the conversation peer. It may then be replaced by a payload key or, for received
     * group messages, by the message sender.
     */
    protected String friendUserID;
    protected String friendjobName;
    protected String friendEntName;
    protected String friendEntID;
    protected String friendHeadImg;

    //腾讯云中单条消息的唯一标识
    protected String msgID;

    //消息类型
    protected int messageType;
    protected String uuid;

    //会话类型
    protected HbbConversationType chatType;
    /**
     * Cached send status. It stays null until getIMMEssageStatus first maps it from the SDK
     * status.
     */
    protected HbbMessageStatus immessageStatus;
    /**
     * Set only for group system and group tips messages, or for group chats whose payload carries
     * group keys, unless the setter is used; otherwise null.
     */
    protected IMGroupInfoModel groupInfoModel;
    /**
     * Stored here, and also pushed into the wrapped message when one exists at the time of the
     * setter call.
     */
    protected HbbMessageOfflinePushSettings messageOfflinePushSettings;
    //消息附加信息
    protected Map<String, Object> otherInfoMap;

    /**
     * Used by the subclasses' sending constructors, which leave conversation, id, direction and
     * cached status unset and attach their own TIMMessage.
     */
    public IMMessageBaseModel() {}

    //根据腾讯云消息初始化
    public IMMessageBaseModel(final TIMMessage msg)
    {
        message = msg;
        isRead = msg.isRead();
        // Must run after message is assigned because it reads message.status(). Since
        // immessageStatus is still null at this point, the lookup always happens here.
        immessageStatus = getIMMEssageStatus();
        conversion = new HbbConversation(msg.getConversation());
        // Precondition: the message has at least one element. Element 0 decides the branch below
        // and is what subclasses cast.
        elem = msg.getElement(0);
        // isSelf() is true for a message sent by the local side, so inMsg is its negation.
        inMsg = !msg.isSelf();
        sendTime = msg.timestamp();
        msgID = msg.getMsgId();
        // Must be set before the payload parsing below, which branches on C2C versus group.
        setChatType(msg.getConversation().getType());

        // Group system and group tips messages read no payload. Only a group id is recorded, and
        // the sender is the object returned by IMUserModel.getIntance().
        if (elem.getType() == TIMElemType.GroupSystem)//群系统消息
        {
            TIMGroupSystemElem e = (TIMGroupSystemElem)elem;
            groupInfoModel = new IMGroupInfoModel();
            groupInfoModel.setGroupID(e.getGroupId());
            senderUserModel = IMUserModel.getIntance();
        }

        else if (elem.getType() == TIMElemType.GroupTips)
        {
            groupInfoModel = new IMGroupInfoModel();
            // For group tips, the group id comes from the conversation peer rather than from the
            // element.
            groupInfoModel.setGroupID(msg.getConversation().getPeer());//设置群id
            senderUserModel = IMUserModel.getIntance();
        }
        else//其他消息
        {
            // Ordinary messages take their defaults from the conversation, and these are
            // overwritten when a payload element exists.
            TIMConversation conversation = msg.getConversation();
            //设置消息发送者的基本信息
            senderUserModel = new IMUserModel();
            // Without a payload the sender has only this id, and every friend field except
            // friendUserID stays null.
            senderUserModel.UserID = conversation.getIdentifer();
            friendUserID = conversation.getPeer();

            //如果有附带信息，从中解析聊天对象和发送者的信息
            if (msg.getElementCount() > 1)//如果消息元素大于了一个，说明存在其他的信息元素
            {
                // Precondition: element 1 is a custom element whose data is JSON text. Any other
                // element type fails this cast.
                TIMCustomElem elem2 = (TIMCustomElem) msg.getElement(1);
                byte[] dataMsg = elem2.getData();
                // Decoded with the platform default charset.
                String msgStr = new String(dataMsg);
                Map<String,Object> map = IMUtil.getMapByJson(msgStr);
                // The whole map is kept so subclasses can read extra keys; for example, the file
                // model reads hasBeenDownload from it.
                otherInfoMap = map;

                //本人：如果是自己发出的
                if (msg.isSelf())
                {
                    // For a sent message, the friend fields read the friend-prefixed keys and the
                    // sender model reads the plain keys. A received message swaps the two key
                    // sets.
                    if (chatType == HbbConversationType.C2C)//但是如果是单聊，就是好友
                    {
                        friendNick = toStr(map.get("friendNick"));
                        friendjobName  = toStr(map.get("friendJobName"));
                        friendHeadImg = toStr(map.get("friendHeadImg"));
                        friendEntName = toStr(map.get("friendEntName"));
                        friendEntID = toStr(map.get("friendEntID"));
                        friendUserID = toStr(map.get("friendUserID"));
                    }
                    else  //群聊：除聊天对象信息外还要记录群信息
                    {
                        // Same friend fields as the C2C case, plus group id, name and head image
                        // taken from groupID, groupName and groupHeadImg.
                        friendNick = toStr(map.get("friendNick"));
                        friendjobName = toStr(map.get("friendJobName"));
                        friendHeadImg = toStr(map.get("friendHeadImg"));
                        friendEntName = toStr(map.get("friendEntName"));
                        friendEntID = toStr(map.get("friendEntID"));
                        friendUserID = toStr(map.get("friendUserID"));
                        groupInfoModel = new IMGroupInfoModel();//群聊信息
                        groupInfoModel.setGroupID(toStr(map.get("groupID")));
                        groupInfoModel.setGroupTitle(toStr(map.get("groupName")));
                        groupInfoModel.setHeadImg(toStr(map.get("groupHeadImg")));
                    }

                    //发送消息的用户就是当前用户的信息
                    senderUserModel = new IMUserModel();
                    // A new sender model replaces the one built from the conversation identifier,
                    // so its UserID also comes from the payload.
                    senderUserModel.UserID = toStr(map.get("UserID"));
                    senderUserModel.NickName = toStr(map.get("NickName"));
                    senderUserModel.JobName = toStr(map.get("JobName"));
                    senderUserModel.EntName = toStr(map.get("EntName"));
                    senderUserModel.EntID = toStr(map.get("EntID"));
                    senderUserModel.HeadImg = toStr(map.get("HeadImg"));

                }
                //不是自己发出的
                else {

                    // Example: a C2C payload {NickName:"A", friendNick:"B"} gives friendNick "B"
                    // and sender NickName "A" on a sent message, but friendNick "A" and sender
                    // NickName "B" on a received one.
                    if (chatType == HbbConversationType.C2C)//但是如果是单聊，就是好友
                    {
                        friendNick  = toStr(map.get("NickName"));
                        friendjobName  = toStr(map.get("JobName"));
                        friendHeadImg = toStr(map.get("HeadImg"));
                        friendEntName = toStr(map.get("EntName"));
                        friendEntID = toStr(map.get("EntID"));
                        // For a received C2C message, the partner id is the conversation peer, not
                        // a payload key.
                        friendUserID = conversation.getPeer();
                    }
                    else  //群聊：除聊天对象信息外还要记录群信息
                    {
                        friendNick  = toStr(map.get("NickName"));
                        friendjobName  = toStr(map.get("JobName"));
                        friendHeadImg = toStr(map.get("HeadImg"));
                        friendEntName = toStr(map.get("EntName"));
                        friendEntID = toStr(map.get("EntID"));
                        // In a group conversation the peer identifies the group, so the partner id
                        // comes from the message sender instead.
                        friendUserID = msg.getSender();
                        groupInfoModel = new IMGroupInfoModel();//群聊信息
                        groupInfoModel.setGroupID(toStr(map.get("groupID")));
                        groupInfoModel.setGroupTitle(toStr(map.get("groupName")));
                        groupInfoModel.setHeadImg(toStr(map.get("groupHeadImg")));
                    }
                    //收到的消息，发送者信息取自附带信息中的friend字段
                    senderUserModel = new IMUserModel();
                    // Sender fields are read from the friend-prefixed keys, the opposite key set
                    // to the friend fields above.
                    senderUserModel.UserID = toStr(map.get("friendUserID"));
                    senderUserModel.NickName = toStr(map.get("friendNick"));
                    senderUserModel.JobName = toStr(map.get("friendJobName"));
                    senderUserModel.EntName = toStr(map.get("friendEntName"));
                    senderUserModel.EntID = toStr(map.get("friendEntID"));
                    senderUserModel.HeadImg = toStr(map.get("friendHeadImg"));
                }
            }
        }
    }

    //附加信息中缺少的字段保持为null
    private static String toStr(Object value)
    {
        // Non-string values such as numbers or booleans become their String.valueOf text.
        return value == null ? null : String.valueOf(value);
    }

    // 消息是否已经读取
    public boolean isRead()
    {
        return isRead;
    }

    public void setRead(boolean read)
    {
        isRead = read;
    }

    public String getMsgID() {
        return msgID;
    }


    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    //按消息id判断是否为同一条消息
    @Override
    public boolean equals(Object obj)
    {
        // Identity is the message id alone, so models with the same id are equal even if other
        // fields differ. A model with a null id, or compared with one whose id is null, is never
        // equal to anything, not even to itself.
        if (!(obj instanceof IMMessageBaseModel))
        {
            return false;
        }
        else
        {
            IMMessageBaseModel other = (IMMessageBaseModel) obj;

            if (msgID == null)
            {
                return false;
            } else if (other.getMsgID() == null)
            {
                return false;
            }
            else if (msgID.equals(other.getMsgID()))
            {
                return true;
            } else
            {
                return false;
            }
        }
    }

    public IMFriendModel getFriendModel() {
        return friendModel;
    }

    public void setFriendModel(IMFriendModel friendModel)
    {
        // A null argument is replaced by an empty IMFriendModel, so after any call to this setter
        // getFriendModel does not return null.
        if(friendModel == null)
        {
            this.friendModel = new IMFriendModel();
        }
        else
        {
            this.friendModel = friendModel;
        }
    }

    public IMGroupInfoModel getGroupInfoModel() {
        return groupInfoModel;
    }

    public void setGroupInfoModel(IMGroupInfoModel groupInfoModel) {
        this.groupInfoModel = groupInfoModel;
    }

    public String getFriendjobName() {
        return friendjobName;
    }

    public void setFriendjobName(String friendjobName) {
        this.friendjobName = friendjobName;
    }

    public String getFriendUserID() {
        return friendUserID;
    }

    public void setFriendUserID(String friendUserID) {
        this.friendUserID = friendUserID;
    }

    public String getFriendEntName() {
        return friendEntName;
    }

    public void setFriendEntName(String friendEntName) {
        this.friendEntName = friendEntName;
    }

    public String getFriendEntID() {
        return friendEntID;
    }

    public void setFriendEntID(String friendEntID) {
        this.friendEntID = friendEntID;
    }

    public String getFriendHeadImg() {
        return friendHeadImg;
    }

    public void setFriendHeadImg(String friendHeadImg) {
        this.friendHeadImg = friendHeadImg;
    }

    public IMUserModel getSenderUserModel() {
        return senderUserModel;
    }

    public void setSenderUserModel(IMUserModel senderUserModel)
    {
        this.senderUserModel = senderUserModel;
    }

    //消息是否为收到的消息（不是自己发出的）
    public boolean isInMsg()
    {
        return inMsg;
    }

    public void setInMsg(boolean inMsg)
    {
        this.inMsg = inMsg;
    }

    //获取聊天对象的昵称
    public String getFriendNick()
    {
        return friendNick;
    }

    public void setFriendNick(String friendNick)
    {
        this.friendNick = friendNick;
    }

    public long getSendTime()
    {
        return sendTime;
    }

    public void setSendTime(long sendTime)
    {
        this.sendTime = sendTime;
    }

    public HbbConversationType getChatType() {
        return chatType;
    }

    public void setChatType(HbbConversationType chatType) {
        this.chatType = chatType;
    }

    /**
     * Conversation types other than C2C, Group and System leave chatType unchanged, which is null
     * on a new model.
     */
    public void setChatType(TIMConversationType chatType)
    {
        if (chatType == TIMConversationType.C2C)
        {
            this.chatType = HbbConversationType.C2C;
        }
        else if (chatType == TIMConversationType.Group)
        {
            this.chatType = HbbConversationType.Group;
        }
        else if (chatType == TIMConversationType.System)
        {
            this.chatType = HbbConversationType.System;
        }
    }

    public HbbConversation getConversion()
    {
        return conversion;
    }

    public void setConversion(HbbConversation conversion) {
        this.conversion = conversion;
    }


    public TIMElem getElem() {
        return elem;
    }

    public void setElem(TIMElem elem) {
        this.elem = elem;
    }


    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message)
    {
        this.message = message;
    }


    public int getMessageType()
    {
        return messageType;
    }

    public void setMessageType(int messageType)
    {
        this.messageType = messageType;
    }

    public HbbMessageStatus getHbb_IMMEssageStatus() {
        return immessageStatus;
    }

    /**
     * Replaces the cached status, and getIMMEssageStatus then returns this value without reading
     * the SDK message.
     */
    public void setHbb_IMMEssageStatus(HbbMessageStatus immessageStatus) {
        this.immessageStatus = immessageStatus;
    }

    public Map<String, Object> getOtherInfoMap() {
        return otherInfoMap;
    }

    public void setOtherInfoMap(Map<String, Object> otherInfoMap) {
        this.otherInfoMap = otherInfoMap;
    }

    //消息的删除
    public boolean remove() {

        // Delegates to the wrapped SDK message, so the model must hold one, and returns the SDK's
        // result.
        return message.remove();
    }

    public HbbMessageOfflinePushSettings getMessageOfflinePushSettings() {
        return messageOfflinePushSettings;
    }

    public void setMessageOfflinePushSettings(HbbMessageOfflinePushSettings messageOfflinePushSettings) {
        this.messageOfflinePushSettings = messageOfflinePushSettings;
        // The settings are converted by IMUtil and applied only if a message is attached at the
        // time of this call; otherwise they are only stored.
        if (message != null) {
            message.setOfflinePushSettings(IMUtil.hbbMsgSettings2TimMsgSettings(messageOfflinePushSettings));
        }
    }

    // 获取消息发送状态
    public HbbMessageStatus getIMMEssageStatus()
    {
        //初始化消息的状态，消息状态一共四种，发送中，发送成功，发送失败，无效
        if (immessageStatus == null)
        {
            // The mapping runs only while the cache is empty, so later changes to message.status()
            // are not seen unless the setter is called.
            TIMMessageStatus status = null;
            // A model without a message leaves status null, which falls through to INVALID.
            if (message != null)
            {
                status = message.status();
            }

            // Example: an SDK status of SendSucc caches HBB_MSG_STATUS_SUCC. Any other SDK status,
            // or none, gives HBB_MSG_STATUS_INVALID.
            if (status == TIMMessageStatus.Sending) //消息发送中
            {
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_SENDING);
            }
            else if (status == TIMMessageStatus.SendSucc) //消息发送成功
            {
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_SUCC);
            }
            else if (status == TIMMessageStatus.SendFail) //消息发送失败
            {
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_FAIL);
            }
            else {
                setHbb_IMMEssageStatus(HbbMessageStatus.HBB_MSG_STATUS_INVALID); //消息无效
            }
        }

        return immessageStatus;
    }

}
