/*
 * Colours the status bar of an activity's window and switches its icons between dark and light.
 * setStatusBarColor picks the icon style from the colour's brightness, while setStatusBarLightMode
 * always asks for dark icons.
 */
package com.bridara.worker.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class Eyes {

    private Eyes() {
    }

    /**
     * 设置状态栏背景色；根据颜色深浅自动选择深色或浅色的状态栏图标。
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when translucent status is off and the window draws
        // system bar backgrounds, so both flag changes come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        setLightStatusBar(window, isLightColor(statusColor));
    }

    /**
     * 亮色模式：设置状态栏背景色，并使用深色的状态栏图标（适合白色等浅色背景）。
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setLightStatusBar(window, true);
    }

    private static void setLightStatusBar(Window window, boolean light) {
        // The light status bar flag exists from API 23; on older versions the icons keep their
        // default style.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static boolean isLightColor(int color) {
        // Weighted brightness from 0 to 1: white gives 1.0, so the icons turn dark; pure red gives
        // about 0.30, so the icons stay light.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}
