/*
 * Formats and parses date text with SimpleDateFormat in Locale.CHINA. parseDate is the single
 * parsing path and returns null instead of throwing; the timestamp, display and difference helpers
 * build on it and map that null to 0, the original text, or zeros.
 */
package com.bridara.worker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。服务器时间格式一般为 "yyyy-MM-dd HH:mm:ss"。
 */
public class DateUtil {

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * 按 pattern 格式化日期，date 为 null 时格式化当前时间。
     */
    public static String getFormatDate(Date date, String pattern) {
        if (date == null) {
            date = new Date();
        }
        // A new SimpleDateFormat is made per call because instances are not thread-safe and must
        // not be shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间，格式 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentDate() {
        return getFormatDate(null, FORMAT_DATE_TIME);
    }

    /**
     * 按 pattern 把文本解析为日期，文本为空或格式不符时返回 null。
     */
    public static Date parseDate(String dateStr, String pattern) {
        if (StringUtil.isEmpty(dateStr)) {
            return null;
        }
        try {
            // Surrounding whitespace is trimmed first; the default lenient parser rolls
            // out-of-range fields over, and any trailing text after the pattern is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 同 parseDate
     */
    public static Date StrToDate(String dateStr, String pattern) {
        return parseDate(dateStr, pattern);
    }

    /**
     * 把时间文本转为毫秒时间戳，文本为空或格式不符时返回 0。
     */
    public static long dateToStamp(String dateStr, String pattern) {
        Date date = parseDate(dateStr, pattern);
        return date == null ? 0L : date.getTime();
    }

    /**
     * 把服务器时间（"yyyy-MM-dd HH:mm:ss"，也接受只有日期的 "yyyy-MM-dd"）转为列表上显示的日期
     * "yyyy-MM-dd"。type 是调用方沿用的显示类型参数，目前所有调用都显示年月日，不影响结果。
     * 文本无法解析时原样返回（为空时返回 ""）。
     */
    public static String getFormatDateStr(String dateStr, int type) {
        if (StringUtil.isEmpty(dateStr)) {
            return "";
        }
        // The full pattern is tried first; date-only text fails it for lack of a time and is then
        // read with FORMAT_DATE.
        Date date = parseDate(dateStr, FORMAT_DATE_TIME);
        if (date == null) {
            date = parseDate(dateStr, FORMAT_DATE);
        }
        return date == null ? dateStr : getFormatDate(date, FORMAT_DATE);
    }

    /**
     * 两个时间（"yyyy-MM-dd HH:mm:ss"）之差 str1 - str2，拆成 {天, 时, 分, 秒}。
     * str1 晚于 str2 时各项为正或 0，早于时各项为负或 0。解析失败时全为 0。
     */
    public static long[] getDistanceTimes(String str1, String str2) {
        Date one = parseDate(str1, FORMAT_DATE_TIME);
        Date two = parseDate(str2, FORMAT_DATE_TIME);
        if (one == null || two == null) {
            return new long[]{0, 0, 0, 0};
        }
        long diff = one.getTime() - two.getTime();
        // Integer division truncates toward zero, and each field keeps what remains after the
        // larger units. Example: a diff of 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long day = diff / (24L * 60 * 60 * 1000);
        long hour = diff / (60L * 60 * 1000) - day * 24;
        long min = diff / (60L * 1000) - day * 24 * 60 - hour * 60;
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        return new long[]{day, hour, min, sec};
    }
}
