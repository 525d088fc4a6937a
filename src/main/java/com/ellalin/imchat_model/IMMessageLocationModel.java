/*
 * Models a location message with latitude, longitude and a description. It is either read from
 * element 0 of a received message or used to build a new one-element TIMMessage for sending.
 */
package com.ellalin.imchat_model;

import com.tencent.TIMLocationElem;
import com.tencent.TIMMessage;

//定位消息
public class IMMessageLocationModel extends IMMessageBaseModel{

    /**
     * These fields are package-private, so other classes in this package can read them directly.
     */
    double longitude;//经度
    double latitude;//纬度
    String desc;//位置描述

    public IMMessageLocationModel(TIMMessage msg){
        super(msg);
        // Element 0 must be a location element.
        TIMLocationElem elem = (TIMLocationElem)msg.getElement(0);
        setDesc(elem.getDesc());
        setLatitude(elem.getLatitude());
        setLongitude(elem.getLongitude());
    }
    /**
     * Builds the element from the same three values stored on the model, so the getters match what
     * is sent.
     */
    public IMMessageLocationModel(String friendNick,double latitude,double longitude,String desc){
        setLatitude(latitude);
        setLongitude(longitude);
        setDesc(desc);
        TIMLocationElem elem = new TIMLocationElem();
        elem.setDesc(desc);
        elem.setLatitude(latitude);
        elem.setLongitude(longitude);
        TIMMessage message =new TIMMessage();
        message.addElement(elem);
        setElem(elem);
        setMessage(message);
        setSendTime(message.timestamp());
    }
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
