// Stand-in for the app's customer-service chat server (socket.io). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.HandshakeData;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The customer-service chat: a socket.io server (netty-socketio, Engine.IO 3 as the app's
 * socket.io-client 1.0 speaks it) on 127.0.0.1 with the namespace "/im/user", and a small web part
 * for image upload ("/im/image/upload", field imgFile) and the uploaded images ("/res/image.html?id=").
 * <p>
 * A technician connects with ?userid=&session=&orgi=&appid= from the chat skills call
 * ({@link #openSession}); other connections get an error status and are dropped. His "message"
 * events go to the agent's side ({@link #received}) and into the history; the agent's replies
 * ({@link #reply}) go to his socket as "message" events and into the history too. On connect he
 * gets a "status" event.
 */
public final class ChatServer {
    static final String NAMESPACE = "/im/user";

    private final String orgi;
    private final String appid;
    private final List<JsonObject> skills = new ArrayList<>();
    /** Started on first use (the chat settings call or a test), so other calls do not wait for it. */
    private SocketIOServer io;
    private int socketPort;
    private HttpServer web;
    private final SecureRandom random = new SecureRandom();

    /** session id -> technician id, and the nickname he chats under. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> nicknames = new HashMap<>();
    /** technician id -> his connected socket. */
    private final Map<String, SocketIOClient> online = new HashMap<>();
    /** technician id -> what reached the agent from him (texts, image paths). */
    private final Map<String, List<String>> agentInbox = new HashMap<>();
    /** technician id -> history rows {calltype in|out, message, updatetime (ms), username}. */
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private final List<byte[]> images = new ArrayList<>();

    private ChatServer(JsonObject seed) {
        orgi = Json.str(seed, "orgi");
        appid = Json.str(seed, "appid");
        for (JsonElement e : Json.arr(seed, "skills")) skills.add(e.getAsJsonObject());
        for (JsonElement e : Json.arr(seed, "history")) {
            JsonObject h = e.getAsJsonObject();
            addHistory(Json.str(h, "userid"), Json.str(h, "calltype"), Json.str(h, "message"), Json.str(h, "username"),
                    Times.millis(Times.parseTime(Json.str(h, "updatetime"))));
        }
    }

    private synchronized void ensureStarted() {
        if (io != null) return;
        try {
            SocketIOServer server = null;
            int port = 0;
            for (int attempt = 0; server == null; attempt++) {
                port = freePort();
                Configuration c = new Configuration();
                c.setHostname("127.0.0.1");
                c.setPort(port);
                c.setBossThreads(1);
                c.setWorkerThreads(2);
                SocketIOServer s = new SocketIOServer(c);
                SocketIONamespace ns = s.addNamespace(NAMESPACE);
                ns.addConnectListener(this::onConnect);
                ns.addDisconnectListener(this::onDisconnect);
                ns.addEventListener("message", Map.class, (client, data, ack) -> onMessage(client, data));
                try {
                    s.start();
                    server = s;
                } catch (RuntimeException e) {
                    s.stop();
                    if (attempt >= 4) throw e;
                }
            }
            io = server;
            socketPort = port;

            web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            web.createContext("/im/image/upload", this::upload);
            web.createContext("/res/image.html", this::image);
            web.start();
        } catch (IOException e) {
            throw new IllegalStateException("chat server did not start", e);
        }
    }

    /** The chat service with the "chat" part of the seed file help.json. */
    static ChatServer fromSeed() {
        return new ChatServer(Json.obj(Json.seed("help.json").getAsJsonObject(), "chat"));
    }

    /** Stops outside the lock: netty's threads take it while they close the connections. */
    void stop() {
        SocketIOServer s;
        HttpServer w;
        synchronized (this) {
            s = io;
            w = web;
        }
        if (s == null) return;
        s.stop();
        w.stop(0);
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** Port of the socket.io server. */
    public int socketPort() {
        ensureStarted();
        return socketPort;
    }

    /** Address of the web part (image upload and images), e.g. http://127.0.0.1:PORT. */
    public String webUrl() {
        ensureStarted();
        return "http://127.0.0.1:" + web.getAddress().getPort();
    }

    String orgi() {
        return orgi;
    }

    String appid() {
        return appid;
    }

    List<JsonObject> skills() {
        return skills;
    }

    /** A new chat session for the technician; its id goes into the socket address as "session". */
    synchronized String openSession(String techId, String nickname) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String id = HexFormat.of().formatHex(b);
        sessions.put(id, techId);
        nicknames.put(techId, nickname);
        return id;
    }

    /** The technician's past conversation, oldest first. */
    synchronized List<JsonObject> history(String techId) {
        return new ArrayList<>(history.getOrDefault(techId, List.of()));
    }

    // ---- the agent's side ----------------------------------------------------------------------

    /** What has reached the agent from the technician so far (texts, and image paths). */
    public synchronized List<String> received(String techId) {
        return new ArrayList<>(agentInbox.getOrDefault(techId, List.of()));
    }

    /** Whether the technician's chat socket is connected. */
    public synchronized boolean isOnline(String techId) {
        return online.containsKey(techId);
    }

    /** The agent answers the technician: a "message" event to his socket, kept in the history. */
    public synchronized void reply(String techId, String agentName, String text) {
        SocketIOClient c = online.get(techId);
        if (c == null) throw new IllegalStateException("technician " + techId + " is not connected");
        String now = Times.nowText();
        addHistory(techId, "out", text, agentName, System.currentTimeMillis());
        Map<String, Object> m = message("text", text, "agent", agentName, now);
        m.put("nickName", agentName);
        c.sendEvent("message", m);
    }

    /** The technician's chat connection drops (the server closes it); he may connect again. */
    public synchronized void drop(String techId) {
        SocketIOClient c = online.get(techId);
        if (c == null) throw new IllegalStateException("technician " + techId + " is not connected");
        c.disconnect();
    }

    // ---- socket events --------------------------------------------------------------------------

    private synchronized void onConnect(SocketIOClient client) {
        HandshakeData h = client.getHandshakeData();
        String userid = param(h, "userid");
        String owner = sessions.get(param(h, "session"));
        if (owner == null || !owner.equals(userid) || !orgi.equals(param(h, "orgi")) || !appid.equals(param(h, "appid"))) {
            client.sendEvent("status", status("error", "会话无效，请重新进入在线客服"));
            // dropped a moment later: a socket closed at once loses what it was sent while connecting
            CompletableFuture.delayedExecutor(300, TimeUnit.MILLISECONDS).execute(client::disconnect);
            return;
        }
        SocketIOClient old = online.put(userid, client);
        if (old != null && !old.getSessionId().equals(client.getSessionId())) old.disconnect();
        client.set("userid", userid);
        client.sendEvent("status", status("status", "您已接入在线客服，请描述您遇到的问题"));
    }

    private synchronized void onDisconnect(SocketIOClient client) {
        String userid = client.get("userid");
        if (userid != null && online.get(userid) == client) online.remove(userid);
    }

    private synchronized void onMessage(SocketIOClient client, Map<?, ?> data) {
        String userid = client.get("userid");
        if (userid == null) return;
        Object from = data.get("userid");
        Object text = data.get("message");
        if (from == null || !userid.equals(String.valueOf(from)) || text == null || String.valueOf(text).isBlank()) {
            client.sendEvent("status", status("error", "消息发送失败"));
            return;
        }
        deliver(userid, client, "text", String.valueOf(text));
    }

    /** A message from the technician: to the agent, into the history, and echoed to his socket. */
    private void deliver(String userid, SocketIOClient client, String type, String text) {
        agentInbox.computeIfAbsent(userid, k -> new ArrayList<>()).add(text);
        String name = nicknames.getOrDefault(userid, userid);
        addHistory(userid, "in", text, name, System.currentTimeMillis());
        if (client != null) client.sendEvent("message", message(type, text, userid, name, Times.nowText()));
    }

    private void addHistory(String userid, String calltype, String text, String username, long time) {
        history.computeIfAbsent(userid, k -> new ArrayList<>())
                .add(Json.of("calltype", calltype, "message", text, "updatetime", time, "username", username));
    }

    private static String param(HandshakeData h, String name) {
        String v = h.getSingleUrlParam(name);
        return v == null ? "" : v;
    }

    private static Map<String, Object> status(String type, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageType", type);
        m.put("message", text);
        m.put("createtime", Times.nowText());
        return m;
    }

    /** {messageType, message, fromUser, createtime, channelMessage:{username, message}} */
    private static Map<String, Object> message(String type, String text, String fromUser, String username, String time) {
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("username", username);
        channel.put("message", text);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageType", type);
        m.put("message", text);
        m.put("fromUser", fromUser);
        m.put("createtime", time);
        m.put("channelMessage", channel);
        return m;
    }

    // ---- web part: image upload and images ------------------------------------------------------

    /** multipart/form-data: imgFile plus userid, username, appid, orgi of a connected chat. */
    private void upload(HttpExchange ex) throws IOException {
        int code;
        String answer;
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new IllegalArgumentException("只支持POST");
            Map<String, byte[]> parts = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"),
                    ex.getRequestBody().readAllBytes());
            String userid = Multipart.text(parts, "userid");
            byte[] img = parts.get("imgFile");
            if (img == null || img.length == 0) throw new IllegalArgumentException("没有图片");
            synchronized (this) {
                SocketIOClient c = online.get(userid);
                if (c == null || !orgi.equals(Multipart.text(parts, "orgi")) || !appid.equals(Multipart.text(parts, "appid"))) {
                    throw new IllegalArgumentException("会话无效，请重新进入在线客服");
                }
                images.add(img);
                String path = "/res/image.html?id=" + images.size();
                deliver(userid, c, "image", path);
                answer = Json.GSON.toJson(Json.of("code", 0, "url", path));
            }
            code = 200;
        } catch (IllegalArgumentException e) {
            code = 400;
            answer = Json.GSON.toJson(Json.of("code", 400, "msg", e.getMessage()));
        }
        send(ex, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getQuery();
        byte[] img = null;
        if (q != null && q.startsWith("id=")) {
            try {
                int id = Integer.parseInt(q.substring(3));
                synchronized (this) {
                    if (id >= 1 && id <= images.size()) img = images.get(id - 1);
                }
            } catch (NumberFormatException ignored) {
                // answered as not found below
            }
        }
        if (img == null) send(ex, 404, "text/plain; charset=utf-8", "图片不存在".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "image/jpeg", img);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Just enough multipart/form-data parsing for the upload form. */
    private static final class Multipart {
        static Map<String, byte[]> parse(String contentType, byte[] body) {
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) throw new IllegalArgumentException("请求格式错误");
            byte[] delim = ("--" + contentType.substring(b + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new HashMap<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2; // skip CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0 || start >= body.length) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int n = head.indexOf("name=\"");
                if (n >= 0) {
                    String name = head.substring(n + 6, head.indexOf('"', n + 6));
                    int from = headEnd + 4, to = next - 2; // CRLF before the next delimiter
                    byte[] v = new byte[Math.max(0, to - from)];
                    System.arraycopy(body, from, v, 0, v.length);
                    parts.put(name, v);
                }
                pos = next;
            }
            return parts;
        }

        static String text(Map<String, byte[]> parts, String name) {
            byte[] v = parts.get(name);
            return v == null ? "" : new String(v, StandardCharsets.UTF_8).trim();
        }

        private static int indexOf(byte[] a, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) if (a[i + j] != pat[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
