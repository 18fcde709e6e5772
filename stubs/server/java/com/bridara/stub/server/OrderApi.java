// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Work-order lists, counts and timeliness (quota) statistics, all computed from the orders in the
 * store. An order's life: SHARED (offered) -> RECEIVED (accepted, to book) -> ASSIGNED (booked) ->
 * LEAVE (on the way) -> REACHED (signed in, to verify) -> IDENTIFY (verified, to revisit) -> END;
 * NEXT = booking failed, DELAY = postponed, status "4" = reworked. Each step's time is kept in
 * flowRecordingsMap.
 */
final class OrderApi {
    /** Home tiles / list navigation keys -> which orders they mean. */
    static final Map<String, Predicate<JsonObject>> NAVIGATION = new LinkedHashMap<>();
    /** Keys of statisFlowStatus (WorkOrderStatusStatisBean); ALL is added on top. */
    static final List<String> FLOWS = List.of("SHARED", "RECEIVED", "NEXT", "DELAY", "ASSIGNED", "LEAVE", "REWORK",
            "REACHED", "IDENTIFY", "END", "ISSUED", "REFUSED", "REQUESTED");

    static {
        NAVIGATION.put("W_RECEIVED", o -> flow(o).equals("SHARED"));
        NAVIGATION.put("W_ASSIGNED", o -> flow(o).equals("RECEIVED"));
        NAVIGATION.put("W_REACHED", o -> flow(o).equals("ASSIGNED") || flow(o).equals("LEAVE"));
        NAVIGATION.put("W_IDENTIFY", o -> flow(o).equals("REACHED"));
        NAVIGATION.put("FAIL", o -> flow(o).equals("NEXT"));
        NAVIGATION.put("REWORK", o -> Json.str(o, "status").equals("4") || flow(o).equals("REWORK"));
        NAVIGATION.put("CLOSED", o -> flow(o).equals("END"));
    }

    /** Timeliness stages: quota key, flow record that starts it, flow record that completes it. */
    enum Stage {
        RECEIVE("receive", "SHARED", "RECEIVED", "超时未接单"),
        PLAN("plan", "RECEIVED", "ASSIGNED", "接单后未及时预约"),
        VISIT("visit", "ASSIGNED", "REACHED", "未在预约时间段内上门签到"),
        IDENTIFY("identify", "REACHED", "IDENTIFY", "上门后未及时核销");

        final String key, startRec, doneRec, lateRemark;

        Stage(String key, String startRec, String doneRec, String lateRemark) {
            this.key = key;
            this.startRec = startRec;
            this.doneRec = doneRec;
            this.lateRemark = lateRemark;
        }

        /** The stage an order in this flow state is waiting to complete, or null. */
        static Stage current(String flow) {
            switch (flow) {
                case "SHARED": return RECEIVE;
                case "RECEIVED": return PLAN;
                case "ASSIGNED": case "LEAVE": return VISIT;
                case "REACHED": return IDENTIFY;
                default: return null;
            }
        }
    }

    private OrderApi() {
    }

    /** {@code files} is the address of the file store's downloads (FileStore), for picture paths. */
    static void register(Router r, Store s, String files) {
        r.post("/api/wom/m/workOrder/find", q -> find(s, q));
        r.post("/api/wom/m/workOrder/findImportant", q -> important(s, q));
        r.post("/api/wom/m/workOrder/findAll", q -> all(s, q));
        r.post("/api/wom/m/workOrder/statisWomNum", q -> homeCounts(s, q));
        r.post("/api/wom/m/workOrder/statisFlowStatus", q -> flowCounts(s, q));
        r.post("/api/wom/m/quota/findStatis", q -> quota(s, q, false));
        r.post("/api/wom/m/quota/findStatisWithData", q -> quota(s, q, true));
        r.post("/api/wom/m/workOrder/findByGroup", q -> findByGroup(s, q));
        r.post("/api/wom/m/workOrder/detail/{id}", q -> detail(s, q));
        r.post("/api/wom/m/workOrder/receive/{id}", q -> receive(s, q));
        r.post("/api/wom/m/workOrder/refuse/{id}", q -> refuse(s, q));
        r.post("/api/wom/m/workOrder/transfer/{id}", q -> transfer(s, q));
        r.post("/api/wom/m/cost/findBySid/{sid}", q -> costs(s, q));
        r.post("/api/wom/m/workOrder/logistics/{id}", q -> logistics(s, q));
        r.post("/api/wom/m/appraise/findBySid/{sid}", q -> Json.of("list", Json.arr(visibleOrder(s, q, q.param("sid")), "appraisals")));
        r.post("/api/wom/comment/addComment", q -> addComment(s, q, files));
        r.post("/api/wom/m/comment/find/{sid}", q -> comments(s, q));
        r.post("/api/wom/m/comment/replyComment", q -> replyComment(s, q));
        r.get("/api/order/app/pro/queryProProblem", q -> productGuide(s, q.q("proId"), "problems"));
        r.post("/api/order/product/queryProVideoAttaGrade", q -> productGuide(s, q.str("proId"), "videos"));
    }

