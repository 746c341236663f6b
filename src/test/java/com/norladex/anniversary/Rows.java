/*
 * Helpers the tests call: date builds yyyyMMdd integers relative to today, add writes a ListBean
 * on such a day through the app's DAO, idle drains Robolectric's paused main looper, and drag
 * sends one synthetic touch gesture.
 */
package com.norladex.anniversary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.norladex.anniversary.bean.ListBean;

import java.util.Calendar;

import app.data.DataManager;
import app.util.DateUtil;

/**
 * Stored rows and small moves that the tests share.
 */
public class Rows {
    /** yyyyMMdd of today plus the given days */
    public static int date(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across months and years; for example, 20250330 plus 3 days gives
        // 20250402.
        calendar.add(Calendar.DATE, days);
        return Integer.parseInt(DateUtil.formatDate(calendar.getTimeInMillis(), null));
    }

    /**
     * date and pointDate get the same day, and countDown is true for today and later. The bean is
     * returned after insert so tests can read its id.
     */
    public static ListBean add(String title, int days, String type, boolean top) {
        ListBean bean = new ListBean();
        long millis = DateUtil.parseDate("" + date(days), null);
        bean.setHoliday_cn(title);
        bean.setDate(date(days));
        bean.setPointDate(date(days));
        bean.setDate_cn(DateUtil.formatDate(millis, false));
        bean.setWeek_cn(DateUtil.getWeekName(millis));
        bean.setType(type);
        bean.setRemark("r-" + title);
        bean.setIs_top(top);
        bean.setCountDown(days >= 0);
        bean.setTime(System.currentTimeMillis());
        DataManager.getDaoSession().getListBeanDao().insert(bean);
        return bean;
    }

    public static void idle() {
        // With Robolectric's paused looper, posted work runs only when this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a finger put down at x, y on the view, moved by dx and dy in four steps, then lifted */
    public static void drag(View view, float x, float y, float dx, float dy) {
        // Every event shares downTime 0, so they form one gesture; event times run 0, 10 to 40,
        // then 50.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4,
                    y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Lets any work posted by the touch handling, such as settling a scroll, finish before the
        // caller checks.
        idle();
    }
}
