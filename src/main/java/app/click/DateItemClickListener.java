/*
 * Handles a click on one date row: it looks up that row's ListBean and starts ShowActivity with it
 * under the "data" extra. The activity used is the MainActivity held by the adapter's listener.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import app.binding.MainDateListener;

import com.norladex.anniversary.activity.ShowActivity;
import com.norladex.anniversary.adapter.DateAdapter;
import com.norladex.anniversary.bean.ListBean;

public final class DateItemClickListener implements View.OnClickListener {
    public final DateAdapter adapter;
    public final DateAdapter.ItemViewHolder holder;

    public DateItemClickListener(final DateAdapter adapter, final DateAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        if (adapter.listener != null) {
            // The holder's adapter position is read at click time, not captured when the row was
            // bound.
            ListBean data = adapter.items.get(holder.getAdapterPosition());
            // The cast requires the adapter's listener to be a MainDateListener; any other
            // listener type throws ClassCastException.
            MainDateListener mainDateListener = (MainDateListener) adapter.listener;
            Intent intent = new Intent(mainDateListener.activity, ShowActivity.class);
            intent.putExtra("data", data);
            mainDateListener.activity.startActivity(intent);
        }
    }
}
