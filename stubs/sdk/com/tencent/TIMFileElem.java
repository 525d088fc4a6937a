// Stand-in for the Tencent IM SDK file element: the file bytes stay in memory and getFile hands
// them back on the main looper.
package com.tencent;

import java.util.UUID;

public class TIMFileElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private byte[] data;
    private String fileName;

    public TIMFileElem() {
        super(TIMElemType.File);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return data == null ? 0 : data.length;
    }

    public String getUuid() {
        return uuid;
    }

    public void getFile(TIMValueCallBack<byte[]> cb) {
        TIMManager.answer(cb, data, data == null ? TIMManager.ERR_NO_DATA : 0);
    }
}
