// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Teams (执行组): a technician leads at most one team and may belong to others. Others join by the
 * team's number (an application the leader approves or refuses) or are invited by their technician
 * number (an invitation the technician approves or refuses). The leader renames the team, removes
 * members, dissolves it, and sees the orders of its members (findByGroup); findByLeader gives the
 * team a leader leads (for handing an order to a member).
 */
final class TeamApi {
    static final int APPLY = 1, INVITE = 2;
    static final int WAITING = 1, APPROVED = 2, REFUSED = 0;

    /** The team state of one server: seeded from teams.json. */
    static final class State {
        final List<JsonObject> groups;
        final List<JsonObject> applies = new ArrayList<>();
        int nextGroup = 3;
        int nextApply = 3;

        State(Store s, JsonObject seed) {
            groups = s.groups;
            for (JsonElement e : Json.arr(seed, "groups")) groups.add(e.getAsJsonObject());
            for (JsonElement e : Json.arr(seed, "applies")) applies.add(e.getAsJsonObject());
        }

        JsonObject group(String id) {
            for (JsonObject g : groups) if (Json.str(g, "id").equals(id)) return g;
            return null;
        }

        JsonObject led(String techId) {
            for (JsonObject g : groups) if (Json.str(g, "leader").equals(techId)) return g;
            return null;
        }
    }

    private TeamApi() {
    }

    static void register(Router r, Store s) {
        State t = new State(s, Json.seed("teams.json").getAsJsonObject());
        r.post("/api/tech/m/group/find", q -> find(s, t, q));
        r.post("/api/tech/m/group/findByLeader", q -> led(s, t, q));
        r.post("/api/tech/m/group/save", q -> save(s, t, q));
        r.post("/api/tech/m/group/joinByGroupNo", q -> join(t, q));
        r.post("/api/tech/m/group/delGroup", q -> dissolve(t, q));
        r.post("/api/tech/m/group/findTechnicianByGroup/{groupId}", q -> members(s, t, q));
        r.post("/api/tech/m/group/invite", q -> invite(s, t, q));
        r.post("/api/tech/m/group/delGroupMember", q -> removeMember(t, q));
        r.post("/api/tech/m/group/findApplyRecording", q -> applies(s, t, q));
        r.post("/api/tech/m/group/approveMember", q -> decide(t, q, true));
        r.post("/api/tech/m/group/refuseMember", q -> decide(t, q, false));
    }

    static boolean isMember(JsonObject g, String techId) {
        for (JsonElement e : Json.arr(g, "members")) if (Json.str(e.getAsJsonObject(), "technicianId").equals(techId)) return true;
        return false;
    }

    static boolean isLeader(JsonObject g, String techId) {
        return Json.str(g, "leader").equals(techId);
    }

