/*
 * Models an emoticon message holding an index and byte data. It is either read from element 0 of a
 * received message or used to build a new one-element TIMMessage for sending.
 */
package com.ellalin.imchat_model;

import com.tencent.TIMFaceElem;
import com.tencent.TIMMessage;

//表情消息类型
public class IMMessageFaceModel extends IMMessageBaseModel
{
   private int index; //表情索引

    //表情数据
    private byte[] data;

    public IMMessageFaceModel(TIMMessage msg){
        super(msg);
        // Element 0 must be a face element.
        TIMFaceElem elem = (TIMFaceElem) msg.getElement(0);

        setIndex(elem.getIndex());
        setData(elem.getData());
    }

    public IMMessageFaceModel(String friendNick, byte[] data, int index)
    {
        setData(data);

        setIndex(index);

        //实例化表情元素，用于发送消息
        TIMFaceElem e = new TIMFaceElem();
        // The element carries the same data and index stored on the model, so the getters match
        // what is sent.
        e.setData(data);
        e.setIndex(index);

        TIMMessage message = new TIMMessage();
        message.addElement(e);

        setElem(e);
        setMessage(message);
        setSendTime(message.timestamp());

    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    //表情数据，这里需要传递byte数组
    public void setData(byte[] data) {
        this.data = data;
    }
}
