package com.bridara.worker.network;

import com.bridara.worker.track.TrackStateListener;

/**
 * 网络状态变化监听。通过 NetBroadcastReceiver.addListener 注册后，每次网络连接变化都会回调。
 * 它同时是一个 TrackStateListener，因此也可以注册到 TrackBroadcastReceiver；
 * 位置跟踪广播默认不做任何处理，需要的实现类自己覆盖 onTrackChanged。
 */
public interface NetStateListener extends TrackStateListener {

    /**
     * @param isConnected 当前是否有可用的网络连接
     */
    void onNetChanged(boolean isConnected);

    @Override
    default void onTrackChanged() {
    }
}
