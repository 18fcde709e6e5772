// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** App version record, system configuration and dictionaries. */
final class AdminApi {
    private AdminApi() {
    }

    static void register(Router r, Store s) {
        r.openPost("/api/admin/app/version/loadByApp/{appId}", q -> version(s, q));
        r.post("/api/admin/sys/config/getByKey/{key}", q -> config(s, q));
        r.post("/api/admin/dict/find/{type}", q -> dict(s, q));
    }

    /** VersionBean: {appId, version (int versionCode), versionName, url, content, forced, ...}. */
    private static Object version(Store s, Req q) {
        if (!q.param("appId").equals(Json.str(s.version, "appId"))) {
            throw ApiError.of(ApiError.NOT_FOUND, "应用不存在: " + q.param("appId"));
        }
        return s.version;
    }

    /** SysConfigBean: {configKey, configValue, remark}. */
    private static Object config(Store s, Req q) {
        String key = q.param("key");
        if (!s.sysConfig.has(key)) throw ApiError.of(ApiError.NOT_FOUND, "配置不存在: " + key);
        return Json.of("configKey", key, "configValue", Json.str(s.sysConfig, key));
    }

    /**
     * [{dictType, dictCode, dictLabel, remark, dictSort}]; an unknown type is an empty list. A label
     * that is a path of this server's own images ("/static/...", e.g. the banner pictures) is given
     * as a full URL on the address the caller used.
     */
    private static Object dict(Store s, Req q) {
        JsonArray out = s.dicts.getOrDefault(q.param("type"), new JsonArray()).deepCopy();
        for (JsonElement e : out) {
            JsonObject d = e.getAsJsonObject();
            if (Json.str(d, "dictLabel").startsWith(StubServer.STATIC)) {
                d.addProperty("dictLabel", "http://" + q.header("Host") + Json.str(d, "dictLabel"));
            }
        }
        return out;
    }
}
