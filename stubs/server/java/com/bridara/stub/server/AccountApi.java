// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import com.google.gson.JsonObject;

/** Log in (password or SMS), SMS sends, register, forgotten / changed password, device check. */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Router r, Store s) {
        r.openPost("/api/msg/producer/sendCode/{phone}", q -> sendCode(s, q));
        r.post("/api/msg/producer/sendSMSCode/{phone}", q -> sendCode(s, q));
        r.openPost("/api/auth/jwt/token", q -> login(s, q));
        r.openPost("/api/auth/jwt/forget", q -> forget(s, q));
        r.openPost("/api/tech/m/technician/register", q -> registerTech(s, q));
        // Open route: it checks its own token, the one-time PWD_TOKEN or a normal login token.
        r.openPost("/api/tech/m/technician/resetPassword", q -> resetPassword(s, q));
        r.post("/api/tech/m/technician/password/save", q -> savePassword(s, q));
        r.post("/api/tech/m/technician/checkDevice", q -> checkDevice(s, q));
    }

    /** "000" + phone is the app's simulated-account form; the app strips it for login, so do we. */
    static String phone(String p) {
        p = p == null ? "" : p.trim();
        return p.startsWith("000") && SmsGateway.isPhone(p.substring(3)) ? p.substring(3) : p;
    }

    /** Body: the template name as text/plain (a JSON string is accepted too). Data: true. */
    private static Object sendCode(Store s, Req q) {
        String phone = phone(q.param("phone"));
        String template = q.body.trim().replace("\"", "");
        if (template.isEmpty()) throw ApiError.bad("短信模板不能为空");
        if (!SmsGateway.isPhone(phone)) throw ApiError.bad("手机号格式不正确");
        JsonObject t = s.techByMobile(phone);
        switch (template) {
            case SmsGateway.REGISTER:
                if (t != null) throw ApiError.of(ApiError.ALREADY_EXISTS, "该手机号已注册，请直接登录");
                break;
            case SmsGateway.LOGIN:
            case SmsGateway.RESET:
                if (t == null) throw ApiError.of(ApiError.NOT_FOUND, "该手机号未注册，请先注册");
                break;
            case SmsGateway.PAY: {
                JsonObject me = q.tech != null ? q.tech : s.techByToken(q.header("Authorization"));
                if (me == null) throw ApiError.expired();
                if (!Json.str(me, "mobile").equals(phone)) throw ApiError.of(ApiError.FORBIDDEN, "只能向本人手机号发送验证码");
                break;
            }
            default:
                break; // unknown templates are refused by the gateway
        }
        s.sms.send(phone, template);
        return true;
    }

    /** {username, password, type:"TECH", mode:"PASS"|"SMS"} -> data = token. */
    private static Object login(Store s, Req q) {
        String user = phone(q.need("username", "手机号不能为空"));
        String password = q.str("password");
        String type = q.str("type");
        if (!type.isEmpty() && !type.equals("TECH")) throw ApiError.bad("不支持的用户类型: " + type);
        String mode = q.str("mode").isEmpty() ? "PASS" : q.str("mode");
        JsonObject t = s.techByMobile(user);
        if (mode.equals("PASS")) {
            if (password.isEmpty()) throw ApiError.bad("密码不能为空");
            if (t == null || !s.checkPassword(Json.str(t, "id"), password)) {
                throw ApiError.of(ApiError.BAD_CREDENTIALS, "用户名或密码错误");
            }
        } else if (mode.equals("SMS")) {
            if (t == null) throw ApiError.of(ApiError.NOT_FOUND, "该手机号未注册，请先注册");
            if (password.isEmpty()) throw ApiError.bad("验证码不能为空");
            s.sms.verify(user, SmsGateway.LOGIN, password);
        } else {
            throw ApiError.bad("不支持的登录方式: " + mode);
        }
        return s.issueToken(Json.str(t, "id"));
    }

    /** {username, type, password:<SMS_RESET_CODE>} -> data = one-time reset token (PWD_TOKEN). */
    private static Object forget(Store s, Req q) {
        String user = phone(q.need("username", "手机号不能为空"));
        JsonObject t = s.techByMobile(user);
        if (t == null) throw ApiError.of(ApiError.NOT_FOUND, "该手机号未注册，请先注册");
        s.sms.verify(user, SmsGateway.RESET, q.need("password", "验证码不能为空"));
        return s.issueResetToken(Json.str(t, "id"));
    }

    /** {mobile, password:<SMS_REGISTER_CODE>} -> data = login token of the new technician. */
    private static Object registerTech(Store s, Req q) {
        String mobile = phone(q.need("mobile", "手机号不能为空"));
        if (!SmsGateway.isPhone(mobile)) throw ApiError.bad("手机号格式不正确");
        if (s.techByMobile(mobile) != null) throw ApiError.of(ApiError.ALREADY_EXISTS, "该手机号已注册，请直接登录");
        s.sms.verify(mobile, SmsGateway.REGISTER, q.need("password", "验证码不能为空"));
        JsonObject t = s.newTechnician(mobile);
        s.account(Json.str(t, "id"));
        return s.issueToken(Json.str(t, "id"));
    }

    /**
     * {password} with Authorization = the one-time token from /auth/jwt/forget (used up here) or a
     * normal login token (settings screen). Sets the password and ends the technician's sessions.
     */
    private static Object resetPassword(Store s, Req q) {
        String token = q.header("Authorization");
        JsonObject t = s.techByResetToken(token);
        boolean oneTime = t != null;
        if (t == null) t = s.techByToken(token);
        if (t == null) throw ApiError.expired();
        String id = Json.str(t, "id");
        s.setPassword(id, newPassword(q));
        TechApi.addCompleteLevel(t, "PASSWORD");
        if (oneTime) s.useResetToken(token);
        s.dropTokens(id);
        return true;
    }

    /** {password}: sets the login password (profile step 1, or "change password" in Me). */
    private static Object savePassword(Store s, Req q) {
        s.setPassword(q.techId(), newPassword(q));
        TechApi.addCompleteLevel(q.tech, "PASSWORD");
        return true;
    }

    private static String newPassword(Req q) {
        String pw = q.need("password", "密码不能为空");
        if (pw.length() < 6) throw ApiError.bad("密码最少6位");
        if (pw.length() > 32) throw ApiError.bad("密码最多32位");
        return pw;
    }

    /** Records the device the technician logged in on. softId must be the app's 2002. */
    private static Object checkDevice(Store s, Req q) {
        String softId = q.str("softId");
        if (!softId.isEmpty() && !softId.equals("2002")) throw ApiError.of(ApiError.FORBIDDEN, "未知的应用: " + softId);
        JsonObject device = q.json().deepCopy();
        device.addProperty("checkTime", Times.nowText());
        s.devices.put(q.techId(), device);
        return true;
    }
}
