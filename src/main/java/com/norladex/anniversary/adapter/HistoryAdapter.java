/*
 * RecyclerView adapter for history rows: it inflates item_history views whose holder exposes a
 * content text and an add-time text, and it stores click and long-click listeners through its two
 * setters.
 */
package com.norladex.anniversary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.R;

public class HistoryAdapter extends RecyclerView.Adapter {
    public ClickListener clickListener;
    public LongClickListener longClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same history row, since viewType is ignored and creation is
        // delegated to createViewHolder.
        return createViewHolder(parent);
    }

    @NonNull
    public HistoryViewHolder createViewHolder(@NonNull ViewGroup parent) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView titleText = ((HistoryViewHolder) holder).titleText;
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    public void setOnClick(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLongClick(LongClickListener longClick) {
        this.longClickListener = longClick;
    }

    /**
     * Empty marker interfaces; the adapter only stores instances of them.
     */
    public interface ClickListener {
    }

    public interface LongClickListener {
    }

    /**
     * Views are looked up once when the holder is built: content_text backs titleText and
     * tv_add_time backs subtitleText.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.content_text);
            subtitleText = itemView.findViewById(R.id.tv_add_time);
        }
    }
}
