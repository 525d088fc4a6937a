/*
 * Plain value object for one chat-area message, with a sender name, text and an int type code,
 * each set and read through accessors that do no checks.
 */
package com.ellalin.buyer.module.live.bean;

/**
 * 直播间评论区的一条消息：type 17 评论，18 进入，19 离开
 */
public class AVMessage {
    private String sendName;
    private String content;
    private int type;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
