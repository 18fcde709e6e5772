// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Wallet, bills, withdrawals, payout accounts, the pay password and the deposit (押金) accounts.
 * Each technician's account record (accounts.json) holds bills, withdrawals, payout accounts
 * ("bankcards"), deposit accounts and their records; every figure answered is computed from them.
 */
final class MoneyApi {
    static final Set<String> BILL_TYPES = Set.of("IN", "OUT", "PAY", "REFUND");
    static final Set<String> ACCOUNT_TYPES = Set.of("ALIPAY", "WX", "UNIONPAY");
    /** Most that one withdrawal may take, whatever the daily limit. */
    static final BigDecimal MAX_PER_WITHDRAWAL = new BigDecimal(3000);
    /** Where Alipay tells this server that a deposit top-up was paid (the order string's notify_url). */
    static final String ALIPAY_NOTIFY = "/api/tech/app/deposit/alipayNotify/";

    private MoneyApi() {
    }

    static void register(Router r, Store s) {
        for (Map.Entry<String, JsonElement> e : Json.seed("bill-dictionaries.json").getAsJsonObject().entrySet()) {
            s.dicts.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        r.post("/api/tech/m/account/loadAccount", q -> loadAccount(s, q));
        r.post("/api/tech/m/account/findBillWithSticky", q -> findBills(s, q));
        r.post("/api/tech/m/account/findWithdrawBill", q -> findWithdrawals(s, q));
        r.get("/api/tech/m/account/countWithdrawBill", q -> countWithdrawals(s, q));
        r.post("/api/tech/m/account/validate/pay", q -> validatePay(s, q));
        r.post("/api/tech/m/account/withdraw", q -> withdraw(s, q));
        r.post("/api/tech/m/technician/findBankcard", q -> findBankcards(s, q));
        r.post("/api/tech/m/technician/bankcard/save", q -> saveBankcard(s, q));
        r.post("/api/tech/m/technician/bankcard/remove/{id}", q -> removeBankcard(s, q));
        r.post("/api/tech/m/technician/setPayPass", q -> setPayPass(s, q));
        r.get("/api/tech/app/deposit/reviewAccount", q -> reviewAccount(s, q));
        r.get("/api/tech/app/deposit/queryTechDepositAccount", q -> depositAccounts(s, q));
        r.post("/api/tech/app/deposit/queryList", q -> depositRecords(s, q));
        r.post("/api/tech/app/deposit/recharge", q -> recharge(s, q));
        r.get("/api/tech/app/deposit/closeRecharge/{recordNo}", q -> closeRecharge(s, q));
        r.openPost(ALIPAY_NOTIFY + "{techId}", q -> alipayNotify(s, q));
        r.post("/api/tech/app/deposit/withdrawDeposit", q -> withdrawDeposit(s, q));
    }

    // ---- the wallet ------------------------------------------------------------------------------

    /** AccountBean: the figures of {@link #figures}; password only says whether a pay password is set. */
    private static Object loadAccount(Store s, Req q) {
        JsonObject acc = s.account(q.techId());
        JsonObject a = Store.strip(acc, "bills", "withdrawals", "bankcards", "deposits", "depositRecords");
        for (Map.Entry<String, JsonElement> e : figures(acc).entrySet()) a.add(e.getKey(), e.getValue());
        a.addProperty("technicianId", q.techId());
        a.addProperty("name", Json.str(q.tech, "name"));
        a.addProperty("mobile", Json.str(q.tech, "mobile"));
        a.addProperty("password", s.hasPayPassword(q.techId()) ? "******" : "");
        return a;
    }

    /**
     * balance = the bills already entered (IN and REFUND add, OUT and PAY take away); coolingMoney =
     * income not yet entered, nextEntryDate its first entry day; maxDayCash = what today's
     * withdrawals leave of the daily limit; depositMoney = the deposit accounts' balances.
     */
    static JsonObject figures(JsonObject acc) {
        LocalDateTime now = Times.now();
        BigDecimal balance = BigDecimal.ZERO, cooling = BigDecimal.ZERO, income = BigDecimal.ZERO;
        BigDecimal reward = BigDecimal.ZERO, punish = BigDecimal.ZERO;
        LocalDateTime nextEntry = null;
        for (JsonObject b : bills(acc)) {
            BigDecimal amount = money(b, "amount");
            String type = Json.str(b, "billType"), source = Json.str(b, "source");
            if (type.equals("IN")) {
                income = income.add(amount);
                if (source.equals("SANCTION")) reward = reward.add(amount);
            }
            if (type.equals("OUT") && source.equals("SANCTION")) punish = punish.add(amount);
            LocalDateTime entry = entryTime(b);
            if (entry.isAfter(now)) {
                if (type.equals("IN")) {
                    cooling = cooling.add(amount);
                    if (nextEntry == null || entry.isBefore(nextEntry)) nextEntry = entry;
                }
                continue;
            }
            if (type.equals("PAY") && Json.str(b, "accountStr").equals("支付宝")) continue; // paid outside the wallet
            balance = type.equals("IN") || type.equals("REFUND") ? balance.add(amount) : balance.subtract(amount);
        }
        BigDecimal paid = BigDecimal.ZERO, paying = BigDecimal.ZERO, today = BigDecimal.ZERO;
        for (JsonObject w : objects(acc, "withdrawals")) {
            String st = Json.str(w, "status");
            if (st.equals("-1")) continue;
            BigDecimal amount = money(w, "amount");
            if (st.equals("1")) paid = paid.add(amount);
            else paying = paying.add(amount);
            if (Json.str(w, "crtTime").startsWith(Times.date(Times.today()))) today = today.add(amount);
        }
        BigDecimal deposit = BigDecimal.ZERO;
        for (JsonObject d : objects(acc, "deposits")) deposit = deposit.add(money(d, "balanceMoney"));
        BigDecimal dayLimit = money(acc, "maxDayCash");
        return Json.of("balance", num(balance), "coolingMoney", num(cooling), "totalIncome", num(income),
                "paidIncome", num(paid), "payingMoney", num(paying), "freezeMoney", 0, "rewardMoney", num(reward),
                "punishMoney", num(punish), "depositMoney", num(deposit), "cautionMoney", num(deposit),
                "maxDayCash", num(dayLimit.subtract(today).max(BigDecimal.ZERO)),
                "nextEntryDate", nextEntry == null ? "" : Times.date(nextEntry.toLocalDate()));
    }

    /** The stored bills plus one OUT bill per withdrawal that was not cancelled. */
    static List<JsonObject> bills(JsonObject acc) {
        List<JsonObject> all = new ArrayList<>(objects(acc, "bills"));
        for (JsonObject w : objects(acc, "withdrawals")) {
            if (Json.str(w, "status").equals("-1")) continue;
            JsonObject card = bankcard(acc, Json.str(w, "inAccountId"));
            all.add(Json.of("id", Json.str(w, "id"), "billType", "OUT", "source", "WITHDRAW", "category", "提现",
                    "subcategory", "", "amount", w.get("amount"), "crtTime", Json.str(w, "crtTime"),
                    "entryTime", Json.str(w, "crtTime"), "sourceId", Json.str(w, "id"),
                    "description", "提现到" + accountText(card), "statusStr", withdrawalStatus(Json.str(w, "status")),
                    "accountStr", accountText(card)));
        }
        return all;
    }

    /**
     * {pageNum, pageSize, beginTime?, endTime? (yyyy-MM-dd), billType?, subcategory?} -> {list:[{month,
     * payment, bill:[...]}], hasNextPage, ...}: one page of the matching bills, newest first, grouped by
     * month; payment holds the month's totals over all matching bills (IN = IN_WORKORDER + IN_REWARD +
     * IN_REFUND, OUT = OUT_WITHDRAW + OUT_PUNISH + OUT_PAYMENT).
     */
    private static Object findBills(Store s, Req q) {
        JsonObject acc = s.account(q.techId());
        String type = q.str("billType"), sub = q.str("subcategory");
        if (!type.isEmpty() && !BILL_TYPES.contains(type)) throw ApiError.bad("账单类型不存在: " + type);
        LocalDate begin = q.str("beginTime").isEmpty() ? null : Times.parseDate(q.str("beginTime"), "beginTime");
        LocalDate end = q.str("endTime").isEmpty() ? null : Times.parseDate(q.str("endTime"), "endTime");
        if (begin != null && end != null && begin.isAfter(end)) throw ApiError.bad("开始日期不能大于结束日期");
        Predicate<JsonObject> match = b -> {
            LocalDate day = Times.parseDate(Json.str(b, "crtTime"), "crtTime");
            return (type.isEmpty() || Json.str(b, "billType").equals(type))
                    && (sub.isEmpty() || Json.str(b, "subcategory").equals(sub))
                    && (begin == null || !day.isBefore(begin)) && (end == null || !day.isAfter(end));
        };
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject b : bills(acc)) if (match.test(b)) hits.add(billView(b));
        hits.sort(Comparator.comparing((JsonObject b) -> Json.str(b, "crtTime")).reversed().thenComparing(b -> Json.str(b, "id")));
        JsonObject page = OrderApi.page(hits, Json.integer(q.json(), "pageNum", 1), Json.integer(q.json(), "pageSize", 10), b -> b);
        Map<String, JsonArray> byMonth = new LinkedHashMap<>();
        for (JsonElement e : page.getAsJsonArray("list")) {
            byMonth.computeIfAbsent(Json.str(e.getAsJsonObject(), "crtTime").substring(0, 7), m -> new JsonArray()).add(e);
        }
        JsonArray months = new JsonArray();
        for (Map.Entry<String, JsonArray> m : byMonth.entrySet()) {
            List<JsonObject> ofMonth = new ArrayList<>();
            for (JsonObject b : hits) if (Json.str(b, "crtTime").startsWith(m.getKey())) ofMonth.add(b);
            months.add(Json.of("month", m.getKey(), "payment", monthTotals(ofMonth), "bill", m.getValue()));
        }
        page.add("list", months);
        return page;
    }

