package com.bridara.worker.util;

/**
 * 字符串工具
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * null、空串、只有空白字符、或文本 "null"（服务器或字符串拼接产生的）都算空。
     */
    public static boolean isEmpty(String str) {
        if (str == null) {
            return true;
        }
        String s = str.trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    public static boolean isEmpty(Object obj) {
        return obj == null || isEmpty(obj.toString());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 为空（见 isEmpty）时返回 ""，否则原样返回
     */
    public static String replaceNullToEmpty(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * 为空（见 isEmpty）时返回 defaultStr，否则原样返回
     */
    public static String replaceNullToEmpty(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }
}
