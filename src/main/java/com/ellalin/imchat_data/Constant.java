/*
 * Shared constants for the chat module: HTTP request roots, display names and identifiers for
 * system conversations, intent and preference keys, numeric limits, flag values, and aliases for
 * TIM SDK group-tip and message-element enum values. The class holds only static final values and
 * performs no work.
 */
package com.ellalin.imchat_data;

import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsType;

public class Constant {

    // -------------------------------------------- URL ---------------------------------------
    public final static String BASE_URL = "http://203.0.113.10/index.php/Home/User/";

    /**
     * Both request roots share one host and differ only in the last path segment, so they reach
     * the same server.
     */
    public final static String BASE_URL_LIST = "http://203.0.113.10/index.php/Home/List/";

    // -------------------------------------------- IM ---------------------------------------
    public final static String TYPE_CHAT_ROOM = "ChatRoom";
    /**
     * Group type names; each system container below pairs a display nickname with a fixed
     * username.
     */
    public final static String TYPE_PRIVATE_GROUP = "Private";
    public final static String TYPE_PUBLIC_GROUP = "Public";
    public final static String CHAT_ROOM_NICK = "聊天室";
    public final static String CHAT_ROOM_USERNAME = "system_chat_room_container";
    public final static String PRIVATE_GROUP_NICK = "讨论组";
    public final static String PRIVATE_GROUP_USERNAME = "system_private_group_container";
    public final static String PUBLIC_GROUP_NICK = "公开群";
    public final static String PUBLIC_GROUP_USERNAME = "system_public_group_container";
    public final static String NEW_FRIENDS_NICK = "系统消息";
    public final static String NEW_FRIENDS_USERNAME = "system_new_friends";
    public final static String INVITE_FRIEND_TO_GROUP = "system_invite_friend_to_group";
    public final static String DELETE_GROUP_MEMBER = "system_delete_group_member";

    /**
     * Keys for values passed between screens, such as the chat type and the peer's display
     * details.
     */
    public static final String kChatType = "chatType";

    public static final String kFriendNick = "friendNick";
    public static final String kGroupName = "groupName";
    public static final String kFriendHeadImg = "friendHeadImg";
    public static final String kGroupHeadImg = "groupHeadImg";

    /**
     * Key strings for user profile fields; several match column names in the ImUserModel table
     * created in ImManager.
     */
    public static final String kUserID = "UserID";
    public static final String kNickName = "NickName";
    public static final String kJobName = "JobName";
    public static final String kHeadImg = "HeadImg";
    public static final String kEntName = "EntName";
    public static final String kEntID = "EntID";

    public static final String kGroupID = "groupID";
    public static final String kFriendUserID = "friendUserID";
    public static final String kFriendEntName = "friendEntName";
    public static final String kFriendJobName = "friendJobName";
    public static final String kFriendEntID = "friendEntID";

    public static final String kHasBeenDownload = "hasBeenDownload";

    public static final int MAX_GROUP_INTRODUCE_LENGTH = 300; //最大群介绍长度
    public static final int MAX_GROUP_NAME_LENGTH = 30; //最大群名长度
    public static final int MAX_GROUP_MEMBER_NUM = 2000; //最大群成员个数
    public static final int RECENT_MSG_NUM = 500; //一列获取的最大消息个数
    /**
     * 1 * 1000 evaluates to 1000.
     */
    public static final int MIN_VOICE_RECORD_TIME = 1 * 1000; //最短音频录制时间
    public static final int MAX_TEXT_MSG_LENGTH = 1024; //最长消息
    public static final int THUMB_IMG_MAX_WIDTH = 66; //原图压缩 大图最大宽度
    /**
     * 66 * 3 gives 198, three times the maximum width.
     */
    public static final int THUMB_IMG_MAX_HEIGHT = 66 * 3; //原图压缩 大图最大高度

