// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Router router = new Router();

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
        OrderApi.register(router, store);
        MessageApi.register(router, store);
        MoneyApi.register(router, store);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        OrderFlowApi.register(router, store, base + FileStore.FILES);
        http.createContext("/", this::serve);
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

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        StubServer s = start(port);
        System.out.println("[stub] stand-in server listening on http://127.0.0.1:" + s.port());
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
