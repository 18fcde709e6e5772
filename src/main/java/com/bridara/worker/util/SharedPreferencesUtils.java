/*
 * A singleton wrapper over the "share_data" preferences file; each call opens the file from the
 * context it is given. Writes go through apply. Because get picks its getter from the default,
 * reading a key with a default of a different stored type returns that default rather than the
 * stored value.
 */
package com.bridara.worker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单键值保存。值的类型由 put 时传入的对象决定，get 时按默认值的类型读取，
 * 例如 get(ctx, "video_index", 0) 返回 Integer，get(ctx, "date", "") 返回 String。
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "share_data";
    private static final SharedPreferencesUtils INSTANCE = new SharedPreferencesUtils();

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存 String、Integer、Boolean、Float、Long；其他类型按 toString() 保存，null 删除该键。
     */
    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as text; for example, a Double 1.5 becomes the string "1.5".
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * 按 defaultValue 的类型读取；键不存在或类型不符时返回 defaultValue。
     */
    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                // A key stored as Long makes getInt throw, so put(ctx, "n", 5L) followed by
                // get(ctx, "n", 0) returns 0.
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
            // For any other default, including null, the raw stored object is returned whatever
            // its type. For example, a Double default on the "1.5" key above returns the String
            // "1.5".
            Object value = sp.getAll().get(key);
            return value == null ? defaultValue : value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public boolean contains(Context context, String key) {
        // True for a key of any stored type.
        return prefs(context).contains(key);
    }

    public void clear(Context context) {
        // This removes every key in this one file only.
        prefs(context).edit().clear().apply();
    }
}
