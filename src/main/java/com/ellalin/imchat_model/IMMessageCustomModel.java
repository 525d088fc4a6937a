/*
 * Models a custom-element message. It is either built for sending from raw bytes and a
 * description, or read from a received TIMMessage whose element 0 holds JSON bytes. Those bytes
 * are normalised by IMUtil.symbol2Normal, trimmed, parsed into a map, and the map's type key is
 * exposed as the custom type.
 */
package com.ellalin.imchat_model;

import android.util.Log;

import com.ellalin.imchat_application.IMUtil;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.util.Map;

// 自定义消息，这是自己封装的消息类型，对应腾讯云的自定义消息元素
public class IMMessageCustomModel extends IMMessageBaseModel
{

    private static final String TAG = IMMessageCustomModel.class.getSimpleName();

    //自定义消息体
    protected byte[] data;

    //自定义的消息说明，也就是标题
    protected String desc;

    //消息未处理之前的原始json
    protected String jsonData;

    //消息转化后的map对象
    private Map<String, Object> jsonMap;

    //消息体类型
    protected String type;

    public IMMessageCustomModel()
    {

    }

    //初始化自定义的消息对象
    public IMMessageCustomModel(byte[] data, String desc)
    {
        this.data = data;
        this.desc = desc;
        // setup builds a new one-element TIMMessage, and the base fields such as conversation, id
        // and direction stay unset.
        setup(data, desc);
    }

    // 初始化自定义消息对象
    public IMMessageCustomModel(TIMMessage msg)
    {
        // The base constructor runs first and may already parse element 1 into the payload map.
        super(msg);

        TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
        data = elem.getData();
        desc = elem.getDesc();

        // Null data leaves jsonData, jsonMap and type all null.
        if (data == null)
        {
            Log.e(TAG, "会话附带信息出错");
            return;
        }
        //转化为json数据
        jsonData = IMUtil.symbol2Normal(new String(getData())).trim();

        jsonMap = IMUtil.getMapByJson(jsonData);

        // A missing type key yields the text "null", because String.valueOf on a null Object
        // returns that string.
        type = String.valueOf(jsonMap.get("type"));
    }

    // 初始化方法
    protected void setup(byte[] data, String desc)
    {
        TIMCustomElem elem = new TIMCustomElem(); //消息内部的自定义元素
        elem.setData(data);
        elem.setDesc(desc);

        TIMMessage message = new TIMMessage();
        message.addElement(elem);

        setElem(elem);
        // The send time is taken from the timestamp of this newly created message.
        setSendTime(message.timestamp());
        setMessage(message);
    }

    public void setJsonData(String jsonData)
    {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return jsonData;
    }

    public Map<String, Object> getJsonMap() {
        return jsonMap;
    }


    public String getCustomType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

}
