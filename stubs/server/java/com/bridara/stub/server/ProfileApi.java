// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Profile and certification: basic information, ability (skills and service areas), the payout
 * bank card, the application for review; the region table and the skill categories they are picked
 * from; single-file uploads (ID photos, head image) and their deletion, and the files themselves.
 * Certification: flowStatus "" (never applied) -> AUDITING (apply) -> APPROVED / REFUSED (by the
 * platform); completeLevel collects PASSWORD;BASIC;ABILITY;BANKCARD as the steps are saved.
 */
final class ProfileApi {
    static final long MAX_FILE_BYTES = 5L * 1024 * 1024;
    static final String FILES = "/api/oss/file/";
    /** imgs roles of basic/save, with the message when one is missing. */
    static final Map<String, String> IMG_ROLES = new LinkedHashMap<>();

    static {
        IMG_ROLES.put("headimage", "请上传头像");
        IMG_ROLES.put("idcardfront", "请上传身份证正面照");
        IMG_ROLES.put("idcardback", "请上传身份证反面照");
        IMG_ROLES.put("other", "请上传手持身份证照");
    }

    private final Store s;
    private final String base;
    private final Map<String, JsonObject> regions = new LinkedHashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** Uploaded files by ossKey: owner technician id and bytes. */
    private final Map<String, String> fileOwner = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private ProfileApi(Store s, String base) {
        this.s = s;
        this.base = base;
        for (JsonElement e : Json.seed("regions.json").getAsJsonArray()) {
            regions.put(Json.str(e.getAsJsonObject(), "regionCode"), e.getAsJsonObject());
        }
        for (JsonElement e : Json.seed("categories.json").getAsJsonArray()) {
            categories.put(Json.str(e.getAsJsonObject(), "subcategoryNumber"), e.getAsJsonObject());
        }
        // Seed images given as paths of this file service ("/api/oss/file/<key>") become files here.
        for (JsonObject t : s.techs.values()) {
            for (JsonElement e : Json.arr(t, "imgs")) {
                JsonObject img = e.getAsJsonObject();
                if (Json.str(img, "path").startsWith("/")) {
                    String key = Json.str(img, "ossKey");
                    fileOwner.put(key, Json.str(t, "id"));
                    files.put(key, placeholderImage());
                    img.addProperty("path", base + Json.str(img, "path"));
                }
            }
            if (Json.str(t, "headImage").startsWith("/")) t.addProperty("headImage", base + Json.str(t, "headImage"));
        }
    }

    /** base: this server's own address, for the paths of uploaded files. */
    static void register(Router r, Store s, String base) {
        ProfileApi p = new ProfileApi(s, base);
        r.post("/api/tech/m/technician/basic/save", p::saveBasic);
        r.post("/api/tech/m/technician/ability/save", p::saveAbility);
        r.post("/api/tech/m/technician/apply", p::apply);
        r.post("/api/admin/sys/region/findProvince", q -> p.children(""));
        r.post("/api/admin/sys/region/findByPid/{code}", p::findByPid);
        r.get("/api/order/web/category/findSubcategoryList", q -> new ArrayList<>(p.categories.values()));
        r.post("/api/oss/attachment/uploadOne", p::upload);
        r.post("/api/oss/attachment/attachment/del", p::delete);
        r.openGet(FILES + "{key}", p::file);
    }

    // ---- certification -------------------------------------------------------------------------

    private static boolean auditing(JsonObject t) {
        return "AUDITING".equals(Json.str(t, "flowStatus"));
    }

    private static boolean hasLevel(JsonObject t, String level) {
        return List.of(Json.str(t, "completeLevel").split(";")).contains(level);
    }

