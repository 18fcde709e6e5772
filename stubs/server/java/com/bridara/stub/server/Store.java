// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * All server state, in memory, loaded from the seed files in stub-server/ on the class path.
 * Records are Gson JsonObjects, so seed fields pass through to responses unchanged. Secrets
 * (passwords, pay passwords) are moved out of the records into salted hashes on load. Callers
 * synchronize on the store (StubServer does so around every handler).
 */
final class Store {
    static final long RESET_TOKEN_MS = 10 * 60_000;

    final SmsGateway sms = new SmsGateway();

    /** Technician profiles by id (no secrets). */
    final Map<String, JsonObject> techs = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    /** Teams (groups): leader, members. */
    final List<JsonObject> groups = new ArrayList<>();
    /** Extra costs of orders (sid = order id). */
    final List<JsonObject> costs = new ArrayList<>();
    /** Order feedback (comments) with their replies. */
    final List<JsonObject> comments = new ArrayList<>();
    /** Product guidance by product id: common problems and install videos. */
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    /** techId|noticeId of messages already read. */
    final Set<String> readMessages = new HashSet<>();
    /** Dictionaries by type. */
    final Map<String, JsonArray> dicts = new LinkedHashMap<>();
    /** Wallet accounts by technician id (no secrets). */
    final Map<String, JsonObject> accounts = new HashMap<>();
    /** techId|date|timeSlot of slots the technician marked as leave. */
    final Set<String> leaves = new HashSet<>();
    /** Last device reported by each technician through checkDevice. */
    final Map<String, JsonObject> devices = new HashMap<>();
    final List<JsonObject> timeSlots = new ArrayList<>();
    /** Trips of technicians to their customers (route/start ... route/end). */
    final List<JsonObject> routes = new ArrayList<>();
    /** The verification code last sent to an order's customer: order id -> {code, mobile, at}. */
    final Map<String, JsonObject> identifyCodes = new HashMap<>();
    /** Orders the Tmall master app reported as verified. */
    final Set<String> tmallIdentified = new HashSet<>();
    /** Upload tokens handed out for the file store: token -> {technicianId, expires (epoch ms)}. */
    final Map<String, JsonObject> uploadTokens = new HashMap<>();
    /** Files in the file store by key: {key, technicianId, hash, size}; the bytes are in uploadBytes. */
    final Map<String, JsonObject> uploads = new HashMap<>();
    final Map<String, byte[]> uploadBytes = new HashMap<>();
    /** Fault trees of brands (partnerId -> {types, faults, materials}). */
    JsonObject faultTrees = new JsonObject();
    final JsonObject version;
    final JsonObject sysConfig;
    final JsonObject deadlineHours;