    /**
     * Error codes compared against SDK failures; their meaning is given only by their names.
     */
    public static final int SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN = 6011;
    public static final int TEXT_MSG_FAILED_FOR_TOO_LOGNG = 85;

    public static final int LANG = 0x804; //中文
    public static final String appVer = "1.0";

    /**
     * Preference keys; fields in an interface are implicitly public static final, so each is used
     * as Constant.Shared.NAME.
     */
    public interface Shared {
        String IS_LOGIN = "isLogin";

        String USER_ID = "UserID";
        String USER_IMG = "UserImg";
        String USER_CODE = "UserCode";
        String USER_NAME = "UserName";
        String JOB_NAME = "JobName";
        String SEX = "Sex";
        String BIRTHDAY = "BirthDay";
        String SIGNATURE = "Signature";
        String ENT_NAME = "EntName";
        String ENT_ID = "EntID";
        String ENT_CODE = "EntCode";
        String REMARK = "Remark";
        String KEYBOARD_HEIGHT = "KeyboardHeight";
        String USER_PASSWORD = "UserPassword";
        String ACCOUNT_HISTORY = "accountHistory";

        String CHAT_FIRST_IN = "ChatFirstIn";
    }

    /**
     * Three flag pairs reuse the values 0 and 1, so a stored int only makes sense together with
     * the field it came from.
     */
    public static final int UNTOP = 0;
    public static final int TOP = 1;
    public static final int UNNOTICE = 0;
    public static final int NOTICE = 1;
    public static final int C2C = 0;
    public static final int GROUP = 1;
    /**
     * 新消息广播的action
     */
    public static final String myDEMO_NEW_MESSAGE = "com.example.mydemo.new_message";

    /**
     * 群组Tips中的类型
     */

    public static final TIMGroupTipsType TIMGroupTipsType_CancelAdmin = TIMGroupTipsType.CancelAdmin;

    /**
     * Aliases of TIMGroupTipsType values, letting code compare tip types without importing the SDK
     * enum.
     */
    public static final TIMGroupTipsType TIMGroupTipsType_Join = TIMGroupTipsType.Join;

    public static final TIMGroupTipsType TIMGroupTipsType_Kick = TIMGroupTipsType.Kick;

    public static final TIMGroupTipsType TIMGroupTipsType_ModifyGroupInfo = TIMGroupTipsType.ModifyGroupInfo;

    public static final TIMGroupTipsType TIMGroupTipsType_ModifyMemberInfo = TIMGroupTipsType.ModifyMemberInfo;

    public static final TIMGroupTipsType TIMGroupTipsType_Quit = TIMGroupTipsType.Quit;

    public static final TIMGroupTipsType TIMGroupTipsType_SetAdmin = TIMGroupTipsType.SetAdmin;

    /**
     * 消息类型
     */
    public static final TIMElemType TIMElemType_Custom = TIMElemType.Custom;

    /**
     * Aliases of TIMElemType values, used the same way for message element types.
     */
    public static final TIMElemType TIMElemType_Face = TIMElemType.Face;

    public static final TIMElemType TIMElemType_File = TIMElemType.File;

    public static final TIMElemType TIMElemType_GroupSystem = TIMElemType.GroupSystem;

    public static final TIMElemType TIMElemType_GroupTips = TIMElemType.GroupTips;

    public static final TIMElemType TIMElemType_Image = TIMElemType.Image;

    public static final TIMElemType TIMElemType_Invalid = TIMElemType.Invalid;

    public static final TIMElemType TIMElemType_Location = TIMElemType.Location;

    public static final TIMElemType TIMElemType_ProfileTips = TIMElemType.ProfileTips;

    public static final TIMElemType TIMElemType_SNSTips = TIMElemType.SNSTips;

    public static final TIMElemType TIMElemType_Sound = TIMElemType.Sound;

    public static final TIMElemType TIMElemType_Text = TIMElemType.Text;

}
