/*
 * Wraps a Tencent IM SDK TIMConversation together with the app's message models and a local
 * conversation record (HbbConversationRecord) that is kept per peer and per current user. The
 * constructors find the SDK conversation from a type and peer ID, a friend or group model, a
 * message, or an existing conversation. When a receiver model is given, its profile data is then
 * copied into outgoing messages, loaded messages and the local record. Sending adds a JSON custom
 * element to the message and updates the local record before handing it to the SDK. Loading turns
 * SDK messages into typed models with a numeric message type. The read-state, pin, notice and
 * delete operations look up the record by peer ID and by the user ID held in the IMUserModel
 * singleton, so they depend on that singleton.
 */
package com.ellalin.imchat_data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ellalin.imchat_application.IMUtil;
import com.ellalin.imchat_application.ImManager;
import com.ellalin.imchat_database.DataBasePlus;
import com.ellalin.imchat_database.DataOperation;
import com.ellalin.imchat_database.DataStLayer;
import com.ellalin.imchat_interface.HbbRemoveDoneListener;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.IMFriendModel;
import com.ellalin.imchat_model.IMGroupInfoModel;
import com.ellalin.imchat_model.IMMessageAudioModel;
import com.ellalin.imchat_model.IMMessageBaseModel;
import com.ellalin.imchat_model.IMMessageCustomModel;
import com.ellalin.imchat_model.IMMessageFaceModel;
import com.ellalin.imchat_model.IMMessageFileModel;
import com.ellalin.imchat_model.IMMessageGroupSystemModel;
import com.ellalin.imchat_model.IMMessageGroupTipsModel;
import com.ellalin.imchat_model.IMMessageLocationModel;
import com.ellalin.imchat_model.IMMessagePictureModel;
import com.ellalin.imchat_model.IMMessageTextModel;
import com.ellalin.imchat_model.IMModel;
import com.ellalin.imchat_model.IMUserModel;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMFileElem;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMLocationElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HbbConversation {
    /**
     * Peer ID of the conversation. deleteRecord, updateRecordReadMessage and removeAllMesssage use
     * it to find the local record. insertOrUpdateConversationRecord, setIsTop and setIsNotice read
     * the peer from timConversation instead, so changing it through setIdentifier only affects the
     * first group.
     */
    private String identifier;
    /**
     * SDK conversation that every send, load and read call goes through. The constructors set it,
     * and setTimConversation can replace it without updating identifier.
     */
    private TIMConversation timConversation;
    /**
     * Friend or group profile of the other side. Only the IMModel constructor sets it, so a
     * conversation built any other way sends, loads and records without receiver details.
     */
    private IMModel receiverModel;
    private String TAG = getClass().getSimpleName();

    /**
     * Gets the SDK conversation for the converted type and the given peer ID; receiverModel stays
     * null.
     */
    public HbbConversation(HbbConversationType type, String identifier) {
        TIMConversationType timType = IMUtil.changeType(type);
        timConversation = TIMManager.getInstance().getConversation(timType, identifier);
        this.identifier = identifier;
    }

    /**
     * The model must match the type. C2C casts it to IMFriendModel and uses its user ID; any other
     * type casts it to IMGroupInfoModel and uses its group ID. A mismatched model therefore throws
     * ClassCastException.
     */
    public HbbConversation(HbbConversationType type, IMModel model) {
        this.receiverModel = model;
        TIMConversationType timType = IMUtil.changeType(type);
        if (type == HbbConversationType.C2C) {
            IMFriendModel friendModel = (IMFriendModel) model;
            timConversation = TIMManager.getInstance().getConversation(timType, friendModel.getUserID());
            identifier = friendModel.getUserID();
        } else {
            IMGroupInfoModel groupInfoModel = (IMGroupInfoModel) model;
            timConversation = TIMManager.getInstance().getConversation(timType, groupInfoModel.getGroupID());
            identifier = groupInfoModel.getGroupID();
        }
    }

    /**
     * Takes the SDK conversation the message belongs to, with that conversation's peer as
     * identifier.
     */
    public HbbConversation(TIMMessage message) {
        timConversation = message.getConversation();
        identifier = timConversation.getPeer();
    }

    public HbbConversation(TIMConversation timConversation) {
        this.timConversation = timConversation;
        this.identifier = timConversation.getPeer();
    }

    public TIMConversation getTimConversation() {
        return timConversation;
    }

    public void setTimConversation(TIMConversation timConversation) {
        this.timConversation = timConversation;
    }

    /**
     * Marks messages up to the given one as read and resets the local unread count.
     */
    public void setReadMessage(IMMessageBaseModel model) {
        TIMMessage message = model.getMessage();
        timConversation.setReadMessage(message);
        // The SDK read position is set first and the local unread count is zeroed afterwards. A
        // failure in the local update is only printed, so the SDK read state still stands.
        try {
            this.updateRecordReadMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only updates the SDK. Unlike the other two overloads it leaves the local record's unread
     * count unchanged, and it does nothing when timConversation is null.
     */
    public void setReadMessage(TIMMessage message) {
        if (timConversation != null) {
            timConversation.setReadMessage(message);
        }
    }

    /**
     * Marks the whole conversation as read and resets the local unread count.
     */
    public void setReadMessage() {

        timConversation.setReadMessage();
        // Marks everything read in the SDK, then zeroes the local count; a local failure is only
        // printed.
        try {
            this.updateRecordReadMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Deletes the local conversation record.
     *
     * @return true if the record was deleted
     */
    public boolean deleteRecord() {
        // Returns false both when no local record exists for this peer and the current user and
        // when the lookup or the delete throws.
        boolean isSuccess = false;
        try {
            String userID = IMUserModel.getIntance().getUserID();
            HbbConversationRecord recordModel = HbbConversationRecord.getRecordFromDB(identifier, userID);
            if (recordModel == null) {
                return isSuccess;
            }
            isSuccess = recordModel.deleteRecrod();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Resets the unread message count of the local conversation record.
     *
     * @return true if the record was saved
     */
    public boolean updateRecordReadMessage(long unReadMsgNum) {
        boolean isSuccess = false;
        try {
            // The record is keyed by this conversation's identifier plus the current user's ID. If
            // none exists, the call on it throws and the catch returns false.
            String userID = IMUserModel.getIntance().getUserID();
            HbbConversationRecord record = HbbConversationRecord.getRecordFromDB(identifier, userID);
            record.setUnreadMessageNum(0);
            isSuccess = record.insertOrUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isSuccess;
    }

    public long getUnReadMessage() {
        // Reads the count from the SDK, not from the local record that the read methods reset.
        return timConversation.getUnreadMessageNum();
    }

    public HbbConversationType getType() {
        TIMConversationType type = timConversation.getType();
        return IMUtil.timType2HbbType(type);
    }

    /**
     * Sends a message, attaching receiver and sender info as a custom element.
     */
    public void sendMessage(IMMessageBaseModel model, final HbbValueCallBack hbbValueCallBack) {
        // Chat type, peer and this conversation are stamped onto the model before anything reads
        // them, because the map built below copies chatType and friendUserID from the model.
        model.setChatType(timConversation.getType());
        model.setFriendUserID(timConversation.getPeer());
        model.setConversion(this);
        TIMMessage message = model.getMessage();
        //write receiver info to the message model
        if (timConversation.getType() == TIMConversationType.C2C) {
            // receiverModel is null for conversations not built from a model, and then no friend
            // fields are set.
            IMFriendModel friendModel = (IMFriendModel) receiverModel;
            if (friendModel != null) {
                model.setFriendNick(friendModel.getNickName());
                model.setFriendjobName(friendModel.getJobName());
                model.setFriendHeadImg(friendModel.getHeadImg());
                model.setFriendEntName(friendModel.getEntName());
                model.setFriendEntID(friendModel.getEntID());
            }
        } else {
            // For groups a null receiverModel passes through the cast, so groupInfoModel stays
            // null and no group keys are added below.
            model.setGroupInfoModel((IMGroupInfoModel) receiverModel);
        }
        IMUserModel senderModel = IMUserModel.getIntance();
        if (senderModel != null) {
            model.setSenderUserModel(senderModel);
        }

        // Starts from any extra info the caller already put on the model. Caller keys survive
        // unless they share a name with the keys below, which overwrite them.
        Map<String, Object> otherInfoMap = model.getOtherInfoMap();
        if (otherInfoMap == null) {
            otherInfoMap = new HashMap<>();
        }
        // Each key is written only when its value is non-null, so a reader of the custom element
        // must treat a missing key as unknown. For example, a C2C message with no receiverModel
        // carries chatType and friendUserID but no friendNick.
        if (model.getChatType() != null) {
            otherInfoMap.put("chatType", model.getChatType().toString());
        }
        if (model.getFriendNick()!=null) {
            otherInfoMap.put("friendNick",model.getFriendNick());
        }
        if (model.getFriendjobName() !=null) {
            otherInfoMap.put("friendJobName",model.getFriendjobName());
        }
        if (model.getFriendHeadImg() !=null) {
            otherInfoMap.put("friendHeadImg",model.getFriendHeadImg());
        }
        if (model.getFriendEntName()!=null) {
            otherInfoMap.put("friendEntName",model.getFriendEntName());
        }
        if (model.getFriendEntID()!= null) {
            otherInfoMap.put("friendEntID", model.getFriendEntID());
        }
        if (model.getFriendUserID()!=null) {
            otherInfoMap.put("friendUserID",model.getFriendUserID());
        }

        if (model.getGroupInfoModel() !=null) {
            if (model.getGroupInfoModel().getGroupID()!=null) {
                otherInfoMap.put("groupID",model.getGroupInfoModel().getGroupID());
            }
            if (model.getGroupInfoModel().getGroupTitle()!=null) {
                otherInfoMap.put("groupName",model.getGroupInfoModel().getGroupTitle());
            }
            if (model.getGroupInfoModel().getHeadImg()!=null) {
                otherInfoMap.put("groupHeadImg",model.getGroupInfoModel().getHeadImg());
            }
        }

        // Sender keys are capitalised (UserID, NickName, JobName, EntName, EntID, HeadImg) while
        // receiver and group keys are camel-case; readers depend on these exact spellings.
        IMUserModel userModel = model.getSenderUserModel();
        if (userModel.getUserID()!=null) {
            otherInfoMap.put("UserID",userModel.getUserID());
        }
        if (userModel.getNickName()!=null) {
            otherInfoMap.put("NickName",userModel.getNickName());
        }

        if (userModel.getJobName()!=null) {
            otherInfoMap.put("JobName",userModel.getJobName());
        }
        if (userModel.getEntName()!=null) {
            otherInfoMap.put("EntName",userModel.getEntName());
        }
        if (userModel.getEntID()!=null) {
            otherInfoMap.put("EntID",userModel.getEntID());
        }
        if (userModel.getHeadImg()!=null) {
            otherInfoMap.put("HeadImg",userModel.getHeadImg());
        }

        // The map is serialised to JSON, and its bytes are carried as a TIMCustomElem added to the
        // outgoing message.
        JSONObject jsonObject = new JSONObject(otherInfoMap);
        byte[] data = jsonObject.toString().getBytes();

        if (data == null) {
            Log.e(TAG, "\u4f1a\u8bdd\u9644\u5e26\u4fe1\u606f\u51fa\u9519");
        } else {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(data);
            message.addElement(elem);
        }

        try {
            // The local record is updated before the send, so the conversation list shows this
            // message even if sending later fails. A database error is printed and does not stop
            // the send.
            DataBasePlus.updateConversationRecordWithMessageModel(model);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SDK result is forwarded unchanged: Success receives the sent TIMMessage, and Error
        // receives the SDK code and text.
        timConversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                hbbValueCallBack.Error(i, s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                hbbValueCallBack.Success(timMessage);
            }
        });
    }

    /**
     * Loads up to n messages before the given one and wraps them in message models.
     */
    public void getMessage(int n, IMMessageBaseModel last, final HbbValueCallBack hbbValueCallBack) {
        // With no last model the SDK gets a null anchor, which is how the first page is requested.
        TIMMessage message = null;
        if (last != null) {
            message = last.getMessage();
        }
        // Captured so the callback can point each model back at this wrapper.
        HbbConversation conversation = this;
        timConversation.getMessage(n, message, new TIMValueCallBack<List<TIMMessage>>() {
            TIMElem timElem;

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                // The list follows SDK order. Deleted messages and messages whose first element
                // has no matching model class are skipped, so the list can be shorter than n.
                List<IMMessageBaseModel> baseMessages = new ArrayList<>();
                for (int i = 0; i < timMessages.size(); i++) {
                    TIMMessage mMessage = timMessages.get(i);
                    if (mMessage.status() == TIMMessageStatus.HasDeleted) {
                        continue;
                    }
                    // Only the first element chooses the model class; later elements, such as the
                    // custom element sendMessage adds, do not.
                    timElem = mMessage.getElement(0);
                    TIMElemType timElemType = timElem.getType();
                    IMMessageBaseModel tempModel = null;
                    // Message type codes pair each kind as received (even) and own (odd): text
                    // 0/1, sound 2/3, image 4/5, file 6/7, location 8/9, face 10/11, custom 12/13.
                    // Group tips (14) and group system (15) have no own variant. For example, an
                    // image sent by this user gets 5 and one received gets 4.
                    if (timElemType == TIMElemType.Text) {
                        tempModel = new IMMessageTextModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(1);
                        } else tempModel.setMessageType(0);
                    } else if (timElemType == TIMElemType.Sound) {
                        tempModel = new IMMessageAudioModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(3);
                        } else tempModel.setMessageType(2);
                    } else if (timElemType == TIMElemType.Image) {
                        tempModel = new IMMessagePictureModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(5);
                        } else tempModel.setMessageType(4);
                    } else if (timElemType == TIMElemType.Custom) {
                        tempModel = new IMMessageCustomModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(13);
                        } else tempModel.setMessageType(12);
                    } else if (timElemType == TIMElemType.File) {
                        tempModel = new IMMessageFileModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(7);
                        } else tempModel.setMessageType(6);
                    } else if (timElemType == TIMElemType.GroupTips) {
                        tempModel = new IMMessageGroupTipsModel(mMessage);
                        tempModel.setMessageType(14);
                    } else if (timElemType == TIMElemType.GroupSystem) {
                        tempModel = new IMMessageGroupSystemModel(mMessage);
                        tempModel.setMessageType(15);
                    } else if (timElemType == TIMElemType.Location) {
                        tempModel = new IMMessageLocationModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(9);
                        } else tempModel.setMessageType(8);
                    } else if (timElemType == TIMElemType.Face) {
                        tempModel = new IMMessageFaceModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(11);
                        } else tempModel.setMessageType(10);
                    }
                    if (tempModel == null) {
                        continue;
                    }
                    // Every model gets the current user as sender model, whether or not the
                    // message is the user's own. For C2C the friend model is added only when the
                    // conversation has a receiverModel.
                    tempModel.setSenderUserModel(IMUserModel.getIntance());
                    if (tempModel.getChatType() == HbbConversationType.C2C && receiverModel != null) {
                        IMFriendModel friendModel = (IMFriendModel) receiverModel;
                        tempModel.setFriendModel(friendModel);
                    }
                    tempModel.setConversion(conversation);
                    baseMessages.add(tempModel);
                }
                // Called once per page, also with an empty list when every message was skipped.
                hbbValueCallBack.Success(baseMessages);
            }

            @Override
            public void onError(int i, String s) {
                hbbValueCallBack.Error(i, s);
            }
        });
    }

    /**
     * Same conversion and type codes as getMessage, but reads only the SDK's local store through
     * getLocalMessage. The branches come in a different order, but the mapping is identical.
     */
    public void getLocalMessage(int n, IMMessageBaseModel last, final HbbValueCallBack hbbValueCallBack) {
        TIMMessage message = null;
        if (last != null) {
            message = last.getMessage();
        }
        HbbConversation conversation = this;
        timConversation.getLocalMessage(n, message, new TIMValueCallBack<List<TIMMessage>>() {
            TIMElem timElem;

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                List<IMMessageBaseModel> baseMessages = new ArrayList<>();
                for (int i = 0; i < timMessages.size(); i++) {
                    TIMMessage mMessage = timMessages.get(i);
                    if (mMessage.status() == TIMMessageStatus.HasDeleted) {
                        continue;
                    }
                    timElem = mMessage.getElement(0);
                    TIMElemType timElemType = timElem.getType();
                    IMMessageBaseModel tempModel = null;
                    if (timElemType == TIMElemType.Text) {
                        tempModel = new IMMessageTextModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(1);
                        } else tempModel.setMessageType(0);
                    } else if (timElemType == TIMElemType.Sound) {
                        tempModel = new IMMessageAudioModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(3);
                        } else tempModel.setMessageType(2);
                    } else if (timElemType == TIMElemType.Location) {
                        tempModel = new IMMessageLocationModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(9);
                        } else tempModel.setMessageType(8);
                    } else if (timElemType == TIMElemType.Image) {
                        tempModel = new IMMessagePictureModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(5);
                        } else tempModel.setMessageType(4);
                    } else if (timElemType == TIMElemType.Face) {
                        tempModel = new IMMessageFaceModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(11);
                        } else tempModel.setMessageType(10);
                    } else if (timElemType == TIMElemType.Custom) {
                        tempModel = new IMMessageCustomModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(13);
                        } else tempModel.setMessageType(12);
                    } else if (timElemType == TIMElemType.File) {
                        tempModel = new IMMessageFileModel(mMessage);
                        if (mMessage.isSelf()) {
                            tempModel.setMessageType(7);
                        } else tempModel.setMessageType(6);
                    } else if (timElemType == TIMElemType.GroupTips) {
                        tempModel = new IMMessageGroupTipsModel(mMessage);
                        tempModel.setMessageType(14);
                    } else if (timElemType == TIMElemType.GroupSystem) {
                        tempModel = new IMMessageGroupSystemModel(mMessage);
                        tempModel.setMessageType(15);
                    }
                    if (tempModel == null) {
                        continue;
                    }
                    tempModel.setSenderUserModel(IMUserModel.getIntance());
                    if (tempModel.getChatType() == HbbConversationType.C2C && receiverModel != null) {
                        IMFriendModel friendModel = (IMFriendModel) receiverModel;
                        tempModel.setFriendModel(friendModel);
                    }
                    tempModel.setConversion(conversation);
                    baseMessages.add(tempModel);
                }
                hbbValueCallBack.Success(baseMessages);
            }

            @Override
            public void onError(int i, String s) {
                hbbValueCallBack.Error(i, s);
            }
        });
    }

    /**
     * Removes all messages of the conversation and clears the last message of the local record.
     */

    public void removeAllMesssage(final HbbRemoveDoneListener hbbRemoveDoneListener) {
        // Integer.MAX_VALUE with a null anchor asks the SDK for the whole history in one call, so
        // the removal loop runs over everything it returns.
        timConversation.getMessage(Integer.MAX_VALUE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                hbbRemoveDoneListener.error();
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                for (TIMMessage message : timMessages) {
                    message.remove();
                }
                // The record's last-message preview is cleared after the removals. If the record
                // is missing or the update throws, the error is printed and success is still
                // reported.
                try {
                    String userID = IMUserModel.getIntance().getUserID();
                    HbbConversationRecord model = HbbConversationRecord.getRecordFromDB(identifier, userID);
                    model.setLastMsg("");
                    model.upDateRecord();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hbbRemoveDoneListener.success();
            }
        });
    }

    /**
     * Inserts or updates the local conversation record from the given message.
     *
     * @return true if the record was saved
     */
    public boolean insertOrUpdateConversationRecord(IMMessageBaseModel messageModel) throws Exception {
        TIMMessage timMessage = messageModel.getMessage();
        // The preview is taken from the message's first element only.
        TIMElem timElem = timMessage.getElement(0);
        String userID = IMUserModel.getIntance().getUserID();
        String peerID = timConversation.getPeer();
        boolean isInsert = false;
        // Looks up the record by SDK peer and current user. A missing record means a new one is
        // built and later inserted; an existing one is updated in place.
        HbbConversationRecord model = HbbConversationRecord.getRecordFromDB(peerID, userID);
        if (model == null) {
            model = new HbbConversationRecord();
            isInsert = true;
            model.setUserID(userID);
            model.setPeerID(peerID);
            // 0: C2C, 1: group
            model.setType(0);
            if (timConversation.getType() == TIMConversationType.Group) {
                model.setType(1);
            }
        }
        // The unread count is copied from the SDK and narrowed from long to int.
        model.setUnreadMessageNum((int) timConversation.getUnreadMessageNum());
        // Stored in seconds by integer division: for example, 12,345,678 ms becomes 12,345 s, and
        // the remainder is dropped.
        model.setLastUpdateTime(System.currentTimeMillis() / 1000);
        // Receiver details are written only when a receiverModel exists. C2C takes the friend's
        // nickname, job, head image and enterprise name; any other type takes the group title and
        // head image.
        if (receiverModel != null && timConversation.getType() == TIMConversationType.C2C) {
            IMFriendModel friendModel = (IMFriendModel) receiverModel;
            model.setNickName(friendModel.getNickName());
            model.setJobName(friendModel.getJobName());
            model.setHeadImage(friendModel.getHeadImg());
            model.setEntName(friendModel.getEntName());
        } else if (receiverModel != null) {
            IMGroupInfoModel groupInfoModel = (IMGroupInfoModel) receiverModel;
            model.setGroupName(groupInfoModel.getGroupTitle());
            model.setHeadImage(groupInfoModel.getHeadImg());
        }
        // Text elements keep their text as the preview, and other listed kinds get a fixed
        // bracketed label. An element type not listed leaves LastMsg as it was, which for a new
        // record means unset.
        if (timElem instanceof TIMTextElem) {
            TIMTextElem elem = (TIMTextElem) timElem;
            model.setLastMsg(elem.getText());
        } else if (timElem instanceof TIMSoundElem) {
            model.setLastMsg("[\u8bed\u97f3]");
        } else if (timElem instanceof TIMImageElem) {
            model.setLastMsg("[\u56fe\u7247]");
        } else if (timElem instanceof TIMFileElem) {
            model.setLastMsg("[\u6587\u4ef6]");
        } else if (timElem instanceof TIMGroupTipsElem) {
            model.setLastMsg("[\u7fa4\u7ec4\u63d0\u793a]");
        } else if (timElem instanceof TIMLocationElem) {
            model.setLastMsg("[\u4f4d\u7f6e]");
        } else if (timElem instanceof TIMFaceElem) {
            model.setLastMsg("[\u8868\u60c5]");
        } else if (timElem instanceof TIMCustomElem) {
            model.setLastMsg("[\u5176\u4ed6]");
        } else if (timElem instanceof TIMGroupSystemElem) {
            model.setLastMsg("[\u7fa4\u7ec4\u901a\u77e5]");
        }

        // isInsert chooses between insertRecord and upDateRecord, so an existing record is updated
        // rather than inserted again.
        if (isInsert) {
            return model.insertRecord();
        } else return model.upDateRecord();
    }


    /**
     * Pins or unpins the conversation.
     *
     * @param isTop true to pin
     */
    public boolean setIsTop(boolean isTop) throws Exception {
        String userID = IMUserModel.getIntance().getUserID();
        String peerID = timConversation.getPeer();
        boolean result = false;
        HbbConversationRecord recordModel = HbbConversationRecord.getRecordFromDB(peerID, userID);
        // Without a local record nothing is changed and false is returned.
        if (recordModel != null) {
            if (isTop) {
                // Pinning sets Sorted to the current maximum plus one: a maximum of "4" gives "5",
                // and no maximum gives "0". A non-numeric maximum makes Integer.valueOf throw, and
                // the exception leaves this method through its throws clause. Unpinning sets
                // Sorted to null.
                String sortedNumber = getMaxSortedNumber(userID);
                if (sortedNumber == null) {
                    recordModel.setSorted("0");
                } else {
                    int temp = Integer.valueOf(sortedNumber);
                    recordModel.setSorted(String.valueOf(temp + 1));
                }
            } else {
                recordModel.setSorted(null);
            }
            result = recordModel.upDateRecord();
        }
        return result;
    }

    /**
     * Turns notifications for the conversation on or off.
     *
     * @param isNotice true to notify
     */
    public boolean setIsNotice(boolean isNotice) throws Exception {
        String userID = IMUserModel.getIntance().getUserID();
        String peerID = timConversation.getPeer();
        boolean result = false;
        HbbConversationRecord recordModel = HbbConversationRecord.getRecordFromDB(peerID, userID);
        if (recordModel != null) {
            if (isNotice) {
                // IsTips is stored as 1 to notify and 0 to stay silent.
                recordModel.setIsTips(1);
            } else {
                recordModel.setIsTips(0);
            }
            result = recordModel.upDateRecord();
        }
        return result;
    }

    /**
     * Returns the highest Sorted value of the user's conversation records.
     *
     * @param userID the current user's ID
     * @return max Sorted, or null if there is none or the query failed
     */
    public String getMaxSortedNumber(String userID) {
        Context context = ImManager.getIntance().getApplication();
        // Stays "" only if the query yields no row. An aggregate max always returns one row, and
        // with no matching records its value is NULL, so the usual empty result is null; setIsTop
        // maps that to "0".
        String maxSorted = "";
        try {
            SQLiteDatabase db = DataOperation.getWriteableDatabase(context);
            DataStLayer dataStLayer = DataStLayer.getInstance(context);
            String sql = "CREATE TABLE IF NOT EXISTS ConvesationRecord  ( [_id]  [varchar] (50) ,  [CvsID]  [varchar] (50) , \t[UserID] [nvarchar] (50)  , \t[PeerID] [nvarchar] (50)  , \t[Type] [nvarchar] (50)  , \t[unreadMessageNum] [nvarchar] (50)  , \t[Sorted] [nvarchar] (50)  , \t[IsTips] [integer] ,  [LastMsg]  [varchar] (50) ,  [NickName]  [varchar] (50) , \t[JobName] [nvarchar] (50)  , \t[HeadImage] [nvarchar] (250)  , \t[EntName] [nvarchar] (50)  , \t[EntID] [nvarchar] (50)  , \t[GroupName] [nvarchar] (50)  ,  [CustomType] [nvarchar] (50) , \t[LastUpdateTime] [nvarchar] (50) )";
            dataStLayer.execSQL(sql);
            String condition = "select max(Sorted) as Sorted from ConversationRecord where UserId=?";
            // userID is bound as a query parameter rather than joined into the SQL text.
            Cursor cursor = db.rawQuery(condition, new String[]{userID});
            if (cursor != null && cursor.moveToFirst()) {
                maxSorted = cursor.getString(cursor.getColumnIndex("Sorted"));
            }
            // The cursor is closed on the normal path. If reading the column throws, the catch
            // sets the result to null instead.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            maxSorted = null;
            e.printStackTrace();
        }
        return maxSorted;
    }
}