    static String flow(JsonObject o) {
        return Json.str(o, "flowStatus");
    }

    // ---- lists -----------------------------------------------------------------------------------

    /**
     * {pageNum, pageSize, navigation?, flows[]?, flowType?, status?, serviceId?, sourceType?, linkman?,
     * beginTime?, endTime?, technicianId?, groupId?} -> {list, total, pageNum, pageSize, pages, hasNextPage, ...}.
     */
    private static Object find(Store s, Req q) {
        return search(s, q, s.ordersOf(q.techId()));
    }

    /** Filters, sorts and pages the given orders by the request's criteria (see find). */
    private static Object search(Store s, Req q, List<JsonObject> all) {
        JsonObject b = q.json();
        String nav = q.str("navigation");
        if (!nav.isEmpty()) {
            Predicate<JsonObject> p = NAVIGATION.get(nav);
            if (p == null) throw ApiError.bad("未知的工单分类: " + nav);
            all = all.stream().filter(p).collect(Collectors.toList());
        }
        Set<String> flows = new HashSet<>();
        for (JsonElement e : Json.arr(b, "flows")) flows.add(e.getAsString().trim());
        for (String f : q.str("flowType").split(",")) if (!f.isBlank()) flows.add(f.trim());
        flows.remove("");
        String status = q.str("status"), serviceId = q.str("serviceId"), sourceType = q.str("sourceType");
        String linkman = q.str("linkman"), techId = q.str("technicianId"), groupId = q.str("groupId");
        String begin = Times.bound(q.str("beginTime"), false), end = Times.bound(q.str("endTime"), true);
        List<JsonObject> hits = all.stream()
                .filter(o -> flows.isEmpty() || flows.contains(flow(o)))
                .filter(o -> status.isEmpty() || Json.str(o, "status").equals(status))
                .filter(o -> serviceId.isEmpty() || Json.str(o, "id").contains(serviceId))
                .filter(o -> sourceType.isEmpty() || Json.str(o, "sourceType").equals(sourceType))
                .filter(o -> techId.isEmpty() || Json.str(o, "technicianId").equals(techId))
                .filter(o -> groupId.isEmpty() || inTeam(s, groupId, o))
                .filter(o -> linkman.isEmpty() || Json.str(o, "linkman").contains(linkman)
                        || Json.str(o, "linkmanMobile").contains(linkman) || Json.str(o, "address").contains(linkman))
                .filter(o -> begin.isEmpty() || orderTime(s, o).compareTo(begin) >= 0)
                .filter(o -> end.isEmpty() || orderTime(s, o).compareTo(end) <= 0)
                .sorted(Comparator.comparing((JsonObject o) -> Json.str(o, "crtTime")).reversed()
                        .thenComparing(o -> Json.str(o, "id")))
                .collect(Collectors.toList());
        return page(hits, Json.integer(b, "pageNum", 1), Json.integer(b, "pageSize", 10), o -> view(s, o));
    }

    /**
     * The orders of a team, for its leader: {groupId, technicianId?, flows?, ...} as find. The
     * team's orders are those carrying its groupId.
     */
    private static Object findByGroup(Store s, Req q) {
        JsonObject g = s.group(q.need("groupId", "请选择团队"));
        if (g == null) throw ApiError.of(ApiError.NOT_FOUND, "团队不存在");
        if (!Json.str(g, "leader").equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "只有团长可以查看团队工单");
        JsonObject page = (JsonObject) search(s, q, s.orders);
        for (JsonElement e : Json.arr(page, "list")) e.getAsJsonObject().addProperty("groupId", Json.str(g, "id"));
        return page;
    }

