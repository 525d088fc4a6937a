/*
 * Voice message model built in one of two ways. For sending, raw audio bytes and a duration are
 * wrapped in a TIMSoundElem inside a new TIMMessage. For receiving, it reads a TIMMessage whose
 * first element is a sound element. getDataWithCallback fetches the audio of that element
 * asynchronously and passes the result on to an HbbValueCallBack. The read state lives in this
 * class's own field and overrides the base accessors.
 */
package com.ellalin.imchat_model;

import com.ellalin.imchat_interface.HbbValueCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

public class IMMessageAudioModel extends IMMessageBaseModel{
    private long duration;
    private byte[] data;
    private String uuid;
    private String audioPath;
    public String getUuid() {
        return uuid;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    private boolean isReaded;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    private boolean isPlaying;

    /**
     * isPlayer and setPlayer read and write the isPlayed field.
     */
    public boolean isPlayer() {
        return isPlayed;
    }

    public void setPlayer(boolean player) {
        isPlayed = player;
    }

    private boolean isPlayed;
    /**
     * Outgoing path: the bytes are kept here and also placed in the sound element, while uuid
     * stays null and isPlayed stays false.
     */
    public IMMessageAudioModel(byte[] data, int duration) {
        setData(data);
        setDuration(duration);
        TIMSoundElem imSoundElem = new TIMSoundElem();
        imSoundElem.setData(data);
        imSoundElem.setDuration(duration);
        TIMMessage imMessage = new TIMMessage();
        // The element is recorded before the message is set, and it is added to the message before
        // setMessage.
        setElem(imSoundElem);
        // The send time is whatever the freshly created TIMMessage reports as its timestamp.
        long v= imMessage.timestamp();
        setSendTime(v);
        imMessage.addElement(imSoundElem);
        setMessage(imMessage);
    }

    /**
     * Incoming path: data stays null until fetched through getDataWithCallback, and isPlayed
     * starts true.
     */
    public IMMessageAudioModel(TIMMessage imMessage) {
        super(imMessage);
        // Assumes element 0 is a sound element; any other element type makes this cast throw.
        TIMSoundElem imSoundElem = (TIMSoundElem) imMessage.getElement(0);
        this.duration = imSoundElem.getDuration();
        this.isPlayed=true;
        this.isReaded=imMessage.isRead();
        this.uuid=imSoundElem.getUuid();
    }

    /**
     * Forwards the SDK's byte array or its error code and description unchanged; callback must be
     * non-null, since both paths call it.
     */
    public void getDataWithCallback(final HbbValueCallBack callback){
        ((TIMSoundElem)this.elem).getSound(new TIMValueCallBack<byte[]>() {
            @Override
            public void onError(int code, String desc) {
                callback.Error(code,desc);
            }

            @Override
            public void onSuccess(byte[] bytes) {
                callback.Success(bytes);
            }
        });
    }

    /**
     * Returns this class's own read flag, which the incoming constructor takes from
     * imMessage.isRead() and setRead changes.
     */
    @Override
    public boolean isRead() {
        return isReaded;
    }

    @Override
    public void setRead(boolean readed) {
        isReaded=readed;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

}
