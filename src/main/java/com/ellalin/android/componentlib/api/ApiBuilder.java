/*
 * Collects the values that ApiParams stamps onto every request: app ID, secret, entity ID, user
 * ID, user name, and an extra key-value map. The constructor seeds each value from the Remember
 * store and uses a fixed default when a key is absent, so values saved earlier by
 * ApiParams.installParams are picked up. The chainable setters then override those values, and
 * create() passes the builder itself to ApiParams.
 */
package com.ellalin.android.componentlib.api;

import com.ellalin.android.common.store.Remember;

import java.util.HashMap;

public class ApiBuilder{
    private String appID;
    private String secret;
    private String entID;
    private String userID;
    private String userName;

    /**
     * 设置更多参数{"entID":"0","userID":"0"}即可(key1,value1,...)只要key的名称和后台一致。
     */
    private HashMap<String,Object> otherMap;
    /**
     * The store is read only here, so stored values that change after this builder exists are not
     * seen by it.
     */
    public ApiBuilder(){
         appID = Remember.getString("AppID", "YOUR_APP_ID");
         secret = Remember.getString("Secret", "YOUR_APP_SECRET");
         entID = Remember.getString("apiEntID", "0");
         userID = Remember.getString("apiUserID", "0");
         userName = Remember.getString("apiUserName", "");
        //默认为空,使用的时候放入私有参数，生成请求参数时会合并到公共参数中
         otherMap = new HashMap<>();
    }


    public ApiBuilder setAppID( String appID) {
        this.appID = appID;
        return this;
    }

    public ApiBuilder setSecret( String secret) {
        this.secret = secret;
        return this;
    }

    public ApiBuilder setEntID( String entID) {
        this.entID = entID;
        return this;
    }

    public ApiBuilder setUserID( String userID) {
        this.userID = userID;
        return this;
    }

    /**
     * Only the reference is stored. A null map makes ApiParams skip the merge, because addSomeSalt
     * checks for null.
     */
    public ApiBuilder setOtherMap(HashMap<String, Object> otherMap) {
        this.otherMap = otherMap;
        return this;
    }

    public ApiBuilder setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public HashMap<String, Object> getOtherMap() {

        return otherMap;
    }

    public String getAppID() {
        return appID;
    }

    public String getSecret() {
        return secret;
    }

    public String getEntID() {
        return entID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * ApiParams copies the identity fields once at this call, so later setter calls do not reach
     * it. It keeps this builder and reads getOtherMap() on every generation, so map entries added
     * after create() still appear in later requests.
     */
    public ApiParams create() {
        return new ApiParams(this);
    }

}
