/*
 * Plain holder for one table cell: its quantity text and its sale status, where status "0" is
 * shown as stopped.
 */
package com.ellalin.buyer.module.common.adapter.singlespecskuexcel;

public class SingleSpecSkuExcel {

    private String mQua;
    private String mStatus;

    public String getQua() {
        return mQua;
    }

    public void setQua(String qua) {
        mQua = qua;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