    private static JsonObject monthTotals(List<JsonObject> bills) {
        Map<String, BigDecimal> t = new LinkedHashMap<>();
        for (String k : List.of("IN_WORKORDER", "IN_REWARD", "IN_REFUND", "OUT_WITHDRAW", "OUT_PUNISH", "OUT_PAYMENT")) {
            t.put(k, BigDecimal.ZERO);
        }
        for (JsonObject b : bills) {
            String type = Json.str(b, "billType"), source = Json.str(b, "source");
            String key = type.equals("IN") ? (source.equals("SANCTION") ? "IN_REWARD" : "IN_WORKORDER")
                    : type.equals("REFUND") ? "IN_REFUND" : type.equals("PAY") ? "OUT_PAYMENT"
                    : source.equals("SANCTION") ? "OUT_PUNISH" : "OUT_WITHDRAW";
            t.put(key, t.get(key).add(money(b, "amount")));
        }
        JsonObject p = new JsonObject();
        p.addProperty("IN", text(t.get("IN_WORKORDER").add(t.get("IN_REWARD")).add(t.get("IN_REFUND"))));
        p.addProperty("OUT", text(t.get("OUT_WITHDRAW").add(t.get("OUT_PUNISH")).add(t.get("OUT_PAYMENT"))));
        for (Map.Entry<String, BigDecimal> e : t.entrySet()) p.addProperty(e.getKey(), text(e.getValue()));
        return p;
    }

