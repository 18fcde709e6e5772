/*
 * Converts between dp, sp and px by multiplying or dividing by the display density or font scale,
 * then adding 0.5 and truncating to round to the nearest pixel.
 */
package com.bridara.worker.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp / sp / px 换算。不带 Context 的方法使用系统显示参数。
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: at density 3.0, 10.5 dp gives 31.5 + 0.5 = 32 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        // Resources.getSystem() gives the device's system display metrics, not a Context's, so an
        // app-level configuration override is not seen.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
