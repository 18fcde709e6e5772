package com.bridara.worker.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 在 SharedPreferences 中保存列表（元素需实现 Serializable），例如客服技能组列表 "sp_list"。
 */
public class SpUtil {

    private static final String TAG = "SpUtil";
    private static final String FILE_NAME = "sp_list_data";

    private SpUtil() {
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        if (list == null) {
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(new ArrayList<T>(list));
            oos.close();
            String value = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        } catch (Exception e) {
            Log.e(TAG, "putList", e);
        }
    }

    /**
     * @return 保存的列表；没有保存过或无法读取时返回空列表（不会返回 null）
     */
    @SuppressWarnings("rawtypes")
    public static List getList(Context context, String key) {
        String value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) {
            return new ArrayList();
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = ois.readObject();
            ois.close();
            if (obj instanceof List) {
                return (List) obj;
            }
        } catch (Exception e) {
            Log.e(TAG, "getList", e);
        }
        return new ArrayList();
    }
}
