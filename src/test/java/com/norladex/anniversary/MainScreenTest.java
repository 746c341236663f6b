/*
 * Seeds ListBean rows through Rows and starts MainActivity with show_first off. The tests check
 * the list order, the header and the detail screen opened from a row. They also drag a row open to
 * pin, edit and delete it, and press back twice to leave.
 */
package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norladex.anniversary.activity.AddActivity;
import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.activity.ShowActivity;
import com.norladex.anniversary.bean.ListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.anniversary.core.util.LunarDate;
import app.data.DataManager;
import app.util.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    MainActivity activity;

    @Before
    public void seeded() {
        // Committed before any test starts an activity, so every start sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit()
                .putBoolean("show_first", false).commit();
    }

    MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Rows.idle();
        return activity;
    }

    /**
     * Throws NullPointerException if position has no laid-out view holder.
     */
    View row(int position, int id) {
        return activity.binding.rvList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listsPinnedFirstThenByDateWithHeaderAndDetail() {
        Rows.add("左滑展开更多", 0, "无", false);
        Rows.add("soon", 10, "生日", false);
        Rows.add("past", -5, "工作", false);
        Rows.add("pinned", 30, "生活", true);
        start();
        // Pinned rows come first, then past before future. The test expects the today-dated 左滑展开更多
        // row last.
        assertEquals("pinned past soon 左滑展开更多", titles());
        // The header mirrors the first listed row, pinned, which is 30 days ahead and so shows 还有
        // and 30.
        assertEquals("距离pinned", activity.binding.tvTitle.getText().toString());
        assertEquals("还有", activity.binding.tvState.getText().toString());
        assertEquals("30", activity.binding.tvDays.getText().toString());
        Calendar calendar = Calendar.getInstance();
        // Rebuilds the same date 30 days ahead in a Calendar to compute the lunar text that tvDate
        // must end with, after date_cn and week_cn, each separated by two spaces.
        calendar.setTimeInMillis(DateUtil.parseDate("" + Rows.date(30), null));
        assertEquals(activity.dateList.get(0).getDate_cn() + "  " + activity.dateList.get(0).getWeek_cn() + "  "
                + new LunarDate(calendar), activity.binding.tvDate.getText().toString());
        assertEquals("已过去", text(row(1, R.id.tv_status)));
        // A past row shows a positive count (5 for five days ago) next to 已过去.
        assertEquals("5", text(row(1, R.id.tv_days)));
        assertEquals(View.VISIBLE, row(0, R.id.iv_top).getVisibility());
        // INVISIBLE rather than GONE: the pin icon keeps its space on unpinned rows.
        assertEquals(View.INVISIBLE, row(1, R.id.iv_top).getVisibility());

        // The intent the click started is handed to ShowActivity, so the detail screen is built
        // from exactly what the list sent.
        activity.binding.rvList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        assertEquals("past", text(show.findViewById(R.id.tv_title)));
        assertEquals("已过去", text(show.findViewById(R.id.tv_state)));
        assertEquals("5", text(show.findViewById(R.id.tv_days)));
        assertEquals("分类：工作", text(show.findViewById(R.id.tv_type)));
        // Rows.add stores the remark as "r-" plus the title.
        assertEquals("备注：r-past", text(show.findViewById(R.id.tv_remark)));
        assertTrue(text(show.findViewById(R.id.tv_lunar)).startsWith("农历 "));
    }

    @Test
    public void rowSlidesOpenToPinEditAndDelete() {
        ListBean soon = Rows.add("soon", 3, "无", false);
        Rows.add("later", 20, "无", false);
        start();
        View later = activity.binding.rvList.findViewHolderForAdapterPosition(1).itemView;
        // Puts the finger 10 px inside the row's right edge at its vertical middle, in rvList
        // coordinates, and drags left by half the row width.
        Rows.drag(activity.binding.rvList, later.getWidth() - 10, later.getTop() + later.getHeight() / 2f,
                -later.getWidth() / 2f, 0);
        // On release the row settles fully open at menuWidth, not at the dragged distance.
        assertEquals(activity.binding.rvList.menuWidth(later), later.getScrollX());
        assertTrue(later.getScrollX() > 0);

        row(1, R.id.btn_top).performClick();
        Rows.idle();
        // Pinning closes the open menu before the list reorders.
        assertEquals(0, later.getScrollX());
        assertEquals("later soon", titles());
        // The moved row is now at position 0 and its pin button offers to unpin.
        assertEquals("取消\n置顶", text(row(0, R.id.btn_top)));
        assertEquals("距离later", activity.binding.tvTitle.getText().toString());

        // Position 1 is now soon; edit sends the whole ListBean under "data", and only its id is
        // compared.
        row(1, R.id.btn_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(soon.getId(), ((ListBean) edit.getSerializableExtra("data")).getId());

        row(1, R.id.btn_delete).performClick();
        Rows.idle();
        assertEquals("later", titles());
        // No idle before the count check: the test expects the row to be gone from the store when
        // the click returns.
        row(0, R.id.btn_delete).performClick();
        assertEquals(0, DataManager.getDaoSession().getListBeanDao().count());
        assertEquals(View.VISIBLE, activity.binding.llEmpty.getVisibility());
        assertEquals(View.GONE, activity.binding.llHeader.getVisibility());
    }

    /**
     * Joins the holiday_cn values of dateList with single spaces, in list order.
     */
    String titles() {
        StringBuilder builder = new StringBuilder();
        for (ListBean bean : activity.dateList) {
            builder.append(builder.length() == 0 ? "" : " ").append(bean.getHoliday_cn());
        }
        return builder.toString();
    }

    @Test
    public void backTwiceLeaves() {
        start();
        // The first press only shows the toast. The second, with no time advanced, finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
