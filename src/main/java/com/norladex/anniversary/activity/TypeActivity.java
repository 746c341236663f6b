/*
 * Keeps one list, types, which it shares with TypeAdapter. refreshTypes reloads that list from the
 * table in place and notifies the adapter, and addType stores a name and then reloads. The 编辑 text
 * toggles the adapter's selectMode, and item taps go to TypeAdapterListener, which receives this
 * activity. initView must create the adapter before refreshTypes, since the refresh notifies it.
 */
package com.norladex.anniversary.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.adapter.TypeAdapter;
import com.norladex.anniversary.base.BaseActivity;
import com.norladex.anniversary.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

import app.anniversary.core.presenter.ActivityPresenter;
import app.binding.TypeAdapterListener;
import app.data.DataManager;

/**
 * Lists the stored types, the "type" extra checked. A tap returns the type; 编辑 switches to
 * deleting and adding types.
 */
public class TypeActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener {
    /**
     * AddActivity starts this screen with 100 and accepts a result only when it carries this code.
     */
    public static int requestCode = 100;

    public Intent resultIntent = new Intent();
    /**
     * The adapter holds this same instance, so the list is cleared and refilled, never replaced.
     */
    public List<TypeBean> types = new ArrayList<>();
    public TypeAdapter adapter;
    public TextView editText;

    @Override
    public void initBinding() {
        setContentView(R.layout.activity_type);
    }

    @Override
    public void initView() {
        editText = findViewById(R.id.tv_edit);
        RecyclerView list = findViewById(R.id.rv_type);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TypeAdapter(this, types);
        adapter.selectedType = getIntent().getStringExtra("type");
        adapter.setOnClick(new TypeAdapterListener(this));
        list.setAdapter(adapter);
        refreshTypes();
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        editText.setOnClickListener(this);
    }

    public void refreshTypes() {
        types.clear();
        types.addAll(DataManager.getDaoSession().getTypeBeanDao().queryBuilder().list());
        adapter.notifyDataSetChanged();
    }

    public void addType(String name) {
        // The name is the key, so adding an existing name replaces that row with a new time
        // instead of adding a duplicate.
        DataManager.getDaoSession().getTypeBeanDao().insertOrReplace(new TypeBean(name, System.currentTimeMillis()));
        refreshTypes();
    }

    public void close() {
        // Finishing here sets no result by itself.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == editText) {
            adapter.selectMode = !adapter.selectMode;
            editText.setText(adapter.selectMode ? "完成" : "编辑");
            adapter.notifyDataSetChanged();
        } else {
            // Apart from editText, only iv_back is registered, so this branch is the back button.
            close();
        }
    }
}
