/*
 * Returns strings when it is neither null nor empty, otherwise defaultString; the default comes
 * first in the argument list.
 */
package com.bridara.worker.util;

import android.text.TextUtils;

public class MyTextUitls {

    /**
     * 当String为空时，赋予一个默认的值
     * <p>
     * 返回值：
     * 当String不为空的时候，返回String
     * 当String为空的时候，返回默认值
     */
    public static String isNullDefault(String defaultString, String strings) {
        String s;
        if (TextUtils.isEmpty(strings)) {
            s = defaultString;
        } else {
            s = strings;
        }

        return s;
    }
}
