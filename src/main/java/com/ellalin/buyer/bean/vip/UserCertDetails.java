/*
 * Plain holder for a signing party and its certificate. It has five String fields plus an int
 * Status, each with a getter and setter that store the value as given with no checks. Status reads
 * as 0 until it is set, and this class gives no meaning to any status value.
 */
package com.ellalin.buyer.bean.vip;

public class UserCertDetails {
    /** 使用方Id */
    private String UserID;
    /** 使用方名字 */
    private String UserName;
    /** 使用方签名 */
    private String UserSignImg;
    /** 签名申请日期 */
    private String UserSignCreatedDate;
    /** 证书文件下载地址 */
    private String CertFile;
    /** 状态 */
    private int Status;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserSignImg() {
        return UserSignImg;
    }

    public void setUserSignImg(String userSignImg) {
        UserSignImg = userSignImg;
    }

    public String getUserSignCreatedDate() {
        return UserSignCreatedDate;
    }

    public void setUserSignCreatedDate(String userSignCreatedDate) {
        UserSignCreatedDate = userSignCreatedDate;
    }

    public String getCertFile() {
        return CertFile;
    }

    /**
     * The certificate location is stored as given, with no check that it is a reachable address.
     */
    public void setCertFile(String certFile) {
        CertFile = certFile;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
