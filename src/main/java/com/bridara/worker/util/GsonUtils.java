/*
 * Lazily builds one app-wide Gson, using double-checked locking on a volatile field so only one
 * instance is ever created.
 */
package com.bridara.worker.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 全局共用的 Gson 实例（Gson 是线程安全的）。
 */
public class GsonUtils {

    private static volatile Gson gson;

    private GsonUtils() {
    }

    public static Gson getInstance() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new GsonBuilder().disableHtmlEscaping().create();
                }
            }
        }
        return gson;
    }
}
