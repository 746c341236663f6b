/*
 * Builds a drop-down of types for the main screen. The list starts with an in-memory 全部 entry
 * followed by every row of the type table, and the adapter marks currentType. Taps go through a
 * PopClickListener that holds this popup, and the caller's ActionListener is kept here for it.
 */
package app.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.adapter.TypePopAdapter;
import com.norladex.anniversary.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

import app.anniversary.core.popup.PopClickListener;
import app.data.DataManager;
import app.util.DateUtil;

/**
 * Drop-down list of "全部" and the stored types, the current one marked.
 */
public class FilterPopup extends PopupWindow {
    public final ActionListener listener;

    public FilterPopup(MainActivity activity, String currentType, ActionListener listener) {
        // Always 120 dp wide whatever the names, with the height fitted to the rows.
        super(DateUtil.dpToPx(activity, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        List<TypeBean> types = new ArrayList<>();
        // 全部 is added only to this list and is never written to the table.
        types.add(new TypeBean("全部", 0));
        types.addAll(DataManager.getDaoSession().getTypeBeanDao().queryBuilder().list());
        TypePopAdapter adapter = new TypePopAdapter(activity, types);
        adapter.selectedType = currentType;
        adapter.setOnClick(new PopClickListener(this));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        setContentView(list);
        // The background, together with outside-touchable and focusable, lets a tap outside or
        // Back dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public interface ActionListener {
    }
}
