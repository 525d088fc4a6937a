/*
 * Wraps the TIMGroupManager group calls so callers deal only with the app's own models
 * (IMGroupInfoModel, IMMemberModel and the Hbb enums) rather than SDK types. Each public method
 * first checks its arguments on the calling thread and throws NullPointerException when a required
 * piece is missing. It then turns the models into group IDs, user ID lists or SDK enum values and
 * issues one asynchronous SDK request. The SDK's onError passes its code and message unchanged to
 * callBack.Error. onSuccess builds fresh model objects from the SDK results and hands them to
 * callBack.Success. The class keeps no state beyond its single shared instance, and only
 * modifyGroupName writes to the local database.
 */
package com.ellalin.imchat_application;

import android.text.TextUtils;

import com.ellalin.imchat_data.HbbGroupAddOpt;
import com.ellalin.imchat_data.HbbGroupMemberRoleType;
import com.ellalin.imchat_data.HbbGroupType;
import com.ellalin.imchat_database.DataBasePlus;
import com.ellalin.imchat_interface.HbbCallBack;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.IMGroupInfoModel;
import com.ellalin.imchat_model.IMGroupIntroModel;
import com.ellalin.imchat_model.IMGroupMemberResult;
import com.ellalin.imchat_model.IMGroupNotificationModel;
import com.ellalin.imchat_model.IMMemberModel;
import com.ellalin.imchat_model.IMUserModel;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupAddOpt;
import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMGroupMemberResult;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton obtained through getInstance; every method delegates to the SDK's own
 * TIMGroupManager singleton, so calls can be made in any order and none depends on an earlier one.
 */
public class ImGroupManager {
    /**
     * Volatile so that, with the double-checked locking in getInstance, another thread reading a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile ImGroupManager mImGroupManager;

    /**
     * Private so the only way to get an instance is getInstance.
     */
    private ImGroupManager(){}

    public static ImGroupManager getInstance(){
        // The unsynchronized check skips locking once the instance exists, which is the common
        // case after the first call.
        if(mImGroupManager == null){
            synchronized (ImGroupManager.class){
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first one to enter creates the instance.
                if(mImGroupManager == null){
                    mImGroupManager = new ImGroupManager();
                }
            }
        }
        return  mImGroupManager;
    }


