package com.bridara.worker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息（设备绑定校验 checkDevice 时上报）
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 手机厂商，如 "Xiaomi"
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号，如 "9"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备标识。新系统上不允许普通应用读取硬件序列号，这里使用 ANDROID_ID
     * （同一设备、同一应用签名下保持不变），取不到时退回 Build.SERIAL。
     */
    @SuppressLint("HardwareIds")
    @SuppressWarnings("deprecation")
    public static String getSerialNumber(Context context) {
        String id = null;
        if (context != null) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (RuntimeException ignored) {
            }
        }
        if (id == null || id.length() == 0) {
            id = Build.SERIAL;
        }
        return id == null ? "" : id;
    }
}