    /**
     * {province, city, district, vehicle, education, nation, lastName, firstName, idcard, birthday,
     * gender "1"/"2", hometown, address, authentication, imgs {ossKey: role}}.
     */
    private Object saveBasic(Req q) {
        JsonObject t = q.tech;
        if (auditing(t)) throw ApiError.of(ApiError.FORBIDDEN, "认证中不能修改");
        if (!hasLevel(t, "PASSWORD")) throw ApiError.of(ApiError.FORBIDDEN, "请先设置密码");
        String lastName = q.need("lastName", "姓名不能为空");
        String firstName = q.str("firstName");
        String idcard = q.need("idcard", "身份证号码不能为空").toUpperCase();
        LocalDate idBirthday = idBirthday(idcard);
        if (idBirthday == null) throw ApiError.bad("身份证号码不正确");
        LocalDate birthday = Times.parseDate(q.need("birthday", "出生日期不能为空"), "birthday");
        if (!birthday.equals(idBirthday)) throw ApiError.bad("出生日期与身份证号码不符");
        String gender = q.need("gender", "性别不能为空");
        if (!gender.equals("1") && !gender.equals("2")) throw ApiError.bad("性别不正确");
        String nation = q.need("nation", "民族不能为空");
        String hometown = q.need("hometown", "住址不能为空");
        String address = q.need("address", "常驻/联系住址不能为空");
        // Left out when the address was not picked again: the technician's current one stays.
        String province = q.str("province").isEmpty() ? Json.str(t, "province") : q.str("province");
        String city = q.str("province").isEmpty() ? Json.str(t, "city") : q.str("city");
        String district = q.str("province").isEmpty() ? Json.str(t, "district") : q.str("district");
        if (province.isEmpty()) throw ApiError.bad("请选择常驻/联系地址");
        if (!isRegion(province, 1, "") || !isRegion(city, 2, province) || !isRegion(district, 3, city)) {
            throw ApiError.bad("常驻/联系地址不正确");
        }
        String education = dictValue("sys_education_level", q.need("education", "学历不能为空"), "学历不正确");
        String vehicle = dictValue("sys_vehicle", q.need("vehicle", "交通工具不能为空"), "交通工具不正确");

        JsonObject given = Json.obj(q.json(), "imgs");
        JsonArray imgs = new JsonArray();
        for (Map.Entry<String, String> role : IMG_ROLES.entrySet()) {
            String key = null;
            for (Map.Entry<String, JsonElement> e : given.entrySet()) {
                if (role.getKey().equals(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "")) key = e.getKey();
            }
            if (key == null || !q.techId().equals(fileOwner.get(key))) throw ApiError.bad(role.getValue());
            imgs.add(Json.of("sourceKey", role.getKey(), "path", base + FILES + key, "ossKey", key));
        }

        t.addProperty("lastName", lastName);
        t.addProperty("firstName", firstName);
        t.addProperty("name", lastName + firstName);
        t.addProperty("idcard", idcard);
        t.addProperty("birthday", birthday.toString());
        t.addProperty("gender", Integer.parseInt(gender));
        t.addProperty("nation", nation);
        t.addProperty("hometown", hometown);
        t.addProperty("address", address);
        t.addProperty("province", province);
        t.addProperty("city", city);
        t.addProperty("district", district);
        t.addProperty("education", education);
        t.addProperty("vehicle", vehicle);
        t.add("imgs", imgs);
        t.addProperty("headImage", base + FILES + Json.str(imgs.get(0).getAsJsonObject(), "ossKey"));
        TechApi.addCompleteLevel(t, "BASIC");
        return true;
    }

