// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: path parameters, query, body (JSON or plain text) and the authenticated technician. */
final class Req {
    final String method;
    final String path;
    final String body;
    final Map<String, String> query = new HashMap<>();
    private final Headers headers;
    private JsonObject json;

    Map<String, String> params = Map.of();
    /** The body's bytes, as sent (multipart uploads). */
    byte[] raw = new byte[0];
    /** Authorization header value of an authenticated call. */
    String token;
    /** The technician owning the token (null on open routes). */
    JsonObject tech;

    Req(String method, String path, String rawQuery, Headers headers, String body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body == null ? "" : body;
        if (rawQuery != null) query.putAll(form(rawQuery));
    }

    /** The pairs of an url-encoded form or query ("a=1&b=x%20y"), decoded. */
    static Map<String, String> form(String raw) {
        Map<String, String> pairs = new HashMap<>();
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            pairs.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return pairs;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v.trim();
    }

    String param(String name) {
        return params.getOrDefault(name, "");
    }

    /** Query parameter, "" when absent. */
    String q(String name) {
        return query.getOrDefault(name, "").trim();
    }

    /** The body as a JSON object ({} when empty). */
    JsonObject json() {
        if (json == null) {
            if (body.isBlank()) {
                json = new JsonObject();
            } else {
                try {
                    JsonElement e = Json.parse(body);
                    if (!e.isJsonObject()) throw ApiError.bad("请求参数格式错误");
                    json = e.getAsJsonObject();
                } catch (JsonParseException e) {
                    throw ApiError.bad("请求参数格式错误");
                }
            }
        }
        return json;
    }

    /** A string field of the JSON body, trimmed, "" when absent. */
    String str(String key) {
        return Json.str(json(), key).trim();
    }

    /** A required string field of the JSON body. */
    String need(String key, String msgWhenMissing) {
        String v = str(key);
        if (v.isEmpty()) throw ApiError.bad(msgWhenMissing);
        return v;
    }

    String techId() {
        return Json.str(tech, "id");
    }
}
