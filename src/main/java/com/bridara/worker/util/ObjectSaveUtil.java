/*
 * Persists a single object as two strings in one SharedPreferences file: its class name and its
 * JSON from GsonUtils, overwriting any earlier save. The one-argument readObject loads the class
 * by name and parses the JSON into it. The two-argument form ignores the stored name and parses
 * into the caller's type. Saving null clears both keys, so both reads then return null, and
 * failures are logged and returned as null instead of thrown.
 */
package com.bridara.worker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 保存一个对象（目前是技师信息），以便下次打开界面时先显示缓存。
 * 对象以 JSON 加类名的形式存在 SharedPreferences 里，不要求实现 Serializable。
 * 只保存最近一次 saveObject 的对象：readObject(Context) 还原为保存时的类，
 * readObject(Context, Class) 把保存的 JSON 按指定的类读出（同一份服务器数据的不同 bean 之间可以互转）。
 */
public class ObjectSaveUtil {

    private static final String TAG = "ObjectSaveUtil";
    private static final String PREFS_NAME = "object_save";
    private static final String KEY_CLASS = "object_class";
    private static final String KEY_JSON = "object_json";

    private ObjectSaveUtil() {
    }

    public static void saveObject(Context context, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        if (object == null) {
            // Both keys are removed together, so a later read never finds a class name without its
            // JSON.
            editor.remove(KEY_CLASS).remove(KEY_JSON).apply();
            return;
        }
        try {
            // The class name and JSON go through one editor and one apply, so they are replaced
            // together.
            editor.putString(KEY_CLASS, object.getClass().getName())
                    .putString(KEY_JSON, GsonUtils.getInstance().toJson(object))
                    .apply();
        } catch (RuntimeException e) {
            Log.e(TAG, "saveObject", e);
        }
    }

    /**
     * @return 最近保存的对象，没有保存过或无法还原时返回 null
     */
    public static Object readObject(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String className = sp.getString(KEY_CLASS, null);
        String json = sp.getString(KEY_JSON, null);
        if (className == null || json == null) {
            return null;
        }
        try {
            // Class.forName throws a checked ClassNotFoundException if the stored class no longer
            // exists, so this read catches Exception while the typed read catches only
            // RuntimeException.
            return GsonUtils.getInstance().fromJson(json, Class.forName(className));
        } catch (Exception e) {
            Log.e(TAG, "readObject", e);
            return null;
        }
    }

    /**
     * 把最近保存的对象按 cls 读出，没有保存过或无法转换时返回 null
     */
    public static <T> T readObject(Context context, Class<T> cls) {
        // Only the JSON key is read, and the stored class name is never compared with cls, so any
        // type whose fields fit the JSON can be produced.
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_JSON, null);
        if (json == null) {
            return null;
        }
        try {
            return GsonUtils.getInstance().fromJson(json, cls);
        } catch (RuntimeException e) {
            Log.e(TAG, "readObject", e);
            return null;
        }
    }
}
