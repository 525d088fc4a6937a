/*
 * Background job that hooks the IM client's connection and user-status callbacks. enqueueWork
 * queues work under one fixed job ID, and onHandleWork ignores the intent and only registers two
 * listeners on the ImManager singleton. Connection changes are rebroadcast as ACTION_CONNECTED
 * with a boolean "connected" extra. A forced offline, or a failed re-login after an expired
 * signature, ends in goLogin, which clears config and the activity stack and opens the login
 * screen.
 */
package com.ellalin.buyer.module.home.service;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.ellalin.android.common.activitystack.AppStackManager;
import com.ellalin.buyer.GlobalVariables;
import com.ellalin.buyer.module.home.dataservice.IMLoginDataService;
import com.ellalin.buyer.module.login.ui.RLLoginActivity;
import com.ellalin.imchat_application.ImManager;
import com.ellalin.imchat_interface.HbbCallBack;
import com.ellalin.imchat_interface.HbbConnListener;
import com.ellalin.imchat_interface.HbbUserStatusListener;
import com.ellalin.logger.Logger;

public class IMJobIntentService extends JobIntentService {
    public static final String TAG = "IMJobIntentService";
    /**
     * JobIntentService requires every enqueue for this class to use the same job ID.
     */
    private static final int JOB_ID = 1000;
    public static final String ACTION_CONNECTED = "com.ellalin.app.broadcast.connected";

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, IMJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.t(TAG).d("IMJobIntentService start...");
        setupConnectionListener();
        setupUserStatusListener();
    }

    private void setupConnectionListener() {
        ImManager.getIntance().setConnCallBack(new HbbConnListener() {
            @Override
            public void onConnected() {
                Intent intent = new Intent(ACTION_CONNECTED);
                intent.putExtra("connected", true);
                sendBroadcast(intent);
                Logger.t(TAG).d("与服务器连接...");
            }

            @Override
            public void onDisconnected(int code, String error) {
                Intent intent = new Intent(ACTION_CONNECTED);
                intent.putExtra("connected", false);
                sendBroadcast(intent);
                Logger.t(TAG).d("与服务器断开连接...");
            }
        });
    }

    private void setupUserStatusListener() {
        ImManager.getIntance().setUserStatausListener(new HbbUserStatusListener() {
            @Override
            public void onForceOffline() {
                Logger.t(TAG).d("下线...");
                // While isLogging reports true, the forced-offline event is only logged; otherwise
                // the IM session is ended and the login screen opens with type 2.
                boolean isLogging = GlobalVariables.share().isLogging();
                if (!isLogging) {
                    ImManager.getIntance().logout();
                    goLogin(2);
                }
            }

            @Override
            public void onUserSigExpired() {
                Logger.t(TAG).d("签名过期，重新获取签名登录...");
                // Logs out first, then fetches a fresh signature through IMLoginDataService.login;
                // only a failure reaches the login screen, with type 3.
                ImManager.getIntance().logout();
                IMLoginDataService.login(new HbbCallBack() {
                    @Override
                    public void Success() {
                        Logger.t(TAG).d("重新登录成功！");
                    }

                    @Override
                    public void Error(int code, String msg) {
                        Logger.t(TAG).d("重新登录失败！");
                        goLogin(3);
                    }
                });
            }
        });
    }

    private void goLogin(int type) {
        // Config and the activities tracked by AppStackManager are dropped before login is shown.
        // The type extra tells the login screen why it was opened: 2 for a forced offline, 3 for a
        // failed re-login.
        GlobalVariables.share().clearConfig();
        AppStackManager.getInstance().removeAllActivity();
        Intent intent = new Intent(this, RLLoginActivity.class);
        // This is started from a service context, not an activity, so the new-task flag is needed
        // for startActivity to succeed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGIN_TYPE", type);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.t(TAG).d("IMJobIntentService destroy...");
    }
}