    /** A bill as BillkEntity.ListBean.BillBean reads it; statusStr and accountStr are filled in. */
    private static JsonObject billView(JsonObject b) {
        JsonObject v = b.deepCopy();
        if (!v.has("statusStr")) v.addProperty("statusStr", entryTime(b).isAfter(Times.now()) ? "待入账" : "已入账");
        if (!v.has("accountStr")) v.addProperty("accountStr", "钱包余额");
        for (String k : List.of("subcategory", "description", "remark", "sourceId")) if (!v.has(k)) v.addProperty(k, "");
        return v;
    }

    /** Adds a bill to the wallet (for example a payment from the balance) and answers it. */
    static JsonObject addBill(JsonObject acc, String billType, String source, String category, String subcategory,
                              BigDecimal amount, String sourceId, String description) {
        String now = Times.nowText();
        JsonObject b = Json.of("id", nextId(objects(acc, "bills"), "id", "B"), "billType", billType, "source", source,
                "category", category, "subcategory", subcategory, "amount", num(amount), "crtTime", now,
                "entryTime", now, "sourceId", sourceId, "description", description);
        list(acc, "bills").add(b);
        return b;
    }

    // ---- withdrawals -------------------------------------------------------------------------------

    /** {pageNum, pageSize} -> page of TiXianFlowingWaterBean.ListBean {id, crtTime, amount, fee, status, ...}, newest first. */
    private static Object findWithdrawals(Store s, Req q) {
        JsonObject acc = s.account(q.techId());
        List<JsonObject> rows = new ArrayList<>(objects(acc, "withdrawals"));
        rows.sort(Comparator.comparing((JsonObject w) -> Json.str(w, "crtTime")).reversed().thenComparing(w -> Json.str(w, "id")));
        return OrderApi.page(rows, Json.integer(q.json(), "pageNum", 1), Json.integer(q.json(), "pageSize", 20), w -> {
            JsonObject v = w.deepCopy();
            JsonObject card = bankcard(acc, Json.str(w, "inAccountId"));
            v.addProperty("inAccountType", Json.str(card, "bankType"));
            v.addProperty("inAccount", Json.str(card, "cardNo"));
            v.addProperty("statusStr", withdrawalStatus(Json.str(w, "status")));
            return v;
        });
    }

