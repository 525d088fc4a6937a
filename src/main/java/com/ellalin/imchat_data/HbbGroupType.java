/*
 * Names three group kinds. Each carries a string code identical to the constant's name, and
 * getType returns it.
 */
package com.ellalin.imchat_data;

/**
 * 群类型
 */
public enum  HbbGroupType {
    Private("Private"),     /// 私有群
    Public("Public"),      /// 公开群
    ChatRoom("ChatRoom");    /// 直播群


    private String type ;

    HbbGroupType(String type){
        this.type = type ;
    }

    public String getType() {
        return type;
    }
}
