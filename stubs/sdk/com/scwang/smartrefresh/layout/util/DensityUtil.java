/* Stand-in for the pull-to-refresh library's (1.0.x API, not served by any registry) DensityUtil:
 * dp / px conversion with the system display density. */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** Pixels for {@code dpValue} dp, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * density() + 0.5f);
    }

    /** dp for {@code pxValue} pixels. */
    public static float px2dp(float pxValue) {
        return pxValue / density();
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
