package app.anniversary.core.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar month and day of a solar date, e.g. 正月初一.
 */
public class LunarDate {
    public static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    public static final String[] TENS = {"初", "十", "廿"};
    public static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public final ChineseCalendar chineseCalendar = new ChineseCalendar();

    public LunarDate(Calendar calendar) {
        chineseCalendar.setTimeInMillis(calendar.getTimeInMillis());
    }

    @Override
    public String toString() {
        int month = chineseCalendar.get(ChineseCalendar.MONTH);
        int day = chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH);
        String leap = chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        // 10, 20 and 30 are 初十, 二十 and 三十; the other days take their tens' word
        String dayName = day == 20 ? "二十" : day == 30 ? "三十" : TENS[(day - 1) / 10] + DIGITS[day % 10];
        return leap + MONTHS[month] + "月" + dayName;
    }
}