    /**
     * 创建群组
     * @param hbbGroup 群对象
     * @param callBack 回调函数
     */
    public void createGroup(final IMGroupInfoModel hbbGroup, final HbbValueCallBack callBack){
        // All validation is synchronous, so bad input surfaces as an exception thrown to the
        // caller, never through callBack.Error.
        if(hbbGroup == null || callBack == null){
            throw new NullPointerException("Call to createGroup method,parameters can not be null");
        }

        final HbbGroupType groupType = hbbGroup.getGroupType();
        final List<IMMemberModel> imMemberModels = hbbGroup.getMemberList();
        List<String> members = new ArrayList<>();
        final String groupName = hbbGroup.getGroupTitle();

        // An empty member list is rejected with the same NullPointerException as a null one.
        if(imMemberModels == null || imMemberModels.size() <= 0){
            throw new NullPointerException("Call to createGroup method,memberList can not be null or size <= 0");
        }
        if(groupType == null){
            throw new NullPointerException("Call to createGroup method,groupType can not be null");
        }

        // Null entries are skipped, so a list [a, null, b] sends two user IDs. The size check
        // above counts the original list, so a list holding only nulls still reaches the SDK with
        // an empty ID list.
        for(IMMemberModel member : imMemberModels){
            if(member == null){
                continue;
            }
            members.add(member.getUserID());
        }
        // groupType.getType() supplies the type value the SDK expects; groupName is not validated
        // and goes through as returned by getGroupTitle.
        TIMGroupManager.getInstance().createGroup(groupType.getType(), members, groupName, new TIMValueCallBack<String>() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess(String s) {
                // The result is assembled locally from the request's own values plus the new group
                // ID returned by the SDK, not read back from the server.
                IMGroupInfoModel hbbGroupInfo = new IMGroupInfoModel();
                hbbGroupInfo.setGroupID(s);
                hbbGroupInfo.setGroupTitle(groupName);
                hbbGroupInfo.setGroupType(groupType);
                // Hands over the caller's member list as given, including any null entries that
                // were skipped when building the ID list.
                hbbGroupInfo.setMemberList(imMemberModels);

                IMUserModel imUserModel = IMUserModel.getIntance();
                // The owner is taken to be the current user from IMUserModel.getIntance(), wrapped
                // as a member and given the Owner role.
                IMMemberModel owner = new IMMemberModel(imUserModel);
                owner.setGroupMemberRole(HbbGroupMemberRoleType.Owner);
                hbbGroupInfo.setOwner(owner);

                // The three timestamps come from separate System.currentTimeMillis() calls, so
                // they are in milliseconds and may differ from each other by a millisecond or so.
                hbbGroupInfo.setCreateTime(System.currentTimeMillis());
                hbbGroupInfo.setLastMemberListResp(System.currentTimeMillis());
                hbbGroupInfo.setLastInfoTime(System.currentTimeMillis());

                callBack.Success(hbbGroupInfo);

            }
        });

    }

    /**
     * 邀请群成员
     */
    public void inviteGroupMember(IMGroupInfoModel imGroupInfoModel,final HbbValueCallBack callBack){
        if(imGroupInfoModel == null || callBack == null){
            throw new NullPointerException("Call to inviteGroupMember method,parameters can not be null");
        }

        // The group ID is read before it is checked; the checks below decide whether the request
        // is sent at all.
        String groupId = imGroupInfoModel.getGroupID();
        List<IMMemberModel> memberList = imGroupInfoModel.getMemberList();
        List<String> members = new ArrayList<>();

        // TextUtils.isEmpty treats both null and "" as empty, so either value stops the call here.
        if(groupId == null || TextUtils.isEmpty(groupId)){
            throw new NullPointerException("Call to inviteGroupMember method,groupId can not be null or \"\"");
        }
        if(memberList == null || memberList.size() <= 0){
            throw new NullPointerException("Call to inviteGroupMember method,memberList can not be null or size <= 0");
        }

        // As in createGroup, null members are dropped when the user ID list is built.
        for(IMMemberModel member : memberList){
            if(member == null){
                continue;
            }
            members.add(member.getUserID());
        }
        // The SDK reports one result per invited user rather than a single pass/fail, so the
        // success path converts a list.
        TIMGroupManager.getInstance().inviteGroupMember(groupId, members, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                List<IMGroupMemberResult> hbbGroupMemberResults = new ArrayList<>();
                // Produces one IMGroupMemberResult per non-null SDK result, copying its result
                // code and user ID and keeping the SDK's order; null entries are skipped.
                for(TIMGroupMemberResult result : timGroupMemberResults){
                    if(result == null){
                        continue;
                    }
                    IMGroupMemberResult hbbMemberResult = new IMGroupMemberResult();
                    hbbMemberResult.setResult(result.getResult());
                    hbbMemberResult.setUser(result.getUser());
                    hbbGroupMemberResults.add(hbbMemberResult);
                }
                callBack.Success(hbbGroupMemberResults);
            }
        });
    }

    /**
     * 申请加入群
     */
    public void applyJoinGroup(IMGroupInfoModel hbbGroup,final HbbCallBack callBack){
        if(hbbGroup == null || callBack == null){
            throw new NullPointerException("Call to applyJoinGroup method,parameters can not be null");
        }

        String groupID = hbbGroup.getGroupID();

        if(groupID == null || TextUtils.isEmpty(groupID)){
            throw new NullPointerException("Call to applyJoinGroup method,groupId can not be null or \"\"");
        }

        // The reason is not validated and is passed to the SDK even when null or empty.
        String reason = hbbGroup.getReason();

        // Success here only means the request went through; the HbbCallBack carries no value back.
        TIMGroupManager.getInstance().applyJoinGroup(groupID,reason,new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }

    /**
     * 退出当前群组
     */
    public void quitGroup(IMGroupInfoModel hbbGroup,final HbbCallBack callBack){
        if(hbbGroup == null || callBack == null){
            throw new NullPointerException("Call to quitGroup method,parameters can not be null");
        }

        String groupId = hbbGroup.getGroupID();

        if(groupId == null || TextUtils.isEmpty(groupId)){
            throw new NullPointerException("Call to quitGroup method,groupId can not be null or \"\"");
        }

        // Only the group ID is needed; the rest of the model is ignored.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }

    /**
     * 设置群成员角色
     */
    public void modifyGroupMemberInfoSetRole(IMGroupInfoModel hbbGroup, IMMemberModel member,final HbbCallBack callBack){
        // The member supplies both the target user ID and the new role, while the group model
        // supplies only the group ID.
        if(hbbGroup == null || member == null || callBack == null){
            throw new NullPointerException("Call to modifyGroupMemberInfoSetRole method,parameters can not be null");
        }
        String groupID = hbbGroup.getGroupID();
        String userId = member.getUserID();

        if(groupID == null || TextUtils.isEmpty(groupID)){
            throw new NullPointerException("Call to modifyGroupMemberInfoSetRole method,groupId can not be null or \"\"");
        }
        if(userId == null || TextUtils.isEmpty(userId)){
            throw new NullPointerException("Call to modifyGroupMemberInfoSetRole method,userId can not be null or \"\"");
        }

        TIMGroupMemberRoleType roleType = null;

        // The role is read from the member model itself, so callers set the desired role on the
        // member before calling.
        HbbGroupMemberRoleType role = member.getGroupMemberRole();
        if(role == null){
            throw new NullPointerException("Call to modifyGroupMemberInfoSetRole method,groupMemberRole can not be null");
        }

        // Maps each Hbb role to the SDK role of the same name, for example
        // HbbGroupMemberRoleType.Admin becomes TIMGroupMemberRoleType.Admin.
        if(role == HbbGroupMemberRoleType.Admin){
            roleType = TIMGroupMemberRoleType.Admin;
        }else if(role == HbbGroupMemberRoleType.Normal){
            roleType = TIMGroupMemberRoleType.Normal;
        }else if(role == HbbGroupMemberRoleType.Owner){
            roleType = TIMGroupMemberRoleType.Owner;
        }else if(role == HbbGroupMemberRoleType.NotMember){
            roleType = TIMGroupMemberRoleType.NotMember;
        }

        TIMGroupManager.getInstance().modifyGroupMemberInfoSetRole(groupID, userId, roleType,new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }

    /**
     * 修改群申请加群选项
     */
    public void modifyGroupAddOpt(IMGroupInfoModel hbbGroup, final HbbCallBack callBack){
        if(hbbGroup == null || callBack == null){
            throw new NullPointerException("Call to modifyGroupAddOpt method,parameters can not be null");
        }

        // Only the group ID and the join option are read from the model.
        String groupID = hbbGroup.getGroupID();
        if(groupID == null || TextUtils.isEmpty(groupID)){
            throw new NullPointerException("Call to modifyGroupAddOpt method,groupId can not be null or \"\"");
        }

        TIMGroupAddOpt optType = null;

        HbbGroupAddOpt groupAddOpt = hbbGroup.getGroupAddOpt();
        if(groupAddOpt == null){
            throw new NullPointerException("Call to modifyGroupAddOpt method,groupAddOpt can not be null");
        }
        // Maps each HbbGroupAddOpt constant to the TIMGroupAddOpt constant with the identical
        // name, for example TIM_GROUP_ADD_AUTH to TIM_GROUP_ADD_AUTH.
        if(groupAddOpt == HbbGroupAddOpt.TIM_GROUP_ADD_ANY){
            optType = TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
        }else if(groupAddOpt == HbbGroupAddOpt.TIM_GROUP_ADD_AUTH){
            optType = TIMGroupAddOpt.TIM_GROUP_ADD_AUTH;
        }else if(groupAddOpt == HbbGroupAddOpt.TIM_GROUP_ADD_FORBID){
            optType = TIMGroupAddOpt.TIM_GROUP_ADD_FORBID;
        }
        TIMGroupManager.getInstance().modifyGroupAddOpt(groupID, optType, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }

    /**
     * 删除群成员
     */
    public void deleteGroupMember(IMGroupInfoModel imGroupInfoModel,final HbbValueCallBack callBack){
        if(imGroupInfoModel == null || callBack == null){
            throw new NullPointerException("Call to deleteGroupMember method,parameters can not be null");
        }

        String groupID = imGroupInfoModel.getGroupID();
        if(groupID == null || TextUtils.isEmpty(groupID)){
            throw new NullPointerException("Call to deleteGroupMember method,groupId can not be null or \"\"");
        }

        // The member list names the users to remove; it is checked only after the group ID.
        List<IMMemberModel> memberList = imGroupInfoModel.getMemberList();
        if(memberList == null || memberList.size() <= 0){
            throw new NullPointerException("Call to deleteGroupMember method,memberList can not be null or size <= 0");
        }

        List<String> members = new ArrayList<>();
        // Null members are skipped, so the SDK receives only the IDs of non-null entries.
        for(IMMemberModel member : memberList){
            if(member == null){
                continue;
            }

            members.add(member.getUserID());
        }

        // Success carries one result per removed user, converted below in the same way as for
        // inviteGroupMember.
        TIMGroupManager.getInstance().deleteGroupMember(groupID, members, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                List<IMGroupMemberResult> hbbGroupMemberResults = new ArrayList<>();
                // Null SDK results are skipped, and each remaining one is copied into a new
                // IMGroupMemberResult with its result code and user ID.
                for(TIMGroupMemberResult result : timGroupMemberResults){
                    if(result == null){
                        continue;
                    }
                    IMGroupMemberResult hbbGroupMemberResult = new IMGroupMemberResult();
                    hbbGroupMemberResult.setResult(result.getResult());
                    hbbGroupMemberResult.setUser(result.getUser());
                    hbbGroupMemberResults.add(hbbGroupMemberResult);
                }
                callBack.Success(hbbGroupMemberResults);
            }
        });
    }

    /**
     * 获取群成员列表
     */
    public void getGroupMembers(IMGroupInfoModel group,final HbbValueCallBack callBack){
        if(group == null || callBack == null){
            throw new NullPointerException("Call to getGroupPublicInfo method,parameters can not be null.");
        }

        String groupID = group.getGroupID();
        if(groupID == null || TextUtils.isEmpty(groupID)){
            throw new NullPointerException("Call to getGroupMembers method,groupId can not be null or \"\"");
        }
        // The SDK returns the member list for this one group, and each entry becomes a new
        // IMMemberModel.
        TIMGroupManager.getInstance().getGroupMembers(groupID, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                List<IMMemberModel> members = new ArrayList<>();
                for(TIMGroupMemberInfo info : timGroupMemberInfos){
                    if(info == null){
                        continue;
                    }
                    // Only the user ID, join time and role are filled in; any other member fields
                    // keep the defaults of a new IMMemberModel.
                    IMMemberModel member = new IMMemberModel();
                    member.setUserID(info.getUser());
                    member.setJoinTime(info.getJoinTime());

                    TIMGroupMemberRoleType role = info.getRole();
                    // Maps Owner, Normal, NotMember and Admin to the Hbb role of the same name and
                    // any other value, including null, to Normal. So a member whose role comes
                    // back null appears as HbbGroupMemberRoleType.Normal.
                    member.setGroupMemberRole((role == TIMGroupMemberRoleType.Owner ? HbbGroupMemberRoleType.Owner:
                            (role == TIMGroupMemberRoleType.Normal ? HbbGroupMemberRoleType.Normal:
                                    (role == TIMGroupMemberRoleType.NotMember ? HbbGroupMemberRoleType.NotMember:
                                            (role == TIMGroupMemberRoleType.Admin ? HbbGroupMemberRoleType.Admin:HbbGroupMemberRoleType.Normal)))));
                    members.add(member);
                }
                callBack.Success(members);
            }
        });
    }

    /**
     * 获取多个群的群信息
     */
    public void getGroupPublicInfo(List<IMGroupInfoModel> groupList,final HbbValueCallBack callBack){
        // An empty list is rejected like a null one, with a NullPointerException.
        if(groupList == null ||  groupList.size() <= 0 || callBack == null){
            throw new NullPointerException("Call to getGroupPublicInfo method,parameters can not be null.");
        }

        List<String> groupIDList = new ArrayList<>();
        // Null group models are skipped, but their IDs are not checked, so a model with a null or
        // empty ID still adds that value to the request.
        for(IMGroupInfoModel group : groupList){
            if(group == null){
                continue;
            }

            groupIDList.add(group.getGroupID());
        }

        // The SDK answers with a detail object per group, which is converted into a new
        // IMGroupInfoModel; the models passed in are not updated.
        TIMGroupManager.getInstance().getGroupPublicInfo(groupIDList, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                List<IMGroupInfoModel> hbbGroupInfos = new ArrayList<>();
                for(TIMGroupDetailInfo detailInfo : timGroupDetailInfos){
                    if(detailInfo == null){
                        continue;
                    }

                    IMGroupInfoModel groupInfo = new IMGroupInfoModel();

                    // Creation time comes from the server here, unlike createGroup, which stamps
                    // the local clock.
                    groupInfo.setCreateTime(detailInfo.getCreateTime());
                    groupInfo.setGroupTitle(detailInfo.getGroupName());

                    // The type string is compared case-sensitively with "Private", "Public" and
                    // "ChatRoom"; any other string leaves the model's group type unset.
                    String type = detailInfo.getGroupType();
                    if(type.equals("Private")){
                        groupInfo.setGroupType(HbbGroupType.Private);
                    }else if(type.equals("Public")){
                        groupInfo.setGroupType(HbbGroupType.Public);
                    }else if(type.equals("ChatRoom")){
                        groupInfo.setGroupType(HbbGroupType.ChatRoom);
                    }

                    // The notification and introduction are always wrapped in new model objects,
                    // even when the SDK string is null or empty, so callers get a wrapper whose
                    // text may be null.
                    String notification = detailInfo.getGroupNotification();
                    IMGroupNotificationModel notificationModel = new IMGroupNotificationModel();
                    notificationModel.setNotice(notification);
                    groupInfo.setGroupNotificationModel(notificationModel);

                    String introduction = detailInfo.getGroupIntroduction();
                    IMGroupIntroModel imGroupIntroModle = new IMGroupIntroModel();
                    imGroupIntroModle.setIntroduction(introduction);
                    groupInfo.setGroupIntroModle(imGroupIntroModle);

                    groupInfo.setGroupID(detailInfo.getGroupId());

                    // The owner is known only by user ID; no role or other member details are set
                    // on it.
                    IMMemberModel owner = new IMMemberModel();
                    owner.setUserID(detailInfo.getGroupOwner());
                    groupInfo.setOwner(owner);

                    // Last info time and last message time are copied as the SDK reports them,
                    // with no unit conversion.
                    groupInfo.setLastInfoTime(detailInfo.getLastInfoTime());
                    groupInfo.setLastMsgTime(detailInfo.getLastMsgTime());

                    groupInfo.setHeadImg(detailInfo.getFaceUrl());
                    groupInfo.setMemberNum(detailInfo.getMemberNum());
                    hbbGroupInfos.add(groupInfo);
                }
                callBack.Success(hbbGroupInfos);
            }
        });

    }

    /**
     * 获取群列表
     */
    public void getGroupList(final HbbValueCallBack callBack){
        // Takes no group input; the SDK lists the groups the current user belongs to.
        if(callBack == null){
            throw new NullPointerException("Call to getGroupList method,parameters can not be null");
        }

        // The SDK returns base info only, so each model gets just ID, face URL, name and type; the
        // timestamps, owner, notice, introduction and member count stay unset unless
        // getGroupDetailInfo or getGroupPublicInfo fills them.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                List<IMGroupInfoModel> hbbGroupInfos = new ArrayList<>();
                for(TIMGroupBaseInfo info : timGroupBaseInfos){
                    if(info == null){
                        continue;
                    }
                    IMGroupInfoModel hbbGroupInfo = new IMGroupInfoModel();
                    hbbGroupInfo.setGroupID(info.getGroupId());
                    hbbGroupInfo.setHeadImg(info.getFaceUrl());
                    hbbGroupInfo.setGroupTitle(info.getGroupName());

                    // Same case-sensitive matching of the three type strings as in
                    // getGroupPublicInfo; an unmatched string leaves the type unset.
                    String type = info.getGroupType();
                    if(type.equals("Private")){
                        hbbGroupInfo.setGroupType(HbbGroupType.Private);
                    }else if(type.equals("Public")){
                        hbbGroupInfo.setGroupType(HbbGroupType.Public);
                    }else if(type.equals("ChatRoom")){
                        hbbGroupInfo.setGroupType(HbbGroupType.ChatRoom);
                    }

                    hbbGroupInfos.add(hbbGroupInfo);

                }
                callBack.Success(hbbGroupInfos);
            }
        });
    }

    /**
     * 获取群详细资料
     */
    public void getGroupDetailInfo(List<IMGroupInfoModel> groupList,final HbbValueCallBack callBack){
        // Input rules match getGroupPublicInfo: a null or empty list or a null callback throws,
        // and null entries are skipped when collecting IDs.
        if(groupList == null || groupList.size() <= 0 || callBack == null){
            throw new NullPointerException("Call to getGroupDetailInfo method,parameters can not be null");
        }
        List<String> groupIDList = new ArrayList<>();
        for(IMGroupInfoModel group : groupList){
            if(group == null){
                continue;
            }
            groupIDList.add(group.getGroupID());
        }
        // Uses the SDK's detail query instead of the public-info query, but the fields copied into
        // each model are the same as in getGroupPublicInfo.
        TIMGroupManager.getInstance().getGroupDetailInfo(groupIDList, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                List<IMGroupInfoModel> hbbGroupInfos = new ArrayList<>();
                for(TIMGroupDetailInfo info : timGroupDetailInfos){
                    if(info == null){
                        continue;
                    }
                    IMGroupInfoModel hbbGroupInfo = new IMGroupInfoModel();

                    hbbGroupInfo.setCreateTime(info.getCreateTime());
                    hbbGroupInfo.setGroupTitle(info.getGroupName());

                    // An unmatched type string leaves the group type unset rather than choosing a
                    // default.
                    String type = info.getGroupType();
                    if(type.equals("Private")){
                        hbbGroupInfo.setGroupType(HbbGroupType.Private);
                    }else if(type.equals("Public")){
                        hbbGroupInfo.setGroupType(HbbGroupType.Public);
                    }else if(type.equals("ChatRoom")){
                        hbbGroupInfo.setGroupType(HbbGroupType.ChatRoom);
                    }

                    String notification = info.getGroupNotification();
                    IMGroupNotificationModel notificationModel = new IMGroupNotificationModel();
                    notificationModel.setNotice(notification);
                    hbbGroupInfo.setGroupNotificationModel(notificationModel);

                    String introduction = info.getGroupIntroduction();
                    IMGroupIntroModel imGroupIntroModle = new IMGroupIntroModel();
                    imGroupIntroModle.setIntroduction(introduction);
                    hbbGroupInfo.setGroupIntroModle(imGroupIntroModle);

                    hbbGroupInfo.setGroupID(info.getGroupId());

                    // As in getGroupPublicInfo, the owner is a member model carrying only the
                    // owner's user ID.
                    IMMemberModel owner = new IMMemberModel();
                    owner.setUserID(info.getGroupOwner());
                    hbbGroupInfo.setOwner(owner);

                    hbbGroupInfo.setLastInfoTime(info.getLastInfoTime());
                    hbbGroupInfo.setLastMsgTime(info.getLastMsgTime());

                    hbbGroupInfo.setHeadImg(info.getFaceUrl());
                    hbbGroupInfo.setMemberNum(info.getMemberNum());
                    hbbGroupInfos.add(hbbGroupInfo);

                }
                callBack.Success(hbbGroupInfos);
            }
        });
    }

    /**
     * 修改群名称
     */
    public void modifyGroupName(final IMGroupInfoModel imGroupInfoModel,final HbbCallBack callBack){
        if(imGroupInfoModel == null || callBack == null){
            throw new NullPointerException("Call to modifyGroupName method,parameters can not be null.");
        }
        String groupID = imGroupInfoModel.getGroupID();
        String newNameStr = imGroupInfoModel.getGroupTitle();
        // Both the group ID and the new title taken from getGroupTitle must be non-null and
        // non-empty; "" fails just as null does.
        if(groupID == null ||
                newNameStr == null ||
                TextUtils.isEmpty(groupID) ||
                TextUtils.isEmpty(newNameStr)){
            throw new NullPointerException("Call to modifyGroupName method,groupId can not be null or empty,groupName can not be null or empty.");
        }

        TIMGroupManager.getInstance().modifyGroupName(groupID, newNameStr, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                // callBack.Success runs before the local database update, so when Success fires
                // the stored record may not yet hold the new name.
                callBack.Success();
                // Any exception from DataBasePlus.updateGroupInfo is printed and dropped here; it
                // never reaches callBack.Error, because Success has already been delivered.
                try {
                    DataBasePlus.updateGroupInfo(imGroupInfoModel);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改群简介
     */
    public void modifyGroupIntroduction(IMGroupInfoModel imGroupInfoModel,final HbbCallBack callBack){
        if(imGroupInfoModel == null || callBack == null){
            throw new NullPointerException("Call to modifyGroupIntroduction method,parameters can not be null.");
        }

        // getGroupIntroModle() is dereferenced before any check, so the model must already hold an
        // intro object; if it is null the call throws NullPointerException without the message
        // below.
        String newIntroStr = imGroupInfoModel.getGroupIntroModle().getIntroduction();
        String groupId = imGroupInfoModel.getGroupID();
        // The group ID and the introduction text must both be non-empty.
        if(groupId == null ||
                newIntroStr == null ||
                TextUtils.isEmpty(groupId) ||
                TextUtils.isEmpty(newIntroStr)){
            throw new NullPointerException("Call to modifyGroupIntroduction method,groupId can not be null or empty,newIntroStr can not be null or empty.");
        }

        TIMGroupManager.getInstance().modifyGroupIntroduction(groupId, newIntroStr, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }

    /**
     * 修改群公告
     */
    public void modifyGroupNotification(IMGroupInfoModel imGroupInfoModel,final HbbCallBack callBack){
        if(imGroupInfoModel == null || callBack == null){
            throw new NullPointerException("Call to modifyGroupNotification method,parameters can not be null.");
        }

        String groupId = imGroupInfoModel.getGroupID();
        // As with the introduction, the notification model must be present, because getNotice() is
        // called on it before the checks.
        String notice = imGroupInfoModel.getGroupNotificationModel().getNotice();
        // The notice text must be non-empty, so this method cannot set an empty notice.
        if(groupId == null ||
                notice == null ||
                TextUtils.isEmpty(groupId) ||
                TextUtils.isEmpty(notice)){
            throw new NullPointerException("Call to modifyGroupNotification method,groupId can not be null or empty,notice can not be null or empty.");
        }

        TIMGroupManager.getInstance().modifyGroupNotification(groupId, notice, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }

    /**
     *  修改群头像
     */
    public void modifyGroupFaceUrl(IMGroupInfoModel imGroupInfoModel,final HbbCallBack callBack){
        if(imGroupInfoModel == null || callBack == null){
            throw new NullPointerException("Call to modifyGroupFaceUrl method,parameters can not be null.");
        }

        String groupId = imGroupInfoModel.getGroupID();
        // The model's head image string is sent as the group's face URL; its format is not checked
        // here.
        String headImg = imGroupInfoModel.getHeadImg();
        if(groupId == null ||
                headImg == null ||
                TextUtils.isEmpty(groupId) ||
                TextUtils.isEmpty(headImg)){
            throw new NullPointerException("Call to modifyGroupFaceUrl method,groupId can not be null or empty,HeadImg can not be null or empty.");
        }

        // On success nothing is written locally; callers that cache group data update it
        // themselves.
        TIMGroupManager.getInstance().modifyGroupFaceUrl(groupId, headImg, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }

    /**
     * 删除群组
     */
    public void deleteGroup(IMGroupInfoModel imGroupInfoModel,final HbbCallBack callBack){
        if(imGroupInfoModel == null || callBack == null){
            throw new NullPointerException("Call to deleteGroup method,parameters can not be null.");
        }

        String groupId = imGroupInfoModel.getGroupID();
        // Only the group ID is used; a null or empty ID is rejected before any request is sent.
        if(groupId == null || TextUtils.isEmpty(groupId)){
            throw new NullPointerException("Call to deleteGroup method,groupId can not be null or empty.");
        }

        // The outcome goes straight to the callback, with no local cleanup in this method.
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                callBack.Error(i,s);
            }

            @Override
            public void onSuccess() {
                callBack.Success();
            }
        });
    }
}
