// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Help for technicians (seed help.json): problem groups and problems with their answers, the
 * solved / not solved records (one per technician and problem, counted on the problem), the
 * consultation types of the online service, the chat credentials (a chat token, then the chat
 * settings with a session of {@link ChatServer}), the chat history, and the training: grades, their subjects
 * and exam questions, and each technician's results.
 */
final class HelpApi {
    /** The technicians' app is platform 2; problems of other platforms are not shown to it. */
    static final int PLATFORM = 2;
    static final int SOLVED = 3;
    static final int NOT_SOLVED = 4;
    /** A subject is complete once its exam scores this much or more. */
    static final int PASS = 90;

    private final ChatServer chat;
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> problems = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> grades = new ArrayList<>();
    /** technician id -> subject id -> {fraction, isComplete}. */
    private final JsonObject results;
    /** chat token -> technician id. */
    private final Map<String, String> chatTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private HelpApi(ChatServer chat, JsonObject seed) {
        this.chat = chat;
        for (JsonElement e : Json.arr(seed, "groups")) groups.add(e.getAsJsonObject());
        for (JsonElement e : Json.arr(seed, "problems")) problems.add(e.getAsJsonObject());
        for (JsonElement e : Json.arr(seed, "records")) records.add(e.getAsJsonObject());
        for (JsonElement e : Json.arr(seed, "grades")) grades.add(e.getAsJsonObject());
        results = Json.obj(seed, "results");
    }

    static void register(Router r, ChatServer chat) {
        HelpApi h = new HelpApi(chat, Json.seed("help.json").getAsJsonObject());
        r.get("/api/order/problemGroup/findAll", h::groupsOfType);
        r.get("/api/order/problemGroup/queryGroup", h::consultTypes);
        r.get("/api/order/problemDetailApi/queryProblemTitleOrderByDesc", h::hotProblems);
        r.get("/api/order/problemDetail/listProblemGroup", h::problemsOfGroup);
        r.get("/api/order/problemDetailApi/queryProblemTitleByTitle", h::search);
        r.get("/api/order/problemDetailApi/queryProblemLineId", h::detail);
        r.post("/api/order/problemRecordApi/insertSolveRecordType", h::addRecord);
        r.post("/api/im/m/chat/token", h::chatToken);
        r.post("/api/im/m/chat/skills", h::chatSkills);
        r.post("/api/im/m/chat/record", h::chatRecord);
        r.post("/api/tech/m/university/findGrade", h::grades);
        r.post("/api/tech/m/university/findSubject", h::subjects);
        r.post("/api/tech/m/university/findItem", h::items);
        r.post("/api/tech/m/university/submitResult", h::submit);
    }

    // ---- problems -------------------------------------------------------------------------------

