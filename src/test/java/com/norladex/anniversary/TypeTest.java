/*
 * Seeds the types 无, 生日 and 工作, in that order, then opens TypeActivity with 生日 passed as the
 * current type. The tests check the check marks and that choosing a row returns it. They also add
 * a type through the dialog, including refusal of an empty name, and delete a type, which must
 * move its dates to 无.
 */
package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.activity.TypeActivity;
import com.norladex.anniversary.bean.ListBean;
import com.norladex.anniversary.bean.TypeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.DataManager;

@RunWith(RobolectricTestRunner.class)
public class TypeTest {
    TypeActivity activity;

    @Before
    public void start() {
        // Insertion order fixes the positions the tests use: 0 is 无, 1 is 生日, 2 is 工作.
        for (String type : new String[]{"无", "生日", "工作"}) {
            DataManager.getDaoSession().getTypeBeanDao().insert(new TypeBean(type, 0));
        }
        // The "type" extra marks position 1 as checked.
        activity = Robolectric.buildActivity(TypeActivity.class, new Intent().putExtra("type", "生日")).setup().get();
        Rows.idle();
    }

    View row(int position, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_type);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void choosingATypeReturnsIt() {
        // getCreatedFromResId tells which drawable resource the check icon was loaded from.
        assertEquals(R.drawable.item_check, shadowOf(((ImageView) row(1, R.id.iv_check)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.item_uncheck, shadowOf(((ImageView) row(2, R.id.iv_check)).getDrawable()).getCreatedFromResId());
        // Choosing 工作 returns it with RESULT_OK under "type" and finishes the activity.
        row(2, R.id.container).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("工作", shadowOf(activity).getResultIntent().getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addsANamedTypeAndRefusesAnEmptyName() {
        // Edit mode shows the delete icon on every type except 无.
        activity.findViewById(R.id.tv_edit).performClick();
        Rows.idle();
        assertEquals(View.GONE, row(0, R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.iv_delete).getVisibility());
        ((RecyclerView) activity.findViewById(R.id.rv_type)).findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name gives the toast, and the dialog stays open.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("旅行");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The new type is appended at index 3 and stored, giving four types.
        assertEquals("旅行", activity.types.get(3).getType());
        assertEquals(4, DataManager.getDaoSession().getTypeBeanDao().count());
    }

    @Test
    public void deletingATypeMovesItsDatesToNone() {
        // The row is inserted after the activity started, so only the delete step must find it.
        ListBean work = Rows.add("meeting", 2, "工作", false);
        activity.findViewById(R.id.tv_edit).performClick();
        Rows.idle();
        // Deleting 工作 first asks for confirmation in a dialog.
        row(2, R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("无", DataManager.getDaoSession().getListBeanDao().load(work.getId()).getType());
        assertNull(DataManager.getDaoSession().getTypeBeanDao().load("工作"));
        // The result type is 无, even though the activity was opened with 生日.
        assertEquals("无", shadowOf(activity).getResultIntent().getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }
}
