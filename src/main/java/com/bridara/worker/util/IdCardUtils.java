/*
 * IDCardValidate normalises the text, turns a 15-digit number into the same 17-digit body layout,
 * and runs the checks in order, returning false at the first failure.
 */
package com.bridara.worker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验：长度（15 或 18 位）、数字、省级地区码、出生日期，18 位再校验末位校验码。
 */
public class IdCardUtils {

    private static final String[] PROVINCE_CODES = {
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"};
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardUtils() {
    }

    /**
     * @return 号码有效时返回 true
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x check character match 'X'.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        String body;
        if (id.length() == 18) {
            body = id.substring(0, 17);
        } else if (id.length() == 15) {
            // Inserts "19" after the first six digits, so positions 6 to 13 hold an eight-digit
            // yyyyMMdd date as in an 18-digit body; 15-digit numbers have no check character, so
            // that step is skipped.
            body = id.substring(0, 6) + "19" + id.substring(6, 15);
        } else {
            return false;
        }
        if (!body.matches("\\d+")) {
            return false;
        }
        if (!isProvince(body.substring(0, 2))) {
            return false;
        }
        if (!isBirthday(body.substring(6, 14))) {
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // The weighted digit sum modulo 11 indexes the check table: a remainder of 2 requires
            // 'X' and a remainder of 0 requires '1'.
            return CHECK_CODES[sum % 11] == id.charAt(17);
        }
        return true;
    }

    private static boolean isProvince(String code) {
        for (String c : PROVINCE_CODES) {
            if (c.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible days such as February 30 instead of rolling them
        // over; the date must also fall between the start of 1900 and now.
        format.setLenient(false);
        try {
            Date birth = format.parse(yyyyMMdd);
            Calendar min = Calendar.getInstance();
            min.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            return birth != null && !birth.after(new Date()) && !birth.before(min.getTime());
        } catch (ParseException e) {
            return false;
        }
    }
}