    /** WithDrawRecordStatisBean: applys (status 0), doings (2), dones (1); cancels (-1). */
    private static Object countWithdrawals(Store s, Req q) {
        int applys = 0, doings = 0, dones = 0, cancels = 0;
        for (JsonObject w : objects(s.account(q.techId()), "withdrawals")) {
            switch (Json.str(w, "status")) {
                case "0": applys++; break;
                case "2": doings++; break;
                case "1": dones++; break;
                default: cancels++; break;
            }
        }
        return Json.of("applys", applys, "doings", doings, "dones", dones, "cancels", cancels);
    }

    /**
     * {amount, password, inAccountId, technicianId} -> TiXianBean {inAccountType, inAccount, amount}.
     * The amount must be positive, at most the balance, at most 3000 and within what is left of today's
     * limit; the money leaves the balance at once and the withdrawal waits to be paid out (status 0).
     */
    private static Object withdraw(Store s, Req q) {
        String tid = q.str("technicianId");
        if (!tid.isEmpty() && !tid.equals(q.techId())) throw ApiError.of(ApiError.FORBIDDEN, "只能从本人账户提现");
        BigDecimal amount = amount(q.need("amount", "请输入提现金额"), "提现金额");
        JsonObject acc = s.account(q.techId());
        checkPayPassword(s, q.techId(), q.str("password"));
        JsonObject card = bankcard(acc, q.need("inAccountId", "请选择收款账户"));
        if (card == null) throw ApiError.of(ApiError.NOT_FOUND, "收款账户不存在");
        JsonObject f = figures(acc);
        if (amount.compareTo(money(f, "balance")) > 0) throw ApiError.of(ApiError.FORBIDDEN, "当前可提现金额不足");
        if (amount.compareTo(MAX_PER_WITHDRAWAL) > 0) throw ApiError.of(ApiError.FORBIDDEN, "单笔提现不能超过3000元");
        if (amount.compareTo(money(f, "maxDayCash")) > 0) {
            throw ApiError.of(ApiError.FORBIDDEN, "超出每日提现限额，今日还可提现" + text(money(f, "maxDayCash")) + "元");
        }
        JsonObject w = Json.of("id", nextId(objects(acc, "withdrawals"), "id", "W"), "amount", num(amount), "fee", 0,
                "status", "0", "crtTime", Times.nowText(), "inAccountId", Json.str(card, "id"));
        list(acc, "withdrawals").add(w);
        return Json.of("id", Json.str(w, "id"), "inAccountType", Json.str(card, "bankType"),
                "inAccount", Json.str(card, "cardNo"), "amount", num(amount));
    }

    private static String withdrawalStatus(String status) {
        switch (status) {
            case "1": return "已到账";
            case "-1": return "已取消";
            default: return "处理中";
        }
    }

    // ---- payout accounts and the pay password --------------------------------------------------------