    /** The birth date an 18-digit (with check digit) or 15-digit ID number carries, or null if invalid. */
    static LocalDate idBirthday(String id) {
        String body;
        if (id.matches("\\d{17}[\\dX]")) {
            int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
            if ("10X98765432".charAt(sum % 11) != id.charAt(17)) return null;
            body = id.substring(6, 14);
        } else if (id.matches("\\d{15}")) {
            body = "19" + id.substring(6, 12);
        } else {
            return null;
        }
        try {
            LocalDate d = LocalDate.of(Integer.parseInt(body.substring(0, 4)), Integer.parseInt(body.substring(4, 6)),
                    Integer.parseInt(body.substring(6, 8)));
            return d.isAfter(Times.today()) ? null : d;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A dictionary entry given by its label (as the app sends it) or code; the value is kept as given. */
    private String dictValue(String type, String value, String msgWhenUnknown) {
        for (JsonElement e : s.dicts.getOrDefault(type, new JsonArray())) {
            JsonObject d = e.getAsJsonObject();
            if (value.equals(Json.str(d, "dictLabel")) || value.equals(Json.str(d, "dictCode"))) return value;
        }
        throw ApiError.bad(msgWhenUnknown);
    }

    private boolean isRegion(String code, int grade, String parent) {
        JsonObject r = regions.get(code);
        return r != null && Json.integer(r, "regionGrade", 0) == grade && Json.str(r, "parentCode").equals(parent);
    }

    /**
     * {expectPrice, remark, categories [{category, categoryName}], areas [{province, city, district,
     * districtName}]}: replaces the technician's ability. Names are taken from the server's tables.
     */
    private Object saveAbility(Req q) {
        JsonObject t = q.tech;
        if (auditing(t)) throw ApiError.of(ApiError.FORBIDDEN, "审核中不能进行操作");
        if (!hasLevel(t, "BASIC")) throw ApiError.of(ApiError.FORBIDDEN, "请先完善基本信息");
        int price;
        try {
            price = Integer.parseInt(q.need("expectPrice", "价格不能为空"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("价格格式错误");
        }
        if (price <= 0) throw ApiError.bad("价格必须大于0");
        JsonArray cats = new JsonArray();
        for (JsonElement e : Json.arr(q.json(), "categories")) {
            String code = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "category").trim() : "";
            JsonObject c = categories.get(code);
            if (c == null) throw ApiError.bad("安装技能不存在: " + code);
            cats.add(Json.of("category", code, "categoryName", Json.str(c, "subcategoryName")));
        }
        if (cats.size() == 0) throw ApiError.bad("安装技能不能为空");
        JsonArray areas = new JsonArray();
        for (JsonElement e : Json.arr(q.json(), "areas")) {
            JsonObject a = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String province = Json.str(a, "province"), city = Json.str(a, "city"), district = Json.str(a, "district");
            if (!isRegion(province, 1, "") || !isRegion(city, 2, province) || !isRegion(district, 3, city)) {
                throw ApiError.bad("安装区域不正确");
            }
            areas.add(Json.of("province", province, "city", city, "district", district,
                    "districtName", Json.str(regions.get(district), "regionName")));
        }
        if (areas.size() == 0) throw ApiError.bad("安装区域不能为空");
        t.add("ability", Json.of("expectPrice", String.valueOf(price), "remark", q.str("remark"),
                "categories", cats, "areas", areas));
        TechApi.addCompleteLevel(t, "ABILITY");
        return true;
    }

    /** {}: hands the profile in for review. Asking again while it is under review changes nothing. */
    private Object apply(Req q) {
        JsonObject t = q.tech;
        for (String level : List.of("PASSWORD", "BASIC", "ABILITY")) {
            if (!hasLevel(t, level)) throw ApiError.of(ApiError.FORBIDDEN, "请先完善个人资料再提交审核");
        }
        if (!auditing(t)) {
            t.addProperty("flowStatus", "AUDITING");
            t.addProperty("flowRemark", "");
            t.addProperty("applyTime", Times.nowText());
        }
        return true;
    }


    // ---- regions -------------------------------------------------------------------------------

    /** AreaBean list: {regionCode, regionName, regionGrade, parentCode}. */
    private List<JsonObject> children(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : regions.values()) if (Json.str(r, "parentCode").equals(parent)) out.add(r);
        return out;
    }

    private Object findByPid(Req q) {
        String code = q.param("code");
        if (!regions.containsKey(code)) throw ApiError.of(ApiError.NOT_FOUND, "地区不存在: " + code);
        return children(code);
    }

    // ---- files ---------------------------------------------------------------------------------

    /** Multipart with a part named "file" (an image): UpLoadFileBean {ossKey, path, fileName, size}. */
    private Object upload(Req q) {
        Map<String, Part> parts = multipart(q);
        Part f = parts.get("file");
        if (f == null || f.bytes.length == 0) throw ApiError.bad("请选择要上传的文件");
        if (f.bytes.length > MAX_FILE_BYTES) throw ApiError.bad("文件不能超过5M");
        if (!isImage(f.bytes)) throw ApiError.bad("只能上传图片");
        String key = "tech" + q.techId() + "-" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        fileOwner.put(key, q.techId());
        files.put(key, f.bytes);
        return Json.of("ossKey", key, "path", base + FILES + key, "fileName", f.fileName, "size", f.bytes.length);
    }

    /** Multipart {key}: deletes one of the technician's own files (and drops it from his profile images). */
    private Object delete(Req q) {
        Part k = multipart(q).get("key");
        String key = k == null ? "" : new String(k.bytes, StandardCharsets.UTF_8).trim();
        if (key.isEmpty()) throw ApiError.bad("文件key不能为空");
        if (!files.containsKey(key)) throw ApiError.of(ApiError.NOT_FOUND, "文件不存在");
        if (!q.techId().equals(fileOwner.get(key))) throw ApiError.of(ApiError.FORBIDDEN, "无权删除该文件");
        JsonArray imgs = Json.arr(q.tech, "imgs");
        boolean inProfile = false;
        for (JsonElement e : imgs) inProfile |= key.equals(Json.str(e.getAsJsonObject(), "ossKey"));
        if (inProfile && auditing(q.tech)) throw ApiError.of(ApiError.FORBIDDEN, "认证中不能修改");
        for (int i = imgs.size() - 1; i >= 0; i--) {
            if (key.equals(Json.str(imgs.get(i).getAsJsonObject(), "ossKey"))) imgs.remove(i);
        }
        files.remove(key);
        fileOwner.remove(key);
        return true;
    }

    private Object file(Req q) {
        byte[] b = files.get(q.param("key"));
        if (b == null) throw ApiError.of(ApiError.NOT_FOUND, "文件不存在");
        return b;
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    /** A small grey JPEG for the seed's images. */
    private static byte[] placeholderImage() {
        try {
            BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, 0xcccccc);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Part {
        String fileName = "";
        byte[] bytes = new byte[0];
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body by name. */
    static Map<String, Part> multipart(Req q) {
        Matcher bm = BOUNDARY.matcher(q.header("Content-Type"));
        if (!q.header("Content-Type").startsWith("multipart/form-data") || !bm.find()) {
            throw ApiError.bad("请求格式错误，需要multipart/form-data");
        }
        byte[] body = q.raw;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headEnd = indexOf(body, crlf2, start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) throw ApiError.bad("multipart格式错误");
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher nm = NAME.matcher(head);
            if (nm.find()) {
                Part p = new Part();
                Matcher fm = FILE_NAME.matcher(head);
                if (fm.find()) p.fileName = fm.group(1);
                int dataEnd = next - 2; // the CRLF before the next delimiter
                p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                parts.put(nm.group(1), p);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
