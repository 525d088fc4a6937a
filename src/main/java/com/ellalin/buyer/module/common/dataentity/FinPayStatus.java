/*
 * Holds one payment status result: sheet IDs, an int status, an amount string, source fields, and
 * two separate sets of error fields. The capitalised ErrCode and ErrDescribe pair is independent
 * of the lowercase errcode, errmsg, resultcode and resultmsg fields. isSuccess reads only the
 * lowercase codes.
 */
package com.ellalin.buyer.module.common.dataentity;

public class FinPayStatus {

    private String ErrCode;
    private String ErrDescribe;
    private String SheetID;
    /**
     * Being an int, Status reads 0 when never set.
     */
    private int Status;
    private String Amo;
    private String SourceType;
    private String SourceSheetID;
    /**
     * Distinct from ErrCode above; its accessors keep the lowercase form, geterrcode and
     * seterrcode.
     */
    private String errcode;
    private String errmsg;
    private String resultcode;
    private String resultmsg;


    public String getSheetID() {
        return SheetID;
    }

    public void setSheetID(String sheetID) {
        SheetID = sheetID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getAmo() {
        return Amo;
    }

    public void setAmo(String amo) {
        Amo = amo;
    }

    public String getErrCode() {
        return ErrCode;
    }

    public void setErrCode(String errCode) {
        ErrCode = errCode;
    }

    public String getErrDescribe() {
        return ErrDescribe;
    }

    public void setErrDescribe(String errDescribe) {
        ErrDescribe = errDescribe;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getSourceSheetID() {
        return SourceSheetID;
    }

    public void setSourceSheetID(String sourceSheetID) {
        SourceSheetID = sourceSheetID;
    }

    public String geterrcode() {
        return errcode;
    }

    public void seterrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    /**
     * Both codes must be exactly the string "0". A null code, such as a missing resultcode, gives
     * false, and the capitalised ErrCode is never consulted.
     */
    public boolean isSuccess(){
        return "0".equals(errcode) && "0".equals(resultcode);
    }
}
