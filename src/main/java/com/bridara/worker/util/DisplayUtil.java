/*
 * Converts between px and sp using the Context's font scale, rounding by adding 0.5 before
 * truncating; at a scale of 2.0, 15 px gives 8 sp.
 */
package com.bridara.worker.util;

import android.content.Context;

/**
 * px 与 sp 换算（按当前字体缩放）
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