    /** A group the caller leads, or the refusal the app shows. */
    private static JsonObject ledGroup(State t, Req q, String id) {
        if (id.isEmpty()) throw ApiError.bad("团队ID不能为空");
        JsonObject g = t.group(id);
        if (g == null) throw ApiError.of(ApiError.NOT_FOUND, "团队不存在");
        if (!isLeader(g, q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "只有团长可以进行此操作");
        return g;
    }

    /** TeamListBean.MembersBean: the member's profile, join time, finished orders and certification (2 = 已实名认证). */
    private static JsonObject member(Store s, JsonObject m) {
        String id = Json.str(m, "technicianId");
        JsonObject tech = s.techs.get(id);
        long done = s.orders.stream().filter(o -> Json.str(o, "technicianId").equals(id) && OrderApi.flow(o).equals("END")).count();
        return Json.of("technicianId", id, "technicianNo", Json.str(tech, "technicianNo"), "name", Json.str(tech, "name"),
                "mobile", Json.str(tech, "mobile"), "address", Json.str(tech, "address"), "joinTime", Json.str(m, "joinTime"),
                "installNum", done, "status", Json.str(tech, "flowStatus").equals("APPROVED") ? 2 : 1);
    }

    /** TeamListBean: {id, groupNo, groupName, leader, leaderName, num, crtTime, members[...]}. */
    private static JsonObject view(Store s, JsonObject g) {
        JsonObject v = Store.strip(g, "members");
        JsonArray members = new JsonArray();
        for (JsonElement e : Json.arr(g, "members")) members.add(member(s, e.getAsJsonObject()));
        v.addProperty("leaderName", Json.str(s.techs.get(Json.str(g, "leader")), "name"));
        v.addProperty("num", members.size());
        v.add("members", members);
        return v;
    }

    /** The teams the caller leads or belongs to. */
    private static Object find(Store s, State t, Req q) {
        JsonArray a = new JsonArray();
        t.groups.stream().filter(g -> isLeader(g, q.techId()) || isMember(g, q.techId()))
                .sorted(Comparator.comparing((JsonObject g) -> Json.str(g, "crtTime")))
                .forEach(g -> a.add(view(s, g)));
        return a;
    }

    /** The team the caller leads, with its members ([] for a technician who leads none). */
    private static Object led(Store s, State t, Req q) {
        JsonArray a = new JsonArray();
        JsonObject g = t.led(q.techId());
        if (g != null) a.add(view(s, g));
        return a;
    }

    /** {groupName} creates the caller's team (one per leader); {id, groupName} renames the caller's team. */
    private static Object save(Store s, State t, Req q) {
        String name = q.need("groupName", "请填写团队名称");
        if (name.length() > 20) throw ApiError.bad("团队名称最多20个字");
        String id = q.str("id");
        if (!id.isEmpty()) {
            JsonObject g = ledGroup(t, q, id);
            g.addProperty("groupName", name);
            return view(s, g);
        }
        if (t.led(q.techId()) != null) throw ApiError.of(ApiError.ALREADY_EXISTS, "您已创建过团队，每位技师只能创建一个团队");
        String now = Times.nowText();
        JsonArray members = new JsonArray();
        members.add(Json.of("technicianId", q.techId(), "joinTime", now));
        JsonObject g = Json.of("id", "G" + String.format("%02d", t.nextGroup), "groupNo", String.valueOf(880000 + t.nextGroup),
                "groupName", name, "leader", q.techId(), "crtTime", now, "members", members);
        t.nextGroup++;
        t.groups.add(g);
        return view(s, g);
    }

    private static boolean waiting(State t, String groupId, String techId) {
        for (JsonObject a : t.applies) {
            if (Json.str(a, "groupId").equals(groupId) && Json.str(a, "technicianId").equals(techId)
                    && Json.integer(a, "status", 0) == WAITING) return true;
        }
        return false;
    }

    private static JsonObject newApply(State t, int type, JsonObject g, String techId) {
        JsonObject a = Json.of("id", "AP" + String.format("%02d", t.nextApply++), "type", type, "status", WAITING,
                "groupId", Json.str(g, "id"), "technicianId", techId, "remark", "", "crtTime", Times.nowText());
        t.applies.add(a);
        return a;
    }

    /** {groupNo}: asks to join that team; the leader decides. */
    private static Object join(State t, Req q) {
        String no = q.need("groupNo", "请填写团队邀请码");
        JsonObject g = null;
        for (JsonObject x : t.groups) if (Json.str(x, "groupNo").equals(no)) g = x;
        if (g == null) throw ApiError.of(ApiError.NOT_FOUND, "团队不存在，请核对团队编号");
        if (isMember(g, q.techId())) throw ApiError.of(ApiError.ALREADY_EXISTS, "您已是该团队成员");
        if (waiting(t, Json.str(g, "id"), q.techId())) throw ApiError.of(ApiError.ALREADY_EXISTS, "已有待处理的申请，请等待审核");
        return Json.str(newApply(t, APPLY, g, q.techId()), "id");
    }

    /** {groupId}: the leader dissolves the team; its open applications and invitations go with it. */
    private static Object dissolve(State t, Req q) {
        JsonObject g = ledGroup(t, q, q.str("groupId"));
        t.groups.remove(g);
        t.applies.removeIf(a -> Json.str(a, "groupId").equals(Json.str(g, "id")) && Json.integer(a, "status", 0) == WAITING);
        return true;
    }

    /** The members of a team the caller belongs to. */
    private static Object members(Store s, State t, Req q) {
        JsonObject g = t.group(q.param("groupId"));
        if (g == null) throw ApiError.of(ApiError.NOT_FOUND, "团队不存在");
        if (!isMember(g, q.techId()) && !isLeader(g, q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "您不是该团队成员");
        return Json.arr(view(s, g), "members");
    }

    /** {groupId, technicianNo}: the leader invites a technician by number; the technician decides. */
    private static Object invite(Store s, State t, Req q) {
        JsonObject g = ledGroup(t, q, q.str("groupId"));
        String no = q.need("technicianNo", "请填写团员编号");
        JsonObject tech = null;
        for (JsonObject x : s.techs.values()) if (Json.str(x, "technicianNo").equalsIgnoreCase(no)) tech = x;
        if (tech == null) throw ApiError.of(ApiError.NOT_FOUND, "技师编号不存在");
        String id = Json.str(tech, "id");
        if (isMember(g, id)) throw ApiError.of(ApiError.ALREADY_EXISTS, "该技师已是团队成员");
        if (waiting(t, Json.str(g, "id"), id)) throw ApiError.of(ApiError.ALREADY_EXISTS, "已有待处理的邀请或申请");
        return Json.str(newApply(t, INVITE, g, id), "id");
    }

    /** {groupId, technicianId}: the leader removes a member (never himself). */
    private static Object removeMember(State t, Req q) {
        JsonObject g = ledGroup(t, q, q.str("groupId"));
        String id = q.need("technicianId", "技师ID不能为空");
        if (isLeader(g, id)) throw ApiError.of(ApiError.FORBIDDEN, "不能移除团长");
        JsonArray members = Json.arr(g, "members");
        for (int i = 0; i < members.size(); i++) {
            if (Json.str(members.get(i).getAsJsonObject(), "technicianId").equals(id)) {
                members.remove(i);
                return true;
            }
        }
        throw ApiError.of(ApiError.NOT_FOUND, "该技师不是团队成员");
    }

    /**
     * TeamMemberApplyBean {list: [{id, type, status, groupName, technicianId, technicianName,
     * inviteName = the leader, crtTime}]}: applications and invitations of the caller and of the teams he leads.
     */
    private static Object applies(Store s, State t, Req q) {
        JsonArray list = new JsonArray();
        t.applies.stream()
                .filter(a -> {
                    JsonObject g = t.group(Json.str(a, "groupId"));
                    return Json.str(a, "technicianId").equals(q.techId()) || g != null && isLeader(g, q.techId());
                })
                .sorted(Comparator.comparing((JsonObject a) -> Json.str(a, "crtTime")).reversed())
                .forEach(a -> {
                    JsonObject v = a.deepCopy();
                    JsonObject g = t.group(Json.str(a, "groupId"));
                    v.addProperty("groupName", g == null ? "已解散的团队" : Json.str(g, "groupName"));
                    v.addProperty("technicianName", Json.str(s.techs.get(Json.str(a, "technicianId")), "name"));
                    v.addProperty("inviteName", g == null ? "" : Json.str(s.techs.get(Json.str(g, "leader")), "name"));
                    list.add(v);
                });
        return Json.of("list", list, "total", list.size(), "hasNextPage", false);
    }

    /**
     * {applyId} approve / {applyId, remark} refuse: an application is decided by the team's leader,
     * an invitation by the invited technician; only once.
     */
    private static Object decide(State t, Req q, boolean approve) {
        String id = q.need("applyId", "申请ID不能为空");
        JsonObject a = null;
        for (JsonObject x : t.applies) if (Json.str(x, "id").equals(id)) a = x;
        if (a == null) throw ApiError.of(ApiError.NOT_FOUND, "申请不存在");
        JsonObject g = t.group(Json.str(a, "groupId"));
        if (g == null) throw ApiError.of(ApiError.NOT_FOUND, "团队已解散");
        boolean invite = Json.integer(a, "type", APPLY) == INVITE;
        String decider = invite ? Json.str(a, "technicianId") : Json.str(g, "leader");
        if (!decider.equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, invite ? "只有被邀请人可以处理该邀请" : "只有团长可以处理该申请");
        if (Json.integer(a, "status", 0) != WAITING) throw ApiError.of(ApiError.FORBIDDEN, "该申请已处理");
        if (!approve) {
            a.addProperty("remark", q.need("remark", "请填写拒绝理由"));
            a.addProperty("status", REFUSED);
            return true;
        }
        a.addProperty("status", APPROVED);
        String techId = Json.str(a, "technicianId");
        if (!isMember(g, techId)) Json.arr(g, "members").add(Json.of("technicianId", techId, "joinTime", Times.nowText()));
        return true;
    }

}
