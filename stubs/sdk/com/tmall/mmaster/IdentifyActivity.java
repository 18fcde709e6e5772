/* Stand-in for the Tmall master app (喵师傅, package com.tmall.mmaster), which verifies Tmall orders with
 * the customer and reports the verification to Tmall's side. It takes the app's link
 * msf://identify?outId=<order id>&tpId=<partner id>&serviceType=3, reports that order as verified to the
 * Tmall side of the stand-in server (POST /api/wom/tmall/identify on the setting "bridara.base.url") and
 * closes without a result, as the other app does. Nothing installs it: a test makes the package present
 * (ShadowPackageManager) and starts it with the intent the app sent. */
package com.tmall.mmaster;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IdentifyActivity extends Activity {
    private static final String TAG = "MMasterStandIn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri link = getIntent().getData();
        final String server = System.getProperty("bridara.base.url");
        if (link == null || server == null || !"identify".equals(link.getHost())) {
            finish();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                report(server, link.getQueryParameter("outId"), link.getQueryParameter("tpId"));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, "mmaster-identify").start();
    }

    private static void report(String server, String outId, String tpId) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server + "/api/wom/tmall/identify").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            JSONObject body = new JSONObject();
            body.put("outId", outId);
            body.put("tpId", tpId);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            Log.i(TAG, "identify " + outId + " -> HTTP " + c.getResponseCode());
            c.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "identify " + outId, e);
        }
    }
}
