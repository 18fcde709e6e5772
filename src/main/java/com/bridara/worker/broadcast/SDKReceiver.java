/*
 * Receives broadcasts and ignores them, because the body of onReceive is empty.
 */
package com.bridara.worker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SDKReceiver extends BroadcastReceiver {
    public SDKReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
