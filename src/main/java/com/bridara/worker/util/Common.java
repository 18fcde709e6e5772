package com.bridara.worker.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 应用版本信息
 */
public class Common {

    private Common() {
    }

    /**
     * 本应用的 versionCode，取不到时返回 -1
     */
    @SuppressWarnings("deprecation")
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Common", "getVerCode", e);
            return -1;
        }
    }

    /**
     * 本应用的 versionName，取不到时返回 ""
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Common", "getVerName", e);
            return "";
        }
    }
}
