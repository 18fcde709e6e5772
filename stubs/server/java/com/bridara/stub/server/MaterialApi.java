// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Materials (配件): the catalogue by brand and type, each technician's stock, stock reports, and
 * applications for materials paid from the wallet balance with the pay password. An application
 * lives as 0 申请中 -> 2 审核通过 -> 3 已发货 -> 1 已完成 (the technician confirms receipt), or -1 已取消
 * while unpaid. Paying goes through a bill: applyMaterial / createPay give {billId, sign}, bill/pay
 * takes the balance, confirmMaterialPay tells the app whether the application is paid.
 * (bill/pay and createPay are the wallet's paths; only material bills use them, so they live here.)
 * workOrder/materials gives the materials of the catalogue that an install order names, by type, for
 * its verification to pick from.
 */
final class MaterialApi {
    static final Map<Integer, String> STATUS = Map.of(0, "申请中", -1, "已取消", 1, "已完成", 2, "审核通过", 3, "已发货");

    /** The material state of one server: seeded from materials.json. */
    static final class State {
        final List<JsonObject> brands = new ArrayList<>();
        final Map<String, JsonObject> materials = new LinkedHashMap<>();
        /** techId -> materialId -> {materialId, stock, used}. */
        final Map<String, Map<String, JsonObject>> stocks = new HashMap<>();
        final List<JsonObject> applications = new ArrayList<>();
        /** Stock used on orders: {id, technicianId, materialId, sid, usedType, refundPrice, refundStatus, crtTime}. */
        final List<JsonObject> used = new ArrayList<>();
        /** Bills by billId: {billId, sign, technicianId, source, sourceId, amount, status UNPAID|PAID|CLOSED}. */
        final Map<String, JsonObject> bills = new LinkedHashMap<>();
        int nextApply = 2001;

        State(JsonObject seed) {
            for (JsonElement e : Json.arr(seed, "brands")) brands.add(e.getAsJsonObject());
            for (JsonElement e : Json.arr(seed, "materials")) materials.put(Json.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            for (Map.Entry<String, JsonElement> e : Json.obj(seed, "stocks").entrySet()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    JsonObject r = row.getAsJsonObject();
                    stocksOf(e.getKey()).put(Json.str(r, "materialId"), r);
                }
            }
            for (JsonElement e : Json.arr(seed, "used")) used.add(e.getAsJsonObject());
            for (JsonElement e : Json.arr(seed, "applications")) {
                JsonObject a = e.getAsJsonObject();
                boolean paid = Json.str(a, "paid").equals("true");
                a.remove("paid");
                applications.add(a);
                newBill(a, paid ? "PAID" : "UNPAID");
            }
        }

        Map<String, JsonObject> stocksOf(String techId) {
            return stocks.computeIfAbsent(techId, k -> new LinkedHashMap<>());
        }

        JsonObject bill(String id) {
            return bills.get(id);
        }

        /** The latest bill of an application. */
        JsonObject billOf(JsonObject apply) {
            JsonObject last = null;
            for (JsonObject b : bills.values()) if (Json.str(b, "sourceId").equals(Json.str(apply, "id"))) last = b;
            return last;
        }

        boolean paid(JsonObject apply) {
            JsonObject b = billOf(apply);
            return b != null && Json.str(b, "status").equals("PAID");
        }

        JsonObject newBill(JsonObject apply, String status) {
            String id = "BL" + Json.str(apply, "id") + "-" + (bills.size() + 1);
            JsonObject b = Json.of("billId", id, "sign", UUID.randomUUID().toString().replace("-", ""),
                    "technicianId", Json.str(apply, "technicianId"), "source", "MATERIAL", "sourceId", Json.str(apply, "id"),
                    "amount", total(this, apply), "status", status, "crtTime", Times.nowText());
            bills.put(id, b);
            return b;
        }
    }

    private MaterialApi() {
    }

    static void register(Router r, Store s) {
        State m = new State(Json.seed("materials.json").getAsJsonObject());
        r.post("/api/wom/m/material/findMaterialBrand", q -> brands(m));
        r.post("/api/wom/m/material/findMaterialStockDetail", q -> stock(m, q));
        r.post("/api/wom/m/material/findMaterialUsed", q -> used(s, m, q));
        r.post("/api/wom/m/material/findApplyMaterial", q -> catalogue(m, q));
        r.post("/api/wom/m/material/stock/report", q -> report(m, q));
        r.post("/api/wom/m/material/applyMaterial", q -> apply(m, q));
        r.post("/api/wom/m/material/findMaterialApplyRecording", q -> applications(m, q));
        r.post("/api/wom/m/material/loadMaterialApplyDetail/{id}", q -> detail(m, q));
        r.post("/api/wom/m/material/confirmMaterialPay/{id}", q -> m.paid(mine(m, q, q.param("id"))));
        r.post("/api/wom/m/material/cancelMaterialApply", q -> cancel(m, q));
        r.post("/api/wom/m/material/completeMaterialApply", q -> complete(m, q));
        r.post("/api/wom/m/workOrder/materials/{id}", q -> orderMaterials(s, m, q));
        r.post("/api/tech/m/account/createPay", q -> createPay(m, q));
        r.post("/api/tech/m/account/bill/pay", q -> payBill(s, m, q));
    }

    /** MaterialProductListBean: [{brandId, brandName, materialName, materialModel}]. */
    private static Object brands(State m) {
        JsonArray a = new JsonArray();
        for (JsonObject b : m.brands) a.add(b.deepCopy());
        return a;
    }

    /** True when the material matches the {brandId, typeNo} filter ("" or absent = any). */
    private static boolean matches(JsonObject material, Req q) {
        String brand = q.str("brandId"), type = q.str("typeNo");
        return (brand.isEmpty() || Json.str(material, "brandId").equals(brand))
                && (type.isEmpty() || Json.str(material, "typeNo").equals(type));
    }

    /** {brandId?, typeNo?} -> MaterialSpecificationBean [{materialId, materialName, stock, used}] of the caller's stock. */
    private static Object stock(State m, Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject row : m.stocksOf(q.techId()).values()) {
            JsonObject material = m.materials.get(Json.str(row, "materialId"));
            if (material == null || !matches(material, q)) continue;
            a.add(Json.of("materialId", Json.str(row, "materialId"), "materialName", Json.str(material, "materialName"),
                    "brandId", Json.str(material, "brandId"), "typeNo", Json.str(material, "typeNo"),
                    "stock", Json.integer(row, "stock", 0), "used", Json.integer(row, "used", 0)));
        }
        return a;
    }

    /** The Wom_Material_Type label of a material's typeNo, "" when the dictionary lacks it. */
    private static String typeName(Store s, JsonObject material) {
        String type = "";
        for (JsonElement d : s.dicts.getOrDefault("Wom_Material_Type", new JsonArray())) {
            if (Json.str(d.getAsJsonObject(), "dictCode").equals(Json.str(material, "typeNo"))) type = Json.str(d.getAsJsonObject(), "dictLabel");
        }
        return type;
    }

    /** OrderMaterialBean list: the materials an order may use (ids of the catalogue), by type: [{typeName, materials [{id, name}]}]. */
    private static Object orderMaterials(Store s, State m, Req q) {
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (JsonElement id : Json.arr(OrderApi.visibleOrder(s, q, q.param("id")), "materials")) {
            JsonObject material = m.materials.get(id.getAsString());
            byType.computeIfAbsent(typeName(s, material), k -> new JsonArray())
                    .add(Json.of("id", id.getAsString(), "name", Json.str(material, "materialName")));
        }
        JsonArray a = new JsonArray();
        byType.forEach((type, materials) -> a.add(Json.of("typeName", type, "materials", materials)));
        return a;
    }

    /** {materialId} -> UsedMaterialBean page: where the caller used this material, newest first. */
    private static Object used(Store s, State m, Req q) {
        JsonObject material = m.materials.get(q.need("materialId", "物料信息有误"));
        if (material == null) throw ApiError.of(ApiError.NOT_FOUND, "物料不存在");
        final String typeName = typeName(s, material);
        List<JsonObject> rows = new ArrayList<>();
        m.used.stream()
                .filter(u -> Json.str(u, "technicianId").equals(q.techId()) && Json.str(u, "materialId").equals(Json.str(material, "id")))
                .sorted(Comparator.comparing((JsonObject u) -> Json.str(u, "crtTime")).reversed())
                .forEach(u -> {
                    JsonObject v = u.deepCopy();
                    v.addProperty("materialName", Json.str(material, "materialName"));
                    v.addProperty("materialTypeName", typeName);
                    v.addProperty("crtName", Json.str(q.tech, "name"));
                    rows.add(v);
                });
        return OrderApi.page(rows, Json.integer(q.json(), "pageNum", 1), Json.integer(q.json(), "pageSize", 100), v -> v);
    }

    /** {brandId?, typeNo?} -> MaterialApplyBean [{id, materialName, price}] that can be applied for. */
    private static Object catalogue(State m, Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject material : m.materials.values()) if (matches(material, q)) a.add(material.deepCopy());
        return a;
    }

    /** stocks [{materialId, num}] checked against the catalogue: materialId -> num. */
    private static Map<String, Integer> lines(State m, Req q, String whenEmpty) {
        Map<String, Integer> lines = new LinkedHashMap<>();
        for (JsonElement e : Json.arr(q.json(), "stocks")) {
            if (!e.isJsonObject()) throw ApiError.bad("物料格式错误");
            JsonObject line = e.getAsJsonObject();
            String id = Json.str(line, "materialId");
            if (!m.materials.containsKey(id)) throw ApiError.of(ApiError.NOT_FOUND, "物料不存在: " + id);
            int num = Json.integer(line, "num", 0);
            if (num <= 0) throw ApiError.bad("物料数量必须大于0");
            if (num > 999) throw ApiError.bad("单个物料数量不能超过999");
            lines.merge(id, num, Integer::sum);
        }
        if (lines.isEmpty()) throw ApiError.bad(whenEmpty);
        return lines;
    }

    /** {stocks [{materialId, num}]}: the technician reports what he holds; each reported count replaces his stock. */
    private static Object report(State m, Req q) {
        Map<String, Integer> lines = lines(m, q, "请选择报备的物料");
        Map<String, JsonObject> mine = m.stocksOf(q.techId());
        lines.forEach((id, num) -> {
            JsonObject row = mine.computeIfAbsent(id, k -> Json.of("materialId", k, "stock", 0, "used", 0));
            row.addProperty("stock", num);
            row.addProperty("reportTime", Times.nowText());
        });
        return true;
    }

    /**
     * {recipient, recipientMobile, recipientAddress, stocks [{materialId, num}]} -> PayBean
     * {billId, sign, sourceId = application id}; the application waits as 申请中, unpaid.
     */
    private static Object apply(State m, Req q) {
        String recipient = q.need("recipient", "请输入收货人");
        String mobile = q.need("recipientMobile", "请输入联系方式");
        if (!SmsGateway.isPhone(mobile)) throw ApiError.bad("联系方式格式不正确");
        String address = q.need("recipientAddress", "请输入收货地址");
        Map<String, Integer> lines = lines(m, q, "没有选择规格");
        JsonArray details = new JsonArray();
        lines.forEach((id, num) -> details.add(Json.of("materialId", id, "num", num)));
        JsonObject a = Json.of("id", "MA" + m.nextApply++, "technicianId", q.techId(), "status", 0, "recipient", recipient,
                "recipientMobile", mobile, "recipientAddress", address, "remark", "", "crtTime", Times.nowText(), "details", details);
        m.applications.add(a);
        JsonObject bill = m.newBill(a, "UNPAID");
        return Json.of("billId", Json.str(bill, "billId"), "sign", Json.str(bill, "sign"), "sourceId", Json.str(a, "id"));
    }

    static BigDecimal money(String text) {
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal total(State m, JsonObject apply) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : Json.arr(apply, "details")) {
            JsonObject d = e.getAsJsonObject();
            sum = sum.add(money(Json.str(m.materials.get(Json.str(d, "materialId")), "price"))
                    .multiply(BigDecimal.valueOf(Json.integer(d, "num", 0))));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** The caller's own application with this id. */
    private static JsonObject mine(State m, Req q, String id) {
        if (id.isEmpty()) throw ApiError.bad("申请单号不能为空");
        for (JsonObject a : m.applications) {
            if (Json.str(a, "id").equals(id)) {
                if (!Json.str(a, "technicianId").equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "无权操作该申请");
                return a;
            }
        }
        throw ApiError.of(ApiError.NOT_FOUND, "申请单不存在");
    }

    /** MaterialApplicationStatusBean: the application with statusStr, payStatus (1 paid) and totalPrice. */
    private static JsonObject view(State m, JsonObject a) {
        JsonObject v = Store.strip(a, "details");
        int status = Json.integer(a, "status", 0);
        v.addProperty("statusStr", STATUS.getOrDefault(status, "未知"));
        v.addProperty("payStatus", m.paid(a) ? 1 : 0);
        v.addProperty("totalPrice", total(m, a).toPlainString());
        return v;
    }

    /** {status?} -> the caller's applications, newest first, optionally of one status. */
    private static Object applications(State m, Req q) {
        String status = q.str("status");
        JsonArray out = new JsonArray();
        m.applications.stream()
                .filter(a -> Json.str(a, "technicianId").equals(q.techId()))
                .filter(a -> status.isEmpty() || String.valueOf(Json.integer(a, "status", 0)).equals(status))
                .sorted(Comparator.comparing((JsonObject a) -> Json.str(a, "crtTime")).reversed())
                .forEach(a -> out.add(view(m, a)));
        return out;
    }

    /** MaterialDetialBean: the application plus details [{materialName, unitPrice, totalPrice, stock = count}]. */
    private static Object detail(State m, Req q) {
        JsonObject a = mine(m, q, q.param("id"));
        JsonObject v = view(m, a);
        JsonArray details = new JsonArray();
        for (JsonElement e : Json.arr(a, "details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject material = m.materials.get(Json.str(d, "materialId"));
            BigDecimal price = money(Json.str(material, "price"));
            int num = Json.integer(d, "num", 0);
            details.add(Json.of("materialId", Json.str(d, "materialId"), "materialName", Json.str(material, "materialName"),
                    "unitPrice", price.toPlainString(), "totalPrice", price.multiply(BigDecimal.valueOf(num)).toPlainString(),
                    "stock", num));
        }
        v.add("details", details);
        return v;
    }

    /** {applyId, remark}: an unpaid application still 申请中 can be cancelled; its bill is closed. */
    private static Object cancel(State m, Req q) {
        JsonObject a = mine(m, q, q.str("applyId"));
        String remark = q.need("remark", "请输入备注信息");
        if (m.paid(a)) throw ApiError.of(ApiError.FORBIDDEN, "该申请已支付，不能取消");
        if (Json.integer(a, "status", 0) != 0) throw ApiError.of(ApiError.FORBIDDEN, "该申请当前状态不能取消");
        a.addProperty("status", -1);
        a.addProperty("remark", remark);
        for (JsonObject b : m.bills.values()) {
            if (Json.str(b, "sourceId").equals(Json.str(a, "id"))) b.addProperty("status", "CLOSED");
        }
        return true;
    }

    /** {applyId}: the technician confirms receipt of a shipped (已发货) application; the goods join his stock. */
    private static Object complete(State m, Req q) {
        JsonObject a = mine(m, q, q.str("applyId"));
        if (Json.integer(a, "status", 0) != 3) throw ApiError.of(ApiError.FORBIDDEN, "只有已发货的申请才能确认收货");
        a.addProperty("status", 1);
        a.addProperty("completeTime", Times.nowText());
        Map<String, JsonObject> stock = m.stocksOf(q.techId());
        for (JsonElement e : Json.arr(a, "details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject row = stock.computeIfAbsent(Json.str(d, "materialId"), k -> Json.of("materialId", k, "stock", 0, "used", 0));
            row.addProperty("stock", Json.integer(row, "stock", 0) + Json.integer(d, "num", 0));
        }
        return Json.of("id", Json.str(a, "id"), "status", 1);
    }

    /** {source: "MATERIAL", sourceId}: a bill to pay an unpaid application -> CreatePayBean {billId, sign}. */
    private static Object createPay(State m, Req q) {
        if (!q.str("source").equals("MATERIAL")) throw ApiError.bad("不支持的支付来源: " + q.str("source"));
        JsonObject a = mine(m, q, q.str("sourceId"));
        if (m.paid(a)) throw ApiError.of(ApiError.FORBIDDEN, "该申请已支付");
        if (Json.integer(a, "status", 0) == -1) throw ApiError.of(ApiError.FORBIDDEN, "该申请已取消");
        JsonObject bill = m.billOf(a);
        if (bill == null || !Json.str(bill, "status").equals("UNPAID")) bill = m.newBill(a, "UNPAID");
        return Json.of("billId", Json.str(bill, "billId"), "sign", Json.str(bill, "sign"), "amount", Json.str(bill, "amount"));
    }

    /**
     * {payMode: "LPAY", billId, sign, password}: pays the caller's bill from the wallet balance after
     * checking the pay password; nothing changes when any check fails.
     */
    private static Object payBill(Store s, State m, Req q) {
        if (!q.str("payMode").equals("LPAY")) throw ApiError.bad("不支持的支付方式: " + q.str("payMode"));
        JsonObject bill = m.bill(q.need("billId", "账单号不能为空"));
        if (bill == null || !Json.str(bill, "technicianId").equals(q.techId())) throw ApiError.of(ApiError.NOT_FOUND, "账单不存在");
        if (!Json.str(bill, "sign").equals(q.str("sign"))) throw ApiError.of(ApiError.FORBIDDEN, "账单签名错误");
        if (Json.str(bill, "status").equals("PAID")) throw ApiError.of(ApiError.FORBIDDEN, "账单已支付");
        if (Json.str(bill, "status").equals("CLOSED")) throw ApiError.of(ApiError.FORBIDDEN, "账单已关闭");
        if (!s.hasPayPassword(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "请先设置支付密码");
        if (!s.checkPayPassword(q.techId(), q.need("password", "请输入支付密码"))) {
            throw ApiError.of(ApiError.BAD_CREDENTIALS, "支付密码错误");
        }
        JsonObject account = s.account(q.techId());
        BigDecimal balance = money(Json.str(MoneyApi.figures(account), "balance")), amount = money(Json.str(bill, "amount"));
        if (balance.compareTo(amount) < 0) throw ApiError.of(ApiError.FORBIDDEN, "余额不足");
        MoneyApi.addBill(account, "PAY", "MATERIAL", "配件", "", amount, Json.str(bill, "billId"), "配件费");
        bill.addProperty("status", "PAID");
        bill.addProperty("payMode", "LPAY");
        bill.addProperty("payTime", Times.nowText());
        return true;
    }
}
