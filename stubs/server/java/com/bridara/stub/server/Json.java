// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Gson helpers and seed loading. */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Lenient parse: seed files may start with // comments. */
    static JsonElement parse(String text) {
        JsonReader r = new JsonReader(new StringReader(text));
        r.setLenient(true);
        return new JsonParser().parse(r);
    }

    /** Loads stub-server/NAME from the class path and resolves "@today..." / "@now..." date tokens. */
    static JsonElement seed(String name) {
        String path = "stub-server/" + name;
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("seed file not on class path: " + path);
            return resolveDates(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    // "@today", "@today+3", "@today-1 10:00:00" -> yyyy-MM-dd[ suffix]; "@now", "@now-26h", "@now+30m", "@now-2d" -> yyyy-MM-dd HH:mm:ss
    private static final Pattern DATE_TOKEN = Pattern.compile("@(today|now)(?:([+-]\\d+)([dhm]?))?(.*)");

    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DATE_TOKEN.matcher(e.getAsString());
            if (m.matches()) {
                long n = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                String unit = m.group(3) == null || m.group(3).isEmpty() ? "d" : m.group(3);
                String v = m.group(1).equals("today")
                        ? Times.date(Times.today().plusDays(n)) + m.group(4)
                        : Times.format(Times.now().plusMinutes(n * (unit.equals("d") ? 1440 : unit.equals("h") ? 60 : 1))) + m.group(4);
                return new JsonPrimitive(v);
            }
        }
        return e;
    }

    /** String value of o[key]; "" when absent or null. Numbers and booleans give their text. */
    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String key, int dflt) {
        String s = str(o, key).trim();
        if (s.isEmpty()) return dflt;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数" + key + "格式错误");
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Builds an object from alternating key/value pairs (values: String, Number, Boolean, JsonElement). */
    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }
}
