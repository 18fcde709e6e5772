// Stand-in for the app's backend server (com.bridara.worker). Test/dev use only; not the real service.
package com.bridara.stub.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

/** Date/time text as the app uses it: "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss", local time zone. */
final class Times {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Times() {
    }

    static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static String format(LocalDateTime t) {
        return t.format(DATE_TIME);
    }

    static String date(LocalDate d) {
        return d.toString();
    }

    static String nowText() {
        return format(now());
    }

    /** Parses "yyyy-MM-dd"; throws a 400 naming the field when it is malformed. */
    static LocalDate parseDate(String s, String field) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (DateTimeParseException e) {
            throw ApiError.bad(field + "格式错误，应为yyyy-MM-dd");
        }
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (or a bare date, as its start of day); null when empty or malformed. */
    static LocalDateTime parseTime(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return s.trim().length() == 10 ? LocalDate.parse(s.trim()).atStartOfDay() : LocalDateTime.parse(s.trim(), DATE_TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Normalises a range bound: a bare date becomes its first (start) or last (end) second. */
    static String bound(String s, boolean end) {
        s = s == null ? "" : s.trim();
        if (s.length() == 10) return s + (end ? " 23:59:59" : " 00:00:00");
        return s;
    }
}
