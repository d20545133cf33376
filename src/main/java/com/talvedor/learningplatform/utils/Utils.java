/*
 * Gathers phone checking, Gson shortcuts and time conversions. Parsing and formatting with a
 * caller's pattern use the device's time zone, while the Beijing helpers always format in GMT+8
 * with the shared yyyy-MM-dd HH:mm:ss pattern.
 */
package com.talvedor.learningplatform.utils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    //手机号：1 开头 11 位
    public static boolean isPhone(String phone) {
        // Exactly eleven digits beginning with 1: 12345678901 passes, while a +86 prefix, spaces
        // or dashes fail.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static String ObjectToJSON(Object object) {
        return new Gson().toJson(object);
    }

    public static Gson initGson() {
        return new Gson();
    }

    public static long StringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
    }

    public static String LongToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    //毫秒 → HH:mm:ss
    public static String LongToHMS(long millis) {
        // Counts whole seconds only: 3725000 ms gives 3725 s, shown as 01:02:05. Hours do not
        // wrap, so 90000 s gives 25:00:00.
        long s = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    //UTC 时间（如 2021-05-01T02:00:00.000Z）→ 北京时间 yyyy-MM-dd HH:mm:ss
    public static String UTCTimeToBeijing(String utcTime) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // parse reads from the start and ignores trailing text such as .000Z, so 02:00:00 UTC
            // comes out as 10:00:00 Beijing time on the same day; input that cannot be parsed is
            // returned unchanged.
            return LongToBeijing(utc.parse(utcTime).getTime());
        } catch (ParseException e) {
            return utcTime;
        }
    }

    //毫秒 → 北京时间 yyyy-MM-dd HH:mm:ss
    private static String LongToBeijing(long millis) {
        SimpleDateFormat bj = new SimpleDateFormat(PATTERN, Locale.CHINA);
        bj.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return bj.format(new Date(millis));
    }

    //当前北京时间 yyyy-MM-dd HH:mm:ss
    public static String getSystem() {
        return LongToBeijing(System.currentTimeMillis());
    }

    //days 天前的北京时间 yyyy-MM-dd HH:mm:ss
    public static String getLastDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting from the day of month rolls back across month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return LongToBeijing(calendar.getTimeInMillis());
    }
}
