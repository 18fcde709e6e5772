package com.bridara.worker.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络变化广播接收器，由 LasDApplication 在 ConnectivityManager.CONNECTIVITY_ACTION 上注册。
 * 每次网络变化都会把当前连接状态记到 isConnected，并通知所有已注册的 NetStateListener。
 * 监听列表是静态的，所有接收器实例共用。
 * <p>
 * 注意：这里不写 LasDApplication.isReach。那个字段在签到流程里表示“已到达上门地址”
 * （MapNaviActivity 置为 true，WorkDetailsSginInStandbyAc 据此跳到核销页），
 * 用网络状态覆盖它会让签到页误跳转。
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private static final CopyOnWriteArrayList<NetStateListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * 最近一次收到广播时的网络连接状态。收到第一次广播之前默认认为有网络。
     */
    public static volatile boolean isConnected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = NetworkUtils.isConnected(context);
        isConnected = connected;
        for (NetStateListener listener : mListeners) {
            listener.onNetChanged(connected);
        }
    }

    public static synchronized void addListener(NetStateListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public static synchronized void removeListener(NetStateListener listener) {
        mListeners.remove(listener);
    }
}
