/*
 * Wraps the TIM SDK's TIMManager in one process-wide instance so callers work with app-side
 * listener, callback and model types instead of SDK types. init stores the Context, initializes
 * the SDK, creates two SQLite tables if they are absent and then initializes SPHelper. Message
 * listeners are adapted per caller key and kept in timHashMap, which is the record the removal
 * methods use to find what was registered with the SDK. The other methods forward to the SDK,
 * translating conversation types, push settings and error/success callbacks through IMUtil and the
 * Hbb interfaces.
 */
package com.ellalin.imchat_application;

import android.content.Context;
import android.util.Log;

import com.ellalin.imchat_data.HbbConversation;
import com.ellalin.imchat_data.HbbConversationType;
import com.ellalin.imchat_data.HbbOfflinePushNotification;
import com.ellalin.imchat_data.HbbOfflinePushSettings;
import com.ellalin.imchat_data.SPHelper;
import com.ellalin.imchat_data.SystemField;
import com.ellalin.imchat_database.DataBasePlus;
import com.ellalin.imchat_database.DataStLayer;
import com.ellalin.imchat_interface.HbbCallBack;
import com.ellalin.imchat_interface.HbbConnListener;
import com.ellalin.imchat_interface.HbbMessageListener;
import com.ellalin.imchat_interface.HbbOfflinePushListener;
import com.ellalin.imchat_interface.HbbUserStatusListener;
import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.IMFriendModel;
import com.ellalin.imchat_model.IMGroupInfoModel;
import com.ellalin.imchat_model.IMMessageBaseModel;
import com.ellalin.imchat_model.IMModel;
import com.ellalin.imchat_model.IMUserModel;
import com.ellalin.imchat_model.LoginParam;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImManager {

    private final static String TAG = "ImManager";

    /**
     * Declared volatile so that double-checked locking in getIntance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile ImManager imManager = null;

    /**
     * Static and filled by the constructor; several methods below fetch TIMManager.getInstance()
     * again if it is null, while others call getInstance() directly.
     */
    private static TIMManager timManager = null;

    private Context mContext;

    /**
     * Maps a caller-chosen key, usually a class name, to the single SDK listener registered for
     * it, so the same wrapper can later be removed.
     */
    HashMap<String, TIMMessageListener> timHashMap = new HashMap<String, TIMMessageListener>();

    SoftReference<HashMap<String, TIMMessageListener>> timSoftReference =
            new SoftReference<HashMap<String, TIMMessageListener>>(timHashMap);

    private ImManager() {
        timManager = TIMManager.getInstance();
    }

    /**
     * Checks once without the lock for the common case, then again inside the lock so two threads
     * racing on first use still create only one ImManager.
     */
    public static ImManager getIntance() {
        if (imManager == null) {
            synchronized (ImManager.class) {
                if (imManager == null) {
                    imManager = new ImManager();
                }
            }
        }
        return imManager;
    }

    /**
     * Keeps the given Context for getApplication and passes it to the SDK before any database or
     * preference setup.
     */
    public void init(Context mContext) {
        this.mContext = mContext;

        TIMManager.getInstance().init(mContext);

        // All three setup steps share one try, so a failure in the first CREATE skips the second
        // table and SPHelper.init; the exception is only printed and init returns normally.
        try {
            DataStLayer.getInstance(mContext).execSQL("CREATE TABLE IF NOT EXISTS ImUserModel ( [_id]  [varchar] (50) ,  [UserID]  [varchar] (50) , \t[NickName] [nvarchar] (50)  , \t[Sex] [nvarchar] (50)  , \t[BirthDay] [nvarchar] (50)  , \t[Signature] [nvarchar] (50)  , \t[JobName] [nvarchar] (50)  , \t[HeadImg] [nvarchar] (50)  , \t[EntName] [nvarchar]  (50) ,  [Remark] [nvarchar]  (50))");
            DataStLayer.getInstance(mContext).execSQL("CREATE TABLE IF NOT EXISTS ConvesationRecord  ( [_id]  [varchar] (50) ,  [CvsID]  [varchar] (50) , \t[UserID] [nvarchar] (50)  , \t[PeerID] [nvarchar] (50)  , \t[Type] [nvarchar] (50)  , \t[unreadMessageNum] [nvarchar] (50)  , \t[Sorted] [nvarchar] (50)  , \t[IsTips] [integer] ,  [LastMsg]  [varchar] (50) ,  [NickName]  [varchar] (50) , \t[JobName] [nvarchar] (50)  , \t[HeadImage] [nvarchar] (250)  , \t[EntName] [nvarchar] (50)  , \t[EntID] [nvarchar] (50)  , \t[GroupName] [nvarchar] (50)  ,  [CustomType] [nvarchar] (50) , \t[LastUpdateTime] [nvarchar] (50) )");
            SPHelper.init(mContext, "hbb_im_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getApplication() {
        return this.mContext;
    }

    public void disableCrashReport() {
        if (timManager != null)
            timManager.disableCrashReport();
    }

    /**
     * Each SDK notification is wrapped in an HbbOfflinePushNotification before reaching the
     * caller; if timManager is null nothing is registered.
     */
    public void setOfflinePushListener(final HbbOfflinePushListener offlinePushListener) {
        if (timManager != null) {
            timManager.setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification timOfflinePushNotification) {
                    offlinePushListener.handleNotification(new HbbOfflinePushNotification(timOfflinePushNotification));
                }
            });
        }
    }

    /**
     * Picks the constructor by runtime type: an IMFriendModel gives a conversation built from the
     * friend, and any other IMModel is cast to IMGroupInfoModel.
     */
    public HbbConversation getConversation(HbbConversationType type, IMModel imModel) {
        HbbConversation hbbConversation = null;
        if (imModel instanceof IMFriendModel) {
            IMFriendModel imFriendModel = (IMFriendModel) imModel;
            hbbConversation = new HbbConversation(type, imFriendModel);
        } else {
            IMGroupInfoModel imGroupInfoModel = (IMGroupInfoModel) imModel;
            hbbConversation = new HbbConversation(type, imGroupInfoModel);
        }
        return hbbConversation;
    }

    /**
     * The SDK identifies the conversation by the friend's user ID or the group's ID, chosen the
     * same way as in getConversation; the SDK's boolean result is returned as is.
     */
    public boolean deleteConversation(HbbConversationType type, IMModel imModel) {
        TIMConversationType timConversationType = IMUtil.changeType(type);
        boolean ok = false;
        if (imModel instanceof IMFriendModel) {
            IMFriendModel imFriendModel = (IMFriendModel) imModel;
            ok = timManager.deleteConversation(timConversationType, imFriendModel.getUserID());
        } else {
            IMGroupInfoModel imGroupInfoModel = (IMGroupInfoModel) imModel;
            ok = timManager.deleteConversation(timConversationType, imGroupInfoModel.getGroupID());
        }
        return ok;
    }

    /**
     * Replaces whatever connection listener the SDK held; the Wi-Fi authentication event is
     * received but not passed on.
     */
    public void setConnCallBack(final HbbConnListener hbbConn) {
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onDisconnected(int code, String desc) {
                hbbConn.onDisconnected(code, desc);
            }

            @Override
            public void onConnected() {
                hbbConn.onConnected();
            }

            @Override
            public void onWifiNeedAuth(String s) {

            }
        });
    }

    /**
     * Registers an adapter that turns each incoming batch into app message models and updates the
     * stored conversation record for each one before the caller sees the list.
     */
    public void addMessageListener(String className, final HbbMessageListener hbbMsgListener) {
        if (timHashMap == null) {
            timHashMap = new HashMap<String, TIMMessageListener>();
        }
        TIMMessageListener timMessageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                List<IMMessageBaseModel> list = new ArrayList<IMMessageBaseModel>();
                Log.i(TAG, "addMessageListener New message is coming...");
                for (int i = 0; i < msgs.size(); i++) {
                    // Messages that IMUtil cannot wrap come back null and are dropped, so the
                    // caller's list can be shorter than the SDK batch or empty.
                    IMMessageBaseModel timMessageBaseModel = IMUtil.wrapTIMMessageToTIMMessageBaseModel(msgs.get(i));
                    if (timMessageBaseModel != null) {
                        try {
                            // A database failure is printed and the message is still added, so
                            // delivery to the caller does not depend on the conversation record
                            // being written.
                            DataBasePlus.updateConversationRecordWithMessageModel(timMessageBaseModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        list.add(timMessageBaseModel);
                    }
                }
                // The caller's boolean is handed back to the SDK unchanged as the result for the
                // whole batch.
                return hbbMsgListener.onNewMessages(list);
            }
        };
        // A key that is already present keeps its first registration; the wrapper just built is
        // discarded, so a new hbbMsgListener passed under an existing key is never called.
        if (!timHashMap.containsKey(className)) {
            TIMManager.getInstance().addMessageListener(timMessageListener);
            timHashMap.put(className, timMessageListener);
        }
    }

    /**
     * Same adapter and duplicate-key rule as addMessageListener, but no conversation record is
     * written for incoming messages.
     */
    public void addMessageListenerNoDB(String className, final HbbMessageListener hbbMsgListener) {
        if (timHashMap == null) {
            timHashMap = new HashMap<String, TIMMessageListener>();
        }
        TIMMessageListener timMessageListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                List<IMMessageBaseModel> list = new ArrayList<IMMessageBaseModel>();
                Log.i(TAG, "addMessageListenerNoDB New message is coming...");
                for (int i = 0; i < msgs.size(); i++) {
                    IMMessageBaseModel timMessageBaseModel = IMUtil.wrapTIMMessageToTIMMessageBaseModel(msgs.get(i));
                    if (timMessageBaseModel != null) {
                        list.add(timMessageBaseModel);
                    }
                }
                return hbbMsgListener.onNewMessages(list);
            }
        };
        if (!timHashMap.containsKey(className)) {
            TIMManager.getInstance().addMessageListener(timMessageListener);
            timHashMap.put(className, timMessageListener);
        }
    }

    /**
     * Replaces any earlier user status listener in the SDK; both forced-offline and
     * expired-signature events are forwarded one to one.
     */
    public void setUserStatausListener(final HbbUserStatusListener hbbUSListener) {
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                hbbUSListener.onForceOffline();
            }

            @Override
            public void onUserSigExpired() {
                hbbUSListener.onUserSigExpired();
            }
        });
    }

    /**
     * Builds the SDK user from the model's user ID and a fixed account type, and uses
     * SystemField's app ID with the model's sign; success reports a null value and valueCallBack
     * is not checked for null.
     */
    public void initStorage(IMUserModel imUserModel, final HbbValueCallBack valueCallBack) {
        TIMUser timUser = new TIMUser();
        timUser.setIdentifier(imUserModel.getUserID());
        timUser.setAccountType("1552");
        TIMManager.getInstance().initStorage(SystemField.getSdkAppID(),
                timUser, imUserModel.getSign(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        valueCallBack.Error(i, s);
                    }

                    @Override
                    public void onSuccess() {
                        valueCallBack.Success(null);
                    }
                });

    }

    /**
     * Unknown keys are ignored; a found listener is removed from the SDK first and then from the
     * map.
     */
    public void removerMessageListener(String className) {
        if (timHashMap == null) return;
        TIMMessageListener timMessageListener = timHashMap.get(className);
        if (timMessageListener != null) {
            TIMManager.getInstance().removeMessageListener(timMessageListener);
            timHashMap.remove(className);
        }
    }

    /**
     * Unregisters every stored listener while iterating and clears the map only after the loop, so
     * the map is never changed during iteration.
     */
    public void removeAllMessageListener() {
        if (timHashMap == null) return;
        for (Map.Entry<String, TIMMessageListener> entry : timHashMap.entrySet()) {
            if (entry.getValue() != null) {
                TIMManager.getInstance().removeMessageListener(entry.getValue());
            }
        }
        timHashMap.clear();
    }

    /**
     * Always deletes a one-to-one conversation for the given user ID and ignores the SDK's result.
     */
    public void deleteConversation(String userID) {
        if (timManager == null) {
            timManager = TIMManager.getInstance();
        }
        timManager.deleteConversation(TIMConversationType.C2C, userID);
    }

    /**
     * App ID, user and signature all come from LoginParam; a null callback is allowed and the SDK
     * outcome is then dropped.
     */
    public void login(LoginParam param, final HbbCallBack callback) {
        TIMManager.getInstance().login(param.getSdkAppID(), param.changeToTIMUser(), param.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.Error(i, s);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.Success();
                }
            }
        });
    }

    /**
     * Forwards the environment value to the SDK unchanged, fetching the SDK instance first if none
     * is held.
     */
    public void setEnv(int env) {
        if (timManager == null) {
            timManager = TIMManager.getInstance();
        }
        timManager.setEnv(env);
    }

    public void logout() {
        if (timManager == null) {
            timManager = TIMManager.getInstance();
        }
        timManager.logout();
    }

    /**
     * Same as logout() but reports the SDK's result; a null callback is allowed.
     */
    public void logout(final HbbCallBack callback) {
        if (timManager == null) {
            timManager = TIMManager.getInstance();
        }
        timManager.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (callback != null) {
                    callback.Error(i, s);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.Success();
                }
            }
        });
    }

    /**
     * IMUtil converts the app-side settings to the SDK's type before they are applied.
     */
    public void configOfflinePushSettings(HbbOfflinePushSettings settings) {
        if (timManager == null) {
            timManager = TIMManager.getInstance();
        }
        timManager.configOfflinePushSettings(IMUtil.hbbSetting2TimSetting(settings));
    }
}