    /** {bankType?} -> [PayAccountInfoBean {id, bankType, cardNo, bankNo, bankName, name}]. */
    private static Object findBankcards(Store s, Req q) {
        String type = q.str("bankType");
        if (!type.isEmpty() && !ACCOUNT_TYPES.contains(type)) throw ApiError.bad("账户类型不正确: " + type);
        JsonArray a = new JsonArray();
        for (JsonObject c : objects(s.account(q.techId()), "bankcards")) {
            if (type.isEmpty() || Json.str(c, "bankType").equals(type)) a.add(c.deepCopy());
        }
        return a;
    }

    /** {cardNo, bankNo, bankName, bankType ALIPAY|WX|UNIONPAY, name}: adds a payout account. Data: its id. */
    private static Object saveBankcard(Store s, Req q) {
        String type = q.need("bankType", "账户类型不能为空");
        if (!ACCOUNT_TYPES.contains(type)) throw ApiError.bad("账户类型不正确: " + type);
        String cardNo = q.need("cardNo", "账号不能为空").replace(" ", "");
        if (type.equals("UNIONPAY") && !cardNo.matches("\\d{12,19}")) throw ApiError.bad("银行卡号格式不正确");
        String bankNo = q.need("bankNo", type.equals("UNIONPAY") ? "请选择银行卡名称" : "账户所属不能为空");
        String holder = Json.str(q.tech, "name");
        if (type.equals("UNIONPAY") && !holder.isEmpty() && !holder.equals(q.str("name"))) {
            throw ApiError.of(ApiError.FORBIDDEN, "持卡人须与认证姓名一致");
        }
        JsonObject acc = s.account(q.techId());
        for (JsonObject c : objects(acc, "bankcards")) {
            if (Json.str(c, "bankType").equals(type) && Json.str(c, "cardNo").equals(cardNo)) {
                throw ApiError.of(ApiError.ALREADY_EXISTS, "该账户已添加");
            }
        }
        String id = nextId(objects(acc, "bankcards"), "id", "PA");
        list(acc, "bankcards").add(Json.of("id", id, "bankType", type, "cardNo", cardNo, "bankNo", bankNo,
                "bankName", q.str("bankName"), "name", q.str("name"), "crtTime", Times.nowText()));
        TechApi.addCompleteLevel(q.tech, "BANKCARD");
        return id;
    }

    /** Removes one of the technician's payout accounts. Data: true. */
    private static Object removeBankcard(Store s, Req q) {
        JsonArray cards = list(s.account(q.techId()), "bankcards");
        for (int i = 0; i < cards.size(); i++) {
            if (Json.str(cards.get(i).getAsJsonObject(), "id").equals(q.param("id"))) {
                cards.remove(i);
                return true;
            }
        }
        throw ApiError.of(ApiError.NOT_FOUND, "收款账户不存在");
    }

    /** Body: the pay password as plain text. Data: true when it is the technician's. */
    private static Object validatePay(Store s, Req q) {
        checkPayPassword(s, q.techId(), q.body.trim().replace("\"", ""));
        return true;
    }

    static void checkPayPassword(Store s, String techId, String password) {
        if (!s.hasPayPassword(techId)) throw ApiError.of(ApiError.FORBIDDEN, "请先设置支付密码");
        if (password == null || password.isEmpty()) throw ApiError.bad("请输入支付密码");
        if (!s.checkPayPassword(techId, password)) throw ApiError.of(ApiError.BAD_CREDENTIALS, "支付密码错误");
    }

    /**
     * {authentication: SMS_PAY_CODE code, password: 6 digits, tid}: sets (or resets) the pay password.
     * Refusals carry code 500, the one code whose message the app's pay-password screen shows.
     */
    private static Object setPayPass(Store s, Req q) {
        String tid = q.str("tid");
        if (!tid.isEmpty() && !tid.equals(q.techId())) throw payPassError("只能设置本人的支付密码");
        String code = q.str("authentication");
        if (code.isEmpty()) throw payPassError("验证码不能为空");
        String password = q.str("password");
        if (!password.matches("\\d{6}")) throw payPassError("支付密码为6位数字");
        try {
            s.sms.verify(Json.str(q.tech, "mobile"), SmsGateway.PAY, code);
        } catch (ApiError e) {
            throw payPassError(e.getMessage());
        }
        s.setPayPassword(q.techId(), password);
        return true;
    }

