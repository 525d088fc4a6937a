/*
 * Models a group tips message, such as a join, kick, admin change or profile edit, by translating
 * the SDK tips element into this app's types. The constructor reads element 0 and fills the tips
 * type, the operator, the affected user ids as member models, the changed user profiles keyed by
 * id, the group name and the list of changed group fields. Each SDK enum is mapped by an explicit
 * chain of comparisons, and values outside that chain leave the target null.
 */
package com.ellalin.imchat_model;

import com.ellalin.imchat_data.HbbGroupTipsType;
import com.ellalin.imchat_interface.HbbGroupTipsGroupInfoType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMGroupTipsElemGroupInfo;
import com.tencent.TIMGroupTipsGroupInfoType;
import com.tencent.TIMGroupTipsType;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//腾讯云的会话消息类型，腾讯云里面有很多会话消息，都是以公告的形式进行出现：比如：xxx被管理员禁言，群聊名誉改变等等，都可以通过公告的形式消息
//因此我们需要对公告形式的消息类型进行特殊对待
public class IMMessageGroupTipsModel extends IMMessageBaseModel
{

    private HbbGroupTipsType type; //群提示类型

    //操作者的信息
    private IMMemberModel opUser;

    //被操作的用户列表
    private List<IMMemberModel> userList;

    //资料发生变更的成员，按用户id索引，方便查询
    private Map<String, IMMemberModel> memberHash;

    //这里是群的组名
    private String groupName;

    /**
     * Changed group fields, each with its content and mapped type. The list is rebuilt on every
     * setGroupInfoList call.
     */
    private List<IMGroupTipsElemGroupInfo> tipsElemGroupInfos;

    public IMMessageGroupTipsModel(TIMMessage msg)
    {
        super(msg);
        //获取群提示元素
        TIMGroupTipsElem elem = (TIMGroupTipsElem) msg.getElement(0);
        //设置会话公告类型
        setType(elem.getTipsType());
        //设置操作者
        setOpUser(new IMMemberModel(elem.getOpUserInfo()));
        // Both helpers build new collections from the element rather than keeping the SDK's own.
        setUserList(generateToMemberArray(elem));
        setMemberHash(generateToHash(elem));
        setGroupName(elem.getGroupName());
        setGroupInfoList(elem.getGroupInfoList());

    }

    private Map<String, IMMemberModel> generateToHash(TIMGroupTipsElem elem) {
        // Keys are kept as the SDK gives them, and each profile is wrapped in its own
        // IMMemberModel.
        Map<String, IMMemberModel> memberHash = new HashMap<>();
        for (Map.Entry<String, TIMUserProfile> entry : elem.getChangedUserInfo().entrySet()) {
            memberHash.put(entry.getKey(), new IMMemberModel(entry.getValue()));

        }
        return memberHash;
    }

    //通过TIMGroupTipsElem获得一个群聊信息的数组列表，注意，这里是群聊用户的列表，不是群聊对象
    private List<IMMemberModel> generateToMemberArray(TIMGroupTipsElem elem) {
        // Builds one member per id, in the order the element lists them, each from the id alone.
        List<IMMemberModel> userArray = new ArrayList<>();
        List<String> list = elem.getUserList();
        for (String u : list) {
            userArray.add(new IMMemberModel(u));
        }
        return userArray;
    }

    //设置群资料变更列表
    public void setGroupInfoList(List<TIMGroupTipsElemGroupInfo> list){
        // A new list replaces the old one on each call, so a null or empty input leaves an empty
        // list rather than null.
        tipsElemGroupInfos=new ArrayList<IMGroupTipsElemGroupInfo>();
        if(list!=null&&list.size()>0){
            for (TIMGroupTipsElemGroupInfo elem:list) {
                // Null entries are skipped rather than added.
                if(elem==null)continue;
                IMGroupTipsElemGroupInfo tipselem=new IMGroupTipsElemGroupInfo();
                tipselem.setContent(elem.getContent());
                TIMGroupTipsGroupInfoType type=elem.getType();
                // Stays null for any SDK info type outside the four handled below, and the entry
                // is still added with that null type.
                HbbGroupTipsGroupInfoType  tips=null;
                // Example: an entry of type ModifyName with content "Team" becomes an entry with
                // content "Team" and type HbbGroupTipsGroupInfoType.ModifyName.
                if(type== TIMGroupTipsGroupInfoType.ModifyFaceUrl){
                    tips=HbbGroupTipsGroupInfoType.ModifyFaceUrl;
                }else if(type== TIMGroupTipsGroupInfoType.ModifyName){
                    tips=HbbGroupTipsGroupInfoType.ModifyName;
                }else if(type== TIMGroupTipsGroupInfoType.ModifyIntroduction){
                    tips=HbbGroupTipsGroupInfoType.ModifyIntroduction;
                }else if(type== TIMGroupTipsGroupInfoType.ModifyNotification){
                    tips=HbbGroupTipsGroupInfoType.ModifyNotification;
                }
                tipselem.setGroupTipsType(tips);
                tipsElemGroupInfos.add(tipselem);
            }
        }
    }

    //获得资料变更成员的哈希表，可根据用户id查找成员信息
    public Map<String, IMMemberModel> getMemberHash() {
        return memberHash;
    }

    //设置哈希表，将群成员信息转化为map
    public void setMemberHash(Map<String, IMMemberModel> memberHash) {
        this.memberHash = memberHash;
    }

    public List<IMGroupTipsElemGroupInfo> getTipsElemGroupInfos() {
        return tipsElemGroupInfos;
    }
    public void setTipsElemGroupInfos(List<IMGroupTipsElemGroupInfo> tipsElemGroupInfos) {
        this.tipsElemGroupInfos = tipsElemGroupInfos;
    }
    public IMMemberModel getOpUser() {
        return opUser;
    }

    /**
     * Null when the SDK tips type is outside the seven values mapped in setType.
     */
    public HbbGroupTipsType getType() {
        return type;
    }

    public void setType(TIMGroupTipsType type)
    {
        //取消管理员
        if (type == TIMGroupTipsType.CancelAdmin)
        {
            this.type = HbbGroupTipsType.CancelAdmin;
        }
        //加入群聊
        else if (type == TIMGroupTipsType.Join)
        {
            this.type = HbbGroupTipsType.Join;
        }
        //被踢出群聊
        else if (type == TIMGroupTipsType.Kick)
        {
            this.type = HbbGroupTipsType.Kick;
        }
        //主动退出
        else if (type == TIMGroupTipsType.Quit)
        {
            this.type = HbbGroupTipsType.Quit;
        }
        //设置管理员
        else if (type == TIMGroupTipsType.SetAdmin)
        {
            this.type = HbbGroupTipsType.SetAdmin;
        }
        //修改群资料
        else if (type == TIMGroupTipsType.ModifyGroupInfo)
        {
            this.type = HbbGroupTipsType.ModifyGroupInfo;
        }
        //修改成员资料
        else if (type == TIMGroupTipsType.ModifyMemberInfo)
        {
            this.type = HbbGroupTipsType.ModifyMemberInfo;
        }
    }

    //设置操作者
    public void setOpUser(IMMemberModel opUser)
    {
        this.opUser = opUser;
    }

    public List<IMMemberModel> getUserList() {
        return userList;
    }

    public void setUserList(List<IMMemberModel> userList) {
        this.userList = userList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
