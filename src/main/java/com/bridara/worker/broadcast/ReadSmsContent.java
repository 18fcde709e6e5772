/*
 * Fills the code input from incoming SMS: every change notification on the SMS provider leads to a
 * read of the newest inbox row, whose body is searched for a standalone run of CODE_LENGTH digits.
 * The constructor registers the observer itself, onChange filters out raw-URI notices and calls
 * readLatestCode, and lastReadId keeps a row from being handled twice. The code found is handed to
 * the view through the handler's thread or the activity's UI thread.
 */
package com.bridara.worker.broadcast;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.bridara.worker.widgets.InputCodeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信观察者：收到新短信时读取收件箱最新一条，取出其中的 6 位验证码填入 InputCodeLayout。
 * 构造时即注册到 content://sms/，界面销毁时由调用方
 * getContentResolver().unregisterContentObserver(...) 注销。
 * 没有读短信权限时什么也不做。
 */
public class ReadSmsContent extends ContentObserver {

    private static final String TAG = "ReadSmsContent";
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    /**
     * The lookbehind and lookahead require the run to be exactly CODE_LENGTH digits with no digit
     * on either side; with a length of 6, in "ref 12345678, code 654321" the eight-digit run is
     * skipped and 654321 is matched.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{" + InputCodeLayout.CODE_LENGTH + "})(?!\\d)");

    private final Activity activity;
    private final InputCodeLayout inputCodeLayout;
    private final Handler handler;
    private final String phoneCode;
    /**
     * _id of the last inbox row handled, -1 before any; several notifications can arrive for one
     * message, and comparing against this keeps the same row from being processed again.
     */
    private long lastReadId = -1;

    /**
     * @param handler         回调所在线程的 Handler
     * @param activity        所在界面
     * @param inputCodeLayout 验证码输入框
     * @param phoneCode       服务器返回的验证码（可能为 null，仅作记录）
     */
    public ReadSmsContent(Handler handler, Activity activity, InputCodeLayout inputCodeLayout, String phoneCode) {
        super(handler);
        this.handler = handler;
        this.activity = activity;
        this.inputCodeLayout = inputCodeLayout;
        this.phoneCode = phoneCode;
        try {
            // notifyForDescendants is true, so changes under sub-paths such as the inbox also
            // reach onChange; a failed registration is only logged and the observer then never
            // fires.
            activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
        } catch (RuntimeException e) {
            Log.e(TAG, "registerContentObserver", e);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Notifications on the raw URI are dropped; any other URI, including null, triggers an
        // inbox read.
        if (uri != null && "content://sms/raw".equals(uri.toString())) {
            return;
        }
        readLatestCode();
    }

    private void readLatestCode() {
        if (activity == null || activity.isFinishing() || inputCodeLayout == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // Sorted newest first, so only the first row is examined; an empty inbox or null
            // cursor ends the read here.
            cursor = activity.getContentResolver().query(SMS_INBOX_URI, new String[]{"_id", "body"},
                    null, null, "date desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            String body = cursor.getString(1);
            if (id == lastReadId || body == null) {
                return;
            }
            lastReadId = id;
            final String code = extractCode(body);
            if (code != null) {
                Runnable fill = new Runnable() {
                    @Override
                    public void run() {
                        inputCodeLayout.setCode(code);
                    }
                };
                // setCode runs on the given handler's thread, or on the activity's UI thread when
                // no handler was passed.
                if (handler != null) {
                    handler.post(fill);
                } else {
                    activity.runOnUiThread(fill);
                }
            }
        } catch (RuntimeException e) {
            // 没有 READ_SMS 权限时会抛 SecurityException
            Log.w(TAG, "read sms failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 从短信正文中取出连续 6 位数字，没有时返回 null
     */
    static String extractCode(String body) {
        Matcher matcher = CODE_PATTERN.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }
}
