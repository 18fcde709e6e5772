package com.bridara.worker.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Forwards every "com.bridara.track" broadcast to all registered listeners. The listener list is
 * static, so it is shared by every receiver instance.
 */
public class TrackBroadcastReceiver extends BroadcastReceiver {

    /**
     * A copy-on-write list lets listeners add or remove themselves during dispatch without
     * breaking the loop.
     */
    private static CopyOnWriteArrayList<TrackStateListener> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.bridara.track")) {
            for (TrackStateListener listener : mListeners) {
                listener.onTrackChanged();
            }
        }
    }

    /**
     * Synchronized so that contains plus add is atomic and no listener is added twice.
     */
    public static synchronized void addListener(TrackStateListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public static synchronized void removeListener(TrackStateListener listener) {
        mListeners.remove(listener);
    }
}
