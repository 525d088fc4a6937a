/*
 * Pairs a user ID string with a numeric result code; the class has setters and no getters.
 */
package com.ellalin.imchat_model;

/**
 * 邀请或移除群成员时每个用户的结果
 */
public class IMGroupMemberResult {
    private String user;
    private long result;

    public void setUser(String user) {
        this.user = user;
    }

    public void setResult(long result) {
        this.result = result;
    }
}