    private static ApiError payPassError(String msg) {
        return new ApiError(500, 400, msg);
    }

    // ---- the deposit -------------------------------------------------------------------------------

    /**
     * ?technicianId={tno}: checks the technician's deposit accounts (the deposit screen opens only
     * after this succeeds) and answers them: [{acId, groupName, limitMoney, balanceMoney, ...}].
     */
    private static Object reviewAccount(Store s, Req q) {
        checkTno(q);
        return Json.arr(s.account(q.techId()), "deposits");
    }

    /** ?technicianId={tno} -> [DepositListBean {acId, balanceMoney, relaDepositGroup|delRelaDepositGroup: {depositGroup}}]. */
    private static Object depositAccounts(Store s, Req q) {
        checkTno(q);
        JsonArray a = new JsonArray();
        for (JsonObject d : objects(s.account(q.techId()), "deposits")) a.add(depositView(d));
        return a;
    }

    private static void checkTno(Req q) {
        String tno = q.q("technicianId");
        if (!tno.isEmpty() && !tno.equals("null") && !tno.equals(Json.str(q.tech, "technicianNo"))) {
            throw ApiError.of(ApiError.FORBIDDEN, "技师编号不匹配");
        }
    }

    private static JsonObject depositView(JsonObject d) {
        JsonObject group = Json.of("depositGroup", Json.of("groupId", Json.str(d, "groupId"),
                "groupName", Json.str(d, "groupName"), "limitMoney", d.get("limitMoney")));
        boolean deleted = Json.str(d, "status").equals("DELETED");
        return Json.of("acId", Json.str(d, "acId"), "balanceMoney", d.get("balanceMoney"), "status", Json.str(d, "status"),
                deleted ? "delRelaDepositGroup" : "relaDepositGroup", group);
    }

