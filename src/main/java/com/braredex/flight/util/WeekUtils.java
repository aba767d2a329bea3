/*
 * Maps a timestamp to the string resource for its weekday, using the default time zone and locale
 * calendar.
 */
package com.braredex.flight.util;

import com.braredex.melbourne.R;

import java.util.Calendar;

public class WeekUtils {

    private static final int[] WEEK_DAYS = {
            R.string.week_sunday, R.string.week_monday, R.string.week_tuesday, R.string.week_wednesday,
            R.string.week_thursday, R.string.week_friday, R.string.week_saturday};

    /**
     * @return 星期的字符串资源（周日 … 周六）
     */
    public static int getWeekDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives index
        // 0..6. For example, Wednesday is 4, which gives 3 and week_wednesday.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }
}
