/*
 * Fills a popup list with TypeBean names for filtering the main list, coloring the row whose type
 * equals selectedType with mainColor and the rest with textColor. Tapping a row sets
 * MainActivity.currentType, shows it in tvType, calls refreshList and dismisses filterPopup. The
 * activity is reached through the listener, which must be a PopClickListener whose popup's
 * listener is a MainActivityBinder.
 */
package com.norladex.anniversary.adapter;

import app.anniversary.core.popup.PopClickListener;
import app.binding.MainActivityBinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.bean.TypeBean;

import java.util.List;

public class TypePopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TypeBean> types;
    public Activity activity;
    public ClickListener listener;
    /**
     * Has no default, so it must be set before the first bind, because equals is called on it.
     */
    public String selectedType;

    public TypePopAdapter(Activity activity, List<TypeBean> types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PopViewHolder item = (PopViewHolder) holder;
        // The last row hides its divider; with 3 types, dividers show under rows 0 and 1 only.
        if (position == types.size() - 1) {
            item.divider.setVisibility(View.GONE);
        } else {
            item.divider.setVisibility(View.VISIBLE);
        }
        if (selectedType.equals(types.get(item.getAdapterPosition()).getType())) {
            item.nameText.setTextColor(activity.getResources().getColor(R.color.mainColor));
        } else {
            item.nameText.setTextColor(activity.getResources().getColor(R.color.textColor));
        }
        item.nameText.setText(types.get(item.getAdapterPosition()).getType());

        // The listener is set again on each bind and reads the bean through getAdapterPosition
        // when tapped, so a recycled row acts on the entry it currently shows.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    TypeBean bean = types.get(item.getAdapterPosition());
                    MainActivity mainActivity = ((MainActivityBinder) ((PopClickListener) listener).popup.listener).activity;
                    // currentType is updated on the activity before refreshList, so the refresh
                    // runs with the new value.
                    String type = mainActivity.currentType = bean.getType();
                    mainActivity.binding.tvType.setText(type);
                    mainActivity.refreshList();
                    // The popup is dismissed last, after the label and the list have been updated.
                    mainActivity.filterPopup.dismiss();
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_type, parent, false));
    }

    public void setOnClick(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
    }

    /**
     * Holder for popup rows, with the divider and name text looked up once from item_pop_type.
     */
    public class PopViewHolder extends RecyclerView.ViewHolder {
        public View divider;
        public TextView nameText;

        public PopViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view_divider);
            nameText = itemView.findViewById(R.id.tv_text);
        }
    }
}
