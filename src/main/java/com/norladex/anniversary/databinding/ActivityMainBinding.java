/*
 * Inflates activity_main and looks up its views by id once in the constructor. The views are the
 * bar with the about, add and type controls, a header with title, state, days and date texts, the
 * SlideRecyclerView list, and an empty-state layout. The root must be a LinearLayout for the cast
 * in inflate to succeed. A field is null if its id is missing from the layout.
 */
package com.norladex.anniversary.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.view.SlideRecyclerView;

/**
 * The views of activity_main, one field per id.
 */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final TextView ivAbout;
    public final TextView ivAdd;
    public final LinearLayout llTypeBar;
    public final LinearLayout llType;
    public final TextView tvType;
    public final TextView ivArrow;
    public final LinearLayout llHeader;
    public final TextView tvTitle;
    public final TextView tvState;
    public final TextView tvDays;
    public final TextView tvDate;
    /**
     * The view at rv_list must be a SlideRecyclerView; any other class makes the assignment in the
     * constructor throw a ClassCastException.
     */
    public final SlideRecyclerView rvList;
    public final LinearLayout llEmpty;
    public final TextView ivNew;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivAbout = rootView.findViewById(R.id.iv_about);
        ivAdd = rootView.findViewById(R.id.iv_add);
        llTypeBar = rootView.findViewById(R.id.ll_type_bar);
        llType = rootView.findViewById(R.id.ll_type);
        tvType = rootView.findViewById(R.id.tv_type);
        ivArrow = rootView.findViewById(R.id.iv_arrow);
        llHeader = rootView.findViewById(R.id.ll_header);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvState = rootView.findViewById(R.id.tv_state);
        tvDays = rootView.findViewById(R.id.tv_days);
        tvDate = rootView.findViewById(R.id.tv_date);
        // The list is found here, but its adapter and contents are set by whoever uses the
        // binding.
        rvList = rootView.findViewById(R.id.rv_list);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        ivNew = rootView.findViewById(R.id.iv_new);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is given and the view is not attached, so the caller attaches getRoot()
        // itself, for example by passing it to setContentView.
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
