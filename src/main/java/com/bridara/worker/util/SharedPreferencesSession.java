/*
 * Implements Session on one SharedPreferences file opened from the application context. set writes
 * each value through put, which also writes or clears a companion expiry entry. get checks that
 * entry first, and once it has passed, deletes both entries and returns "". Booleans skip expiry
 * and use their own getter and putter, and the map form of set commits all pairs in one apply.
 */
package com.bridara.worker.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 用 SharedPreferences 保存的 Session。
 * <p>
 * 每个值旁边另存一个 "key#expire" 记录过期时刻（毫秒时间戳）。expire 参数单位为秒，
 * 0 或负数表示永不过期。已过期或从未保存的 key，get 返回 ""（不会返回 null）。
 */
public class SharedPreferencesSession extends Session {

    public static final String PREFS_NAME = "bridara_session";
    private static final String EXPIRE_SUFFIX = "#expire";

    private final SharedPreferences sp;

    public SharedPreferencesSession(Context context) {
        // Holding the application context means a long-lived session does not keep an Activity
        // alive.
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String get(String key) {
        if (key == null) {
            return "";
        }
        // A missing expiry entry reads as 0, which means the value never expires.
        long expireAt = sp.getLong(key + EXPIRE_SUFFIX, 0);
        // Example: a set with expire 60 at 1,000,000 ms stores 1,060,000, so a get at 1,060,001
        // removes both entries and returns "".
        if (expireAt > 0 && System.currentTimeMillis() > expireAt) {
            sp.edit().remove(key).remove(key + EXPIRE_SUFFIX).apply();
            return "";
        }
        String value;
        try {
            // If the key holds true from putBoolean, the fallback below returns the string "true".
            value = sp.getString(key, "");
        } catch (ClassCastException e) {
            // 同名 key 曾用 putBoolean 保存过
            value = String.valueOf(sp.getAll().get(key));
        }
        return value == null ? "" : value;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            // Expiry entries are ignored here. A key saved through set holds a string, so the
            // string is parsed instead, and "TRUE" or "true" both give true.
            return sp.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            String value = sp.getString(key, null);
            return value == null ? defaultValue : Boolean.parseBoolean(value);
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    @Override
    public void set(String key, String value, long expire) {
        SharedPreferences.Editor editor = sp.edit();
        put(editor, key, value, expire);
        editor.apply();
    }

    @Override
    public void set(Map<String, String> vals, long expire) {
        // A null or empty map writes nothing at all.
        if (vals == null || vals.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, String> entry : vals.entrySet()) {
            put(editor, entry.getKey(), entry.getValue(), expire);
        }
        editor.apply();
    }

    private void put(SharedPreferences.Editor editor, String key, String value, long expire) {
        // Null keys are skipped; in the map form the remaining pairs are still written.
        if (key == null) {
            return;
        }
        editor.putString(key, value == null ? "" : value);
        // Seconds are converted to milliseconds: 3600 gives now + 3,600,000. Resetting a value
        // with expire 0 removes an older timeout, so the value then never expires.
        if (expire > 0) {
            editor.putLong(key + EXPIRE_SUFFIX, System.currentTimeMillis() + expire * 1000L);
        } else {
            editor.remove(key + EXPIRE_SUFFIX);
        }
    }
}
