/*
 * Turns the identity values from an ApiBuilder plus caller data into a JSON request body. Each
 * generate method starts from a parameter map: the caller's own, an empty one, or one filled by
 * reflection from a model's fields. It stamps that map in addSomeSalt with the identity keys, the
 * builder's extra entries and a BSN code. It then sets a one-element list holding the map as an
 * ApiModel's table data and serializes that model. BSN codes are fresh on each call unless a
 * non-empty cacheKey is given, in which case a code kept in a static map shared by all instances
 * is reused.
 */
package com.ellalin.android.componentlib.api;

import com.google.gson.Gson;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.common.utils.GsonUtils;
import com.ellalin.android.componentlib.factory.UniqueCodeBuilder;
import com.ellalin.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiParams{
    private static final String TAG="ApiParams";
    //接口相关参数
    public static final String BSN="BSN";
    public static final String APPID="AppID";
    public static final String SECRET = "Secret";
    public static final String ENTID = "EntID";

    public static final String USERID = "UserID";
    public static final String USERNAME = "UserName";
    private ApiBuilder apiBuilder;
    private String mAppID = "YOUR_APP_ID";
    private String mSecret ="YOUR_APP_SECRET";
    private String mEntID="002652804";
    private String mUserID="119032033";

    /**
     * Static, so the cacheKey-to-BSN mapping is shared by every ApiParams instance for the life of
     * the process. Entries are never removed in this class.
     */
    private static HashMap<String,String> mBSNCache = new HashMap<>();

    private String mUserName;
    private String mBSN;

    private ApiParams() {
    }

    /**
     * Package-private and reached through ApiBuilder.create(). It copies the identity values once
     * but keeps the builder, so its extra map is read on each generation.
     */
    ApiParams(ApiBuilder apiBuilder) {
        mAppID = apiBuilder.getAppID();
        mSecret = apiBuilder.getSecret();
        mEntID = apiBuilder.getEntID();
        mUserID = apiBuilder.getUserID();
        mUserName = apiBuilder.getUserName();
        this.apiBuilder = apiBuilder;



    }

    //另外一种创建参数的方式
    public static void installParams(String entID,
                                     String userID, String userName) {
        // Only the three entity and user values are written. The app ID and secret reads discard
        // their results, so those stored values stay as they were. Builders created afterwards
        // read these keys in their constructor.
        Remember.getString(APPID, "YOUR_APP_ID");
        Remember.getString(SECRET, "YOUR_APP_SECRET");
        Remember.putString("apiEntID", entID);
        Remember.putString("apiUserID", userID);
        Remember.putString("apiUserName", userName);
    }

    public String getAppID() {
        return mAppID;
    }

    public String getSecret() {
        return mSecret;
    }

    public String getEntID() {
        return mEntID;
    }

    public String getUserID() {
        return mUserID;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * With no caller data, the body still carries the stamped identity fields and a fresh BSN.
     */
    public String generateJson() {
        return generateJson(new HashMap<>());
    }

    public String generateJson(Map<String, Object> paramaterMap) {
        return generateJson(paramaterMap,null);
    }
    /**
     * The caller's map is changed in place. Identity keys and the BSN are written into it,
     * replacing any caller entries with the same names; for example, a caller "UserID" entry
     * becomes the builder's user ID.
     */
    public String generateJson(Map<String, Object> paramaterMap, String cacheKey) {
        addSomeSalt(paramaterMap,cacheKey);
        List<Map<String, Object>> item1List = new ArrayList<>();
        item1List.add(paramaterMap);
        ApiModel apiModel = new ApiModel();
        apiModel.setTableData(item1List);
        return GsonUtils.toJson(apiModel);
    }

    /**
     * Like generateJson, but the table data is set on a caller-supplied model, so that model's
     * other fields are serialized too. The BSN is always fresh because no cacheKey is passed.
     */
    public String generateExtraJson(HashMap<String, Object> paramaterMap, ApiModel extra) {
        addSomeSalt(paramaterMap,null);
        List<HashMap<String, Object>> item1List = new ArrayList<>();
        item1List.add(paramaterMap);
        extra.setTableData(item1List);
        return GsonUtils.toJson(extra);
    }

    public String generateJsonByModel(Object model) {
        return generateJsonByModel(model,null);
    }

    public String generateJsonByModel(Object model,String cacheKey) {
        return generateJsonByModel(model,cacheKey, new ApiModel());
    }

    /**
     * Only fields declared on the model's own class and its direct superclass are read. Superclass
     * fields are read second, so a parent field with the same name replaces the child's value in
     * the map. A null model yields an empty map with no identity fields or BSN.
     */
    public String generateJsonByModel(Object model,String cacheKey, ApiModel extra) {
        HashMap<String, Object> paramaterMap = new HashMap<>();
        if (model != null) {
            Class<?> aClass = model.getClass();
            //获取该类自己的成员变量
            Field[] ownFields = aClass.getDeclaredFields();
            reflectObject2Map(model, ownFields, paramaterMap);
            //获取所在类的父类的成员变量
            Field[] parentFields = aClass.getSuperclass().getDeclaredFields();
            reflectObject2Map(model, parentFields, paramaterMap);

            // Stamping after the reflection step lets the identity keys and the BSN replace any
            // model field with the same name.
            addSomeSalt(paramaterMap,cacheKey);
        }

        List<HashMap<String, Object>> item1List = new ArrayList<>();
        item1List.add(paramaterMap);
        extra.setTableData(item1List);

        return GsonUtils.toJson(extra);
    }

    /**
     * 将ApiModel子类对象直接返回Item1的网络json参数
     * @param apiModel
     * @return
     */
    public String generateJsonByApiModel(ApiModel apiModel) {
        // Passes an empty cacheKey, which addSomeSalt treats like null, so every call gets a new
        // BSN. The table data holds only the stamped map, while the model's own fields serialize
        // under their usual names.
        return generateJsonByApiModel(apiModel,"");
    }

    /**
     * 将用来自定义转化网络数据的Gson对象填充，生成网络所需数据
     * @param apiModel
     * @param gson
     * @return
     */
    public String generateJsonByApiModel(ApiModel apiModel, Gson gson) {
        // Serializes with the supplied Gson, so its adapters and naming rules apply. The BSN is
        // always fresh.
        HashMap<String, Object> paramaterMap = new HashMap<>();
        addSomeSalt(paramaterMap,null);
        List<HashMap<String, Object>> item1List = new ArrayList<>();
        item1List.add(paramaterMap);
        apiModel.setTableData(item1List);
        return gson.toJson(apiModel);
    }

    /**
     * 将ApiModel子类对象直接返回Item1的网络json参数
     * @param apiModel
     * @param cacheKey 重复使用，每次cacheKey相同的BSN保持不变
     * @return
     */
    public String generateJsonByApiModel(ApiModel apiModel, String cacheKey) {
        // Replaces any table data the model already had with this single-element list.
        HashMap<String, Object> paramaterMap = new HashMap<>();
        addSomeSalt(paramaterMap,cacheKey);
        List<HashMap<String, Object>> item1List = new ArrayList<>();
        item1List.add(paramaterMap);
        apiModel.setTableData(item1List);
        return GsonUtils.toJson(apiModel);
    }

    /**
     * 通过反射读取对象的成员变量值，存入Map
     *
     * @param object 对象
     * @param fields 该类的成员变量
     * @param map    存放读取到的非空成员变量值。
     */
    private void reflectObject2Map(Object object, Field[] fields, Map<String, Object> map) {
        // Values are read from the fields directly; getFieldName is built only to match names that
        // must be skipped. For example, a field named "CLOSE" or "cLOSE" becomes "getCLOSE" and is
        // skipped, while "close" becomes "getClose" and is kept.
        for (int i = 0; i < fields.length; i++) {
            // 获取属性名
            String fieldName = fields[i].getName();
            String getFieldName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
            Object getInfo = null;
            //屏蔽部分默认带有的field
            if(getFieldName.equals("getCLOSE")
                    ||getFieldName.equals("getShadow$_klass_")
                    ||getFieldName.equals("getShadow$_monitor_")
                    ||getFieldName.equals("getCREATOR")
                    ||Modifier.isStatic(fields[i].getModifiers())){
                // Static fields are skipped too, so constants on the model never enter the map.
                continue;
            }
            try {
                //访问私有变量
                fields[i].setAccessible(true);
                getInfo = fields[i].get(object);
            } catch (Exception e) {
                Logger.t(TAG).w("reflectObject2Map catch exception: " + e.getMessage());
                e.printStackTrace();
            }
            // Null-valued fields are omitted, so an unset model field never appears as a key.
            if(getInfo!=null){
                map.put(fieldName, getInfo);
            }
        }
    }
    /**
     * Returns the live static map, so callers can inspect it or clear it. Clearing it makes the
     * next cached call generate a new code.
     */
    public static HashMap<String, String> getBSNCache() {
        return mBSNCache;
    }

    /**
     * 对同一接口的重复使用进行BSN值的获取
     * @param cacheKey 相同的cacheKey复用同一个BSN
     */
    private void addSomeSalt(Map<String, Object> params, String cacheKey) {
        // For a null argument, the entries go into a new local map that the caller does not hold.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(APPID, mAppID);
        params.put(SECRET, mSecret);
        params.put(ENTID, mEntID);
        params.put(USERID, mUserID);
        params.put(USERNAME, mUserName);
        // Extra entries are written after the identity keys, so an extra entry named "EntID"
        // replaces the builder's entity ID.
        if (apiBuilder.getOtherMap() != null) {
            HashMap<String, Object> otherMap = apiBuilder.getOtherMap();
            for (String key : otherMap.keySet()) {
                params.put(key, otherMap.get(key));
            }
        }
        if (mBSNCache == null) {
            mBSNCache = new HashMap<>();
        }
        // Example: two calls with cacheKey "list" share one BSN, while calls with null or "" each
        // get a new one. mBSN records the most recently generated code, and a cache hit leaves it
        // unchanged.
        if(cacheKey==null||cacheKey.isEmpty()){
            mBSN = new UniqueCodeBuilder().bsn().random().time().build();
            params.put(BSN, mBSN);
        }else {
            if(mBSNCache.containsKey(cacheKey)){
                params.put(BSN, mBSNCache.get(cacheKey));
            }else {
                mBSN = new UniqueCodeBuilder().bsn().random().time().build();
                mBSNCache.put(cacheKey, mBSN);
                params.put(BSN, mBSN);
            }
        }
    }

}
