/*
 * Thin wrappers over android.util.Log that write only while the public static isDebug flag is
 * true, checked on each call. Each message passes through String.valueOf, so a null msg is logged
 * as the text "null".
 */
package com.bridara.worker.util;

import android.util.Log;

/**
 * 日志工具，isDebug 为 false 时不输出。
 */
public class LogUtils {

    public static boolean isDebug = true;

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isDebug) Log.i(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isDebug) Log.e(tag, String.valueOf(msg), tr);
    }
}
