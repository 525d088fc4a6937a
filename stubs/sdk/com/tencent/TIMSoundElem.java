// Stand-in for the Tencent IM SDK sound element: the recorded bytes stay in memory and
// getSound hands them back on the main looper.
package com.tencent;

import java.util.UUID;

public class TIMSoundElem extends TIMElem {
    private final String uuid = UUID.randomUUID().toString();
    private byte[] data;
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSound(TIMValueCallBack<byte[]> cb) {
        TIMManager.answer(cb, data, data == null ? TIMManager.ERR_NO_DATA : 0);
    }
}
