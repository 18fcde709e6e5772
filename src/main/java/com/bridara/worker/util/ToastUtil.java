package com.bridara.worker.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具。LasDApplication 启动时调用 register 保存全局 Context，
 * 之后不带 Context 的 showShort/showLong 都用它。可以在任意线程调用，非主线程会切到主线程显示。
 */
public class ToastUtil {

    private static Context sContext;
    private static Handler sMainHandler;

    private ToastUtil() {
    }

    public static void register(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void showShort(CharSequence message) {
        show(null, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(null, resId, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(null, message, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(null, resId, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        show(context, resId, Toast.LENGTH_LONG);
    }

    public static void show(Context context, CharSequence message, int duration) {
        final Context ctx = context != null ? context : sContext;
        if (ctx == null || message == null) {
            return;
        }
        final CharSequence text = message;
        final int d = duration;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, text, d).show();
            }
        });
    }

    public static void show(Context context, int resId, int duration) {
        Context ctx = context != null ? context : sContext;
        if (ctx == null) {
            return;
        }
        show(ctx, ctx.getResources().getText(resId), duration);
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
            sMainHandler.post(r);
        }
    }
}
