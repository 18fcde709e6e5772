// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the SMS gateway: one random 6-digit code per phone and template, printed to the log
 * instead of being texted. At most one send per phone+template per 60 s; a code is valid for 5
 * minutes and can be used once.
 */
final class SmsGateway {
    static final String LOGIN = "SMS_LOGIN_CODE";
    static final String REGISTER = "SMS_REGISTER_CODE";
    static final String RESET = "SMS_RESET_CODE";
    static final String PAY = "SMS_PAY_CODE";
    static final Set<String> TEMPLATES = Set.of(LOGIN, REGISTER, RESET, PAY);

    static final long RESEND_MS = 60_000;
    static final long VALID_MS = 5 * 60_000;

    private static final class Sent {
        final String code;
        final long at;
        boolean used;

        Sent(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Sent> sent = new HashMap<>();

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** Makes and "sends" a new code; refuses a second send to the same phone+template within 60 s. */
    String send(String phone, String template) {
        if (!isPhone(phone)) throw ApiError.bad("手机号格式不正确");
        if (!TEMPLATES.contains(template)) throw ApiError.bad("短信模板不存在: " + template);
        long now = System.currentTimeMillis();
        Sent prev = sent.get(phone + "|" + template);
        if (prev != null && now - prev.at < RESEND_MS) {
            throw ApiError.of(ApiError.TOO_FREQUENT, "获取验证码频繁，请" + ((RESEND_MS - (now - prev.at)) / 1000 + 1) + "秒后再试");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        sent.put(phone + "|" + template, new Sent(code, now));
        System.out.println("[stub-sms] to " + phone + " template " + template + " code " + code);
        return code;
    }

    /** Accepts only the latest unused, unexpired code for phone+template, and uses it up. */
    void verify(String phone, String template, String code) {
        Sent s = sent.get(phone + "|" + template);
        if (s == null || s.used || System.currentTimeMillis() - s.at > VALID_MS || !s.code.equals(code)) {
            throw ApiError.of(ApiError.BAD_SMS_CODE, "验证码错误或已过期");
        }
        s.used = true;
    }

    String lastCode(String phone, String template) {
        Sent s = sent.get(phone + "|" + template);
        return s == null ? null : s.code;
    }
}
