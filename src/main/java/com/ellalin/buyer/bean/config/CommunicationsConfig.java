/*
 * Holds instant-messaging session settings as plain strings: a signature, an environment, an
 * account identifier and type, and two push identifiers. Each field has a getter and setter that
 * store the value with no checks. The fields are protected, so subclasses in the same package can
 * reach them directly.
 */
package com.ellalin.buyer.bean.config;

public class CommunicationsConfig {
    protected String CommunicationsSig;
    protected String env;
    /**
     * 用户在即时通讯服务上的唯一标识
     */
    protected String accountID;
    protected String accountType;
    protected String HWPushID;
    protected String XMPushID;

    public String getCommunicationsSig() {
        return CommunicationsSig;
    }

    public void setCommunicationsSig(String communicationsSig) {
        CommunicationsSig = communicationsSig;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getHWPushID() {
        return HWPushID;
    }

    public void setHWPushID(String hWPushID) {
        HWPushID = hWPushID;
    }

    public String getXMPushID() {
        return XMPushID;
    }

    public void setXMPushID(String XMPushID) {
        this.XMPushID = XMPushID;
    }
}
