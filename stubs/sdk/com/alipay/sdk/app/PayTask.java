/*
 * Stand-in for the Alipay SDK's PayTask (a billing service). The served SDK, once its repeat-call
 * guard lets a call through, reaches Alipay's gateway hosts and opens its cashier page; neither can
 * be had here. payV2 answers at once that the order was not paid ("6001", the user left the
 * payment) unless a test's own call has set the next payment to succeed.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 call answers "9000" (paid); later calls answer not paid again. */
    public static synchronized void payNextOrder() {
        nextPaid = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
