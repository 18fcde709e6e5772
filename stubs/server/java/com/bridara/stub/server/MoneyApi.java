// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonObject;

/** Wallet and deposit (押金) accounts. */
final class MoneyApi {
    private MoneyApi() {
    }

    static void register(Router r, Store s) {
        r.post("/api/tech/m/account/loadAccount", q -> loadAccount(s, q));
        r.get("/api/tech/app/deposit/reviewAccount", q -> reviewAccount(s, q));
    }

    /** AccountBean: balance, coolingMoney, totalIncome, depositMoney, maxDayCash, ...; password only says whether a pay password is set. */
    private static Object loadAccount(Store s, Req q) {
        JsonObject a = Store.strip(s.account(q.techId()), "deposits");
        a.addProperty("technicianId", q.techId());
        a.addProperty("name", Json.str(q.tech, "name"));
        a.addProperty("mobile", Json.str(q.tech, "mobile"));
        a.addProperty("password", s.hasPayPassword(q.techId()) ? "******" : "");
        return a;
    }

    /**
     * ?technicianId={tno}: checks the technician's deposit accounts (the deposit screen opens only
     * after this succeeds) and answers them: [{acId, groupName, limitMoney, balanceMoney, ...}].
     */
    private static Object reviewAccount(Store s, Req q) {
        String tno = q.q("technicianId");
        if (!tno.isEmpty() && !tno.equals("null") && !tno.equals(Json.str(q.tech, "technicianNo"))) {
            throw ApiError.of(ApiError.FORBIDDEN, "技师编号不匹配");
        }
        return Json.arr(s.account(q.techId()), "deposits");
    }
}
