/*
 * Inflates activity_add and looks up each of its views by id once in the constructor, so callers
 * can use these fields instead of calling findViewById. The layout's root must be a LinearLayout,
 * or the cast in inflate throws. A field is null if its id is missing from the layout.
 */
package com.norladex.anniversary.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norladex.anniversary.R;

/**
 * The views of activity_add, one field per id.
 */
public final class ActivityAddBinding {
    private final LinearLayout rootView;
    public final TextView ivBack;
    public final TextView tvBarTitle;
    public final TextView tvSave;
    public final EditText etTitle;
    public final TextView tvDate;
    public final TextView tvType;
    public final EditText etRemark;

    private ActivityAddBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvBarTitle = rootView.findViewById(R.id.tv_bar_title);
        tvSave = rootView.findViewById(R.id.tv_save);
        etTitle = rootView.findViewById(R.id.et_title);
        tvDate = rootView.findViewById(R.id.tv_date);
        tvType = rootView.findViewById(R.id.tv_type);
        etRemark = rootView.findViewById(R.id.et_remark);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddBinding inflate(LayoutInflater inflater) {
        // Passing no parent with attachToRoot false leaves the view unattached, so the caller must
        // attach getRoot() itself, for example by passing it to setContentView.
        return new ActivityAddBinding((LinearLayout) inflater.inflate(R.layout.activity_add, null, false));
    }
}
