/*
 * Binds a list of ListBean entries to RecyclerView rows, followed by one extra footer row that
 * shows no entry data. Each entry row shows its holiday name, its date and weekday, a lunar date
 * built from the entry's date, and either the days remaining or the days passed relative to
 * pointDate. The row's swipe buttons pin, edit or delete the entry. Each of these buttons first
 * closes the list's swipe menu through the MainDateListener given to setOnClick, then writes
 * through the DAO or opens AddActivity. Pin and delete finish by calling the activity's
 * refreshList.
 */
package com.norladex.anniversary.adapter;

import app.util.DateUtil;
import app.data.DataManager;
import app.anniversary.core.util.LunarDate;
import app.binding.MainDateListener;
import app.click.DateItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.activity.AddActivity;
import com.norladex.anniversary.bean.ListBean;

import java.util.Calendar;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, used as given: row positions 0 to size-1 map directly to its indices, and the
     * footer sits at position size.
     */
    public List<ListBean> items;
    public Activity activity;
    public ClickListener listener;

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any code other
     * than normalType gets a footer holder.
     */
    public int normalType = 1;
    public int footerType = 2;

    public DateAdapter(Activity activity, List<ListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    // one extra row for the footer
    @Override
    public int getItemCount() {
        // With 3 entries the count is 4 and position 3 is the footer; an empty list still yields
        // one row, the footer alone.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, which matches the extra row counted in
        // getItemCount.
        if (position == getItemCount() - 1) {
            return footerType;
        } else {
            return normalType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The footer layout is static, so nothing is bound to it.
        if (holder instanceof FooterViewHolder) {

        } else {
            final ItemViewHolder item = (ItemViewHolder) holder;
            // Pinned entries get the blue background, a visible pin icon and the two-line unpin
            // label. Others get the plain background and an INVISIBLE (not GONE) icon, so the icon
            // keeps its space in the row layout.
            if (items.get(item.getAdapterPosition()).getIs_top()) {
                item.container.setBackground(activity.getResources().getDrawable(R.drawable.bg_date_item_blue));
                item.topIcon.setVisibility(View.VISIBLE);
                item.topButton.setText("取消\n置顶");
            } else {
                item.container.setBackground(activity.getResources().getDrawable(R.drawable.bg_date_item));
                item.topIcon.setVisibility(View.INVISIBLE);
                item.topButton.setText("置顶");
            }

            item.holidayText.setText(items.get(item.getAdapterPosition()).getHoliday_cn());
            item.dateText.setText(items.get(item.getAdapterPosition()).getDate_cn() + "  " + items.get(item.getAdapterPosition()).getWeek_cn());
            Calendar c=Calendar.getInstance();
            // getDate() is turned into a String by concatenation and passed to parseDate; the
            // returned milliseconds seed the Calendar that LunarDate converts, and its toString is
            // what the row shows.
            c.setTimeInMillis(DateUtil.parseDate(items.get(position).getDate()+"",null));
            LunarDate lunarDate = new LunarDate(c);
            item.lunarText.setText(lunarDate.toString());

            // countDown picks the mode: true shows the days until pointDate, false shows the days
            // from the current time back to pointDate, each with its own status label.
            if (items.get(item.getAdapterPosition()).getCountDown()) {
                item.statusText.setText("还有");
                item.daysText.setText(String.valueOf(DateUtil.getDaysUntil(items.get(item.getAdapterPosition()).getPointDate())));
            } else {
                item.statusText.setText("已过去");
                item.daysText.setText(String.valueOf(DateUtil.getDaysPassed(System.currentTimeMillis(), items.get(item.getAdapterPosition()).getPointDate())));
            }

            // Row taps go to DateItemClickListener, which receives this adapter and the holder.
            item.itemView.setOnClickListener(new DateItemClickListener(this, item));

            // Listeners are set again on every bind because a recycled holder may now show a
            // different entry; each one reads its entry through getAdapterPosition at click time.
            item.topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be a MainDateListener, since it is cast to reach the
                    // owning activity, its list and refreshList.
                    if (listener != null) {
                        ListBean bean = items.get(item.getAdapterPosition());
                        MainDateListener dateListener = (MainDateListener) listener;
                        dateListener.activity.binding.rvList.closeMenu();
                        // The pin flag is flipped and time is stamped with the current millis
                        // before insertOrReplace, so the stored row carries both; refreshList is
                        // called only after the write.
                        bean.setIs_top(!bean.getIs_top());
                        bean.setTime(System.currentTimeMillis());
                        DataManager.getDaoSession().getListBeanDao().insertOrReplace(bean);
                        dateListener.activity.refreshList();
                    }
                }
            });

            item.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ListBean bean = items.get(item.getAdapterPosition());
                        MainDateListener dateListener = (MainDateListener) listener;
                        dateListener.activity.binding.rvList.closeMenu();
                        Intent intent = new Intent(dateListener.activity, AddActivity.class);
                        // The whole entry goes into the "data" extra, which requires ListBean to
                        // be Parcelable or Serializable for putExtra to accept it.
                        intent.putExtra("data", bean);
                        dateListener.activity.startActivity(intent);
                    }
                }
            });

            item.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ListBean bean = items.get(item.getAdapterPosition());
                        MainDateListener dateListener = (MainDateListener) listener;
                        dateListener.activity.binding.rvList.closeMenu();
                        // The delete runs with no confirmation step, and refreshList is called
                        // after the DAO delete.
                        DataManager.getDaoSession().getListBeanDao().delete(bean);
                        dateListener.activity.refreshList();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A normalType code inflates an entry row from item_date; every other code inflates
        // item_footer.
        if (viewType == normalType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
        }
    }

    /**
     * Until this is called with a MainDateListener, the pin, edit and delete buttons do nothing.
     */
    public void setOnClick(ClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Empty marker type: the adapter only null-checks the listener and casts it to
     * MainDateListener.
     */
    public interface ClickListener {
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static holder for entry rows. All its views are looked up once from item_date when the
     * holder is created, so binding needs no findViewById calls.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView topIcon;
        public TextView holidayText;
        public TextView dateText;
        public TextView lunarText;
        public TextView daysText;
        public TextView statusText;
        public TextView topButton;
        public TextView editButton;
        public TextView deleteButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            topIcon = itemView.findViewById(R.id.iv_top);
            holidayText = itemView.findViewById(R.id.tv_holiday);
            dateText = itemView.findViewById(R.id.tv_date);
            lunarText = itemView.findViewById(R.id.tv_lunar);
            daysText = itemView.findViewById(R.id.tv_days);
            statusText = itemView.findViewById(R.id.tv_status);
            topButton = itemView.findViewById(R.id.btn_top);
            editButton = itemView.findViewById(R.id.btn_edit);
            deleteButton = itemView.findViewById(R.id.btn_delete);
        }
    }
}
