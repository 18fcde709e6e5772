// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Working an accepted order to its end: booking (assign, nextAssign), the trip (leave, route
 * start/doing/end), sign-in (reach), verification (sendIdentifyCode, identify, checkIsIdentify and
 * the Tmall side that reports a verification), rework, measurement attributes, extra charges
 * (create/detail/cancel), the fault trees and parts of repairs, and the upload token of the file
 * store (see FileStore for the uploads themselves).
 *
 * Flow: RECEIVED/NEXT/DELAY -assign-> ASSIGNED -leave-> LEAVE -reach-> REACHED -identify-> IDENTIFY;
 * nextAssign: RECEIVED/NEXT -> NEXT; rework: REACHED -> REWORK (status "4", a new visit booked),
 * verified again from there.
 */
final class OrderFlowApi {
    /** Flows of an order that is booked and not yet verified. */
    private static final Set<String> ON_SITE = Set.of("REACHED", "REWORK");
    private static final Set<String> TO_BOOK = Set.of("RECEIVED", "NEXT", "DELAY");
    private static final Set<String> BOOKED = Set.of("ASSIGNED", "LEAVE", "REACHED", "REWORK");
    /** Seconds before the customer's code may be sent again, and minutes it stays valid. */
    static final int CODE_RESEND_S = 30;
    static final int CODE_VALID_MIN = 10;
    /** A sign-in from the navigation counts only this close to the customer (metres). */
    static final double REACH_RADIUS_M = 500;
    static final String TMALL = "TMALL";

    private OrderFlowApi() {
    }

