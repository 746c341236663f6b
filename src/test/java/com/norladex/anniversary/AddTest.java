/*
 * Robolectric tests of AddActivity. They pick a date in the picker dialog, choose a type through a
 * TypeActivity result, save a new entry, edit an existing one and refuse an empty title. Date
 * columns are moved by synthetic drags through pick. Results are checked in the LIST_BEAN table
 * through DataManager's DAO session, and in the header of a freshly built MainActivity.
 */
package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norladex.anniversary.activity.AddActivity;
import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.activity.TypeActivity;
import com.norladex.anniversary.bean.ListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.data.DataManager;

@RunWith(RobolectricTestRunner.class)
public class AddTest {
    /**
     * Set to the latest dialog after each date tap; pick looks its columns up in it, so it must be
     * assigned before pick is called.
     */
    Dialog picker;

    /** scrolls a column of the open date picker by rows, later values for positive rows */
    void pick(int id, int rows) {
        Rows.idle();
        View column = picker.findViewById(id);
        // The last argument is -rows fifths of the column height, and a fifth is one PickerView
        // row, so positive rows move toward later values.
        Rows.drag(column, column.getWidth() / 2f, column.getHeight() / 2f, 0, -rows * column.getHeight() / 5f);
        // Advancing the main looper by one second runs any work the drag posted before the next
        // column is moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void addsADateWithChosenDateAndType() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        activity.binding.etTitle.setText("trip");
        activity.binding.tvDate.performClick();
        picker = ShadowDialog.getLatestDialog();
        // The assertion below expects 130, 4 and 9 rows later in the year, month and day columns
        // to land on 2030, 05 and 10.
        pick(R.id.picker_year, 130);
        pick(R.id.picker_month, 4);
        pick(R.id.picker_day, 9);
        picker.findViewById(R.id.tv_time_dialog_sure).performClick();
        assertEquals("2030年05月10日", activity.binding.tvDate.getText().toString());

        activity.binding.tvType.performClick();
        // The type tap must start TypeActivity for a result, passing the current type text as the
        // "type" extra; the test then returns a new type the way that activity would.
        ShadowActivity.IntentForResult type = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TypeActivity.class.getName(), type.intent.getComponent().getClassName());
        assertEquals("无", type.intent.getStringExtra("type"));
        shadowOf(activity).receiveResult(type.intent, Activity.RESULT_OK, new Intent().putExtra("type", "生日"));
        activity.binding.tvSave.performClick();

        ListBean saved = DataManager.getDaoSession().getListBeanDao().loadAll().get(0);
        // pointDate holds the date as a yyyymmdd integer: 2030, 5, 10 becomes 20300510.
        assertEquals(20300510, (int) saved.getPointDate());
        assertEquals("2030年05月10日", saved.getDate_cn());
        assertEquals("星期五", saved.getWeek_cn());
        assertEquals("生日", saved.getType());
        assertTrue(saved.getCountDown());
        assertTrue(activity.isFinishing());
        // A new MainActivity reads the saved row. The expected day count is worked out from today
        // at run time, because the header counts from the current date.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("距离trip", main.binding.tvTitle.getText().toString());
        assertEquals("" + ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 5, 10)),
                main.binding.tvDays.getText().toString());
    }

    @Test
    public void pickerKeepsToItsRangeAndMonthLength() {
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        activity.binding.tvDate.performClick();
        picker = ShadowDialog.getLatestDialog();
        // Dragging 3 rows earlier on year and month is expected to stop at the first values, 1900
        // and 01.
        pick(R.id.picker_year, -3);
        pick(R.id.picker_month, -3);
        picker.findViewById(R.id.tv_time_dialog_sure).performClick();
        assertEquals("1900年01月01日", activity.binding.tvDate.getText().toString());

        activity.binding.tvDate.performClick();
        picker = ShadowDialog.getLatestDialog();
        pick(R.id.picker_year, 500);
        // The day is moved before the month. Ending on February of 2100, a year divisible by 100
        // but not 400 and so not a leap year, the assertion expects the day to drop to 28.
        pick(R.id.picker_day, 30);
        pick(R.id.picker_month, 1);
        picker.findViewById(R.id.tv_time_dialog_sure).performClick();
        assertEquals("2100年02月28日", activity.binding.tvDate.getText().toString());
    }

    @Test
    public void editsTheRowAndRefusesAnEmptyTitle() {
        ListBean row = Rows.add("old", -400, "工作", true);
        // The "data" extra opens the editor on the stored row instead of a blank entry.
        AddActivity edit = Robolectric.buildActivity(AddActivity.class, new Intent().putExtra("data", row)).setup().get();
        assertEquals("工作", edit.binding.tvType.getText().toString());
        edit.binding.etTitle.setText("new");
        edit.binding.tvSave.performClick();
        ListBean saved = DataManager.getDaoSession().getListBeanDao().loadAll().get(0);
        // A count of one shows that saving updated the existing row instead of inserting a second
        // one.
        assertEquals(1, DataManager.getDaoSession().getListBeanDao().count());
        assertEquals("new", saved.getHoliday_cn());
        // Only the title was changed, so the stored date, countDown and is_top must match the row
        // as it was created.
        assertEquals(Rows.date(-400), (int) saved.getDate());
        assertFalse(saved.getCountDown());
        assertTrue(saved.getIs_top());

        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        // With no title typed, saving must show the prompt toast, add no row and leave the
        // activity open.
        add.binding.tvSave.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataManager.getDaoSession().getListBeanDao().count());
        assertFalse(add.isFinishing());
    }
}
