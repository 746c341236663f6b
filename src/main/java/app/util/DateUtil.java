package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norladex.anniversary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.anniversary.core.util.HolidayCallback;

/**
 * Date formatting and day counting. Dates kept as integers are yyyyMMdd, e.g. 20240315.
 */
public class DateUtil {
    public static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /** how the date field shows a date, and how it is read back */
    public static final String DATE_PATTERN = "yyyy年MM月dd日";

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * As the date field shows it, with the time of day when withTime is set.
     */
    public static String formatDate(long millis, boolean withTime) {
        return formatDate(millis, withTime ? DATE_PATTERN + " HH:mm" : DATE_PATTERN);
    }

    /**
     * A null pattern gives yyyyMMdd.
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern == null ? "yyyyMMdd" : pattern, Locale.CHINA).format(millis);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static void setStatusBar(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.mainColor));
    }

    /**
     * Runs the callback on the main thread.
     */
    public static void post(final HolidayCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded();
            }
        });
    }

    public static String getWeekName(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A null pattern reads "yyyyMMdd HH:mm:ss"; text that does not parse gives 0.
     */
    public static long parseDateTime(String text, String pattern) {
        return parseDate(text, pattern == null ? "yyyyMMdd HH:mm:ss" : pattern);
    }

    /**
     * A null pattern reads yyyyMMdd; text that does not parse gives 0.
     */
    public static long parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern == null ? "yyyyMMdd" : pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Days from today to the date, negative once it has passed.
     */
    public static long getDaysUntil(Integer date) {
        return Math.round((parseDate(String.valueOf(date), null) - startOfDay(System.currentTimeMillis()))
                / (double) DAY_MILLIS);
    }

    /**
     * Days from the date to the day of now.
     */
    public static long getDaysPassed(long now, Integer date) {
        return Math.round((startOfDay(now) - parseDate(String.valueOf(date), null)) / (double) DAY_MILLIS);
    }

    public static long startOfDay(long millis) {
        return parseDate(formatDate(millis, null), null);
    }

    public static int getCurrentDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
