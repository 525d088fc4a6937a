/*
 * Keeps the local ConvesationRecord table, one row per peer (friend or group) and user id, in step
 * with incoming IM messages and group changes. updateConversationRecordWithMessageModel sends each
 * message by its element type: group system messages add, refresh or delete the group's row; group
 * tips build a readable last-message line; all other messages copy profile details, unread count,
 * timestamp and a summary of the content. Rows are read and written through HbbConversationRecord,
 * and deletion goes straight to the writable database from DataOperation. When group details must
 * come from the network through ImGroupManager, the write happens in the callback, so it may land
 * after the calling method has returned, or not at all if the request fails.
 */
package com.ellalin.imchat_database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ellalin.imchat_application.ImGroupManager;
import com.ellalin.imchat_application.ImManager;
import com.ellalin.imchat_data.HbbConversationRecord;
import com.ellalin.imchat_data.HbbConversationType;
import com.ellalin.imchat_data.HbbGroupTipsType;
import com.ellalin.imchat_interface.HbbGroupTipsGroupInfoType;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.IMGroupInfoModel;
import com.ellalin.imchat_model.IMGroupTipsElemGroupInfo;
import com.ellalin.imchat_model.IMMemberModel;
import com.ellalin.imchat_model.IMMessageBaseModel;
import com.ellalin.imchat_model.IMMessageCustomModel;
import com.ellalin.imchat_model.IMMessageGroupSystemModel;
import com.ellalin.imchat_model.IMMessageGroupTipsModel;
import com.ellalin.imchat_model.IMUserModel;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 数据库操作管理类（用于特殊数据处理方法）
 */
public class DataBasePlus {
    private static final String TAG = "DataBasePlus";

    /**
     * 更新群资料
     * @param groupInfoModel
     * @return
     * @throws Exception
     */
    public static boolean updateGroupInfo( IMGroupInfoModel groupInfoModel)throws Exception{

        // Looks up the existing row for this group and the current user; with no row, false is
        // returned and nothing is inserted, so this method only updates.
        HbbConversationRecord record = HbbConversationRecord.getRecordFromDB(groupInfoModel.getGroupID(), IMUserModel.getIntance().getUserID());
        if (record == null) return false;

        // 字段处理
        String headImage = groupInfoModel.getHeadImg();
        String groupName = groupInfoModel.getGroupTitle();
        // Only non-empty values overwrite the stored fields, so a model carrying just a title
        // leaves the stored head image as it was.
        if (headImage != null && !TextUtils.isEmpty(headImage))  record.setHeadImage(headImage);
        if (groupName != null && !TextUtils.isEmpty(groupName))  record.setGroupName(groupName);

        // 更新数据库
        return record.upDateRecord();
    }

