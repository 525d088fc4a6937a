/*
 * Models a file message. The receiving constructor copies the name, size and uuid from element 0
 * and reads a hasBeenDownload flag from the payload map kept by the base class. The sending
 * constructor builds a one-element TIMMessage from bytes and a file name. Downloading goes through
 * the element's getFile, and the outcome is forwarded to an HbbValueCallBack.
 */
package com.ellalin.imchat_model;

import com.ellalin.imchat_interface.HbbValueCallBack;
import com.tencent.TIMFileElem;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.Map;

//文件消息
public class IMMessageFileModel extends IMMessageBaseModel
{

    private String fileName;
    private long fileSize;
    private byte[] data;
    private boolean hasBeenDownload;
    /**
     * Holds the element's uuid. It is separate from the base class's uuid field, which this field
     * hides.
     */
    private String uuid;

    public IMMessageFileModel(TIMMessage msg)
    {
        super(msg);
        TIMFileElem elem = (TIMFileElem) msg.getElement(0);

        setFileName(elem.getFileName());
        setFileSize(elem.getFileSize());
        uuid=elem.getUuid();
        //从附加信息中读取文件是否已下载
        Map<String,Object> tempMap = getOtherInfoMap();

        // With no payload map, or an empty one, the flag stays false.
        if (null != tempMap && tempMap.size() > 0)
        {
            if (tempMap.get("hasBeenDownload") != null)
            {
                // The stored value must be a Boolean; any other type makes this cast throw
                // ClassCastException.
                this.hasBeenDownload = (Boolean) tempMap.get("hasBeenDownload");
            }

        }
    }

    public IMMessageFileModel(String friendNick, String fileName, long fileSize,byte[] data)
    {
        setFriendNick(friendNick);
        setData(data);

        setFileName(fileName);
        setFileSize(fileSize);


        // Only the data and file name go into the element; fileSize is kept on the model.
        TIMFileElem e = new TIMFileElem();
        e.setData(data);
        e.setFileName(fileName);
        TIMMessage message = new TIMMessage();

        setElem(e);
        setSendTime(message.timestamp());

        message.addElement(e);

        setMessage(message);
    }

    public String getUuid() {
        return uuid;
    }


    //下载接收到的文件
    public void getDataWithCallback(HbbValueCallBack callback)
    {
        // Requires the model's element to be a file element, as it is for a received file message
        // or one built by the sending constructor.
        TIMFileElem elem = (TIMFileElem) getElem();

        // Both outcomes pass straight through: the error code and text go to Error, and the bytes
        // go to Success.
        elem.getFile(new TIMValueCallBack<byte[]>() {

            @Override
            public void onError(int i, String s)
            {
                callback.Error(i,s);
            }

            @Override
            public void onSuccess(byte[] bytes)
            {
                callback.Success(bytes);
            }
        });

    }

    public boolean isHasBeenDownload() {
        return hasBeenDownload;
    }

    public void setHasBeenDownload(boolean hasBeenDownload) {
        this.hasBeenDownload = hasBeenDownload;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;

    }
}
