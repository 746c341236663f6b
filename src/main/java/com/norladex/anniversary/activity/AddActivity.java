/*
 * Builds one stored date from the form and writes it with insertOrReplace. initView fills the form
 * either with defaults or from the passed row. The date field opens a picker, and the type field
 * starts TypeActivity and takes its result back. save turns the form into every field of ListBean.
 * Editing reuses the passed object, so its id makes the write replace that row instead of adding a
 * new one.
 */
package com.norladex.anniversary.activity;

import android.content.Intent;
import android.view.View;

import com.norladex.anniversary.base.BaseActivity;
import com.norladex.anniversary.bean.ListBean;
import com.norladex.anniversary.databinding.ActivityAddBinding;

import java.util.Calendar;

import app.anniversary.core.presenter.ActivityPresenter;
import app.binding.AddActivityBinder;
import app.data.DataManager;
import app.picker.DatePickerDialog;
import app.util.DateUtil;

/**
 * Adds a date, or edits the one passed as the "data" extra.
 */
public class AddActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener {
    public ActivityAddBinding binding;
    /**
     * Null when adding; when editing, it is the row to update, and it keeps its id and is_top
     * through save.
     */
    public ListBean data;

    @Override
    public void initBinding() {
        binding = ActivityAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initStatusBar() {
        DateUtil.setStatusBar(this);
    }

    @Override
    public void initView() {
        data = (ListBean) getIntent().getSerializableExtra("data");
        if (data == null) {
            // The defaults are today's date, in the field's own pattern that save reads back, and
            // the type 无.
            binding.tvDate.setText(DateUtil.formatDate(System.currentTimeMillis(), false));
            binding.tvType.setText("无");
        } else {
            binding.tvBarTitle.setText("编辑纪念日");
            binding.etTitle.setText(data.getHoliday_cn());
            // The stored yyyyMMdd integer is turned into millis and shown as, for example,
            // 2024年03月15日, the same pattern that save parses.
            binding.tvDate.setText(DateUtil.formatDate(DateUtil.parseDate("" + data.getDate(), null), false));
            binding.tvType.setText(data.getType());
            binding.etRemark.setText(data.getRemark());
        }
    }

    @Override
    public void bindListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);
        binding.tvType.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) {
            finish();
        } else if (v == binding.tvDate) {
            // The picker is limited to 1900-01-01 through 2100-12-31, both read as yyyyMMdd.
            DatePickerDialog picker = new DatePickerDialog(this, new AddActivityBinder(this),
                    DateUtil.parseDate("19000101", null), DateUtil.parseDate("21001231", null));
            if (picker.isReady()) {
                picker.dialog.show();
            }
        } else if (v == binding.tvType) {
            Intent intent = new Intent(this, TypeActivity.class);
            // The current type is passed so that TypeActivity can check it.
            intent.putExtra("type", binding.tvType.getText().toString());
            startActivityForResult(intent, TypeActivity.requestCode);
        } else if (v == binding.tvSave) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK for this request changes the type; any other result leaves it as it
        // was.
        if (requestCode == TypeActivity.requestCode && resultCode == RESULT_OK) {
            binding.tvType.setText(intent.getStringExtra("type"));
        }
    }

    /**
     * Stores the row and returns to the list. A date still to come counts down, a past one up.
     */
    public void save() {
        String title = binding.etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            DateUtil.showToast(this, "请输入标题");
            return;
        }
        // The field text, for example 2024年03月15日, parses to midnight of that day, is formatted as
        // "20240315" and then becomes the int 20240315.
        long millis = DateUtil.parseDate(binding.tvDate.getText().toString(), DateUtil.DATE_PATTERN);
        int date = Integer.parseInt(DateUtil.formatDate(millis, null));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        ListBean bean = data == null ? new ListBean() : data;
        bean.setHoliday_cn(title);
        bean.setDate(date);
        bean.setDate_cn(DateUtil.formatDate(millis, false));
        bean.setWeek_cn(DateUtil.getWeekName(millis));
        bean.setYear(calendar.get(Calendar.YEAR));
        bean.setYear_cn(calendar.get(Calendar.YEAR) + "年");
        bean.setYearday(calendar.get(Calendar.DAY_OF_YEAR));
        bean.setPointDate(date);
        // Today gives 0 days and so counts down. The choice is fixed here and is not updated as
        // days pass.
        bean.setCountDown(DateUtil.getDaysUntil(date) >= 0);
        bean.setType(binding.tvType.getText().toString());
        bean.setRemark(binding.etRemark.getText().toString());
        bean.setTime(System.currentTimeMillis());
        // A new row gets is_top false; an edited row keeps its own value.
        if (bean.getIs_top() == null) {
            bean.setIs_top(false);
        }
        DataManager.getDaoSession().getListBeanDao().insertOrReplace(bean);
        finish();
    }
}
