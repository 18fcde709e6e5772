/* Stand-in for the partner service-sign SDK's PreHandler (no registry): the cached partner user.
 * Nobody signs in through this stand-in, so the cache only ever holds an empty user. */
package com.alibaba.sdk.android.msf.common.db;

import android.content.Context;

import com.alibaba.sdk.android.msf.dto.MsfUserDTO;

public final class PreHandler {
    private static MsfUserDTO cached;

    private PreHandler() {
    }

    /** Never null; without a signed-in user the mobile is null. */
    public static synchronized MsfUserDTO getUserDTO(Context context) {
        if (cached == null) {
            cached = new MsfUserDTO();
        }
        return cached;
    }

    public static synchronized void clearUserDTOCache(Context context) {
        cached = null;
    }
}
