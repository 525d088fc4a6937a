/*
 * Registers itself for the connectivity-change broadcast. On each broadcast it asks
 * ConnectivityManager for the active network and calls onConnect or onDisconnect. The isRegistered
 * flag makes repeated register or unregister calls do nothing, so the two can be called from
 * paired lifecycle points.
 */
package com.ellalin.android.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络连接变化，断开与恢复时通知回调。
 */
public class MonitorNetConnect extends BroadcastReceiver {

    public interface OnNetConnectCallBack {
        void onDisconnect();

        void onConnect();
    }

    private final Context mContext;
    private final OnNetConnectCallBack mCallBack;
    private boolean isRegistered;

    public MonitorNetConnect(Context context, OnNetConnectCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    public void registerReceiver() {
        if (!isRegistered) {
            mContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isRegistered = true;
        }
    }

    public void unregisterReceiver() {
        if (isRegistered) {
            mContext.unregisterReceiver(this);
            isRegistered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as disconnected. Every broadcast
        // triggers a callback, even when the state did not change.
        if (info != null && info.isConnected()) {
            mCallBack.onConnect();
        } else {
            mCallBack.onDisconnect();
        }
    }
}