    private final Map<String, String> passwordHash = new HashMap<>();
    private final Map<String, String> payPasswordHash = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Map<String, Long> resetTokenExpiry = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject config) {
        version = Json.obj(config, "version");
        sysConfig = Json.obj(config, "sysConfig");
        deadlineHours = Json.obj(config, "deadlineHours");
        for (JsonElement e : Json.arr(config, "timeSlots")) timeSlots.add(e.getAsJsonObject());
        for (JsonElement e : Json.arr(config, "leaves")) {
            JsonObject l = e.getAsJsonObject();
            leaves.add(leaveKey(Json.str(l, "technicianId"), Json.str(l, "leaveDate"), Json.str(l, "timeSlot")));
        }
    }

    static Store fromSeed() {
        Store s = new Store(Json.seed("config.json").getAsJsonObject());
        JsonObject flow = Json.seed("order-flow.json").getAsJsonObject();
        s.faultTrees = Json.obj(flow, "faultTrees");
        JsonArray techs = Json.seed("technicians.json").getAsJsonArray();
        techs.addAll(Json.arr(flow, "technicians"));
        for (JsonElement e : techs) {
            JsonObject t = e.getAsJsonObject();
            JsonElement pw = t.remove("password");
            s.techs.put(Json.str(t, "id"), t);
            if (pw != null && !pw.isJsonNull()) s.setPassword(Json.str(t, "id"), pw.getAsString());
        }
        for (JsonElement e : Json.seed("orders.json").getAsJsonArray()) s.orders.add(e.getAsJsonObject());
        for (JsonElement e : Json.arr(flow, "orders")) s.orders.add(e.getAsJsonObject());
        for (JsonElement e : Json.seed("costs.json").getAsJsonArray()) s.costs.add(e.getAsJsonObject());
        for (JsonElement e : Json.seed("comments.json").getAsJsonArray()) s.comments.add(e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : Json.seed("products.json").getAsJsonObject().entrySet()) {
            s.products.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement e : Json.seed("messages.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement r : Json.arr(m, "readBy")) s.readMessages.add(r.getAsString() + "|" + Json.str(m, "noticeId"));
            m.remove("readBy");
            s.messages.add(m);
        }
        for (Map.Entry<String, JsonElement> e : Json.seed("dictionaries.json").getAsJsonObject().entrySet()) {
            s.dicts.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        for (Map.Entry<String, JsonElement> e : Json.seed("accounts.json").getAsJsonObject().entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            JsonElement pay = a.remove("payPassword");
            if (pay != null && !pay.isJsonNull()) s.payPasswordHash.put(e.getKey(), s.hash(pay.getAsString()));
            s.accounts.put(e.getKey(), a);
        }
        return s;
    }

    // ---- technicians and secrets -------------------------------------------------------------

    JsonObject techByMobile(String mobile) {
        for (JsonObject t : techs.values()) if (Json.str(t, "mobile").equals(mobile)) return t;
        return null;
    }

    /** Creates a technician who has only a phone number (profile, password and ability come later). */
    JsonObject newTechnician(String mobile) {
        int max = 1000;
        for (String id : techs.keySet()) {
            try {
                max = Math.max(max, Integer.parseInt(id));
            } catch (NumberFormatException ignored) {
                // non-numeric seed ids do not take part in numbering
            }
        }
        String id = String.valueOf(max + 1);
        JsonObject t = Json.of("id", id, "technicianNo", "T" + (9000 + max + 1), "mobile", mobile, "name", "",
                "lastName", "", "firstName", "", "province", "", "city", "", "district", "", "flowStatus", "",
                "flowRemark", "", "completeLevel", "", "crtTime", Times.nowText(), "headImage", "");
        t.add("imgs", new JsonArray());
        t.add("ability", Json.of("expectPrice", "", "remark", "", "categories", new JsonArray(), "areas", new JsonArray()));
        techs.put(id, t);
        return t;
    }

    boolean hasPassword(String techId) {
        return passwordHash.containsKey(techId);
    }

    boolean checkPassword(String techId, String password) {
        String h = passwordHash.get(techId);
        return h != null && h.equals(hash(h.substring(0, h.indexOf('$')), password));
    }

    void setPassword(String techId, String password) {
        passwordHash.put(techId, hash(password));
    }

    boolean hasPayPassword(String techId) {
        return payPasswordHash.containsKey(techId);
    }

    boolean checkPayPassword(String techId, String password) {
        String h = payPasswordHash.get(techId);
        return h != null && h.equals(hash(h.substring(0, h.indexOf('$')), password));
    }

    void setPayPassword(String techId, String password) {
        payPasswordHash.put(techId, hash(password));
    }

    private String hash(String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        return hash(HexFormat.of().formatHex(salt), password);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return salt + "$" + HexFormat.of().formatHex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- tokens --------------------------------------------------------------------------------

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String issueToken(String techId) {
        String t = newToken();
        tokens.put(t, techId);
        return t;
    }

    JsonObject techByToken(String token) {
        String id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : techs.get(id);
    }

    /** Logs the technician out everywhere (after a password change). */
    void dropTokens(String techId) {
        tokens.values().removeIf(techId::equals);
    }

    /** A one-time token that only /technician/resetPassword accepts, valid for 10 minutes. */
    String issueResetToken(String techId) {
        String t = newToken();
        resetTokens.put(t, techId);
        resetTokenExpiry.put(t, System.currentTimeMillis() + RESET_TOKEN_MS);
        return t;
    }

    /** The technician of a live reset token (the token stays valid until {@link #useResetToken}). */
    JsonObject techByResetToken(String token) {
        Long exp = resetTokenExpiry.get(token);
        if (exp == null) return null;
        if (exp < System.currentTimeMillis()) {
            useResetToken(token);
            return null;
        }
        return techs.get(resetTokens.get(token));
    }

    void useResetToken(String token) {
        resetTokens.remove(token);
        resetTokenExpiry.remove(token);
    }

    // ---- orders, slots, leave, accounts ---------------------------------------------------------

    /**
     * The technician's own orders (the ones he carries out). A team leader sees his members' orders
     * through workOrder/findByGroup, so an order he transfers to a member leaves his lists.
     */
    List<JsonObject> ordersOf(String techId) {
        return orders.stream()
                .filter(o -> Json.str(o, "technicianId").equals(techId))
                .collect(Collectors.toList());
    }

    JsonObject group(String id) {
        for (JsonObject g : groups) if (Json.str(g, "id").equals(id)) return g;
        return null;
    }

    JsonObject order(String id) {
        for (JsonObject o : orders) if (Json.str(o, "id").equals(id)) return o;
        return null;
    }

    JsonObject timeSlot(String code) {
        for (JsonObject s : timeSlots) if (Json.str(s, "timeSlot").equals(code)) return s;
        return null;
    }

    static String leaveKey(String techId, String date, String slot) {
        return techId + "|" + date + "|" + slot;
    }

    /** The wallet of a technician, created empty on first use. */
    JsonObject account(String techId) {
        return accounts.computeIfAbsent(techId, id -> Json.of("technicianId", id, "balance", 0, "coolingMoney", 0,
                "totalIncome", 0, "paidIncome", 0, "depositMoney", 0, "cautionMoney", 0, "freezeMoney", 0,
                "payingMoney", 0, "punishMoney", 0, "rewardMoney", 0, "maxDayCash", 3000, "nextEntryDate", "",
                "deposits", new JsonArray()));
    }

    /** Removes keys that are internal to the store from a copy meant for a response. */
    static JsonObject strip(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }
}
