/*
 * Wraps SimpleDateFormat with the China locale for formatting and parsing, building a new
 * formatter on every call. format, formatDate and formatMillis are aliases of one another, as are
 * parse and parseDate. Day arithmetic goes through startOfDay, which uses the device's default
 * time zone. formatTime uses GMT, so a duration is not shifted by the zone offset.
 */
package com.braredex.flight.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式化与解析。Patterns follow SimpleDateFormat; the Chinese locale makes "E" print 周一 … 周日.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Date date, String pattern) {
        // A fresh instance on every call, because SimpleDateFormat holds mutable state and must
        // not be shared between threads without locking.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long timeMillis, String pattern) {
        return format(new Date(timeMillis), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }

    public static String formatMillis(long timeMillis, String pattern) {
        return format(timeMillis, pattern);
    }

    /**
     * 格式化时长（如播放进度），例如 65000 毫秒按 "mm:ss" 得到 "01:05"
     */
    public static String formatTime(long durationMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Without GMT, a local zone of UTC+8 would print 65000 ms as 08:01:05 under "HH:mm:ss".
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(durationMillis));
    }

    /**
     * @return null when text is empty or does not match pattern
     */
    public static Date parse(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // The formatter is lenient by default, so out-of-range fields roll over instead of
            // failing; month 13 becomes January of the following year.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    /**
     * Re-formats a date string from one pattern to another; text that does not parse is returned
     * as it is.
     */
    public static String convert(String text, String fromPattern, String toPattern) {
        Date date = parse(text, fromPattern);
        return date == null ? text : format(date, toPattern);
    }

    /**
     * 两个时间相差的日历天数（只看日期），如 23:00 到次日 01:00 为 1
     */
    public static int daysBetween(Date start, Date end) {
        // Rounds rather than truncates: across a daylight-saving change two midnights are 23 or 25
        // hours apart, which plain division would turn into 0.958 or 1.04 days. If end comes
        // before start, the result is negative.
        return (int) Math.round((startOfDay(end.getTime()) - startOfDay(start.getTime())) / (double) DAY);
    }

    /**
     * 时长，如 "1d2h5m"、"45m"；天和小时为 0 时省略
     */
    public static String formatDuration(long durationMillis) {
        // Example: 93,900,000 ms is 1 day (86,400,000), 2 hours (7,200,000) and 5 minutes
        // (300,000), giving "1d2h5m"; seconds are dropped.
        long days = durationMillis / DAY;
        long hours = durationMillis % DAY / HOUR;
        long minutes = durationMillis % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("d");
        }
        if (hours > 0) {
            sb.append(hours).append("h");
        }
        // Zero, or anything under a minute, still prints "0m", so the result is never empty.
        if (minutes > 0 || sb.length() == 0) {
            sb.append(minutes).append("m");
        }
        return sb.toString();
    }

    public static boolean isBeforeToday(long timeMillis) {
        // True only for moments before local midnight today, so any time earlier today does not
        // count as before today.
        return timeMillis < startOfDay(System.currentTimeMillis());
    }

    private static long startOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
