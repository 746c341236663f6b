/*
 * Checks LunarDate's month and day names for fixed solar dates, and DateUtil's day counts against
 * today.
 */
package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.anniversary.core.util.LunarDate;
import app.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    String lunar(String date) {
        Calendar calendar = Calendar.getInstance();
        // Parses the yyyyMMdd text with a null pattern into millis and wraps it in a Calendar for
        // LunarDate.
        calendar.setTimeInMillis(DateUtil.parseDate(date, null));
        return new LunarDate(calendar).toString();
    }

    @Test
    public void lunarMonthsAndDaysAreNamed() {
        assertEquals("正月初一", lunar("20260217"));
        assertEquals("腊月三十", lunar("20240209"));
        assertEquals("腊月廿九", lunar("20260216"));
        // A leap month is named with a 闰 prefix before the month.
        assertEquals("闰六月初十", lunar("20250803"));
        assertEquals("冬月二十", lunar("20261228"));
        assertEquals("八月十五", lunar("20251006"));
        assertEquals("八月廿一", lunar("20251012"));
    }

    @Test
    public void daysAreCountedBetweenCalendarDays() {
        assertEquals(3, DateUtil.getDaysUntil(Rows.date(3)));
        // getDaysUntil is negative for past days.
        assertEquals(-2, DateUtil.getDaysUntil(Rows.date(-2)));
        // getDaysPassed counts whole calendar days back to the given date, so today gives 0.
        assertEquals(400, DateUtil.getDaysPassed(System.currentTimeMillis(), Rows.date(-400)));
        assertEquals(0, DateUtil.getDaysPassed(System.currentTimeMillis(), Rows.date(0)));
    }
}