    /** {@code files} is the address of the file store's downloads (FileStore), for picture paths. */
    static void register(Router r, Store s, String files) {
        r.post("/api/wom/m/workOrder/assign/{id}", q -> assign(s, q));
        r.post("/api/wom/m/workOrder/nextAssign/{id}", q -> nextAssign(s, q));
        r.post("/api/wom/m/workOrder/leave/{id}", q -> leave(s, q));
        r.post("/api/wom/m/route/start/{id}", q -> startRoute(s, q));
        r.post("/api/wom/m/route/doing", q -> doingRoute(s, q));
        r.post("/api/wom/m/route/end/{routeId}", q -> endRoute(s, q));
        r.post("/api/wom/m/workOrder/reach/{id}", q -> reach(s, q, files));
        r.post("/api/wom/m/workOrder/sendIdentifyCode/{id}", q -> sendIdentifyCode(s, q));
        r.post("/api/wom/m/workOrder/identify/{id}", q -> identify(s, q, files));
        r.post("/api/wom/m/workOrder/checkIsIdentify/{id}", q -> checkIsIdentify(s, q));
        r.openPost("/api/wom/tmall/identify", q -> tmallIdentified(s, q));
        r.post("/api/wom/m/workOrder/rework/{id}", q -> rework(s, q, files));
        r.post("/api/wom/m/workOrder/createAttributes", q -> createAttributes(s, q));
        r.post("/api/wom/m/workOrder/deleteAttribute", q -> deleteAttribute(s, q));
        r.post("/api/wom/m/cost/create", q -> createCost(s, q, files));
        r.post("/api/wom/m/cost/detail/{applyId}", q -> costDetail(s, q));
        r.post("/api/wom/m/cost/cancelCost/{applyId}", q -> cancelCost(s, q));
        r.post("/api/wom/m/fault/findFaultType", q -> faultTypes(s, q));
        r.post("/api/wom/m/fault/findFault", q -> faults(s, q));
        r.post("/api/wom/m/material/findValidMaterial", q -> validMaterials(s, q));
        r.post("/api/oss/qiniu/getQnToken", q -> FileStore.issueToken(s, q.techId()));
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** An order the technician carries out himself. */
    private static JsonObject own(Store s, Req q, String id) {
        JsonObject o = s.order(id);
        if (o == null || !Json.str(o, "technicianId").equals(q.techId())) throw ApiError.of(ApiError.NOT_FOUND, "工单不存在");
        return o;
    }

    private static String flow(JsonObject o) {
        return Json.str(o, "flowStatus");
    }

    private static boolean isTmallInstall(JsonObject o) {
        return TMALL.equals(Json.str(o, "sourceType")) && Json.str(o, "type").equals("1");
    }

    private static JsonObject dictEntry(Store s, String type, String code, String whenMissing) {
        for (JsonElement e : s.dicts.getOrDefault(type, new JsonArray())) {
            if (Json.str(e.getAsJsonObject(), "dictCode").equals(code)) return e.getAsJsonObject();
        }
        throw ApiError.bad(whenMissing);
    }

    /** The technician's trip that has not ended, or null. */
    private static JsonObject openRoute(Store s, String techId) {
        for (JsonObject r : s.routes) {
            if (Json.str(r, "technicianId").equals(techId) && Json.str(r, "status").equals("DOING")) return r;
        }
        return null;
    }

    private static double number(String text) {
        try {
            return text == null || text.isBlank() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad("坐标格式错误: " + text);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The picture keys of imgs {key: stage} that go onto the order under {@code stage}: each must be
     * a file this technician uploaded, or one the order already has. Returns [{ossKey, path}].
     */
    private static JsonArray pictures(Store s, Req q, JsonObject o, String stage, String files) {
        JsonArray out = new JsonArray();
        Set<String> onOrder = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> list : Json.obj(o, "imgs").entrySet()) {
            if (list.getValue().isJsonArray()) {
                for (JsonElement p : list.getValue().getAsJsonArray()) onOrder.add(Json.str(p.getAsJsonObject(), "ossKey"));
            }
        }
        for (String key : Json.obj(q.json(), "imgs").keySet()) {
            if (!onOrder.contains(key) && !FileStore.uploadedBy(s, key, q.techId())) {
                throw ApiError.bad("图片不存在，请重新上传: " + key);
            }
            out.add(Json.of("ossKey", key, "path", FileStore.path(files, key), "stage", stage));
        }
        return out;
    }

    /** Adds pictures to the order's imgs[stage], skipping keys it already has there. */
    private static void addPictures(JsonObject o, String stage, JsonArray pics) {
        JsonObject imgs = Json.obj(o, "imgs");
        JsonArray list = Json.arr(imgs, stage);
        Set<String> have = new LinkedHashSet<>();
        for (JsonElement p : list) have.add(Json.str(p.getAsJsonObject(), "ossKey"));
        for (JsonElement p : pics) {
            if (have.add(Json.str(p.getAsJsonObject(), "ossKey"))) list.add(Store.strip(p.getAsJsonObject(), "stage"));
        }
        imgs.add(stage, list);
        o.add("imgs", imgs);
    }

    /** Checks a date and slot for a visit: a real slot, free (not leave), not full, not over. */
    private static void checkSlot(Store s, Req q, JsonObject o, LocalDate date, String slotCode) {
        JsonObject slot = s.timeSlot(slotCode);
        if (slot == null) throw ApiError.bad("时间段不存在: " + slotCode);
        if (date.isBefore(Times.today())) throw ApiError.bad("预约日期不能早于今天");
        if (date.equals(Times.today()) && !LocalTime.now().isBefore(LocalTime.parse(Json.str(slot, "end")))) {
            throw ApiError.bad("预约时间段不能小于当前时间");
        }
        if (s.leaves.contains(Store.leaveKey(q.techId(), date.toString(), slotCode))) {
            throw ApiError.bad("该时间段为休假状态，请先切换成空闲状态");
        }
        int booked = TechApi.booked(s, q.techId(), date.toString(), slotCode);
        if (date.toString().equals(Json.str(o, "planDate")) && slotCode.equals(Json.str(o, "timeSlot"))
                && TechApi.BOOKED.contains(flow(o))) {
            booked--; // the order itself
        }
        int cap = Json.integer(s.sysConfig, "TIMIE_SLOT_MAX_PLAN_NUM", 1);
        if (booked >= cap) throw ApiError.bad("当前时间段工单已满");
    }

    // ---- booking -------------------------------------------------------------------------------

    /**
     * {planDate, timeSlot, [refuseCode, refuseRemark, refuseReason] when changing}: books the visit of
     * an order to book (-> ASSIGNED), or moves a booked one (a change needs a wom_changeplan_type
     * cause and a remark, and cannot move to today). Only Tmall orders may be booked for today.
     */
    private static Object assign(Store s, Req q) {
        JsonObject o = own(s, q, q.param("id"));
        boolean change = BOOKED.contains(flow(o));
        if (!change && !TO_BOOK.contains(flow(o))) throw ApiError.bad("当前工单状态不能预约");
        LocalDate date = Times.parseDate(q.need("planDate", "请选择预约日期"), "planDate");
        String slot = q.need("timeSlot", "请选择预约时间");
        JsonObject cause = null;
        if (change) {
            cause = dictEntry(s, "wom_changeplan_type", q.str("refuseCode"), "请选择改约原因");
            q.need("refuseRemark", "请填写备注");
            if (date.equals(Times.today())) throw ApiError.bad("不能改约当天");
            if (date.toString().equals(Json.str(o, "planDate")) && slot.equals(Json.str(o, "timeSlot"))) {
                throw ApiError.bad("改约时间与原预约时间相同");
            }
        } else if (date.equals(Times.today()) && !TMALL.equals(Json.str(o, "sourceType"))) {
            throw ApiError.bad("只有天猫工单可以预约当天");
        }
        checkSlot(s, q, o, date, slot);
        if (change) {
            JsonArray changes = Json.arr(o, "planChanges");
            changes.add(Json.of("planDate", Json.str(o, "planDate"), "timeSlot", Json.str(o, "timeSlot"),
                    "refuseCode", Json.str(cause, "dictCode"), "refuseReason", Json.str(cause, "dictLabel"),
                    "refuseRemark", q.str("refuseRemark"), "crtTime", Times.nowText()));
            o.add("planChanges", changes);
        } else {
            OrderApi.setFlow(o, "ASSIGNED");
            o.addProperty("errorReason", "");
            o.addProperty("errorRemark", "");
        }
        o.addProperty("planDate", date.toString());
        o.addProperty("timeSlot", slot);
        return "true";
    }

    /**
     * {planDate, refuseCode, refuseRemark, refuseReason}: the customer could not be booked; the
     * technician tries again on planDate (today or later). RECEIVED/NEXT -> NEXT.
     */
    private static Object nextAssign(Store s, Req q) {
        JsonObject o = own(s, q, q.param("id"));
        if (!flow(o).equals("RECEIVED") && !flow(o).equals("NEXT")) throw ApiError.bad("当前工单状态不能提交预约失败");
        LocalDate date = Times.parseDate(q.need("planDate", "请选择下次预约时间"), "planDate");
        JsonObject cause = dictEntry(s, "wom_nextAssign_type", q.str("refuseCode"), "请选择失败原因");
        String remark = q.need("refuseRemark", "请填写备注！");
        if (date.isBefore(Times.today())) throw ApiError.bad("下次预约日期不能早于今天");
        OrderApi.setFlow(o, "NEXT");
        o.addProperty("planDate", date.toString());
        o.addProperty("timeSlot", "");
        o.addProperty("errorReason", Json.str(cause, "dictLabel"));
        o.addProperty("errorRemark", remark);
        return "true";
    }

    // ---- the trip and sign-in -------------------------------------------------------------------

    private static JsonObject newRoute(Store s, Req q, JsonObject o, JsonObject start) {
        if (openRoute(s, q.techId()) != null) throw ApiError.bad("存在未完成行程，请先结束行程");
        JsonObject r = Json.of("id", "R" + (1001 + s.routes.size()), "serviceId", Json.str(o, "id"), "technicianId", q.techId(),
                "startPoint", Json.str(start, "startPoint"),
                "startLongitude", number(Json.str(start, "startLongitude")), "startLatitude", number(Json.str(start, "startLatitude")),
                "estimateDuration", Json.str(start, "estimateDuration"), "estimateDistance", Json.str(start, "estimateDistance"),
                "startTime", Times.nowText(), "status", "DOING");
        s.routes.add(r);
        return r;
    }

    /** {route: {startPoint, startLongitude, startLatitude, estimateDuration, estimateDistance}}: sets off (ASSIGNED -> LEAVE) on a new trip. */
    private static Object leave(Store s, Req q) {
        JsonObject o = own(s, q, q.param("id"));
        if (flow(o).equals("LEAVE")) throw ApiError.bad("工单已出发，存在未完成行程");
        if (!flow(o).equals("ASSIGNED")) throw ApiError.bad("当前工单状态不能出发");
        newRoute(s, q, o, Json.obj(q.json(), "route"));
        OrderApi.setFlow(o, "LEAVE");
        return "true";
    }

    /** {startPoint, ...}: a new trip to an order that is booked or already on its way. */
    private static Object startRoute(Store s, Req q) {
        JsonObject o = own(s, q, q.param("id"));
        if (!flow(o).equals("ASSIGNED") && !flow(o).equals("LEAVE")) throw ApiError.bad("当前工单状态不能开始行程");
        newRoute(s, q, o, q.json());
        if (flow(o).equals("ASSIGNED")) OrderApi.setFlow(o, "LEAVE");
        return "true";
    }

    /** DoingRouteBean of the technician's trip that has not ended; "" when there is none. */
    private static Object doingRoute(Store s, Req q) {
        JsonObject r = openRoute(s, q.techId());
        return r == null ? "" : r;
    }

    private static void finishRoute(JsonObject r, JsonObject end) {
        r.addProperty("endPoint", Json.str(end, "endPoint"));
        r.addProperty("endLongitude", number(Json.str(end, "endLongitude")));
        r.addProperty("endLatitude", number(Json.str(end, "endLatitude")));
        r.addProperty("actualDuration", Json.str(end, "actualDuration"));
        r.addProperty("actualDistance", Json.str(end, "actualDistance"));
        r.addProperty("endTime", Times.nowText());
        r.addProperty("status", "END");
    }

    /** {route: {endPoint, endLongitude, endLatitude, actualDuration, actualDistance}}: ends a trip. */
    private static Object endRoute(Store s, Req q) {
        JsonObject r = openRoute(s, q.techId());
        if (r == null || !Json.str(r, "id").equals(q.param("routeId"))) throw ApiError.of(ApiError.NOT_FOUND, "行程不存在或已结束");
        finishRoute(r, Json.obj(q.json(), "route"));
        return "true";
    }

    /**
     * {address, sourceNo?, imgs{key:"REACH"}?} signs in at the customer (ASSIGNED/LEAVE -> REACHED);
     * refused while a trip is still open. From the navigation it also carries {id: routeId, endPoint,
     * endLongitude, endLatitude, ...}: the sign-in on that trip, only within 500 m of the customer.
     */
    private static Object reach(Store s, Req q, String files) {
        JsonObject o = own(s, q, q.param("id"));
        if (!flow(o).equals("ASSIGNED") && !flow(o).equals("LEAVE")) throw ApiError.bad("当前工单状态不能签到");
        JsonObject open = openRoute(s, q.techId());
        String routeId = q.str("id");
        if (!routeId.isEmpty()) {
            if (open == null || !Json.str(open, "id").equals(routeId) || !Json.str(open, "serviceId").equals(Json.str(o, "id"))) {
                throw ApiError.of(ApiError.NOT_FOUND, "行程不存在或已结束");
            }
            double far = distance(number(q.need("endLatitude", "缺少当前位置")), number(q.need("endLongitude", "缺少当前位置")),
                    number(Json.str(o, "latitude")), number(Json.str(o, "longitude")));
            if (far > REACH_RADIUS_M) throw ApiError.bad("距安装地址" + Math.round(far) + "米，超出500米不能签到");
        } else if (open != null) {
            throw ApiError.bad("存在未完成行程，请先结束行程");
        }
        JsonArray pics = pictures(s, q, o, "REACH", files);
        if (open != null) open.addProperty("reachTime", Times.nowText()); // the trip itself ends with route/end
        addPictures(o, "REACH", pics);
        if (!q.str("sourceNo").isEmpty()) o.addProperty("sourceNo", q.str("sourceNo"));
        o.addProperty("reachAddress", q.str("address"));
        OrderApi.setFlow(o, "REACHED");
        return "true";
    }

    // ---- verification -------------------------------------------------------------------------

    /** Sends the customer a new verification code ("SMS" in the log); at most once per 30 s per order. */
    private static Object sendIdentifyCode(Store s, Req q) {
        JsonObject o = OrderApi.visibleOrder(s, q, q.param("id"));
        if (!Json.str(o, "technicianId").equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "不是自己的执行工单无法操作");
        if (!ON_SITE.contains(flow(o))) throw ApiError.bad("工单未签到，不能获取核销码");
        if (isTmallInstall(o)) throw ApiError.bad("天猫工单请使用喵师傅核销");
        JsonObject prev = s.identifyCodes.get(Json.str(o, "id"));
        long now = System.currentTimeMillis();
        if (prev != null && now - prev.get("at").getAsLong() < CODE_RESEND_S * 1000L) {
            throw ApiError.of(ApiError.TOO_FREQUENT, "获取核销码频繁，请稍等一会再试...");
        }
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        String mobile = Json.str(o, "customerMobile");
        s.identifyCodes.put(Json.str(o, "id"), Json.of("code", code, "mobile", mobile, "at", now));
        System.out.println("[stub-sms] to " + mobile + " template SMS_IDENTIFY_CODE code " + code);
        return "true";
    }

    /**
     * {identifyCode, sourceNo?, imgs{key:"DONE"|"LOCK"}, faultItemVo{faultIds, faultWayIds,
     * materials[{materialId, snCode}]}, useMaterials[], attributes[{wom_door_check: {...}}]}: the
     * customer's code closes the visit (REACHED/REWORK -> IDENTIFY). What must come with it depends on
     * the order: a door-lock measurement its door data, a curtain measurement its tracks (sent before
     * through createAttributes), an install or repair at least 4 pictures, and a repair of a brand with
     * a fault tree its faults, ways and parts (with the SN of parts that need one).
     */
    private static Object identify(Store s, Req q, String files) {
        JsonObject o = own(s, q, q.param("id"));
        if (!ON_SITE.contains(flow(o))) throw ApiError.bad("工单未签到，不能核销");
        if (isTmallInstall(o)) throw ApiError.bad("天猫工单请使用喵师傅核销");
        String code = q.need("identifyCode", "请输入核销码");
        String type = Json.str(o, "type");
        String sub = Json.str(o, "subcategoryNo");
        JsonArray attributes = null;
        JsonArray pics;
        String stage = "DONE";
        if (type.equals("3") && sub.equals("1001")) {
            attributes = doorCheck(q);
            stage = "LOCK";
            pics = pictures(s, q, o, stage, files);
        } else if (type.equals("3") && sub.equals("3001")) {
            boolean tracks = false;
            for (JsonElement a : Json.arr(o, "attributes")) tracks |= a.getAsJsonObject().has("wom_supply_track");
            if (!tracks) throw ApiError.bad("请添加轨道信息");
            pics = pictures(s, q, o, stage, files);
        } else {
            pics = pictures(s, q, o, stage, files);
            Set<String> keys = new LinkedHashSet<>();
            for (JsonElement p : Json.arr(Json.obj(o, "imgs"), "DONE")) keys.add(Json.str(p.getAsJsonObject(), "ossKey"));
            for (JsonElement p : pics) keys.add(Json.str(p.getAsJsonObject(), "ossKey"));
            if (keys.size() < 4) throw ApiError.bad("请上传安装图片不少于4张");
            checkRepair(s, o, Json.obj(q.json(), "faultItemVo"));
        }
        JsonObject sent = s.identifyCodes.get(Json.str(o, "id"));
        if (sent == null || !Json.str(sent, "code").equals(code)
                || System.currentTimeMillis() - sent.get("at").getAsLong() > CODE_VALID_MIN * 60_000L) {
            throw ApiError.bad("核销码错误或已过期");
        }
        s.identifyCodes.remove(Json.str(o, "id"));
        addPictures(o, stage, pics);
        if (attributes != null) o.add("attributes", attributes);
        if (!q.str("sourceNo").isEmpty()) o.addProperty("sourceNo", q.str("sourceNo"));
        o.add("identify", Json.of("faultItemVo", Json.obj(q.json(), "faultItemVo"), "useMaterials", Json.arr(q.json(), "useMaterials"),
                "crtTime", Times.nowText()));
        OrderApi.setFlow(o, "IDENTIFY");
        return "true";
    }

    private static final List<String> DOOR_FIELDS = List.of("doordirection", "hook", "doorThickness", "guideSteelHigh",
            "guideSteelWide", "guideSteelType", "doorMaterial", "baffleHigh", "baffleWide", "doorFrameDistance");

    /** The wom_door_check attribute of a lock measurement, as flex attributes; every field is needed. */
    private static JsonArray doorCheck(Req q) {
        JsonObject door = null;
        for (JsonElement a : Json.arr(q.json(), "attributes")) {
            if (a.isJsonObject() && a.getAsJsonObject().has("wom_door_check")) door = Json.obj(a.getAsJsonObject(), "wom_door_check");
        }
        if (door == null) throw ApiError.bad("请填写门锁测量数据");
        for (String f : DOOR_FIELDS) if (Json.str(door, f).isBlank()) throw ApiError.bad("门锁测量数据不完整: " + f);
        JsonArray out = new JsonArray();
        out.add(Json.of("wom_door_check", flex(door, "1")));
        return out;
    }

    /** {field: value} -> {field: {fieldName, fieldVal, times}} (WorkOrderDetailBean1.FlexAttribute). */
    private static JsonObject flex(JsonObject values, String times) {
        JsonObject f = new JsonObject();
        for (String k : values.keySet()) f.add(k, Json.of("fieldName", k, "fieldVal", Json.str(values, k), "times", times));
        return f;
    }

    /** The brand's fault tree for this kind of order, or null when it has none. */
    private static JsonObject faultTree(Store s, String partnerId, String womType) {
        JsonObject tree = Json.obj(s.faultTrees, partnerId);
        for (JsonElement t : Json.arr(tree, "types")) {
            if (womType.isEmpty() || Json.arr(t.getAsJsonObject(), "womTypes").contains(new JsonPrimitive(Integer.parseInt(womType)))) {
                return tree;
            }
        }
        return null;
    }

    private static void checkRepair(Store s, JsonObject o, JsonObject vo) {
        JsonObject tree = faultTree(s, Json.str(o, "partnerId"), Json.str(o, "type"));
        if (tree == null) return;
        List<String> faultIds = texts(Json.arr(vo, "faultIds")), wayIds = texts(Json.arr(vo, "faultWayIds"));
        if (faultIds.isEmpty()) throw ApiError.bad("请选择故障名称");
        if (wayIds.isEmpty()) throw ApiError.bad("请选择故障处理方法");
        Set<String> ways = new LinkedHashSet<>();
        for (String id : faultIds) {
            JsonObject fault = null;
            for (JsonElement f : Json.arr(tree, "faults")) if (Json.str(f.getAsJsonObject(), "faultId").equals(id)) fault = f.getAsJsonObject();
            if (fault == null) throw ApiError.bad("故障不存在: " + id);
            for (JsonElement w : Json.arr(fault, "ways")) ways.add(Json.str(w.getAsJsonObject(), "faultWayId"));
        }
        for (String id : wayIds) if (!ways.contains(id)) throw ApiError.bad("故障处理方法不属于所选故障: " + id);
        for (JsonElement m : Json.arr(vo, "materials")) {
            String materialId = Json.str(m.getAsJsonObject(), "materialId");
            if (materialId.isEmpty()) continue;
            JsonObject part = null, group = null;
            for (JsonElement g : Json.arr(tree, "materials")) {
                if (!wayIds.contains(Json.str(g.getAsJsonObject(), "faultWayId"))) continue;
                for (JsonElement p : Json.arr(g.getAsJsonObject(), "materials")) {
                    if (Json.str(p.getAsJsonObject(), "id").equals(materialId)) {
                        part = p.getAsJsonObject();
                        group = g.getAsJsonObject();
                    }
                }
            }
            if (part == null) throw ApiError.bad("物料不可用于所选处理方法: " + materialId);
            if (Json.str(part, "snState").equals("1") && Json.str(m.getAsJsonObject(), "snCode").isBlank()) {
                throw ApiError.bad("请填写" + Json.str(group, "typeName") + "的SN码");
            }
        }
    }

    private static List<String> texts(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (!e.isJsonNull() && !e.getAsString().isBlank()) out.add(e.getAsString().trim());
        return out;
    }

    /** "true" once the Tmall master app reported the order verified (it then moves on to IDENTIFY), else "false". */
    private static Object checkIsIdentify(Store s, Req q) {
        JsonObject o = own(s, q, q.param("id"));
        if (!TMALL.equals(Json.str(o, "sourceType"))) throw ApiError.bad("非天猫工单，请使用核销码核销");
        if (!s.tmallIdentified.contains(Json.str(o, "id"))) return "false";
        if (ON_SITE.contains(flow(o))) OrderApi.setFlow(o, "IDENTIFY");
        return "true";
    }

    /**
     * The Tmall side: {outId, tpId} as the Tmall master app reports a verification it did (open, the
     * app itself does not call it). The order must be a Tmall order on site.
     */
    private static Object tmallIdentified(Store s, Req q) {
        JsonObject o = s.order(q.need("outId", "缺少outId"));
        q.need("tpId", "缺少tpId");
        if (o == null || !TMALL.equals(Json.str(o, "sourceType"))) throw ApiError.of(ApiError.NOT_FOUND, "天猫工单不存在");
        if (!ON_SITE.contains(flow(o))) throw ApiError.bad("工单未签到，不能核销");
        s.tmallIdentified.add(Json.str(o, "id"));
        return "true";
    }

    // ---- rework -------------------------------------------------------------------------------

    /**
     * {refuseCode, refuseReason, refuseRemark (6..140 characters), planDate, timeSlot, imgs{key:"REWORK"}}:
     * the job must be done again; the new visit is booked (not today) and the order becomes REWORK
     * (status "4") until it is verified.
     */
    private static Object rework(Store s, Req q, String files) {
        JsonObject o = own(s, q, q.param("id"));
        if (!ON_SITE.contains(flow(o))) throw ApiError.bad("当前工单状态不能返工");
        JsonObject cause = dictEntry(s, "wom_rework_code", q.str("refuseCode"), "请选择返工的原因类型");
        String remark = q.need("refuseRemark", "具体原因不能为空");
        if (remark.length() < 6 || remark.length() > 140) throw ApiError.bad("具体原因应为6到140个字");
        LocalDate date = Times.parseDate(q.need("planDate", "下次预约上门日期不能为空"), "planDate");
        String slot = q.need("timeSlot", "下次预约时间段不能为空");
        if (!date.isAfter(Times.today())) throw ApiError.bad("当天不能返工");
        checkSlot(s, q, o, date, slot);
        JsonArray pics = pictures(s, q, o, "REWORK", files);
        if (pics.size() == 0) throw ApiError.bad("请上传图片");
        addPictures(o, "REWORK", pics);
        o.addProperty("errorReason", Json.str(cause, "dictLabel"));
        o.addProperty("errorRemark", remark);
        o.addProperty("planDate", date.toString());
        o.addProperty("timeSlot", slot);
        o.addProperty("status", "4");
        OrderApi.setFlow(o, "REWORK");
        return "true";
    }

    // ---- measurement attributes ----------------------------------------------------------------

    private static final List<String> TRACK_FIELDS = List.of("room", "type", "hierarchy", "totalLength");

    private static JsonObject curtainOrder(Store s, Req q, String id) {
        JsonObject o = own(s, q, id);
        if (!Json.str(o, "type").equals("3") || !Json.str(o, "subcategoryNo").equals("3001")) {
            throw ApiError.bad("该工单不需要填写轨道信息");
        }
        if (!ON_SITE.contains(flow(o))) throw ApiError.bad("工单未签到，不能填写测量信息");
        return o;
    }

    /** {serviceId, attributes[{wom_supply_track: {room, type, hierarchy, totalLength, ...}}]}: adds curtain tracks. */
    private static Object createAttributes(Store s, Req q) {
        JsonObject o = curtainOrder(s, q, q.need("serviceId", "工单号不能为空"));
        JsonArray in = Json.arr(q.json(), "attributes");
        if (in.size() == 0) throw ApiError.bad("请填写轨道信息");
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonElement a : in) {
            JsonObject t = a.isJsonObject() ? Json.obj(a.getAsJsonObject(), "wom_supply_track") : new JsonObject();
            for (String f : TRACK_FIELDS) if (Json.str(t, f).isBlank()) throw ApiError.bad("轨道信息不完整: " + f);
            tracks.add(t);
        }
        JsonArray attributes = Json.arr(o, "attributes");
        int next = Json.integer(o, "attributeTimes", 0);
        for (JsonObject t : tracks) attributes.add(Json.of("wom_supply_track", flex(t, String.valueOf(next++))));
        o.add("attributes", attributes);
        o.addProperty("attributeTimes", next);
        return "true";
    }

    /** {attributeKey, serviceId, times}: removes the attribute group with that times. */
    private static Object deleteAttribute(Store s, Req q) {
        JsonObject o = curtainOrder(s, q, q.need("serviceId", "工单号不能为空"));
        String key = q.need("attributeKey", "缺少attributeKey");
        String times = q.need("times", "缺少times");
        JsonArray kept = new JsonArray();
        boolean removed = false;
        for (JsonElement a : Json.arr(o, "attributes")) {
            JsonObject group = Json.obj(a.getAsJsonObject(), key);
            boolean hit = false;
            for (String f : group.keySet()) hit |= Json.str(Json.obj(group, f), "times").equals(times);
            if (hit) removed = true;
            else kept.add(a);
        }
        if (!removed) throw ApiError.of(ApiError.NOT_FOUND, "轨道信息不存在");
        o.add("attributes", kept);
        return "true";
    }

    // ---- extra charges ---------------------------------------------------------------------------

    /**
     * {costType, subject, remark, sid, imgs{key:"COSTTYPE"}}: applies for an extra charge (status 0,
     * under review; the platform sets the amount). Refused while another one of the order is under review.
     */
    private static Object createCost(Store s, Req q, String files) {
        JsonObject o = own(s, q, q.need("sid", "工单号不能为空"));
        if (!BOOKED.contains(flow(o))) throw ApiError.bad("当前工单状态不能申请额外费用");
        JsonObject type = dictEntry(s, "wom_cost_type", q.str("costType"), "请选择费用类型");
        String remark = q.need("remark", "请输入备注");
        for (JsonObject c : s.costs) {
            if (Json.str(c, "sid").equals(Json.str(o, "id")) && Json.integer(c, "status", 1) == 0) {
                throw ApiError.bad("有额外费用正在审核，请勿重复申请");
            }
        }
        JsonArray pics = pictures(s, q, o, "COSTTYPE", files);
        if (pics.size() == 0) throw ApiError.bad("请上传图片");
        JsonArray attachments = new JsonArray();
        for (JsonElement p : pics) attachments.add(Json.of("path", Json.str(p.getAsJsonObject(), "path"), "ossKey", Json.str(p.getAsJsonObject(), "ossKey")));
        int n = s.costs.size() + 1;
        s.costs.add(Json.of("id", String.format("C%03d", n + 100), "sid", Json.str(o, "id"), "applyId", String.format("A%03d", n + 100),
                "costType", Json.str(type, "dictCode"), "subject", Json.str(type, "dictLabel"), "cost", 0.0, "remark", remark,
                "status", 0, "reason", "", "crtTime", Times.nowText(), "attachments", attachments));
        return "true";
    }

    /** The charge applied for as applyId, on an order the technician may see. */
    private static JsonObject cost(Store s, Req q) {
        for (JsonObject c : s.costs) {
            if (!Json.str(c, "applyId").isEmpty() && Json.str(c, "applyId").equals(q.param("applyId"))) {
                OrderApi.visibleOrder(s, q, Json.str(c, "sid"));
                return c;
            }
        }
        throw ApiError.of(ApiError.NOT_FOUND, "费用申请不存在");
    }

    /** ExceptionFeeDetailBean: {status, subject, cost, reason, remarks, attachments[{path}]}. */
    private static Object costDetail(Store s, Req q) {
        JsonObject c = cost(s, q);
        return Json.of("applyId", Json.str(c, "applyId"), "status", Json.integer(c, "status", 0), "subject", Json.str(c, "subject"),
                "cost", c.has("cost") ? c.get("cost") : new JsonPrimitive(0), "reason", Json.str(c, "reason"),
                "remarks", Json.str(c, "remark"), "crtTime", Json.str(c, "crtTime"), "attachments", Json.arr(c, "attachments"));
    }

    /** Withdraws a charge that is still under review (status 0 -> 2, not active). */
    private static Object cancelCost(Store s, Req q) {
        JsonObject c = cost(s, q);
        if (Json.integer(c, "status", 0) != 0) throw ApiError.bad("只有审核中的费用可以取消");
        c.addProperty("status", 2);
        c.addProperty("cancelTime", Times.nowText());
        return "true";
    }

    // ---- fault trees and parts -------------------------------------------------------------------

    /** {partnerId, productId?, womType?}: LvMalfunctionTypeBean list [{id, typeName}]; [] for a brand without a tree. */
    private static Object faultTypes(Store s, Req q) {
        String partner = q.need("partnerId", "品牌不能为空");
        JsonArray out = new JsonArray();
        for (JsonElement t : Json.arr(Json.obj(s.faultTrees, partner), "types")) {
            JsonObject type = t.getAsJsonObject();
            if (!q.str("womType").isEmpty() && !Json.arr(type, "womTypes").contains(new JsonPrimitive(Json.integer(q.json(), "womType", 0)))) {
                continue;
            }
            out.add(Json.of("id", Json.str(type, "id"), "typeName", Json.str(type, "typeName")));
        }
        return out;
    }

    /** {partnerId, faultTypeId, womType, productId}: LvMalfunctionMethodBean list, each fault with its ways. */
    private static Object faults(Store s, Req q) {
        JsonObject tree = Json.obj(s.faultTrees, q.need("partnerId", "品牌不能为空"));
        String typeId = q.need("faultTypeId", "请选择故障类型");
        JsonObject type = null;
        for (JsonElement t : Json.arr(tree, "types")) if (Json.str(t.getAsJsonObject(), "id").equals(typeId)) type = t.getAsJsonObject();
        if (type == null) throw ApiError.of(ApiError.NOT_FOUND, "故障类型不存在");
        JsonArray out = new JsonArray();
        for (JsonElement f : Json.arr(tree, "faults")) {
            JsonObject fault = f.getAsJsonObject();
            if (!Json.str(fault, "faultTypeId").equals(typeId)) continue;
            JsonArray ways = new JsonArray();
            for (JsonElement w : Json.arr(fault, "ways")) {
                JsonObject way = w.getAsJsonObject().deepCopy();
                way.addProperty("faultId", Json.str(fault, "faultId"));
                way.addProperty("faultName", Json.str(fault, "faultName"));
                way.addProperty("faultNo", Json.str(fault, "faultNo"));
                way.addProperty("womType", Json.integer(q.json(), "womType", 0));
                ways.add(way);
            }
            out.add(Json.of("faultId", Json.str(fault, "faultId"), "faultNo", Json.str(fault, "faultNo"), "faultName", Json.str(fault, "faultName"),
                    "faultTypeNo", typeId, "faultTypeName", Json.str(type, "typeName"), "ways", ways));
        }
        return out;
    }

    /** {partnerId, productId, womType, faultWayId}: LvMalfunctionAvailableMaterialsBean list of the parts a way may use. */
    private static Object validMaterials(Store s, Req q) {
        JsonObject tree = Json.obj(s.faultTrees, q.need("partnerId", "品牌不能为空"));
        String way = q.need("faultWayId", "请选择故障处理方法");
        JsonArray out = new JsonArray();
        for (JsonElement g : Json.arr(tree, "materials")) {
            JsonObject group = g.getAsJsonObject();
            if (!Json.str(group, "faultWayId").equals(way)) continue;
            JsonArray parts = new JsonArray();
            for (JsonElement p : Json.arr(group, "materials")) {
                JsonObject part = p.getAsJsonObject();
                parts.add(Json.of("id", Json.str(part, "id"), "materialName", Json.str(part, "materialName"),
                        "extend", Json.GSON.toJson(Json.of("snState", Json.str(part, "snState")))));
            }
            out.add(Json.of("typeName", Json.str(group, "typeName"), "snCode", "", "materials", parts));
        }
        return out;
    }

    // ---- the map's web geocoder ------------------------------------------------------------------

    static final String GEOCODER = "/v3/geocode/geo";

    /**
     * Stand-in for the map's web geocoder (GET {@link #GEOCODER}?key=&address=, no login): the
     * addresses it knows are those of the orders. The app reads the answer with its own response
     * parser, so it comes in the server's envelope: data {status, info, count, geocodes[{formatted_address,
     * location: "longitude,latitude"}]}.
     */
    static HttpHandler geocoder(Store s) {
        return ex -> {
            Req q = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), "");
            JsonObject envelope;
            synchronized (s) {
                if (q.q("key").isEmpty()) {
                    envelope = StubServer.fail(10001, 400, "INVALID_USER_KEY");
                } else if (q.q("address").isEmpty()) {
                    envelope = StubServer.fail(20000, 400, "INVALID_PARAMS");
                } else {
                    JsonArray geocodes = new JsonArray();
                    for (JsonObject o : s.orders) {
                        if (Json.str(o, "address").equals(q.q("address")) && geocodes.size() == 0) {
                            geocodes.add(Json.of("formatted_address", Json.str(o, "address"),
                                    "location", Json.str(o, "longitude") + "," + Json.str(o, "latitude")));
                        }
                    }
                    envelope = StubServer.ok(Json.of("status", "1", "info", "OK", "count", String.valueOf(geocodes.size()),
                            "geocodes", geocodes));
                }
            }
            System.out.println("[stub-geocoder] GET " + GEOCODER + " -> " + envelope.get("code"));
            byte[] out = Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        };
    }
}
