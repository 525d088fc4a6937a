/*
 * A lazily created singleton that wraps the SDK friendship manager. Each method logs and returns
 * when its main argument is null or empty, and the callback is not called in that case. Otherwise
 * it forwards the request to the SDK and relays the outcome to the HbbValueCallBack. Setters
 * report Success with null, profile queries report a map of IMFriendModel keyed by identifier, and
 * failures report Error with the SDK code and description.
 */
package com.ellalin.imchat_application;

import android.text.TextUtils;
import android.util.Log;

import com.ellalin.imchat_interface.HbbValueCallBack;
import com.ellalin.imchat_model.IMFriendModel;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImFriendShipManager {

    private static final String TAG = "ImFriendShipManager";
    /**
     * Declared volatile so that the double-checked creation below hands other threads a fully
     * built instance.
     */
    private static volatile ImFriendShipManager mInstance;

    private ImFriendShipManager() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static ImFriendShipManager getInstance() {
        if (mInstance == null) {
            synchronized (ImFriendShipManager.class) {
                if (mInstance == null) {
                    mInstance = new ImFriendShipManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置昵称
     *
     * @param nickName 设置本人用户的昵称
     * @param hbbCallBack 设置结果
     */
    public void setNickName(String nickName, final HbbValueCallBack hbbCallBack) {
        // Invalid input returns without calling hbbCallBack, so a caller waiting on it gets no
        // reply. The callback itself is only dereferenced when the SDK answers.
        if (nickName == null) {
            Log.d(TAG, "ImFriendShipManager setNickName: nickName must be not null and not empty!");
            return;
        } else if (TextUtils.isEmpty(nickName)) {
            Log.d(TAG, "ImFriendShipManager setNickName: nickName must be not null and not empty!");
            return;
        } else {
            TIMFriendshipManager.getInstance().setNickName(nickName, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    // Setters have no value to return, so Success always receives null; the three
                    // setters that follow use the same relay.
                    hbbCallBack.Success(null);
                }

                @Override
                public void onError(int code, String desc) {
                    hbbCallBack.Error(code, desc);
                }
            });

        }
    }


    /**
     * 设置头像
     *
     * @param url 本人用户的头像地址
     * @param hbbCallBack 设置结果
     */
    public void setFaceUrl(String url, final HbbValueCallBack hbbCallBack) {
        if (url == null) {
            Log.d(TAG, "ImFriendShipManager setFaceUrl: url must be not null and not empty!");
            return;
        } else if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "ImFriendShipManager setFaceUrl: url must be not null and not empty!");
            return;
        } else {
            TIMFriendshipManager.getInstance().setFaceUrl(url, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    hbbCallBack.Success(null);
                }

                @Override
                public void onError(int code, String desc) {
                    hbbCallBack.Error(code, desc);
                }
            });

        }
    }

    /**
     * 设置签名
     *
     * @param signature 设置本人用户自己的签名
     * @param hbbCallBack 设置结果
     */
    public void setSelfSignature(String signature, final HbbValueCallBack hbbCallBack) {
        if (signature == null) {
            Log.d(TAG, "ImFriendShipManager setSelfSignature: signatrue must be not null and not empty!");
            return;
        } else if (TextUtils.isEmpty(signature)) {
            Log.d(TAG, "ImFriendShipManager setSelfSignature: signatrue must be not null and not empty!");
            return;
        } else {
            TIMFriendshipManager.getInstance().setSelfSignature(signature, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    hbbCallBack.Success(null);
                }

                @Override
                public void onError(int code, String desc) {
                    hbbCallBack.Error(code, desc);
                }
            });

        }
    }

    /**
     * 设置好友备注
     *
     * @param id 好友
     * @param remark 备注
     * @param hbbCallBack 设置结果
     */
    public void setFriendRemark(String id, String remark, final HbbValueCallBack hbbCallBack) {
        // Only the friend id is checked; the remark is passed to the SDK as given, including null
        // or empty.
        if (id == null) {
            Log.d(TAG, "ImFriendShipManager setFriendRemark: id must be not null and not empty!");
            return;
        } else if (TextUtils.isEmpty(id)) {
            Log.d(TAG, "ImFriendShipManager setFriendRemark: id must be not null and not empty!");
            return;
        } else {
            TIMFriendshipManager.getInstance().setFriendRemark(id, remark, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    hbbCallBack.Success(null);
                }

                @Override
                public void onError(int code, String desc) {
                    hbbCallBack.Error(code, desc);
                }
            });

        }

    }


    /**
     * 获取好友资料
     *
     * @param users 好友列表
     * @param hbbCallBack 获取结果
     */
    public void getFriendsProfile(List<String> users, final HbbValueCallBack hbbCallBack) {
        // A null or empty list is rejected before any request is made. The SDK is then asked for
        // friend profiles.
        if (users == null) {
            Log.d(TAG, "ImFriendShipManager getFriendsProfile: users must be not null and not empty!");
            return;
        } else if (users.isEmpty()) {
            Log.d(TAG, "ImFriendShipManager getFriendsProfile: id must be not null and not empty!");
            return;
        } else {
            TIMFriendshipManager.getInstance().getFriendsProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    hbbCallBack.Error(code, desc);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    // The SDK's profile list is turned into a map keyed by identifier before it
                    // reaches the caller.
                    hbbCallBack.Success(generateUserHash(timUserProfiles));
                }
            });

        }
    }

    /**
     * 获取用户资料
     *
     * @param users 用户列表
     * @param hbbCallBack 获取结果
     */
    public void getUserProfile(List<String> users, final HbbValueCallBack hbbCallBack) {
        if (users == null) {
            Log.d(TAG, "ImFriendShipManager getUserProfile(List<String>, HbbValueCallBack): users must be not null and not empty!");
            return;
        } else if (users.isEmpty()) {
            Log.d(TAG, "ImFriendShipManager getUserProfile(List<String>, HbbValueCallBack): id must be not null and not empty!");
            return;
        } else {
            // Uses the same checks and mapping as getFriendsProfile but calls the SDK's
            // getUsersProfile.
            TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int code, String desc) {
                    hbbCallBack.Error(code, desc);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    hbbCallBack.Success(generateUserHash(timUserProfiles));
                }
            });

        }
    }

    /**
     * A null or empty list gives an empty map, not null. If two profiles share an identifier, the
     * later one replaces the earlier.
     */
    protected Map<String, IMFriendModel> generateUserHash(List<TIMUserProfile> timUserProfiles) {
        Map<String, IMFriendModel> userHash = new HashMap<>();
        if (timUserProfiles == null || timUserProfiles.isEmpty()) {
            return userHash;
        } else {
            for (TIMUserProfile userProfile : timUserProfiles) {
                userHash.put(userProfile.getIdentifier(), new IMFriendModel(userProfile));
            }
            return userHash;
        }
    }
}