    /** A team's orders: those handed to the team, and those of its members. */
    private static boolean inTeam(Store s, String groupId, JsonObject o) {
        JsonObject g = s.group(groupId);
        return Json.str(o, "groupId").equals(groupId) || g != null && TeamApi.isMember(g, Json.str(o, "technicianId"));
    }

    /** PageHelper-style page of views. */
    static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize, Function<JsonObject, JsonObject> view) {
        pageNum = Math.max(1, pageNum);
        pageSize = Math.max(1, Math.min(100, pageSize));
        int total = rows.size(), pages = (total + pageSize - 1) / pageSize;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(total, pageNum * pageSize); i++) list.add(view.apply(rows.get(i)));
        return Json.of("pageNum", pageNum, "pageSize", pageSize, "size", list.size(), "total", total, "pages", pages,
                "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages, "hasPreviousPage", pageNum > 1,
                "hasNextPage", pageNum < pages, "list", list);
    }

    /** Urgent (important) orders that are still open -> a plain list of order views. */
    private static Object important(Store s, Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject o : s.ordersOf(q.techId())) {
            if (Json.str(o, "important").equals("true") && Stage.current(flow(o)) != null) a.add(view(s, o));
        }
        return a;
    }

    /**
     * All the technician's orders, of every status, as the chat's order picker reads them
     * (WorkOrderListBean): [{workorder_id, source_type (lower case), linkman_name, address}].
     */
    private static Object all(Store s, Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject o : s.ordersOf(q.techId())) {
            JsonObject v = view(s, o);
            a.add(Json.of("workorder_id", Json.str(v, "id"), "source_type", Json.str(v, "sourceType").toLowerCase(Locale.ROOT),
                    "linkman_name", Json.str(v, "linkman"), "address", Json.str(v, "address")));
        }
        return a;
    }

    /** An order as the list screens read it (OrderListBean.ListBean) with computed countdown and quota. */
    static JsonObject view(Store s, JsonObject o) {
        JsonObject v = Store.strip(o, "logistics", "appraisals", "materials");
        JsonObject slot = s.timeSlot(Json.str(o, "timeSlot"));
        v.addProperty("timeSlotVal", slot == null ? "" : Json.str(slot, "showSlot") + "点");
        v.addProperty("productNameStr", Json.str(o, "productName"));
        if (!v.has("flowRecordingsMap")) v.add("flowRecordingsMap", new JsonObject());
        JsonObject quota = Json.obj(o, "quota").deepCopy();
        for (Stage st : Stage.values()) quota.addProperty(st.key, quotaFlag(s, o, st));
        v.add("quota", quota);
        v.add("quotaBean", quota);
        v.add("countDownInfo", countDown(s, o));
        if (flow(o).equals("SHARED")) { // the customer's contact is shown only after the order is accepted
            v.addProperty("linkman", "接单后可见");
            v.addProperty("customerName", "接单后可见");
            v.addProperty("linkmanMobile", mask(Json.str(o, "linkmanMobile")));
            v.addProperty("customerMobile", mask(Json.str(o, "customerMobile")));
        }
        return v;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    // ---- times, deadlines, quota flags --------------------------------------------------------

    static LocalDateTime record(JsonObject o, String flow) {
        return Times.parseTime(Json.str(Json.obj(o, "flowRecordingsMap"), flow));
    }

    /** End of the booked slot (planDate + slot end), or null when not booked. */
    static LocalDateTime slotEnd(Store s, JsonObject o) {
        JsonObject slot = s.timeSlot(Json.str(o, "timeSlot"));
        if (slot == null || Json.str(o, "planDate").isEmpty()) return null;
        return LocalDate.parse(Json.str(o, "planDate")).atTime(LocalTime.parse(Json.str(slot, "end")));
    }

    /** When the stage started for this order (null if it has not). */
    static LocalDateTime stageStart(Store s, JsonObject o, Stage st) {
        LocalDateTime t = record(o, st.startRec);
        if (t == null && st == Stage.RECEIVE) t = Times.parseTime(Json.str(o, "crtTime"));
        if (t == null && st == Stage.VISIT && slotEnd(s, o) != null) t = slotEnd(s, o).minusHours(2);
        return t;
    }

    /** Deadline of the stage: a number of hours after its start, or the booked slot's end for a visit. */
    static LocalDateTime deadline(Store s, JsonObject o, Stage st) {
        if (st == Stage.VISIT) return slotEnd(s, o);
        LocalDateTime start = stageStart(s, o, st);
        return start == null ? null : start.plusHours(Json.integer(s.deadlineHours, st.key, 24));
    }

    /** "1" done in time, "0" done late, "" not done (the seed may fix a flag explicitly). */
    static String quotaFlag(Store s, JsonObject o, Stage st) {
        String explicit = Json.str(Json.obj(o, "quota"), st.key);
        if (explicit.equals("0") || explicit.equals("1")) return explicit;
        LocalDateTime done = record(o, st.doneRec), limit = deadline(s, o, st);
        if (done == null || limit == null) return "";
        return done.isAfter(limit) ? "0" : "1";
    }

    /** True when the order waits on a stage whose deadline has passed. */
    static boolean overdue(Store s, JsonObject o, Stage st) {
        if (Stage.current(flow(o)) != st) return false;
        LocalDateTime limit = deadline(s, o, st);
        return limit != null && limit.isBefore(Times.now());
    }

    /** CountDownInfo of the current stage: millis = deadline (epoch ms), interval = stage length. */
    static JsonObject countDown(Store s, JsonObject o) {
        long now = System.currentTimeMillis();
        Stage st = Stage.current(flow(o));
        LocalDateTime start = st == null ? null : stageStart(s, o, st), limit = st == null ? null : deadline(s, o, st);
        if (start == null || limit == null) {
            return Json.of("countDownInterval", 0, "millis", 0, "probarTotalCount", 0, "probarCurrent", 0,
                    "isCountDownFlag", false, "timeMillisCurrent", now);
        }
        long from = Times.millis(start), to = Times.millis(limit), total = Math.max(0, to - from);
        long elapsed = Math.max(0, Math.min(total, now - from));
        return Json.of("countDownInterval", total, "millis", to, "probarTotalCount", (int) (total / 1000),
                "probarCurrent", (int) (elapsed / 1000), "isCountDownFlag", to > now, "timeMillisCurrent", now);
    }

    /** Time used for the beginTime/endTime filter: the booked slot's start, else the creation time. */
    private static String orderTime(Store s, JsonObject o) {
        JsonObject slot = s.timeSlot(Json.str(o, "timeSlot"));
        if (!Json.str(o, "planDate").isEmpty()) {
            return Json.str(o, "planDate") + " " + (slot == null ? "00:00:00" : Json.str(slot, "begin"));
        }
        return Json.str(o, "crtTime");
    }

    // ---- counts ------------------------------------------------------------------------------------

    /** WorkOrderNumBean: the home tiles (same sets as find's navigation) plus overdue counts. */
    private static Object homeCounts(Store s, Req q) {
        List<JsonObject> mine = s.ordersOf(q.techId());
        Map<String, Long> n = new LinkedHashMap<>();
        NAVIGATION.forEach((k, p) -> n.put(k, mine.stream().filter(p).count()));
        return Json.of("receiveNum", n.get("W_RECEIVED"), "planNun", n.get("W_ASSIGNED"), "reachNum", n.get("W_REACHED"),
                "doneNum", n.get("W_IDENTIFY"), "failNum", n.get("FAIL"), "issueNum", n.get("REWORK"), "endNum", n.get("CLOSED"),
                "oPlanNum", mine.stream().filter(o -> overdue(s, o, Stage.PLAN)).count(),
                "oReachNum", mine.stream().filter(o -> overdue(s, o, Stage.VISIT)).count(),
                "oIdentifyNum", mine.stream().filter(o -> overdue(s, o, Stage.IDENTIFY)).count());
    }

    /** WorkOrderStatusStatisBean: {ALL, SHARED, RECEIVED, ...} counted by flowStatus. */
    private static Object flowCounts(Store s, Req q) {
        List<JsonObject> mine = s.ordersOf(q.techId());
        JsonObject c = Json.of("ALL", mine.size());
        for (String f : FLOWS) c.addProperty(f, mine.stream().filter(o -> flow(o).equals(f)).count());
        return c;
    }

    /**
     * {beginTime, endTime}: for each stage, the technician's orders that completed it in the range;
     * ratio = in time / all, as a fraction text ("" when none). With data: also the late orders
     * per stage (planDto, visitDto, identifyDto).
     */
    private static Object quota(Store s, Req q, boolean withData) {
        String begin = Times.bound(q.need("beginTime", "开始时间不能为空"), false);
        String end = Times.bound(q.need("endTime", "结束时间不能为空"), true);
        JsonObject statis = Json.of("tid", q.techId(), "tName", Json.str(q.tech, "name"), "tMobile", Json.str(q.tech, "mobile"));
        Map<Stage, JsonArray> late = new LinkedHashMap<>();
        for (Stage st : Stage.values()) {
            late.put(st, new JsonArray());
            int ok = 0, total = 0;
            for (JsonObject o : s.orders) {
                if (!Json.str(o, "technicianId").equals(q.techId())) continue;
                LocalDateTime done = record(o, st.doneRec);
                String flag = quotaFlag(s, o, st);
                if (done == null || flag.isEmpty()) continue;
                String at = Times.format(done);
                if (at.compareTo(begin) < 0 || at.compareTo(end) > 0) continue;
                total++;
                if (flag.equals("1")) {
                    ok++;
                } else {
                    JsonObject quota = Json.obj(o, "quota");
                    JsonObject row = Json.of("sid", Json.str(o, "id"), "tid", q.techId(), "crtTime", at, st.key, "0");
                    for (Stage x : Stage.values()) {
                        String remark = Json.str(quota, x.key + "Remark");
                        row.addProperty(x.key + "Remark", remark.isEmpty() && x == st ? x.lateRemark : remark);
                    }
                    late.get(st).add(row);
                }
            }
            String cap = st.key.substring(0, 1).toUpperCase(Locale.ROOT) + st.key.substring(1);
            statis.addProperty(st.key, String.valueOf(ok));
            statis.addProperty("total" + cap, String.valueOf(total));
            statis.addProperty(st.key + "Ratio", total == 0 ? "" : String.format(Locale.ROOT, "%.4f", ok / (double) total));
        }
        if (!withData) return statis;
        return Json.of("statisDto", statis, "planDto", late.get(Stage.PLAN), "visitDto", late.get(Stage.VISIT),
                "identifyDto", late.get(Stage.IDENTIFY), "receiveDto", late.get(Stage.RECEIVE));
    }

    // ---- one order: detail, accept, refuse, transfer ------------------------------------------------

    /** States in which an order may still change hands (it has not been verified yet). */
    private static final Set<String> OPEN_FLOWS = Set.of("SHARED", "RECEIVED", "NEXT", "DELAY", "ASSIGNED", "LEAVE", "REACHED", "REWORK");

    /** An order the technician may look at: his own, or one of a team he leads. */
    static JsonObject visibleOrder(Store s, Req q, String id) {
        JsonObject o = s.order(id);
        if (o == null || !(Json.str(o, "technicianId").equals(q.techId()) || ledBy(s, o, q.techId()))) {
            throw ApiError.of(ApiError.NOT_FOUND, "工单不存在");
        }
        return o;
    }

    /** An order the technician carries out himself. */
    private static JsonObject ownOrder(Store s, Req q, String id) {
        JsonObject o = s.order(id);
        if (o == null || !Json.str(o, "technicianId").equals(q.techId())) throw ApiError.of(ApiError.NOT_FOUND, "工单不存在");
        return o;
    }

    private static boolean ledBy(Store s, JsonObject o, String techId) {
        JsonObject g = s.group(Json.str(o, "groupId"));
        return g != null && Json.str(g, "leader").equals(techId);
    }

    /**
     * WorkOrderDetailBean1: the list view plus the names, slot texts and pictures the detail
     * screens show. A shared (not yet accepted) order keeps the customer hidden.
     */
    private static Object detail(Store s, Req q) {
        JsonObject o = visibleOrder(s, q, q.param("id"));
        JsonObject d = view(s, o);
        JsonObject tech = s.techs.get(Json.str(o, "technicianId"));
        d.addProperty("technicianName", Json.str(tech, "name"));
        JsonObject g = s.group(Json.str(o, "groupId"));
        if (g != null) d.addProperty("groupName", Json.str(g, "groupName"));
        JsonObject expect = s.timeSlot(Json.str(o, "expectTimeSlot"));
        d.addProperty("expectTimeSlotVal", expect == null ? "" : Json.str(expect, "showSlot") + "点");
        LocalDateTime end = slotEnd(s, o);
        d.addProperty("planDateEnd", end == null ? "" : Times.format(end));
        if (!d.has("imgs")) d.add("imgs", Json.of("DONE", new JsonArray(), "REWORK", new JsonArray()));
        d.remove("refusals");
        return d;
    }

    /** Accepts an offered order: SHARED -> RECEIVED, within the time allowed to accept. */
    private static Object receive(Store s, Req q) {
        JsonObject o = ownOrder(s, q, q.param("id"));
        if (!flow(o).equals("SHARED")) throw ApiError.bad("工单已被接单，请勿重复操作");
        if (overdue(s, o, Stage.RECEIVE)) throw ApiError.bad("您已超时未接单，工单将被系统回收");
        setFlow(o, "RECEIVED");
        return "true";
    }

    /**
     * {refuseRemark, refuseCode}: refuses an offered order with a cause of wom_refuse_code. The
     * platform takes the order back (it leaves the technician) to offer it to someone else.
     */
    private static Object refuse(Store s, Req q) {
        JsonObject o = ownOrder(s, q, q.param("id"));
        String code = q.need("refuseCode", "请选择拒单原因");
        JsonObject cause = dictEntry(s, "wom_refuse_code", code);
        if (cause == null) throw ApiError.bad("拒单原因不存在");
        if (!flow(o).equals("SHARED")) throw ApiError.bad("工单已接单，不能拒单");
        JsonArray refusals = Json.arr(o, "refusals");
        refusals.add(Json.of("technicianId", q.techId(), "refuseCode", code, "refuseRemark",
                q.str("refuseRemark").isEmpty() ? Json.str(cause, "dictLabel") : q.str("refuseRemark"), "crtTime", Times.nowText()));
        o.add("refusals", refusals);
        o.addProperty("technicianId", "");
        o.addProperty("groupId", "");
        o.addProperty("leaderId", "");
        o.addProperty("serviceType", "");
        return "true";
    }

    /**
     * {groupId, technicianId}: a team leader hands an order that is still open to a member of his
     * team. The order becomes that member's team order.
     */
    private static Object transfer(Store s, Req q) {
        JsonObject o = s.order(q.param("id"));
        if (o == null || !(Json.str(o, "technicianId").equals(q.techId()) || ledBy(s, o, q.techId()))) {
            throw ApiError.of(ApiError.NOT_FOUND, "工单不存在");
        }
        JsonObject g = s.group(q.need("groupId", "请选择团队"));
        String to = q.need("technicianId", "请选择团员");
        if (g == null) throw ApiError.of(ApiError.NOT_FOUND, "团队不存在");
        if (!Json.str(g, "leader").equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "只有团长可以转单");
        JsonObject member = null;
        for (JsonElement e : Json.arr(g, "members")) {
            if (Json.str(e.getAsJsonObject(), "technicianId").equals(to)) member = e.getAsJsonObject();
        }
        if (member == null) throw ApiError.bad("该技师不是本团队成员");
        if (!OPEN_FLOWS.contains(flow(o))) throw ApiError.bad("工单已核销，不能转单");
        if (Json.str(o, "technicianId").equals(to)) throw ApiError.bad("工单已在该团员名下");
        o.addProperty("technicianId", to);
        o.addProperty("groupId", Json.str(g, "id"));
        o.addProperty("groupName", Json.str(g, "groupName"));
        o.addProperty("leaderId", q.techId());
        o.addProperty("serviceType", "2");
        return "true";
    }

    /** Moves an order to a flow state and records when. */
    static void setFlow(JsonObject o, String flow) {
        o.addProperty("flowStatus", flow);
        JsonObject rec = Json.obj(o, "flowRecordingsMap");
        rec.addProperty(flow, Times.nowText());
        o.add("flowRecordingsMap", rec);
    }

    private static JsonObject dictEntry(Store s, String type, String code) {
        for (JsonElement e : s.dicts.getOrDefault(type, new JsonArray())) {
            if (Json.str(e.getAsJsonObject(), "dictCode").equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- costs, teams, product guidance ---------------------------------------------------------------

    /** ExceptionFeeListBean list: the extra costs of an order, oldest first. */
    private static Object costs(Store s, Req q) {
        String sid = visibleOrder(s, q, q.param("sid")).get("id").getAsString();
        JsonArray a = new JsonArray();
        s.costs.stream().filter(c -> Json.str(c, "sid").equals(sid))
                .sorted(Comparator.comparing(c -> Json.str(c, "crtTime"))).forEach(a::add);
        return a;
    }

    /** Common problem groups ("problems") or install videos ("videos") of a product; [] when it has none. */
    private static Object productGuide(Store s, String proId, String part) {
        if (proId.isEmpty()) throw ApiError.bad("产品编号不能为空");
        return Json.arr(s.products.get(proId), part);
    }

    /** Trace list of a Tmall order's delivery, newest first; [] for other orders and before it ships. */
    private static Object logistics(Store s, Req q) {
        return Json.arr(visibleOrder(s, q, q.param("id")), "logistics");
    }

    // ---- feedback (comments) --------------------------------------------------------------------------

    /** OrderFeedBackListBean list of an order, newest first. */
    private static Object comments(Store s, Req q) {
        String sid = visibleOrder(s, q, q.param("sid")).get("id").getAsString();
        JsonArray a = new JsonArray();
        s.comments.stream().filter(c -> Json.str(c, "sid").equals(sid))
                .sorted(Comparator.comparing((JsonObject c) -> Json.str(c, "crtTime")).reversed())
                .forEach(c -> a.add(Store.strip(c, "technicianId")));
        return a;
    }

    /** {comment, sid, type, label, attachments{key:"COMMENT"}}: new feedback on an order. */
    private static Object addComment(Store s, Req q, String files) {
        JsonObject o = visibleOrder(s, q, q.need("sid", "工单号不能为空"));
        JsonObject type = dictEntry(s, "tech_order_feedback_type", q.need("type", "请选择反馈主题"));
        if (type == null) throw ApiError.bad("反馈主题不存在");
        String text = q.need("comment", "请输入反馈信息");
        JsonArray attachments = new JsonArray();
        for (String key : Json.obj(q.json(), "attachments").keySet()) {
            if (!FileStore.uploadedBy(s, key, q.techId())) throw ApiError.bad("图片不存在，请重新上传: " + key);
            attachments.add(Json.of("path", FileStore.path(files, key)));
        }
        JsonObject c = Json.of("id", "F" + (1000 + s.comments.size() + 1), "sid", Json.str(o, "id"), "technicianId", q.techId(),
                "type", Json.str(type, "dictCode"), "label", Json.str(type, "dictLabel"), "comment", text,
                "crtTime", Times.nowText(), "crtName", Json.str(q.tech, "name"), "attachments", attachments,
                "replyList", new JsonArray());
        s.comments.add(c);
        return Store.strip(c, "technicianId");
    }

    /** {comment, sid, pid, replyId?}: a reply under a feedback of the order. */
    private static Object replyComment(Store s, Req q) {
        String sid = visibleOrder(s, q, q.need("sid", "工单号不能为空")).get("id").getAsString();
        String text = q.need("comment", "请输入回复内容");
        JsonObject parent = null;
        for (JsonObject c : s.comments) {
            if (Json.str(c, "id").equals(q.str("pid")) && Json.str(c, "sid").equals(sid)) parent = c;
        }
        if (parent == null) throw ApiError.of(ApiError.NOT_FOUND, "反馈不存在");
        JsonArray replies = Json.arr(parent, "replyList");
        JsonObject r = Json.of("id", Json.str(parent, "id") + "R" + (replies.size() + 1), "crtName", Json.str(q.tech, "name"),
                "comment", text, "crtTime", Times.nowText(), "replyId", q.str("replyId"), "attachments", new JsonArray());
        replies.add(r);
        parent.add("replyList", replies);
        return r;
    }
}
