// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The technician's own record: profile, ability, 7-day slot schedule and leave. */
final class TechApi {
    /** completeLevel steps, in the order the app's substring checks expect ("PASSWORD;BASIC;ABILITY"). */
    static final List<String> LEVELS = List.of("PASSWORD", "BASIC", "ABILITY", "BANKCARD");
    /** Flow states that occupy the booked slot. */
    static final Set<String> BOOKED = Set.of("ASSIGNED", "LEAVE", "REACHED", "IDENTIFY", "END", "REWORK");

    private TechApi() {
    }

    static void register(Router r, Store s) {
        r.post("/api/tech/m/technician/curr", q -> profile(q.tech));
        r.post("/api/tech/m/technician/detail", q -> detail(s, q));
        r.post("/api/tech/m/technician/ability", q -> ability(q.tech));
        r.post("/api/tech/m/technician/findTimeSlotSchedule", q -> schedule(s, q));
        r.post("/api/tech/m/technician/leave/update", q -> toggleLeave(s, q));
    }

    /** TechInfoBean: id, technicianNo, name, lastName, mobile, city, flowStatus, completeLevel, ... */
    static JsonObject profile(JsonObject t) {
        return Store.strip(t, "ability");
    }

    /** TechBaseInfoBean: the profile plus order counts (endNum = settled, totalNum = accepted). */
    private static Object detail(Store s, Req q) {
        JsonObject d = profile(q.tech);
        int end = 0, total = 0;
        for (JsonObject o : s.ordersOf(q.techId())) {
            if (!Json.str(o, "technicianId").equals(q.techId())) continue;
            String flow = Json.str(o, "flowStatus");
            if (!flow.equals("SHARED") && !flow.equals("REFUSED")) total++;
            if (flow.equals("END")) end++;
        }
        d.addProperty("endNum", end);
        d.addProperty("totalNum", total);
        return d;
    }

    /** TechAbilityBean: categories [{category, categoryName}], areas [...], expectPrice, remark. */
    private static Object ability(JsonObject t) {
        JsonObject a = Json.obj(t, "ability").deepCopy();
        if (!a.has("categories")) a.add("categories", new JsonArray());
        if (!a.has("areas")) a.add("areas", new JsonArray());
        a.addProperty("flowStatus", Json.str(t, "flowStatus"));
        a.addProperty("flowRemark", Json.str(t, "flowRemark"));
        a.addProperty("completeLevel", Json.str(t, "completeLevel"));
        return a;
    }

    static void addCompleteLevel(JsonObject t, String level) {
        Set<String> have = new LinkedHashSet<>(List.of(Json.str(t, "completeLevel").split(";")));
        have.add(level);
        List<String> out = new ArrayList<>();
        for (String l : LEVELS) if (have.contains(l)) out.add(l);
        t.addProperty("completeLevel", String.join(";", out));
    }

    /**
     * {beginDate, endDate[, technicianId]} -> one entry per day from beginDate to endDate (both
     * included): {planDate, week, timeSlots:[{planDate, timeSlot, showSlot, num, status}]} where num
     * = the technician's orders booked in that slot and status 1 = on leave, 0 = free.
     */
    private static Object schedule(Store s, Req q) {
        LocalDate begin = Times.parseDate(q.need("beginDate", "开始日期不能为空"), "beginDate");
        LocalDate end = q.str("endDate").isEmpty() ? begin.plusDays(6) : Times.parseDate(q.str("endDate"), "endDate");
        if (end.isBefore(begin)) throw ApiError.bad("结束日期不能早于开始日期");
        if (end.isAfter(begin.plusDays(61))) throw ApiError.bad("查询范围不能超过62天");
        String techId = q.str("technicianId").isEmpty() ? q.techId() : q.str("technicianId");
        if (!s.techs.containsKey(techId)) throw ApiError.of(ApiError.NOT_FOUND, "技师不存在");
        JsonArray days = new JsonArray();
        for (LocalDate d = begin; !d.isAfter(end); d = d.plusDays(1)) {
            JsonArray slots = new JsonArray();
            for (JsonObject slot : s.timeSlots) {
                String code = Json.str(slot, "timeSlot");
                slots.add(Json.of("planDate", d.toString(), "timeSlot", code, "showSlot", Json.str(slot, "showSlot"),
                        "num", booked(s, techId, d.toString(), code),
                        "status", s.leaves.contains(Store.leaveKey(techId, d.toString(), code)) ? 1 : 0));
            }
            days.add(Json.of("planDate", d.toString(), "week", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA),
                    "timeSlots", slots));
        }
        return days;
    }

    static int booked(Store s, String techId, String date, String slot) {
        int n = 0;
        for (JsonObject o : s.orders) {
            if (Json.str(o, "technicianId").equals(techId) && Json.str(o, "planDate").equals(date)
                    && Json.str(o, "timeSlot").equals(slot) && BOOKED.contains(Json.str(o, "flowStatus"))) n++;
        }
        return n;
    }

    /** {leaveDate, timeSlot}: toggles free <-> leave for a slot with no booked order. */
    private static Object toggleLeave(Store s, Req q) {
        String date = q.need("leaveDate", "日期不能为空");
        LocalDate d = Times.parseDate(date, "leaveDate");
        String slot = q.need("timeSlot", "时间段不能为空");
        if (s.timeSlot(slot) == null) throw ApiError.bad("时间段不存在: " + slot);
        if (d.isBefore(Times.today())) throw ApiError.bad("不能修改过去日期的档期");
        if (booked(s, q.techId(), d.toString(), slot) > 0) throw ApiError.bad("当前时间段已有预约工单，不能切换");
        String key = Store.leaveKey(q.techId(), d.toString(), slot);
        boolean leave = !s.leaves.remove(key);
        if (leave) s.leaves.add(key);
        return Json.of("leaveDate", d.toString(), "timeSlot", slot, "status", leave ? 1 : 0);
    }
}
