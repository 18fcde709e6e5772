// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

/**
 * Stand-in for the cloud file store (Qiniu) the app uploads pictures to. The app's server hands out
 * an upload token (/api/oss/qiniu/getQnToken, in the store's own format "ak:sign:policy"); the
 * store's form upload (POST {@link #UPLOAD}, multipart: token, key, file) keeps the file under its key
 * and answers as the store does ({"hash", "key"} and an X-Reqid header, or {"error"} with 4xx); GET
 * {@link #FILES}/&lt;key&gt; gives a file back. Only the app's server knows which technician a
 * token was given to, so only the files a technician uploaded can go onto his orders.
 */
final class FileStore implements HttpHandler {
    static final String UPLOAD = "/qiniu/upload";
    static final String FILES = "/qiniu/file";
    static final long TOKEN_MS = 60 * 60_000;

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    FileStore(Store store) {
        this.store = store;
    }

    /** The path under which a file is served, e.g. http://127.0.0.1:8089/qiniu/file/WOM%2F... */
    static String path(String files, String key) {
        return files + "/" + URLEncoder.encode(key, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Whether this technician uploaded the file under the key (only such files can go onto his orders). */
    static boolean uploadedBy(Store s, String key, String techId) {
        JsonObject file = s.uploads.get(key);
        return file != null && Json.str(file, "technicianId").equals(techId);
    }

    /** A new upload token for the technician, valid for an hour. */
    static String issueToken(Store s, String techId) {
        long expires = System.currentTimeMillis() + TOKEN_MS;
        String policy = Base64.getUrlEncoder().encodeToString(Json.GSON.toJson(
                Json.of("scope", "bridara-wom", "deadline", expires / 1000)).getBytes(StandardCharsets.UTF_8));
        byte[] sign = new byte[20];
        new SecureRandom().nextBytes(sign);
        String token = "stub-ak:" + Base64.getUrlEncoder().encodeToString(sign) + ":" + policy;
        s.uploadTokens.put(token, Json.of("technicianId", techId, "expires", expires));
        return token;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int code;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (store) {
            if (ex.getRequestMethod().equals("POST") && path.equals(UPLOAD)) {
                JsonObject answer = new JsonObject();
                code = upload(ex.getRequestHeaders().getFirst("Content-Type"), body, answer);
                out = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            } else if (ex.getRequestMethod().equals("GET") && path.startsWith(FILES + "/")) {
                byte[] file = store.uploadBytes.get(Req.decode(path.substring(FILES.length() + 1)));
                code = file == null ? 404 : 200;
                out = file == null ? "{\"error\":\"no such file\"}".getBytes(StandardCharsets.UTF_8) : file;
                if (file != null) type = "image/jpeg";
            } else {
                code = 404;
                out = "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            }
        }
        System.out.println("[stub-files] " + ex.getRequestMethod() + " " + path + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", HexFormat.of().formatHex(random.generateSeed(8)));
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A form upload: fills answer and returns the HTTP status. */
    private int upload(String contentType, byte[] body, JsonObject answer) {
        Map<String, byte[]> parts = multipart(contentType, body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        JsonObject issued = store.uploadTokens.get(token);
        if (issued == null || issued.get("expires").getAsLong() < System.currentTimeMillis()) {
            answer.addProperty("error", "bad token");
            return 401;
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            answer.addProperty("error", "file is empty");
            return 400;
        }
        String hash = sha1(file);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
        if (store.uploads.containsKey(key)) {
            answer.addProperty("error", "file exists");
            return 614;
        }
        store.uploads.put(key, Json.of("key", key, "technicianId", Json.str(issued, "technicianId"), "hash", hash,
                "size", file.length, "crtTime", Times.nowText()));
        store.uploadBytes.put(key, file);
        answer.addProperty("hash", hash);
        answer.addProperty("key", key);
        return 200;
    }

    /** The named parts of a multipart/form-data body (a file part under its field name). */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                int end = next - 2; // the CRLF before the delimiter
                byte[] value = new byte[Math.max(0, end - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
