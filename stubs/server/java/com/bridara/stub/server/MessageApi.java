// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Notices (noticeType "1") and messages ("2") for the technician. A message goes to everyone
 * (targets absent or containing "ALL") or to the listed technician ids; reading its detail marks
 * it read, so the unread counts go down.
 */
final class MessageApi {
    private MessageApi() {
    }

    static void register(Router r, Store s) {
        r.get("/api/order/app/msg/findMsgStatis", q -> statis(s, q));
        r.get("/api/order/app/msg/findMessage", q -> list(s, q));
        r.get("/api/order/app/msg/findDetail", q -> detail(s, q));
    }

    /** targetId is the technician number (session "tno"); when given it must be the caller's. */
    private static void checkTarget(Req q) {
        String target = q.q("targetId");
        if (!target.isEmpty() && !target.equals("null") && !target.equals(Json.str(q.tech, "technicianNo"))) {
            throw ApiError.of(ApiError.FORBIDDEN, "无权查看其他技师的消息");
        }
    }

    private static List<JsonObject> visible(Store s, Req q, String noticeType) {
        return s.messages.stream().filter(m -> {
            JsonArray targets = Json.arr(m, "targets");
            boolean toMe = targets.size() == 0;
            for (JsonElement t : targets) toMe |= t.getAsString().equals("ALL") || t.getAsString().equals(q.techId());
            return toMe && (noticeType.isEmpty() || Json.str(m, "noticeType").equals(noticeType));
        }).sorted(Comparator.comparing((JsonObject m) -> Json.str(m, "grantTime")).reversed()).collect(Collectors.toList());
    }

    private static boolean read(Store s, Req q, JsonObject m) {
        return s.readMessages.contains(q.techId() + "|" + Json.str(m, "noticeId"));
    }

    /** MsgBean.ListBean: the message plus record {isActive: 1 read / 0 unread}. */
    private static JsonObject view(Store s, Req q, JsonObject m) {
        JsonObject v = Store.strip(m, "targets");
        v.add("record", Json.of("noticeId", Json.str(m, "noticeId"), "targetId", Json.str(q.tech, "technicianNo"),
                "isActive", read(s, q, m) ? 1 : 0));
        return v;
    }

    /** {notices, msgs}: unread counts of type 1 and type 2. */
    private static Object statis(Store s, Req q) {
        checkTarget(q);
        long notices = visible(s, q, "1").stream().filter(m -> !read(s, q, m)).count();
        long msgs = visible(s, q, "2").stream().filter(m -> !read(s, q, m)).count();
        return Json.of("notices", notices, "msgs", msgs);
    }

    /** ?noticeType=1|2 -> {list, total, hasNextPage:false, ...}, newest first. */
    private static Object list(Store s, Req q) {
        checkTarget(q);
        List<JsonObject> rows = visible(s, q, q.q("noticeType"));
        return OrderApi.page(rows, 1, Math.max(1, rows.size()), m -> view(s, q, m));
    }

    /** ?noticeId=&noticeType= -> MsgDetailsBean; marks the message read. */
    private static Object detail(Store s, Req q) {
        checkTarget(q);
        String id = q.q("noticeId");
        if (id.isEmpty()) throw ApiError.bad("消息id不能为空");
        for (JsonObject m : visible(s, q, "")) {
            if (Json.str(m, "noticeId").equals(id)) {
                s.readMessages.add(q.techId() + "|" + id);
                return view(s, q, m);
            }
        }
        throw ApiError.of(ApiError.NOT_FOUND, "消息不存在");
    }
}
