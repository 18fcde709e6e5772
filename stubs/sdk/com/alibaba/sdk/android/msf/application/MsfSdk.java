/* Stand-in for the partner service-sign SDK's MsfSdk (no registry). The partner sign-in screen does not
 * exist here: sign() opens nothing, so no result comes back to the caller. */
package com.alibaba.sdk.android.msf.application;

import android.app.Activity;

public final class MsfSdk {
    private MsfSdk() {
    }

    /**
     * Would open the partner screen for {@code orderIds} and report to {@code activity} with
     * {@code requestCode}; here it does nothing.
     */
    public static void sign(String appKey, String outerId, String orderIds, int serviceType,
                            Activity activity, int requestCode) {
    }
}
