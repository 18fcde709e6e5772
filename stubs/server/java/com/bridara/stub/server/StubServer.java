// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small working stand-in for the technician app's server. It serves the app's paths at the root
 * (the app's base URL is set to http://127.0.0.1:&lt;port&gt;), keeps its data in memory (seeded from
 * the JSON files under stub-server/ on the class path) and answers in the envelope that
 * OKHttpCallBackListener reads.
 *
 * <pre>
 *   StubServer s = StubServer.start(0);   // 0 = any free port
 *   String base = "http://127.0.0.1:" + s.port();
 *   ...
 *   s.stop();
 * </pre>
 */
public final class StubServer {

    /** Path prefix of the pictures this server hands out itself (banner images). */
    static final String STATIC = "/static/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Router router = new Router();
    private final ChatServer chat;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        AccountApi.register(router, store);
        TechApi.register(router, store);
        AdminApi.register(router, store);
        MessageApi.register(router, store);
        MoneyApi.register(router, store);
        MaterialApi.register(router, store);
        TeamApi.register(router, store);
        ProfileApi.register(router, store, "http://127.0.0.1:" + http.getAddress().getPort());
        chat = ChatServer.fromSeed();
        HelpApi.register(router, chat);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        OrderApi.register(router, store, base + FileStore.FILES);
        OrderFlowApi.register(router, store, base + FileStore.FILES);
        http.createContext("/", this::serve);
        http.createContext(STATIC, StubServer::serveImage);
        http.createContext("/qiniu/", new FileStore(store));
        http.createContext(OrderFlowApi.GEOCODER, OrderFlowApi.geocoder(store));
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with a fresh copy of the seed data. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer s = new StubServer(http, Store.fromSeed());
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        chat.stop();
    }

    /** The customer-service chat (socket.io) that the chat settings of this server point to. */
    public ChatServer chat() {
        return chat;
    }

    /** The verification code last "sent" to the customer of an order (sendIdentifyCode), or null. */
    public String lastIdentifyCode(String serviceId) {
        synchronized (store) {
            com.google.gson.JsonObject sent = store.identifyCodes.get(serviceId);
            return sent == null ? null : Json.str(sent, "code");
        }
    }

    /** The last SMS code "sent" to phone for template (e.g. SMS_LOGIN_CODE), or null. */
    public String lastCode(String phone, String template) {
        synchronized (store) {
            return store.sms.lastCode(phone, template);
        }
    }

    /** The back office publishes a new app build: the version record now names this versionCode. */
    public void publishVersion(int versionCode, String versionName) {
        synchronized (store) {
            store.version.addProperty("version", versionCode);
            store.version.addProperty("versionName", versionName);
            store.version.addProperty("crtTime", Times.nowText());
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        StubServer s = start(port);
        System.out.println("[stub] stand-in server listening on http://127.0.0.1:" + s.port());
        System.out.println("[stub] chat: socket.io on port " + s.chat.socketPort() + ", images on " + s.chat.webUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int httpCode = 200;
        JsonObject envelope;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(),
                    new String(raw, StandardCharsets.UTF_8));
            Router.Match m = router.find(method, path);
            if (m == null) {
                throw new ApiError(404, 404, "接口不存在: " + method + " " + path);
            }
            req.raw = raw;
            req.params = m.params;
            Object data;
            synchronized (store) {
                if (!m.route.open) {
                    req.token = req.header("Authorization");
                    req.tech = store.techByToken(req.token);
                    if (req.tech == null) throw ApiError.expired();
                }
                data = m.route.handler.handle(req);
            }
            if (data == null) throw new IllegalStateException("handler returned no data for " + path);
            if (data instanceof byte[]) { // a file of the stand-in's file service, sent as it is
                ex.getResponseHeaders().set("Content-Type", ((byte[]) data)[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) data);
                }
                return;
            }
            envelope = ok(Json.GSON.toJsonTree(data));
        } catch (ApiError e) {
            envelope = fail(e.code, e.status, e.getMessage());
            if (e.code == 404) httpCode = 404;
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope = fail(500, 500, "服务器内部错误");
            httpCode = 500;
        }
        System.out.println("[stub] " + method + " " + path + " -> " + envelope.get("code")
                + (envelope.get("success").getAsBoolean() ? "" : " " + envelope.get("msg").getAsString()));
        byte[] out = Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpCode, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * GET /static/NAME.png: a small solid-colour picture (its colour follows from the name), so that
     * image URLs in the seed data point at this server and nothing is fetched from elsewhere.
     */
    private static void serveImage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        boolean ok = ex.getRequestMethod().equals("GET") && path.endsWith(".png");
        byte[] out = ok ? solidPng(path.hashCode(), 64, 32) : new byte[0];
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + (ok ? 200 : 404));
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(ok ? 200 : 404, ok ? out.length : -1);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] solidPng(int rgb, int width, int height) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        pngChunk(png, "IDAT", raw.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("status", 200);
        o.addProperty("msg", "成功");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }
}
