/*
 * Reads the group ID and subtype of a group system message by casting the elem field, inherited
 * from IMMessageBaseModel, to TIMGroupSystemElem. A message whose elem is another type throws
 * ClassCastException.
 */
package com.ellalin.imchat_model;

import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;

//群系统消息：建群、入群、退群、解散、被踢等，消息的第一个元素为群系统元素
public class IMMessageGroupSystemModel extends IMMessageBaseModel {

    public IMMessageGroupSystemModel(TIMMessage msg) {
        super(msg);
    }

    //群id
    public String getGroupId() {
        return ((TIMGroupSystemElem) elem).getGroupId();
    }

    //群系统消息种类
    public TIMGroupSystemElemType getGroupSystemElem() {
        return ((TIMGroupSystemElem) elem).getSubtype();
    }
}
