package com.bridara.worker.network;

/**
 * 位置跟踪广播接收器，由 LasDApplication 在 "com.bridara.track" 上注册。
 * 分发逻辑与监听列表都沿用 track.TrackBroadcastReceiver（静态的 addListener/removeListener
 * 也从那里继承），这里只是 LasDApplication 注册时使用的类。
 * NetStateListener 也是 TrackStateListener，所以可以直接注册到这里。
 */
public class TrackBroadcastReceiver extends com.bridara.worker.track.TrackBroadcastReceiver {
}
