/*
 * Exercises MainActivity's type filter. The test seeds three rows of different types and picks a
 * type by clicking its row in the filter popup. It then checks the current type, the header label
 * and dateList. Finally it deletes the chosen type straight from the store and expects the screen
 * to fall back to 全部 after a pause and resume.
 */
package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.DataManager;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    MainActivity activity;

    /**
     * Opens the popup by clicking llType and scans the popup RecyclerView's laid-out children for
     * a tv_text equal to type. It clicks every match. If no row matches, nothing is clicked and
     * the isShowing assertion fails. It also expects the arrow icon to have an animation attached.
     */
    void choose(String type) {
        activity.binding.llType.performClick();
        // Runs the queued main-thread work so the popup and its rows exist before getContentView
        // is read.
        Rows.idle();
        RecyclerView list = (RecyclerView) activity.filterPopup.getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_text);
            if (name.getText().toString().equals(type)) {
                list.getChildAt(i).performClick();
            }
        }
        Rows.idle();
        assertFalse(activity.filterPopup.isShowing());
        assertNotNull(activity.binding.ivArrow.getAnimation());
    }

    @Test
    public void showsOnlyTheChosenTypeUntilItIsDeleted() {
        // Committed before setup so the activity already sees the value when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE).edit()
                .putBoolean("show_first", false).commit();
        Rows.add("左滑展开更多", 0, "无", false);
        Rows.add("party", 5, "生日", false);
        Rows.add("meeting", 3, "工作", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Rows.idle();

        choose("生日");
        assertEquals("生日", activity.currentType);
        assertEquals("生日", activity.binding.tvType.getText().toString());
        // Under 生日 the test expects the 无-typed row to stay listed after party, while meeting (工作)
        // is dropped.
        assertEquals(2, activity.dateList.size());
        assertEquals("party", activity.dateList.get(0).getHoliday_cn());
        assertEquals("左滑展开更多", activity.dateList.get(1).getHoliday_cn());

        choose("全部");
        assertEquals(3, activity.dateList.size());

        choose("工作");
        activity.binding.llType.performClick();
        Rows.idle();
        RecyclerView list = (RecyclerView) activity.filterPopup.getContentView();
        // The test expects 工作 as child 3 of the popup, drawn in mainColor because it is the
        // current choice.
        TextView chosen = list.getChildAt(3).findViewById(R.id.tv_text);
        assertEquals("工作", chosen.getText().toString());
        assertEquals(activity.getColor(R.color.mainColor), chosen.getCurrentTextColor());
        activity.filterPopup.dismiss();

        // The type is removed behind the activity's back, then pause and resume make it look
        // again; it must reset to 全部 and list all three rows.
        DataManager.getDaoSession().getTypeBeanDao().deleteByKey("工作");
        controller.pause().resume();
        assertEquals("全部", activity.binding.tvType.getText().toString());
        assertEquals(3, activity.dateList.size());
    }
}
