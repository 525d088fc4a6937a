/*
 * Keeps the app's session state in one process-wide instance: the signed-in User, per-enterprise
 * system parameters, ERP settings, distribution-centre links, service parameters and the IWXAPI
 * handle. Most getters go through getMyUser, which reloads the User from storage by the saved
 * UserID whenever the cached one is missing or has no user name. Maps and lists are loaded from
 * storage on first use and kept in fields, while login and account flags and login identifiers
 * live in Remember. Setters that change the User edit the cached object at once and save it
 * through TaskScheduler; clearConfig wipes the user, saved login keys and cached parameter and
 * distribution-centre data.
 */
package com.ellalin.buyer;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.android.common.scheduler.Task;
import com.ellalin.android.common.scheduler.TaskScheduler;
import com.ellalin.android.common.store.Remember;
import com.ellalin.android.componentlib.EnvVar;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.android.componentlib.dataservice.ServiceParams;
import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.bas.UserBase;
import com.ellalin.buyer.bean.config.SysParams;
import com.ellalin.buyer.bean.erp.ErpEnt;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.user.User;
import com.ellalin.buyer.common.enumconstants.SysParamsType;
import com.ellalin.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalVariables {
    private static final String TAG = "GlobalVariables";
    private IWXAPI mWXAPI;
    /**
     * Held only in memory, so it is false again after a process restart, unlike the login flag
     * kept in Remember.
     */
    private boolean isLogging; //正在登录
    /**
     * Set by saveLoginUser and never persisted.
     */
    private boolean isFirstIn; //首次进入程序
    private User mUser; //当前登录用户的所有信息，使用时，最好判断不为空
    private List<UserBase> mUserBaseList; //配送中心的配置
    /**
     * Outer key is the enterprise ID, inner map comes from SysParams.listToMap or getByEntID;
     * filled lazily by getEntSysParams and replaced by addEntSysParams.
     */
    private HashMap<String, HashMap<String, SysParams>> mEntSysParamsList; //系统指标的配置，MAP的Key为企业ID
    /**
     * Keyed by enterprise ID; stays null until getErpEnt or addErpEnt loads every stored ErpEnt.
     */
    private Map<String, ErpEnt> mErpEntSet; //ERP接口的配置
    private ServiceParams mServiceParams;

    /**
     * volatile so a thread reading mInstance outside the lock sees a fully built instance.
     */
    private static volatile GlobalVariables mInstance = null;

    private GlobalVariables() {
    }

    /**
     * Both the method lock and the inner block lock on the class, so only one instance is ever
     * created.
     */
    public static synchronized GlobalVariables share() {
        if (mInstance == null) {
            synchronized (GlobalVariables.class) {
                if (mInstance == null) {
                    mInstance = new GlobalVariables();
                }
            }
        }
        return mInstance;
    }

    /**
     * Falls back to the shared ServiceParams on first use, unless setService supplied one earlier.
     */
    public ServiceParams getService() {
        if (mServiceParams == null) mServiceParams = ServiceParams.share();
        return mServiceParams;
    }

    public void setService(ServiceParams params) {
        mServiceParams = params;
        // setup runs on every replacement, so the new params object is prepared before getService
        // hands it out.
        mServiceParams.setup();
    }

    public String getShopID() {
        return getMyUser().getShopID();
    }

    public String getShopName() {
        return getMyUser().getShopName();
    }

    /**
     * The cached User is changed at once, so getShopID returns the new shop before the background
     * save finishes; the callback only reports the save result.
     */
    public void setShop(Shop shop, @Nullable OnResponseCallback<User> callback) {
        User user = getMyUser();
        user.setShopID(shop.getShopID());
        user.setShopName(shop.getShopName());
        user.setShopBaseID(shop.getBaseID());
        user.setShopBaseCode(shop.getBaseCode());
        user.setShopBaseName(shop.getBaseName());
        saveMyUserAsync(user, callback);
    }

    /**
     * Builds a fresh Shop from the user's fields on each call, so editing the returned object does
     * not change the user; setShop does that.
     */
    public Shop getShop() {
        Shop entity = new Shop();
        entity.setShopID(getMyUser().getShopID());
        entity.setShopName(getMyUser().getShopName());
        entity.setBaseID(getMyUser().getShopBaseID());
        entity.setBaseCode(getMyUser().getShopBaseCode());
        entity.setBaseName(getMyUser().getShopBaseName());
        return entity;
    }

    /**
     * 仓库相关信息
     */
    public String getBaseID() {
        return getMyUser().getBaseID();
    }

    public String getBaseName() {
        return getMyUser().getBaseName();
    }

    /**
     * Like setShop, this edits the cached User now and saves it asynchronously.
     */
    public void setBase(Base base, @Nullable OnResponseCallback<User> onResponseCallback) {
        User user = getMyUser();
        user.setBaseID(base.getBaseID());
        user.setBaseName(base.getBaseName());
        user.setBaseCode(base.getBaseCode());
        saveMyUserAsync(user, onResponseCallback);
    }

    public Base getBase() {
        Base entity = new Base();
        entity.setBaseID(getMyUser().getBaseID());
        entity.setBaseName(getMyUser().getBaseName());
        entity.setBaseCode(getMyUser().getBaseCode());
        return entity;
    }

    /**
     * 用户权限相关信息
     */
    public boolean isAdmin() {
        return getMyUser().isAdmin();
    }

    public void setAdmin(String isAdmin, @Nullable OnResponseCallback<User> onResponseCallback) {
        User user = getMyUser();
        user.setIsAdmin(isAdmin);
        saveMyUserAsync(user, onResponseCallback);
    }

    public void setEntCertStatus(String status, @Nullable OnResponseCallback<User> onResponseCallback) {
        User user = getMyUser();
        user.setEntCertStatus(status);
        saveMyUserAsync(user, onResponseCallback);
    }

    /**
     * 是否开通了入驻
     */
    public boolean isOpenCustAccount() {
        // Persisted in Remember with default false, so it survives restarts; clearConfig resets
        // it.
        return Remember.getBoolean("IsOpenCustAccount", false);
    }

    public void setOpenCustAccount(boolean isOpen) {
        Remember.putBoolean("IsOpenCustAccount", isOpen);
    }

    /**
     * user.save() runs in doInBackground; onSuccess maps true to success(user) and false to
     * error(-1, ...), and with a null callback the save still happens but nothing is reported.
     */
    public void saveMyUserAsync(final User user, @Nullable final OnResponseCallback<User> onResponseCallback) {
        TaskScheduler.execute(new Task<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return user.save();
            }

            @Override
            public void onSuccess(Boolean success) {
                if (onResponseCallback == null) return;
                if (success) {
                    onResponseCallback.success(user);
                } else {
                    onResponseCallback.error(-1, "用户保存失败");
                }
            }
        });
    }

    /**
     * 是否已成功登录
     *
     * @return false：默认，未登录；true：登录成功
     */
    public boolean isLogin() {
        return Remember.getBoolean("isLogin", false);
    }

    public void setLogin(boolean isLogin) {
        Remember.putBoolean("isLogin", isLogin);
    }

    /**
     * 是否正在登录
     */
    public boolean isLogging() {
        return isLogging;
    }

    public void setLogging(boolean logging) {
        isLogging = logging;
    }

    /**
     * 当前登录用户是否首次在本机登录
     */
    public boolean isFirstIn() {
        return isFirstIn;
    }

    public boolean isDebug() {
        return EnvVar.share().isDebug();
    }

    public void setDebug(boolean debug) {
        EnvVar.share().setDebug(debug);
    }

    /**
     * Reads the current enterprise's map, falling back to storage when the cache gives none, and
     * returns a default for types without an entry.
     */
    public SysParams getSysParams(SysParamsType type) {
        // 优先获取用户配置的状态信息
        HashMap<String, SysParams> sysParamses = getEntSysParams(getMyUser().getEntID());
        if (sysParamses == null) {
            sysParamses = SysParams.getByEntID(getMyUser().getEntID());
        }
        SysParams res = sysParamses.get(type.getType());
        // Missing types get an int-typed parameter with value "0" and both length limits "0", so
        // callers always receive a SysParams; an unset type therefore reads as 0.
        if (res == null) {
            res = new SysParams();
            res.setParmValueType("int");
            res.setParmValue("0");
            res.setParmValueMaxLength("0");
            res.setParmValueMinLength("0");
        }
        return res;
    }

    public void setSysParamsMap(String entID, List<SysParams> sysParamses) {
        // The cache is only replaced when the store write succeeds, so a failed save leaves the
        // previous in-memory map in place.
        if (SysParams.save(entID, sysParamses)) {
            addEntSysParams(entID, sysParamses);
        }
    }
    public HashMap<String, SysParams> getSysParamsMap() {
        HashMap<String, SysParams> sysParams = getEntSysParams(getMyUser().getEntID());
        if(sysParams == null){
            sysParams = SysParams.getByEntID(getMyUser().getEntID());
        }
        return sysParams != null ? sysParams : new HashMap<String, SysParams>();
    }

    public void setSysParams(SysParams entity) {
        HashMap<String, SysParams> sysParams = getEntSysParams(getMyUser().getEntID());
        if(sysParams == null){
            sysParams = SysParams.getByEntID(getMyUser().getEntID());
        }
        sysParams = sysParams != null ? sysParams : new HashMap<String, SysParams>();
        // The map entry is keyed by getParmID; entity.save() then writes the parameter to storage.
        sysParams.put(entity.getParmID(), entity);
        entity.save();
    }

    private void addEntSysParams(String entID, List<SysParams> sysParamses) {
        if (mEntSysParamsList == null) {
            mEntSysParamsList = new HashMap<>();
        }
        // Replaces any earlier map for this enterprise rather than merging into it.
        mEntSysParamsList.put(entID, SysParams.listToMap(sysParamses));
    }

    public HashMap<String, SysParams> getEntSysParams(String entID) {
        if (mEntSysParamsList == null) {
            mEntSysParamsList = new HashMap<>();
        }
        HashMap<String, SysParams> item = mEntSysParamsList.get(entID);
        // An absent or empty entry is reloaded from storage, so an enterprise with no stored
        // parameters is queried again on every call.
        if (item == null || item.isEmpty()) {
            mEntSysParamsList.put(entID, SysParams.getByEntID(entID));
        }
        return mEntSysParamsList.get(entID);
    }

    /**
     * Same default as getSysParams for unknown types, but for an explicit enterprise ID instead of
     * the current user's.
     */
    public SysParams getEntSysParams(String entID, SysParamsType type) {
        SysParams res = getEntSysParams(entID).get(type.getType());
        if (res == null) {
            res = new SysParams();
            res.setParmValueType("int");
            res.setParmValue("0");
            res.setParmValueMaxLength("0");
            res.setParmValueMinLength("0");
        }
        return res;
    }

    /**
     * 获取用户管理的配送中心
     */
    public List<UserBase> getUserBase() {
        // Loaded once by the cached user's ID; when storage returns null an empty list is kept
        // instead, so later calls skip the query until clearConfig or setUserBase resets the
        // field.
        if (mUserBaseList == null) mUserBaseList = UserBase.getUserBase(mUser.getUserID());
        if (mUserBaseList == null) mUserBaseList = new ArrayList<>();
        return mUserBaseList;
    }

    public void setUserBase(List<UserBase> list) {
        mUserBaseList = list;
    }

    /**
     * ERP配置相关，entity为空时删除该企业的ERP配置
     */
    public void addErpEnt(String entID, ErpEnt entity) {
        // A non-null entity is stamped with entID and put in the cache only if its save succeeds;
        // a null entity deletes that enterprise's stored config instead.
        if (entity != null) {
            entity.setEntID(entID);
            if (entity.save()) {
                // Loading every stored entry before the put keeps the cache complete instead of
                // holding just this one.
                if (mErpEntSet == null) {
                    mErpEntSet = List2MapFactory.convert(ErpEnt.getErpEntList(), new List2MapFactory.List2MapCallback<String, ErpEnt>() {
                        @Override
                        public String getKey(ErpEnt item) {
                            return item.getEntID();
                        }
                    });
                }
                if (mErpEntSet == null) {
                    mErpEntSet = new HashMap<>();
                }
                mErpEntSet.put(entID, entity);
            }
        } else {
            boolean isSuccess = ErpEnt.deleteErpEntList(entID);
            Logger.t(TAG).i("删除ERP配置：" + (isSuccess ? "成功" : "失败"));
            // The cache is touched only after a successful delete, and only if it was already
            // loaded.
            if (isSuccess && mErpEntSet != null) {
                mErpEntSet.remove(entID);
            }
        }
    }

    //获取ERP商家ID
    public String getErpEntProID() {
        return getErpEntProID(getMyUser().getEntID());
    }

    public String getErpEntProID(String entID) {
        ErpEnt erpEnt = getErpEnt(entID);
        String entProID = erpEnt != null ? erpEnt.getEntProID() : null;
        // A missing or empty ERP ID falls back to entID plus a fixed suffix, so enterprise E1 with
        // no configured ID gets E1 followed by that suffix.
        return (TextUtils.isEmpty(entProID)) ? entID + "-ERPAPI-Kinggen-K8" : entProID;
    }

    public ErpEnt getErpEnt() {
        return getErpEnt(getMyUser().getEntID());
    }

    /**
     * The first call loads every stored ErpEnt into a map keyed by getEntID; later calls only read
     * the map.
     */
    public ErpEnt getErpEnt(String entID) {
        if (mErpEntSet == null) {
            mErpEntSet = List2MapFactory.convert(ErpEnt.getErpEntList(), new List2MapFactory.List2MapCallback<String, ErpEnt>() {
                @Override
                public String getKey(ErpEnt item) {
                    return item.getEntID();
                }
            });
        }
        return mErpEntSet != null ? mErpEntSet.get(entID) : null;
    }

    /**
     * True only when an entry exists and isEnable holds; no entry counts as not open.
     */
    public boolean isErpOpen(String entID) {
        ErpEnt erpEnt = getErpEnt(entID);
        return (erpEnt != null && erpEnt.isEnable());
    }

    public boolean isErpOpen() {
        ErpEnt erpEnt = getErpEnt(getMyUser().getEntID());
        return (erpEnt != null && erpEnt.isEnable());
    }

    /**
     * 登录信息相关
     */
    //获取当前已登录的对象（注意，这个对象时初始自登录的参数）
    public User getMyUser() {
        // A cached user without a user name counts as incomplete and is looked up again by the
        // UserID saved in Remember.
        if (mUser == null || TextUtils.isEmpty(mUser.getUserName())) {
            mUser = User.getUserWithID(Remember.getString("UserID", ""));
        }
        // If storage has no such user, a placeholder holding only EntID and UserID from Remember
        // is cached; lacking a user name, it makes the next call try storage again.
        if (mUser == null) {
            mUser = new User();
            mUser.setEntID(Remember.getString("EntID", ""));
            mUser.setUserID(Remember.getString("UserID", ""));
            Logger.t(TAG).e("GlobalVariables User 信息不全");
        }
        return mUser;
    }

    //保存登录用户的信息
    public void saveLoginUser(User myUser) {
        Logger.t(TAG).i("GlobalVariables User 已被重新赋值");
        // isFirstIn is worked out before mUser.save(), since after the save the lookup would find
        // this user and give false.
        isFirstIn = (User.getUserWithID(myUser.getUserID()) == null);
        mUser = myUser;
        mUser.save();
    }

    private void clearMyUser() {
        mUser = null;
        removeLoginInfo();
    }

    /**
     * UserAccount, written by saveLoginInfo, is not removed here.
     */
    private void removeLoginInfo() {
        Remember.remove("UserPassword");
        Remember.remove("WXOPENID");
        Remember.remove("EntID");
        Remember.remove("UserID");
        Remember.remove("WXUNIONID");
    }

    private void clearApi() {
        Remember.remove("apiEntID");
        Remember.remove("apiUserID");
        Remember.remove("apiUserName");
    }

    /**
     * Removes the user, saved login keys, API keys and flags, then writes isLogin and
     * IsOpenCustAccount back as false and drops cached parameter and distribution-centre data;
     * mErpEntSet, mServiceParams and mWXAPI are left as they are.
     */
    public void clearConfig() {
        clearMyUser();
        clearApi();
        Remember.remove("isLogin");
        Remember.remove("IsOpenCustAccount");
        setLogging(false);
        setLogin(false);
        setOpenCustAccount(false);
        if (mEntSysParamsList != null) {
            mEntSysParamsList.clear();
            mEntSysParamsList = null;
        }
        if (mUserBaseList != null) {
            mUserBaseList.clear();
            mUserBaseList = null;
        }
    }

    public void saveLoginInfo(User myUser) {
        // Empty credential fields are skipped, so values saved by an earlier login stay in
        // Remember; EntID and UserID below are always written.
        if (!TextUtils.isEmpty(myUser.getPWD())) {
            Remember.putString("UserPassword", myUser.getPWD());
        }
        if (!TextUtils.isEmpty(myUser.getPhone())) {
            Remember.putString("UserAccount", myUser.getPhone());
        }
        if (!TextUtils.isEmpty(myUser.getWXOpenID())) {
            Remember.putString("WXOPENID", myUser.getWXOpenID());
        }
        if (!TextUtils.isEmpty(myUser.getWXUnionID())) {
            Remember.putString("WXUNIONID", myUser.getWXUnionID());
        }
        // These two keys are what getMyUser reads to reload or rebuild the user.
        Remember.putString("EntID", myUser.getEntID());
        Remember.putString("UserID", myUser.getUserID());
    }

    /**
     * Created once with the key from EnvVar and registered with that same key; later calls return
     * the cached handle.
     */
    public IWXAPI getWXAPI() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (mWXAPI == null) {
            String key = getWeChatKey();
            mWXAPI = WXAPIFactory.createWXAPI(BuyerApplication.getInstance(), key, true);
            // 将该app注册到微信
            mWXAPI.registerApp(key);
        }
        return mWXAPI;
    }

    public String getWeChatKey() {
        return EnvVar.share().getWeChatKey();
    }

    public String getWeChatSecret() {
        return EnvVar.share().getWeChatSecret();
    }

    public String getBankSign() {
        return EnvVar.share().getBankSign();
    }
}
