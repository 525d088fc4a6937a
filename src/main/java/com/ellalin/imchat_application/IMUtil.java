/*
 * Static helpers that bridge the app's own chat types and the Tencent IM SDK. It converts
 * conversation types both ways and copies push settings into SDK objects. It wraps an SDK message
 * in a model subclass tagged with a numeric message type. It also parses flat JSON into a map,
 * swaps brackets and quotes for marker sequences and back, and converts strings to and from GB2312
 * hex.
 */
package com.ellalin.imchat_application;

import android.content.Context;

import com.ellalin.imchat_data.HbbConversationType;
import com.ellalin.imchat_data.HbbMessageOfflinePushSettings;
import com.ellalin.imchat_data.HbbOfflinePushSettings;
import com.ellalin.imchat_model.IMMessageAudioModel;
import com.ellalin.imchat_model.IMMessageBaseModel;
import com.ellalin.imchat_model.IMMessageCustomModel;
import com.ellalin.imchat_model.IMMessageFaceModel;
import com.ellalin.imchat_model.IMMessageFileModel;
import com.ellalin.imchat_model.IMMessageGroupSystemModel;
import com.ellalin.imchat_model.IMMessageGroupTipsModel;
import com.ellalin.imchat_model.IMMessageLocationModel;
import com.ellalin.imchat_model.IMMessagePictureModel;
import com.ellalin.imchat_model.IMMessageTextModel;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public class IMUtil {
    public static boolean isMainProcess(Context cxt) {
        return MsfSdkUtils.isMainProcess(cxt);
    }

    /**
     * Maps each of the three conversation types by identity. Any other value, including null,
     * returns null, and timType2HbbType below does the same in reverse.
     */
    public static TIMConversationType changeType(HbbConversationType type) {
        if (type == HbbConversationType.C2C) {
            return TIMConversationType.C2C;
        } else if (type == HbbConversationType.Group) {
            return TIMConversationType.Group;
        } else if (type == HbbConversationType.System) {
            return TIMConversationType.System;
        }
        return null;
    }

    public static HbbConversationType timType2HbbType(TIMConversationType type) {
        if (type == TIMConversationType.C2C) {
            return HbbConversationType.C2C;
        } else if (type == TIMConversationType.Group) {
            return HbbConversationType.Group;
        } else if (type == TIMConversationType.System) {
            return HbbConversationType.System;
        }
        return null;
    }

    /**
     * Only the two remind sounds and the enabled flag are copied into a fresh SDK object.
     */
    public static TIMOfflinePushSettings hbbSetting2TimSetting(HbbOfflinePushSettings setting) {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setC2cMsgRemindSound(setting.getC2cMsgRemindSound());
        settings.setGroupMsgRemindSound(setting.getGroupMsgRemindSound());
        settings.setEnabled(setting.isEnable());
        return settings;
    }

    /**
     * The notification mode is always Normal, whatever the input holds. The Android settings
     * object is taken from the new settings, filled in and set back.
     */
    public static TIMMessageOfflinePushSettings hbbMsgSettings2TimMsgSettings(HbbMessageOfflinePushSettings setting) {
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setDescr(setting.getDescr());
        settings.setExt(setting.getExt());
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = settings.getAndroidSettings();
        androidSettings.setTitle(setting.getTitle());
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        androidSettings.setSound(setting.getSound());
        settings.setAndroidSettings(androidSettings);
        return settings;
    }

    /**
     * The model is chosen from the first element's type only. Received messages get even codes and
     * own messages get odd codes: text 0/1, sound 2/3, image 4/5, file 6/7, location 8/9, face
     * 10/11, custom 12/13. Group tips get 14 and group system messages get 15 regardless of
     * sender. Any other element type returns null.
     */
    public static IMMessageBaseModel wrapTIMMessageToTIMMessageBaseModel(TIMMessage msg) {
        IMMessageBaseModel model = null;
        TIMElemType type = msg.getElement(0).getType();
        if (type == TIMElemType.Text) {
            model = new IMMessageTextModel(msg);
            if (msg.isSelf()) {
                model.setMessageType(1);
            } else {
                model.setMessageType(0);
            }
        } else if (type == TIMElemType.Sound) {
            model = new IMMessageAudioModel(msg);
            if (msg.isSelf()) {
                model.setMessageType(3);
            } else {
                model.setMessageType(2);
            }
        } else if (type == TIMElemType.Location) {
            model = new IMMessageLocationModel(msg);
            if (msg.isSelf()) {
                model.setMessageType(9);
            } else {
                model.setMessageType(8);
            }
        } else if (type == TIMElemType.Image) {
            model = new IMMessagePictureModel(msg);
            if (msg.isSelf()) {
                model.setMessageType(5);
            } else {
                model.setMessageType(4);
            }
        } else if (type == TIMElemType.Face) {
            model = new IMMessageFaceModel(msg);
            if (msg.isSelf()) {
                model.setMessageType(11);
            } else {
                model.setMessageType(10);
            }
        } else if (type == TIMElemType.Custom) {
            model = new IMMessageCustomModel(msg);
            if (msg.isSelf()) {
                model.setMessageType(13);
            } else {
                model.setMessageType(12);
            }

        } else if (type == TIMElemType.File) {
            model = new IMMessageFileModel(msg);
            if (msg.isSelf()) {
                model.setMessageType(7);
            } else {
                model.setMessageType(6);
            }
        } else if (type == TIMElemType.GroupTips) {
            model = new IMMessageGroupTipsModel(msg);
            model.setMessageType(14);
        } else if (type == TIMElemType.GroupSystem) {
            model = new IMMessageGroupSystemModel(msg);
            model.setMessageType(15);
        }


        return model;
    }

    /**
     * Parses one level of a JSON object into a map. Null input, empty input and malformed JSON all
     * give an empty map, never null.
     */
    public static Map<String, Object> getMapByJson(String msg) {
        Map<String, Object> param_map = new HashMap<>();
        if (msg != null && !msg.isEmpty()) {
            JSONObject param_jsonObj;
            try {
                param_jsonObj = new JSONObject(msg);
                Iterator<?> itr = param_jsonObj.keys();
                while (itr.hasNext()) {
                    String key = String.valueOf(itr.next());
                    String value = "";
                    try {
                        // The cast throws for values that are not strings, so they are stored as
                        // "". For example, {"a":"x","b":2} gives a=x and b="".
                        value = (String) param_jsonObj.get(key);
                    } catch (Exception e) {
                        // 非字符串的值以空串保存
                    }
                    param_map.put(key, value);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                // Discards any partly filled map, so a parse failure yields an empty map rather
                // than partial entries.
                param_map = new HashMap<>();
            }
            return param_map;
        }
        return param_map;
    }

    /**
     * Undoes normal2Symobol, so "`^'a':_|1|_^`" turns back into {"a":[1]}. Every single quote
     * becomes a double quote, including one that was in the text before encoding.
     */
    public static String symbol2Normal(String msg) {
        String result = msg;
        result = result.replace("`^^`", "{}");
        result = result.replace("_||_", "[]");
        result = result.replace("`^", "{");
        result = result.replace("^`", "}");
        result = result.replace("_|", "[");
        result = result.replace("|_", "]");
        result = result.replace("'", "\"");
        return result;
    }

    /**
     * Replaces braces, brackets and double quotes with marker sequences. For example, {"a":[1]}
     * becomes "`^'a':_|1|_^`".
     */
    public static String normal2Symobol(String msg) {
        String result = msg;
        result = result.replace("{", "`^");
        result = result.replace("}", "^`");
        result = result.replace("[", "_|");
        result = result.replace("]", "|_");
        result = result.replace("\"", "'");
        return result;
    }

    /**
     * Each pair of hex digits becomes one byte, and the bytes are decoded as GB2312. Digits are
     * looked up in an uppercase-only table, and a trailing odd digit is ignored because the byte
     * count is length/2. For example, "41" gives 4*16+1 = 65.
     */
    public static String hexStr2Str(String hexStr) throws UnsupportedEncodingException {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;

        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            // The mask keeps the low 8 bits before narrowing to byte.
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes, "GB2312");
    }

    /**
     * Encodes the GB2312 bytes as two uppercase hex digits each, high nibble first.
     */
    public static String str2HexStr(String str) throws UnsupportedEncodingException {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes("GB2312");
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // Masking before the shift drops the sign bits of the widened byte. A byte of -1 gives
            // (0xFF & 0xF0) >> 4 = 15, which is 'F', instead of a negative index.
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        return sb.toString().trim();
    }
}
