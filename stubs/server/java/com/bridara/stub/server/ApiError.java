// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

/** A failure answered as {"success":false,"code":code,"status":status,"msg":message}. */
final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    static final int EXPIRED = 40008;
    static final int BAD_CREDENTIALS = 40001;
    static final int BAD_SMS_CODE = 40002;
    static final int TOO_FREQUENT = 40003;
    static final int ALREADY_EXISTS = 40004;
    static final int NOT_FOUND = 40005;
    static final int FORBIDDEN = 40006;

    final int code;
    final int status;

    ApiError(int code, int status, String msg) {
        super(msg, null, false, false);
        this.code = code;
        this.status = status;
    }

    /** A business-rule failure (status 400). */
    static ApiError of(int code, String msg) {
        return new ApiError(code, 400, msg);
    }

    /** Invalid or missing request data. */
    static ApiError bad(String msg) {
        return new ApiError(400, 400, msg);
    }

    static ApiError expired() {
        return new ApiError(EXPIRED, 401, "登录过期，请重新登录");
    }
}