    private static int intQuery(Req q, String name, String missing) {
        String v = q.q(name);
        if (v.isEmpty()) throw ApiError.bad(missing);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw ApiError.bad("参数" + name + "格式错误");
        }
    }

    private JsonObject group(String id) {
        for (JsonObject g : groups) if (Json.str(g, "groupId").equals(id)) return g;
        return null;
    }

    private JsonObject problem(int lineId) {
        for (JsonObject p : problems) if (Json.integer(p, "lineId", 0) == lineId) return p;
        return null;
    }

    private List<JsonObject> ofPlatform(int platform) {
        return problems.stream().filter(p -> Json.integer(p, "platform", 0) == platform).collect(Collectors.toList());
    }

    private static JsonObject title(JsonObject p) {
        return Json.of("lineId", Json.integer(p, "lineId", 0), "problemTitle", Json.str(p, "problemTitle"),
                "groupId", Json.str(p, "groupId"));
    }

    /** ?groupType=1 -> [{groupId, groupName, pictureUrl}] (ClassIficationBean). */
    private Object groupsOfType(Req q) {
        int type = intQuery(q, "groupType", "分组类型不能为空");
        JsonArray a = new JsonArray();
        for (JsonObject g : groups) {
            if (Json.integer(g, "groupType", 0) == type) {
                a.add(Json.of("groupId", Json.str(g, "groupId"), "groupName", Json.str(g, "groupName"),
                        "pictureUrl", Json.str(g, "pictureUrl")));
            }
        }
        return a;
    }

    /** ?groupType=3 -> [{groupName, childs:[{groupName}]}] (LineServiceBean). */
    private Object consultTypes(Req q) {
        int type = intQuery(q, "groupType", "分组类型不能为空");
        JsonArray a = new JsonArray();
        for (JsonObject g : groups) {
            if (Json.integer(g, "groupType", 0) == type) {
                a.add(Json.of("groupName", Json.str(g, "groupName"), "childs", Json.arr(g, "childs").deepCopy()));
            }
        }
        return a;
    }

    /** ?platform=2 -> the platform's problems, most viewed first, with their group (CommonProblemsBean). */
    private Object hotProblems(Req q) {
        int platform = intQuery(q, "platform", "平台不能为空");
        JsonArray a = new JsonArray();
        ofPlatform(platform).stream()
                .sorted(Comparator.comparingInt((JsonObject p) -> Json.integer(p, "views", 0)).reversed())
                .forEach(p -> {
                    JsonObject v = title(p);
                    JsonObject g = group(Json.str(p, "groupId"));
                    v.addProperty("groupName", Json.str(g, "groupName"));
                    v.addProperty("pictureUrl", Json.str(g, "pictureUrl"));
                    a.add(v);
                });
        return a;
    }

    /** ?groupId=&platform=2 -> [{lineId, problemTitle}] (ProblemListBean). */
    private Object problemsOfGroup(Req q) {
        String groupId = q.q("groupId");
        int platform = intQuery(q, "platform", "平台不能为空");
        if (group(groupId) == null) throw ApiError.of(ApiError.NOT_FOUND, "问题分类不存在");
        JsonArray a = new JsonArray();
        for (JsonObject p : ofPlatform(platform)) if (Json.str(p, "groupId").equals(groupId)) a.add(title(p));
        return a;
    }

    /** ?title= -> the technicians' problems whose title contains the text (ProblemListBean). */
    private Object search(Req q) {
        String text = q.q("title").toLowerCase(Locale.ROOT);
        if (text.isEmpty() || text.equals("null")) throw ApiError.bad("请输入要搜索的问题");
        JsonArray a = new JsonArray();
        for (JsonObject p : ofPlatform(PLATFORM)) {
            if (Json.str(p, "problemTitle").toLowerCase(Locale.ROOT).contains(text)) a.add(title(p));
        }
        return a;
    }

    private List<JsonObject> recordsOf(int lineId) {
        return records.stream().filter(r -> Json.integer(r, "lineId", 0) == lineId).collect(Collectors.toList());
    }

    /**
     * ?lineId=&platform=&technicianId=(technician number)&partnerId= -> ProblemDetailsBean: the answer,
     * the solved / not solved counts, and the caller's own records. Each look counts as a view.
     */
    private Object detail(Req q) {
        int lineId = intQuery(q, "lineId", "问题id不能为空");
        String techNo = q.q("technicianId");
        if (!techNo.isEmpty() && !techNo.equals(Json.str(q.tech, "technicianNo"))) {
            throw ApiError.of(ApiError.FORBIDDEN, "无权查看其他师傅的记录");
        }
        JsonObject p = problem(lineId);
        if (p == null) throw ApiError.of(ApiError.NOT_FOUND, "问题不存在");
        p.addProperty("views", Json.integer(p, "views", 0) + 1);
        List<JsonObject> all = recordsOf(lineId);
        JsonArray mine = new JsonArray();
        for (JsonObject r : all) if (Json.str(r, "technicianId").equals(q.techId())) mine.add(r.deepCopy());
        return Json.of("lineId", lineId, "title", Json.str(p, "problemTitle"), "describe", Json.str(p, "describe"),
                "remark", Json.str(p, "remark"),
                "onCount", all.stream().filter(r -> Json.integer(r, "recordType", 0) == SOLVED).count(),
                "outCount", all.stream().filter(r -> Json.integer(r, "recordType", 0) == NOT_SOLVED).count(),
                "listTCrmProblemRecord", mine);
    }

    /** {describe, fromPlatform, lineId, recordType 3 solved | 4 not solved (with a reason), technicianId, crtName}. */
    private Object addRecord(Req q) {
        int lineId = Json.integer(q.json(), "lineId", 0);
        int type = Json.integer(q.json(), "recordType", 0);
        if (problem(lineId) == null) throw ApiError.of(ApiError.NOT_FOUND, "问题不存在");
        if (type != SOLVED && type != NOT_SOLVED) throw ApiError.bad("评价类型错误");
        if (!q.str("technicianId").equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "无权替其他师傅评价");
        if (type == NOT_SOLVED && q.str("describe").isEmpty()) throw ApiError.bad("请选择未解决的原因");
        for (JsonObject r : recordsOf(lineId)) {
            if (Json.str(r, "technicianId").equals(q.techId())) throw ApiError.of(ApiError.ALREADY_EXISTS, "您已经评价过该问题");
        }
        JsonObject r = Json.of("lineId", lineId, "technicianId", q.techId(), "recordType", type,
                "describe", q.str("describe"), "fromPlatform", Json.integer(q.json(), "fromPlatform", PLATFORM),
                "crtName", q.str("crtName"), "crtTime", Times.nowText());
        records.add(r);
        return r;
    }

    // ---- chat -------------------------------------------------------------------------------------

    /** {} -> a chat token (plain string) for the logged-in technician. */
    private Object chatToken(Req q) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        chatTokens.put(t, q.techId());
        return t;
    }

    /** {token} -> ChatSkillsBean: where and how to connect (a new chat session) and the skill groups. */
    private Object chatSkills(Req q) {
        String token = q.need("token", "聊天令牌不能为空");
        if (!q.techId().equals(chatTokens.get(token))) throw ApiError.of(ApiError.FORBIDDEN, "聊天令牌无效");
        String nickname = Json.str(q.tech, "name");
        JsonArray skills = new JsonArray();
        for (JsonObject s : chat.skills()) skills.add(s.deepCopy());
        byte[] b = new byte[8];
        random.nextBytes(b);
        return Json.of("schema", "http", "port", chat.socketPort(), "nickname", nickname, "appid", chat.appid(),
                "orgi", chat.orgi(), "sessionid", chat.openSession(q.techId(), nickname),
                "traceid", HexFormat.of().formatHex(b), "skillList", skills);
    }

    /** {userid, orgi} -> {list:[{calltype in|out, message, updatetime, username}]}: the caller's history. */
    private Object chatRecord(Req q) {
        if (!q.str("userid").equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "无权查看其他师傅的聊天记录");
        if (!q.str("orgi").equals(chat.orgi())) throw ApiError.of(ApiError.NOT_FOUND, "客服组织不存在");
        JsonArray list = new JsonArray();
        for (JsonObject h : chat.history(q.techId())) list.add(h);
        return Json.of("list", list);
    }

    // ---- training ---------------------------------------------------------------------------------

    /**
     * {} -> UniversityBean {list:[{gradeId, gradeName, gradeIcon, describe, clickCount, isLock, isEffective,
     * successCount, totalCount}]}: the first grade is open (isLock 1), each further one once every subject
     * of the ones before is complete.
     */
    private Object grades(Req q) {
        List<JsonObject> rows = new ArrayList<>();
        boolean open = true;
        for (JsonObject g : grades) {
            JsonArray subjects = subjectsOf(q, g, open);
            JsonObject v = g.deepCopy();
            v.remove("subjects");
            v.addProperty("isLock", open ? 1 : 0);
            v.addProperty("isEffective", Json.integer(g, "isEffective", 1));
            v.addProperty("successCount", complete(subjects));
            v.addProperty("totalCount", subjects.size());
            rows.add(v);
            open = open && complete(subjects) == subjects.size();
        }
        return OrderApi.page(rows, 1, Math.max(1, rows.size()), v -> v);
    }

    private boolean gradeOpen(Req q, JsonObject g) {
        for (JsonObject before : grades) {
            if (before == g) return true;
            JsonArray subjects = subjectsOf(q, before, true);
            if (complete(subjects) < subjects.size()) return false;
        }
        return true;
    }

    private static int complete(JsonArray subjects) {
        int n = 0;
        for (JsonElement e : subjects) n += Json.integer(e.getAsJsonObject(), "isComplete", 0);
        return n;
    }

    /**
     * The grade's subjects as the technician sees them (UniversityCollegeBean rows): fraction (the last
     * score, "" before the first exam), isComplete, and isLock 1 for the first subject of an open grade and
     * for each one after a complete one.
     */
    private JsonArray subjectsOf(Req q, JsonObject g, boolean open) {
        JsonObject mine = Json.obj(results, q.techId());
        JsonArray a = new JsonArray();
        for (JsonElement e : Json.arr(g, "subjects")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            JsonObject r = Json.obj(mine, Json.str(v, "subjectId"));
            v.remove("items");
            v.addProperty("fraction", Json.str(r, "fraction"));
            v.addProperty("isComplete", Json.integer(r, "isComplete", 0));
            v.addProperty("isLock", open ? 1 : 0);
            a.add(v);
            open = Json.integer(r, "isComplete", 0) == 1;
        }
        return a;
    }

    /** {gradeId} -> {list: the grade's subjects}. */
    private Object subjects(Req q) {
        String id = q.need("gradeId", "年级id不能为空");
        for (JsonObject g : grades) {
            if (Json.str(g, "gradeId").equals(id)) return Json.of("list", subjectsOf(q, g, gradeOpen(q, g)));
        }
        throw ApiError.of(ApiError.NOT_FOUND, "年级不存在");
    }

    /** The seed subject of the body's subjectId, when the technician has it unlocked. */
    private JsonObject openSubject(Req q) {
        String id = q.need("subjectId", "科目id不能为空");
        for (JsonObject g : grades) {
            JsonArray rows = subjectsOf(q, g, gradeOpen(q, g));
            for (int i = 0; i < rows.size(); i++) {
                if (!Json.str(rows.get(i).getAsJsonObject(), "subjectId").equals(id)) continue;
                if (Json.integer(rows.get(i).getAsJsonObject(), "isLock", 0) != 1) throw ApiError.of(ApiError.FORBIDDEN, "科目未解锁");
                return Json.arr(g, "subjects").get(i).getAsJsonObject();
            }
        }
        throw ApiError.of(ApiError.NOT_FOUND, "科目不存在");
    }

    /** {subjectId} -> SubjectBean {info:{itemList:[{subjectContent, itemType 1 single | 2 multiple, fraction, answerList}]}}. */
    private Object items(Req q) {
        return Json.of("info", Json.of("itemList", Json.arr(openSubject(q), "items").deepCopy()));
    }

    /** {subjectId, fraction} -> true: records the score; PASS or more completes the subject and opens the next. */
    private Object submit(Req q) {
        JsonObject subject = openSubject(q);
        int full = 0;
        for (JsonElement e : Json.arr(subject, "items")) full += Json.integer(e.getAsJsonObject(), "fraction", 0);
        int fraction = Json.integer(q.json(), "fraction", -1);
        if (fraction < 0 || fraction > full) throw ApiError.bad("分数不正确");
        if (!results.has(q.techId())) results.add(q.techId(), new JsonObject());
        JsonObject mine = results.getAsJsonObject(q.techId());
        String id = Json.str(subject, "subjectId");
        boolean complete = Json.integer(Json.obj(mine, id), "isComplete", 0) == 1 || fraction >= PASS;
        mine.add(id, Json.of("fraction", fraction + "", "isComplete", complete ? 1 : 0));
        return true;
    }
}
