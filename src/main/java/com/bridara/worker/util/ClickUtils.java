/*
 * Throttles clicks across the whole app with one shared timestamp that is updated only when a call
 * returns true.
 */
package com.bridara.worker.util;

/**
 * 防止重复点击。
 */
public class ClickUtils {

    /**
     * 两次有效点击之间的最短间隔（毫秒）
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * 距离上一次有效点击已超过最短间隔时返回 true（这次点击有效并被记录），否则返回 false。
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: calls at 1000, 1300 and 1500 ms return true, false and true; a clock set
        // backwards also passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
