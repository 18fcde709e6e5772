/*
 * Stand-in for the Alipay SDK's PayTask (a billing service). The served SDK, once its repeat-call
 * guard lets a call through, reaches Alipay's gateway hosts and opens its cashier page; neither can
 * be had here. payV2 answers at once that the order was not paid ("6001", the user left the
 * payment) unless a test's own call has set the next payment to succeed; then, as Alipay does, it
 * first posts the payment notice to the order's notify_url.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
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

    /** Blocks while it posts the notice, so it is called off the main thread, as the served SDK is. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = nextPaid;
            nextPaid = false;
        }
        if (paid) notifyPaid(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }

    /** Posts {out_trade_no, total_amount, trade_status=TRADE_SUCCESS} of the order's biz_content to its notify_url. */
    private static void notifyPaid(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String kv : orderInfo.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) order.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            JSONObject biz = new JSONObject(order.getOrDefault("biz_content", "{}"));
            byte[] form = ("out_trade_no=" + URLEncoder.encode(biz.getString("out_trade_no"), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(biz.getString("total_amount"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form);
            }
            Log.i("PayTask", "payment notice: " + c.getResponseCode());
            c.disconnect();
        } catch (IOException | JSONException e) {
            Log.w("PayTask", "payment notice not delivered", e);
        }
    }
}