    /**
     * 删除一条群会话记录
     * @param groupId
     * @return
     */
    public static boolean deleteGroupRecord(String groupId, String myUserId){

        Context context = ImManager.getIntance().getApplication();
        SQLiteDatabase sdb = null;
        boolean res = false;
        try {
            sdb = DataOperation.getWriteableDatabase(context);
            // Matches on both peer and user id, so the same group's rows for other user ids stay
            // in place.
            int deleteLine = sdb.delete("ConvesationRecord", "PeerID = ? AND UserID = ?",
                    new String[]{ groupId, myUserId});
            // Zero deleted rows (no such record) returns false, the same result as an exception,
            // which is printed rather than thrown.
            if (deleteLine >= 1) res = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 用消息基类,更新或插入会话记录（除群解散消息）
     * @param messageModel
     * @throws Exception
     */
    public static void updateConversationRecordWithMessageModel(IMMessageBaseModel messageModel)throws Exception{
        // A null model or element returns without touching the database.
        if (messageModel == null) return;
        TIMElem elem = messageModel.getElem();
        if (elem == null) return;

        // The casts rely on GroupSystem and GroupTips elements arriving in the matching model
        // subclasses; any other model here throws ClassCastException to the caller.
        if (elem.getType() == TIMElemType.GroupSystem){// 群系统消息
            updateConversationRecordWithGroupSysMessage((IMMessageGroupSystemModel) messageModel);
        }else if(elem.getType() == TIMElemType.GroupTips){// 群提示
            updateConversationRecordWithGroupTipMessage((IMMessageGroupTipsModel)messageModel);
        }else{// 普通消息
            updateConversationRecordWithNormalMessage(messageModel);
        }

    }

    // 更新或插入普通消息
    public static void updateConversationRecordWithNormalMessage(IMMessageBaseModel messageModel)throws  Exception{
        TIMMessage timMessage = messageModel.getMessage();
        // The summary is chosen from the message's first element only.
        TIMElem elem = timMessage.getElement(0);
        IMGroupInfoModel groupInfoModel = messageModel.getGroupInfoModel();
        IMUserModel userModel = IMUserModel.getIntance();
        HbbConversationType chatType = messageModel.getChatType();
        // 0 marks a one-to-one chat and 1 any other kind; the same value is stored in Type and
        // picks the branches below.
        int type = (chatType == HbbConversationType.C2C) ? 0 : 1;// 聊天类型
        String peerID = "";// 会话id
        // A group message without a group model keeps the default peer id.
        if (chatType == HbbConversationType.C2C) peerID = messageModel.getFriendUserID();
        else if (groupInfoModel != null) peerID = groupInfoModel.getGroupID();
        String userID = userModel.getUserID();

        // An existing row is reused so fields not set below keep their stored values; a new row
        // starts with both ids and zero unread.
        HbbConversationRecord conversationRecord = HbbConversationRecord.getRecordFromDB(peerID, userID);
        if (conversationRecord == null){
            conversationRecord = new HbbConversationRecord();// 创建一个新的记录
            conversationRecord.setUserID(userID);
            conversationRecord.setPeerID(peerID);
            conversationRecord.setUnreadMessageNum(0);
        };
        // 更新字段
        conversationRecord.setUnreadMessageNum((int)timMessage.getConversation().getUnreadMessageNum());// 未读消息数
        conversationRecord.setLastUpdateTime( timMessage.timestamp());// 更新时间
        conversationRecord.setType(type);// 类型
        String sender = ""; // 消息发送者
        String friendNickName = messageModel.getFriendNick();
        // One-to-one rows take the friend's profile fields from the message; group rows take name
        // and head image from the group model, or null when it is absent.
        if (type == 0){
            conversationRecord.setNickName(friendNickName);// 专有信息
            conversationRecord.setJobName(messageModel.getFriendjobName());
            conversationRecord.setHeadImage(messageModel.getFriendHeadImg());
            conversationRecord.setEntName(messageModel.getFriendEntName());
            conversationRecord.setEntID(messageModel.getFriendEntID());
        }else{
            String groupName = null, groupHeadImage = null;
            if (groupInfoModel != null){
                groupName = groupInfoModel.getGroupTitle();
                groupHeadImage = groupInfoModel.getHeadImg();
            }

            conversationRecord.setGroupName(groupName);// 群姓名
            conversationRecord.setHeadImage(groupHeadImage);// 群头像
            // In a group, messages from others get a nickname prefix: nickname "Amy" with text
            // "hi" gives "Amy:hi"; the user's own messages and all one-to-one messages get no
            // prefix.
            if (timMessage.isSelf() == false) sender = friendNickName + ":";
        }
        // 判断消息类型,转为相应格式
        if(elem instanceof TIMTextElem) conversationRecord.setLastMsg(sender + ((TIMTextElem) elem).getText());
        else if (elem instanceof TIMSoundElem) conversationRecord.setLastMsg( sender + "[语音]" );
        else if (elem instanceof TIMImageElem) conversationRecord.setLastMsg( sender + "[图片]" );
        else if (elem instanceof TIMFileElem) conversationRecord.setLastMsg( sender + "[文件]" );
        else if (elem instanceof TIMLocationElem) conversationRecord.setLastMsg( sender + "[位置]" );
        else if (elem instanceof TIMFaceElem) conversationRecord.setLastMsg( sender + "[表情]" );
        else if (elem instanceof TIMCustomElem)  {
            // For custom elements only CustomType changes; the last message keeps whatever the
            // record already held.
            IMMessageCustomModel customModel = new IMMessageCustomModel(timMessage);
            conversationRecord.setCustomType(customModel.getCustomType());
            if (conversationRecord.getLastMsg() == null || TextUtils.isEmpty(conversationRecord.getLastMsg())){
            }else
                conversationRecord.setLastMsg(conversationRecord.getLastMsg());
        }

        // 数据库修改
        if (type == 0){
            // One-to-one rows are written at once; a failed write is only logged.
            if (!conversationRecord.insertOrUpdate()){ Log.d(TAG, "新增或更新会话记录失败"); }
        } else {
            // 群名为null,联网获取群资料，否,插入一条群会话记录
            String groupName = null;
            if (groupInfoModel != null) groupName = groupInfoModel.getGroupTitle();
            // Without a local group title the row is not written yet: details are fetched for this
            // group id and the row is saved in the callback with the fetched name and head image.
            if (groupName == null || TextUtils.isEmpty(groupName)){
                IMGroupInfoModel imGroupInfoModel = new IMGroupInfoModel(peerID);
                List<IMGroupInfoModel> array = new ArrayList<IMGroupInfoModel>();
                array.add(imGroupInfoModel);
                // The copy is needed because conversationRecord is reassigned above and so cannot
                // be captured by the anonymous callback.
                final HbbConversationRecord finalRecord = conversationRecord;

                ImGroupManager.getInstance().getGroupDetailInfo(array, new HbbValueCallBack() {
                    @Override
                    public <T> void Success(T returnVal) {
                        // The unchecked cast expects a list of group models; only the first is
                        // used since one group was requested, and an empty or null list leaves the
                        // row unsaved.
                        List<IMGroupInfoModel> groupList = (List<IMGroupInfoModel>) returnVal;
                        if (groupList != null && groupList.size() > 0){
                            IMGroupInfoModel gi = groupList.get(0);
                            finalRecord.setGroupName(gi.getGroupTitle());
                            finalRecord.setHeadImage(gi.getHeadImg());
                            if (!finalRecord.insertOrUpdate()){ Log.d(TAG, "新增或更新会话记录失败"); }
                        }
                    }

                    @Override
                    public void Error(int errorCode, String errorMessage) {
                        Log.d(TAG, "获取群资料失败");
                    }
                });
            }else{
                // The group title is already known, so the row is written synchronously.
                if (!conversationRecord.insertOrUpdate()){ Log.d(TAG, "新增或更新会话记录失败"); }
            }

        }
    }

    // 更新或插入群提示消息
    public static void updateConversationRecordWithGroupTipMessage(IMMessageGroupTipsModel messageModel)throws  Exception{

        final TIMMessage msg = messageModel.getMessage(); // 消息实体类
        IMGroupInfoModel groupInfoModel = messageModel.getGroupInfoModel();
        // The row is keyed by the id from the message's sender user model.
        final String userID = messageModel.getSenderUserModel().getUserID();// 接收者id（就是登录用户id）
        // The group model must be present; a null one throws here before any request is made.
        final String peerID = groupInfoModel.getGroupID(); // 群id
        List<IMGroupInfoModel> gmArray = new ArrayList<IMGroupInfoModel>();
        IMGroupInfoModel gmodel = new IMGroupInfoModel(peerID);
        gmArray.add(gmodel);

        // 联网获取群资料
        ImGroupManager.getInstance().getGroupDetailInfo(gmArray, new HbbValueCallBack() {
            @Override
            public <T> void Success(T returnVal) {
                // Group details are fetched for every tip, so the stored name and head image are
                // refreshed each time.
                List<IMGroupInfoModel> groupList = (List<IMGroupInfoModel>) returnVal;
                if (groupList != null && groupList.size() > 0) {
                    IMGroupInfoModel groupModel = groupList.get(0);
                    HbbConversationRecord record = null;
                    try {
                        // A failed lookup is printed and handled like a missing row, so a new row
                        // is built.
                        record = HbbConversationRecord.getRecordFromDB(peerID, userID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (record == null) {
                        record = new HbbConversationRecord();// 创建新的记录
                        record.setPeerID(peerID);
                        record.setUserID(userID);
                        record.setUnreadMessageNum(0);
                        record.setType(1);
                    }

                    record.setGroupName(groupModel.getGroupTitle());
                    record.setHeadImage(groupModel.getHeadImg());

                    // getTipsMsg runs before the unread increment because it may lower the count
                    // first.
                    inserOrUpdateTips(msg, record, messageModel);
                }
            }

            @Override
            public void Error(int errorCode, String errorMessage) {
                Log.d(TAG, "获取群资料失败");
            }

            private void inserOrUpdateTips(TIMMessage msg, HbbConversationRecord record, IMMessageGroupTipsModel messageModel){
                // 判断群提示类型
                String lastMsg = getTipsMsg(messageModel, record);

                // 字段修改
                record.setLastMsg(lastMsg);// 设置最后一条消息
                record.setLastUpdateTime(msg.timestamp());// 设置最后更新时间
                // Each tip counts as one unread message; after a head-image change lowered the
                // count in getTipsMsg, this restores it, for example 3 to 2 and back to 3.
                record.setUnreadMessageNum(record.getUnreadMessageNum() + 1);// 设置未读消息数

                // 数据库更改
                if (!record.insertOrUpdate()){ Log.d(TAG, "新增或更新会话记录失败"); }
            }

            private String getTipsMsg(IMMessageGroupTipsModel messageModel, HbbConversationRecord record){
                Map<String, IMMemberModel> memberHash = messageModel.getMemberHash();
                IMMemberModel opUser = messageModel.getOpUser();

                String tipsMsg = "";
                // The operator's and affected members' display names are formatted once up front,
                // before the tip type is checked.
                String opUserStr = formatNickName(opUser);
                String friendStr = formatFriend(memberHash);

                HbbGroupTipsType tipsType = messageModel.getType();
                // Every changed item in the tip is checked and each recognised one overwrites
                // tipsMsg, so the last wins: a name change followed by an introduction change
                // shows only the introduction text; with no recognised items the result is "".
                if (messageModel.getType() == HbbGroupTipsType.ModifyGroupInfo){// 修改群资料
                    List<IMGroupTipsElemGroupInfo> groupInfos = messageModel.getTipsElemGroupInfos();
                    for (IMGroupTipsElemGroupInfo groupInfo : groupInfos){
                        HbbGroupTipsGroupInfoType groupTipsType = groupInfo.getGroupTipsType();
                        if (groupTipsType == HbbGroupTipsGroupInfoType.ModifyFaceUrl) {
                            // 修改群头像不计入未读,保留原最后一条消息
                            tipsMsg = record.getLastMsg();
                            // The decrement happens even when a later item in the same tip
                            // replaces tipsMsg.
                            record.setUnreadMessageNum(record.getUnreadMessageNum() - 1);
                        }else if (groupTipsType == HbbGroupTipsGroupInfoType.ModifyIntroduction) {
                            tipsMsg = opUserStr + "修改了群简介";
                        }else if (groupTipsType == HbbGroupTipsGroupInfoType.ModifyNotification) {
                            tipsMsg = opUserStr + "修改群公告";
                        }else if(groupTipsType == HbbGroupTipsGroupInfoType.ModifyName){
                            tipsMsg = opUserStr + "修改了群名为\"" + groupInfo.getContent() + "\"";
                        }
                    }
                }else if (tipsType == HbbGroupTipsType.Join){
                    tipsMsg = opUserStr + "邀请了" + friendStr + "加入了群";
                }else if (tipsType == HbbGroupTipsType.Kick){
                    tipsMsg = opUserStr + "将" + friendStr + "移出了群";
                }else if (tipsType == HbbGroupTipsType.Quit){
                    tipsMsg = opUserStr + "离开了群";
                }else{
                    // Tip types without their own text show a generic placeholder.
                    tipsMsg = "[群组提示]";
                }
                return tipsMsg;
            }

            // 格式化好友列表
            private String formatFriend(Map<String, IMMemberModel> memberHash){
                // Joins member display names with commas in map iteration order: members A, B and
                // C give "A,B,C"; an empty map gives "".
                int count = memberHash.size();
                StringBuilder stringBuilder = new StringBuilder();
                int index = 0;
                // 显示格式：A,B,C
                for (Map.Entry<String, IMMemberModel> entry : memberHash.entrySet()){
                    IMMemberModel memberModel = entry.getValue();
                    if (memberModel != null){
                        String nickName = formatNickName(memberModel);
                        // The last entry is appended without a trailing comma and ends the loop.
                        if (index == count - 1){ // 最后一个
                            stringBuilder.append(nickName);
                            break;
                        }
                        stringBuilder.append(nickName + ",");
                    }
                    // The index advances for every entry so it can be compared with the map size.
                    index ++;
                }
                return stringBuilder.toString();
            }

            // Returns "你" when the current user's singleton equals the member, otherwise the
            // nickname, falling back to the user id when it is empty; a null member gives null.
            private String formatNickName(IMMemberModel memberModel){
                String nickName = null;
                if (memberModel != null){
                    if (IMUserModel.getIntance().equals(memberModel)) nickName = "你";
                    else{
                        nickName = memberModel.getNickName();
                        nickName = nickName == null || TextUtils.isEmpty(nickName) ? memberModel.getUserID() : nickName;
                    }
                }
                return nickName;
            }

        });

    }

    // 更新或插入群系统消息
    public static void updateConversationRecordWithGroupSysMessage(IMMessageGroupSystemModel messageModel)throws  Exception{

        // As with tips, the row is keyed by the sender user model's id.
        final String userID = messageModel.getSenderUserModel().getUserID();// 接收者id（就是登录用户id）
        final String peerID = messageModel.getGroupId(); // 群id

        TIMGroupSystemElemType sysKind = messageModel.getGroupSystemElem(); // 系统消息种类
        // These kinds keep the group visible: details are fetched and the row is inserted or
        // refreshed; quit, dissolve and kick remove it; any other kind changes nothing.
        if (sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CREATE_GROUP_TYPE
                || sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE
                || sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE
                || sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE
                || sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE){ // 插入或更新以下消息

            List<IMGroupInfoModel> gmArray = new ArrayList<IMGroupInfoModel>();
            IMGroupInfoModel gmodel = new IMGroupInfoModel(peerID);
            gmArray.add(gmodel);

            // 联网获取群资料
            ImGroupManager.getInstance().getGroupDetailInfo(gmArray, new HbbValueCallBack() {
                @Override
                public <T> void Success(T returnVal) {
                    List<IMGroupInfoModel> groupList = (List<IMGroupInfoModel>) returnVal;
                    if (groupList != null && groupList.size() > 0){
                        IMGroupInfoModel groupModel = groupList.get(0);
                        HbbConversationRecord record = null;
                        try {
                            record = HbbConversationRecord.getRecordFromDB(peerID, userID);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (record == null){
                            record = new HbbConversationRecord();// 创建新的记录
                            record.setPeerID(peerID);
                            record.setUserID(userID);
                            record.setUnreadMessageNum(0);
                            record.setType(1);
                        }

                        // 设置各种字段
                        record.setGroupName(groupModel.getGroupTitle());// 群名字
                        record.setHeadImage(groupModel.getHeadImg());// 群头像
                        // The message time is used only when the stored time reads 0, so an admin
                        // change on an existing conversation does not move it; unread count and
                        // last message are left untouched.
                        record.setLastUpdateTime(record.getLastUpdateTime() == 0 ? messageModel.getMessage().timestamp() : record.getLastUpdateTime());// 最后更新时间
                        if (!record.insertOrUpdate()){ Log.d(TAG, "新增或更新会话记录失败"); }
                    }
                }

                @Override
                public void Error(int errorCode, String errorMessage) {
                    Log.d(TAG, "获取群资料失败");
                }
            });
        }else if(sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE
                || sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                || sysKind == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE){ // 删除以下系统消息对应的会话记录

           // Removal is synchronous and its result is ignored.
           deleteGroupRecord(peerID, userID);
        }
    }

}