    /** {acId} -> {list: [DepositFlowRecordBean.ListBean]} of that deposit account, newest first. */
    private static Object depositRecords(Store s, Req q) {
        JsonObject acc = s.account(q.techId());
        String acId = deposit(acc, q.need("acId", "押金账户不能为空")).get("acId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : objects(acc, "depositRecords")) if (Json.str(r, "acId").equals(acId)) rows.add(r.deepCopy());
        rows.sort(Comparator.comparing((JsonObject r) -> Json.str(r, "crtTime")).reversed().thenComparing(r -> Json.str(r, "recordNo")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return Json.of("list", list, "total", list.size());
    }

    /**
     * {acId, tAccountType: ALIPAY|LPAY, applyMoney, password (LPAY)} -> TopUpBean {sign, recordNo, ...}.
     * The amount is at most what the group still lacks. ALIPAY opens a record waiting for payment (the
     * deposit grows only once Alipay's notice books it); asking again for the same amount answers that
     * record again, any other top-up waits until it is paid or closed. LPAY pays at once from the
     * wallet balance with the pay password.
     */
    private static Object recharge(Store s, Req q) {
        JsonObject acc = s.account(q.techId());
        JsonObject d = deposit(acc, q.need("acId", "押金账户不能为空"));
        if (Json.str(d, "status").equals("DELETED")) throw ApiError.of(ApiError.FORBIDDEN, "该押金组已取消，不能充值");
        String type = q.need("tAccountType", "请选择支付方式");
        if (!type.equals("ALIPAY") && !type.equals("LPAY")) throw ApiError.bad("不支持的支付方式: " + type);
        BigDecimal amount = amount(q.need("applyMoney", "充值金额不能为空"), "充值金额");
        BigDecimal lacking = money(d, "limitMoney").subtract(money(d, "balanceMoney"));
        if (lacking.signum() <= 0) throw ApiError.of(ApiError.FORBIDDEN, "押金已缴足，无需充值");
        if (amount.compareTo(lacking) > 0) throw ApiError.of(ApiError.FORBIDDEN, "充值金额不能超过应缴押金" + text(lacking) + "元");
        for (JsonObject r : objects(acc, "depositRecords")) {
            if (!Json.str(r, "acId").equals(Json.str(d, "acId")) || Json.integer(r, "recordStatus", 0) != 1) continue;
            if (Json.str(r, "payAccountType").equals(type) && money(r, "applyMoney").compareTo(amount) == 0) {
                return topUpView(q, d, r);
            }
            throw ApiError.of(ApiError.FORBIDDEN, "您有一笔待支付的充值，请先支付或关闭");
        }
        if (type.equals("LPAY")) {
            checkPayPassword(s, q.techId(), q.str("password"));
            if (amount.compareTo(money(figures(acc), "balance")) > 0) throw ApiError.of(ApiError.FORBIDDEN, "余额不足");
        }
        JsonObject r = Json.of("recordNo", nextId(objects(acc, "depositRecords"), "recordNo", "DR"), "acId", Json.str(d, "acId"),
                "recordType", "1", "recordStatus", 1, "applyMoney", num(amount),
                "actualMoney", "", "payAccountType", type, "crtTime", Times.nowText());
        list(acc, "depositRecords").add(r);
        if (type.equals("LPAY")) bookTopUp(acc, d, r);
        return topUpView(q, d, r);
    }

    /**
     * The record is paid: it is done, the deposit grows by its amount and the wallet gets its bill.
     * A bill paid by Alipay (accountStr 支付宝) takes nothing from the wallet balance.
     */
    private static void bookTopUp(JsonObject acc, JsonObject d, JsonObject r) {
        BigDecimal amount = money(r, "applyMoney");
        r.addProperty("recordStatus", 3);
        r.addProperty("actualMoney", text(amount));
        d.addProperty("balanceMoney", num(money(d, "balanceMoney").add(amount)));
        JsonObject b = addBill(acc, "PAY", "DEPOSIT", "押金充值", "", amount, Json.str(r, "recordNo"), Json.str(d, "groupName"));
        if (Json.str(r, "payAccountType").equals("ALIPAY")) b.addProperty("accountStr", "支付宝");
    }

    /**
     * An Alipay order string: url-encoded pairs; biz_content holds the record and its amount, and
     * notify_url is where Alipay posts the payment notice, on this server at the address the app called.
     */
    private static JsonObject topUpView(Req q, JsonObject d, JsonObject r) {
        JsonObject v = r.deepCopy();
        JsonObject biz = Json.of("out_trade_no", Json.str(r, "recordNo"), "total_amount", text(money(r, "applyMoney")),
                "subject", Json.str(d, "groupName"));
        String order = "app_id=2002&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&notify_url="
                + URLEncoder.encode("http://" + q.header("Host") + ALIPAY_NOTIFY + q.techId(), StandardCharsets.UTF_8);
        v.addProperty("sign", Json.str(r, "payAccountType").equals("ALIPAY") ? order : "");
        JsonObject dv = depositView(d);
        v.add("balanceMoney", dv.get("balanceMoney"));
        if (dv.has("relaDepositGroup")) v.add("relaDepositGroup", dv.get("relaDepositGroup"));
        return v;
    }

    /**
     * Alipay's payment notice, a form {out_trade_no, total_amount, trade_status}: a TRADE_SUCCESS of
     * the full amount books the technician's waiting Alipay top-up. Data: true.
     */
    private static Object alipayNotify(Store s, Req q) {
        Map<String, String> notice = Req.form(q.body);
        JsonObject acc = s.account(q.param("techId"));
        for (JsonObject r : objects(acc, "depositRecords")) {
            if (!Json.str(r, "recordNo").equals(notice.get("out_trade_no")) || !Json.str(r, "payAccountType").equals("ALIPAY")) continue;
            if (Json.integer(r, "recordStatus", 0) != 1) throw ApiError.of(ApiError.FORBIDDEN, "该充值单已支付或已关闭");
            if (!"TRADE_SUCCESS".equals(notice.get("trade_status"))) return true;
            if (money(r, "applyMoney").compareTo(amount(notice.getOrDefault("total_amount", ""), "支付金额")) != 0) {
                throw ApiError.bad("支付金额与充值单不符");
            }
            bookTopUp(acc, deposit(acc, Json.str(r, "acId")), r);
            return true;
        }
        throw ApiError.of(ApiError.NOT_FOUND, "充值单不存在");
    }

    /** Closes a top-up that waits for payment. Data: true. */
    private static Object closeRecharge(Store s, Req q) {
        JsonObject acc = s.account(q.techId());
        for (JsonObject r : objects(acc, "depositRecords")) {
            if (!Json.str(r, "recordNo").equals(q.param("recordNo"))) continue;
            if (Json.integer(r, "recordStatus", 0) != 1) throw ApiError.of(ApiError.FORBIDDEN, "该充值单已支付或已关闭");
            r.addProperty("recordStatus", 4);
            r.addProperty("closeTime", Times.nowText());
            return true;
        }
        throw ApiError.of(ApiError.NOT_FOUND, "充值单不存在");
    }

    /**
     * {acId, tAccountId, password} -> DepositWithDrawBean: the whole deposit of that account goes back to
     * the chosen payout account; the deposit account is left at 0.
     */
    private static Object withdrawDeposit(Store s, Req q) {
        JsonObject acc = s.account(q.techId());
        JsonObject d = deposit(acc, q.need("acId", "押金账户不能为空"));
        checkPayPassword(s, q.techId(), q.str("password"));
        JsonObject card = bankcard(acc, q.need("tAccountId", "请选择收款账户"));
        if (card == null) throw ApiError.of(ApiError.NOT_FOUND, "收款账户不存在");
        BigDecimal amount = money(d, "balanceMoney");
        if (amount.signum() <= 0) throw ApiError.of(ApiError.FORBIDDEN, "押金余额为0，无可提现金额");
        JsonObject r = Json.of("recordNo", nextId(objects(acc, "depositRecords"), "recordNo", "DR"), "acId", Json.str(d, "acId"),
                "recordType", "2", "recordStatus", 3, "applyMoney", num(amount), "actualMoney", text(amount),
                "payAccountType", "LPAY", "recAccountType", Json.str(card, "bankType"), "recAccount", Json.str(card, "cardNo"),
                "recAccountName", Json.str(card, "bankName"), "crtTime", Times.nowText());
        list(acc, "depositRecords").add(r);
        d.addProperty("balanceMoney", 0);
        JsonObject v = r.deepCopy();
        v.addProperty("technicianNo", Json.str(q.tech, "technicianNo"));
        v.addProperty("currtBalance", 0);
        return v;
    }

    private static JsonObject deposit(JsonObject acc, String acId) {
        for (JsonObject d : objects(acc, "deposits")) if (Json.str(d, "acId").equals(acId)) return d;
        throw ApiError.of(ApiError.NOT_FOUND, "押金账户不存在");
    }

    // ---- helpers -------------------------------------------------------------------------------------

    static JsonObject bankcard(JsonObject acc, String id) {
        for (JsonObject c : objects(acc, "bankcards")) if (Json.str(c, "id").equals(id)) return c;
        return null;
    }

    private static String accountText(JsonObject card) {
        if (card == null) return "";
        String no = Json.str(card, "cardNo");
        return Json.str(card, "bankNo") + " " + (no.length() > 4 ? "尾号" + no.substring(no.length() - 4) : no);
    }

    /** The array acc[key], attached to the record when it was missing. */
    static JsonArray list(JsonObject acc, String key) {
        if (!acc.has(key) || !acc.get(key).isJsonArray()) acc.add(key, new JsonArray());
        return acc.getAsJsonArray(key);
    }

    static List<JsonObject> objects(JsonObject acc, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arr(acc, key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String nextId(List<JsonObject> rows, String key, String prefix) {
        int max = 1000;
        for (JsonObject r : rows) {
            String id = Json.str(r, key);
            if (id.startsWith(prefix) && id.substring(prefix.length()).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    private static LocalDateTime entryTime(JsonObject b) {
        LocalDateTime t = Times.parseTime(Json.str(b, "entryTime"));
        return t != null ? t : Times.parseTime(Json.str(b, "crtTime"));
    }

    static BigDecimal money(JsonObject o, String key) {
        String v = Json.str(o, key).trim();
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** A positive amount with at most 2 decimals, parsed from the app's text ("50", "50.0"). */
    private static BigDecimal amount(String text, String what) {
        BigDecimal a;
        try {
            a = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.bad(what + "格式错误");
        }
        if (a.signum() <= 0) throw ApiError.bad(what + "必须大于0");
        if (a.stripTrailingZeros().scale() > 2) throw ApiError.bad(what + "最多两位小数");
        return a;
    }

    private static double num(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
