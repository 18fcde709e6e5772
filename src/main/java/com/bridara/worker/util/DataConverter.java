/*
 * Thin typed wrappers over the shared Gson instance for turning objects into JSON and back.
 */
package com.bridara.worker.util;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 对象与 JSON 互转（基于 GsonUtils）。
 */
public class DataConverter<T> {

    public String ObjectToJson(T obj) {
        return GsonUtils.getInstance().toJson(obj);
    }

    public T JsonToObject(String json, Class<T> cls) {
        return GsonUtils.getInstance().fromJson(json, cls);
    }

    /**
     * @param type 例如 new TypeToken&lt;ArrayList&lt;T&gt;&gt;(){}.getType()
     */
    public List<T> JsonToListObject(String json, Type type) {
        // The Type must describe a list of T; Gson builds whatever the Type says, and the result
        // is returned as List<T> without a runtime check.
        return GsonUtils.getInstance().fromJson(json, type);
    }
}
