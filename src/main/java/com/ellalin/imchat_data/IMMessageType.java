package com.ellalin.imchat_data;

/**
 * 消息类型常量
 */

public interface IMMessageType {
    /**文本消息来*/
    public static final int MESSAGE_TYPE_TEXT_COME = 0;
    /**文本消息 去*/
    public static final int MESSAGE_TYPE_TEXT_TO = 1;
    /**语音消息 来*/
    public static final int MESSAGE_TYPE_ADUIO_COME = 2;
    /**语音消息 去*/
    public static final int MESSAGE_TYPE_ADUIO_TO = 3;
    /**图片消息 来*/
    public static final int MESSAGE_TYPE_PIC_COME =4;
    /**图片消息 去*/
    public static final int MESSAGE_TYPE_PIC_TO = 5;
    /**文件消息 来*/
    public static final int MESSAGE_TYPE_FILE_COME =6;
    /**文件消息 去*/
    public static final int MESSAGE_TYPE_FILE_TO = 7;
    /**地址消息 来*/
    public static final int MESSAGE_TYPE_LOCATION_COME =8;
    /**地址消息 去*/
    public static final int MESSAGE_TYPE_LOCATION_TO = 9;
    /**表情消息 来*/
    public static final int MESSAGE_TYPE_FACE_COME =10;
    /**表情消息 去*/
    public static final int MESSAGE_TYPE_FACE_TO = 11;
    /**自定义消息来*/
    public static final int MESSAGE_TYPE_CUSTOM_COME = 12;
    /**自定义消息去*/
    public static final int MESSAGE_TYPE_CUSTOM_TO = 13;
    /**群組提示消息**/
    public static final int MESSAGE_TYPE_GROUP_TIPS = 14;
    /**群組系统消息**/
    public static final int MESSAGE_TYPE_GROUP_SYSTEM = 15;
}
