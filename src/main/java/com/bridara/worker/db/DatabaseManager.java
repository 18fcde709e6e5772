/*
 * Keeps a SQLite cache in which any object is stored as one JSON row, tagged with its runtime
 * class name. insertAll and delete(Collection) serialise items through GsonUtils inside a single
 * transaction. The query methods load every row of a class through queryRows and parse each one
 * back with Gson. getQueryByWhere then filters those rows in memory by reading a field through
 * reflection. One instance is shared through init and getInstance.
 */
package com.bridara.worker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.util.GsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 本地缓存库（聊天记录、客服技能组、字典、原因列表等）。
 * 每个对象以 JSON 形式存成一行，按类名分组；按字段查询时用对象的同名字段比较。
 * 第一次 getInstance 时用应用 Context 打开数据库；应用尚未启动（没有 Context）时返回 null。
 */
public class DatabaseManager {

    private static final String TAG = "DatabaseManager";
    private static final String DB_NAME = "bridara_cache.db";
    private static final int DB_VERSION = 1;
    /**
     * One table holds every type; class_name is indexed because every query and every class-wide
     * delete filters on it.
     */
    private static final String TABLE = "object_store";
    private static final String COL_ID = "_id";
    private static final String COL_CLASS = "class_name";
    private static final String COL_JSON = "json";

    /**
     * volatile, so the double-checked locking in init publishes a fully built instance.
     */
    private static volatile DatabaseManager sInstance;
    private final SQLiteOpenHelper helper;

    private DatabaseManager(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COL_CLASS + " TEXT NOT NULL, " + COL_JSON + " TEXT NOT NULL)");
                db.execSQL("CREATE INDEX idx_" + TABLE + "_class ON " + TABLE + " (" + COL_CLASS + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Any version bump throws away the whole cache instead of migrating its rows.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    public static DatabaseManager init(Context context) {
        if (sInstance == null) {
            synchronized (DatabaseManager.class) {
                // A null context leaves the instance unset and the method returns null; a later
                // call with a context can still create it.
                if (sInstance == null && context != null) {
                    sInstance = new DatabaseManager(context);
                }
            }
        }
        return sInstance;
    }

    public static DatabaseManager getInstance() {
        if (sInstance == null) {
            // Returns null while LasDApplication.context is still null, so callers must check the
            // result.
            return init(LasDApplication.context);
        }
        return sInstance;
    }

    /**
     * 插入一组对象（追加，不去重）
     */
    public <T> void insertAll(Collection<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T item : list) {
                if (item == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // The key is the runtime class, so a subclass instance is stored under the
                // subclass name and is not returned by getQueryAll for its parent class.
                values.put(COL_CLASS, item.getClass().getName());
                values.put(COL_JSON, GsonUtils.getInstance().toJson(item));
                // Rows are only appended: inserting the same object twice gives two rows and two
                // query results.
                db.insert(TABLE, null, values);
            }
            // The batch is marked successful only after every item; an exception from Gson or
            // insert rolls the whole batch back in endTransaction.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 查询某个类的全部对象，按插入顺序，没有时返回空列表
     */
    public <T> ArrayList<T> getQueryAll(Class<T> cls) {
        return queryRows(cls);
    }

    /**
     * 查询某个类中字段 field 的值等于 values 中任一个的对象
     */
    public <T> ArrayList<T> getQueryByWhere(Class<T> cls, String field, String[] values) {
        ArrayList<T> result = new ArrayList<>();
        // Comparison uses String.valueOf of the field, so an int field holding 2 matches "2". A
        // missing field or a null value compares as null, which matches only if values contains
        // null.
        List<String> wanted = values == null ? new ArrayList<String>() : Arrays.asList(values);
        // All rows of the class are loaded first and then filtered, so the cost grows with that
        // class's row count.
        for (T item : queryRows(cls)) {
            if (wanted.contains(fieldValue(item, field))) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 删除某个类的全部对象
     */
    public <T> void delete(Class<T> cls) {
        helper.getWritableDatabase().delete(TABLE, COL_CLASS + " = ?", new String[]{cls.getName()});
    }

    /**
     * 删除与列表中对象内容相同的记录
     */
    public <T> void delete(Collection<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T item : list) {
                if (item == null) {
                    continue;
                }
                // Matches the exact JSON text, so a row goes only if its serialised form is
                // identical; one changed field means no row is removed. All identical rows are
                // removed together.
                db.delete(TABLE, COL_CLASS + " = ? AND " + COL_JSON + " = ?",
                        new String[]{item.getClass().getName(), GsonUtils.getInstance().toJson(item)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private <T> ArrayList<T> queryRows(Class<T> cls) {
        ArrayList<T> rows = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{COL_ID, COL_JSON},
                COL_CLASS + " = ?", new String[]{cls.getName()}, null, null, COL_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                try {
                    // Index 1 is the json column, following the projection order above.
                    T item = GsonUtils.getInstance().fromJson(cursor.getString(1), cls);
                    if (item != null) {
                        rows.add(item);
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "bad row " + cursor.getLong(0), e);
                }
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String fieldValue(Object item, String name) {
        Class<?> c = item.getClass();
        // Walks up the class chain so inherited fields are found; a subclass field with the same
        // name wins.
        while (c != null && c != Object.class) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                Object v = f.get(item);
                return v == null ? null : String.valueOf(v);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            } catch (IllegalAccessException e) {
                // An inaccessible field is treated like a missing one.
                return null;
            }
        }
        return null;
    }
}
