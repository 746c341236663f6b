/*
 * Fills a read-only detail screen from the ListBean in the "data" extra, which must be present.
 * The day count uses pointDate and the stored countDown flag, while the lunar line is computed
 * from date, so all three need to be set, as AddActivity.save does.
 */
package com.norladex.anniversary.activity;

import android.view.View;
import android.widget.TextView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.base.BaseActivity;
import com.norladex.anniversary.bean.ListBean;

import java.util.Calendar;

import app.anniversary.core.presenter.ActivityPresenter;
import app.anniversary.core.util.LunarDate;
import app.util.DateUtil;

/**
 * The details of the row passed as the "data" extra.
 */
public class ShowActivity extends BaseActivity<ActivityPresenter> {

    @Override
    public void initBinding() {
        setContentView(R.layout.activity_show);
    }

    @Override
    public void initStatusBar() {
        DateUtil.setStatusBar(this);
    }

    @Override
    public void initView() {
        ListBean data = (ListBean) getIntent().getSerializableExtra("data");
        Calendar calendar = Calendar.getInstance();
        // The calendar starts at midnight of the stored date, for example 20240315, and is used
        // only for the lunar line.
        calendar.setTimeInMillis(DateUtil.parseDate("" + data.getDate(), null));
        ((TextView) findViewById(R.id.tv_title)).setText(data.getHoliday_cn());
        // The flag set at save time picks the wording. For example, with pointDate 20240315, a
        // countdown shows 5 on 2024-03-10 and a past date shows 5 on 2024-03-20. The counts are
        // rounded, so days of 23 or 25 hours still give whole numbers.
        if (data.getCountDown()) {
            ((TextView) findViewById(R.id.tv_state)).setText("还有");
            ((TextView) findViewById(R.id.tv_days)).setText("" + DateUtil.getDaysUntil(data.getPointDate()));
        } else {
            ((TextView) findViewById(R.id.tv_state)).setText("已过去");
            ((TextView) findViewById(R.id.tv_days)).setText("" + DateUtil.getDaysPassed(System.currentTimeMillis(),
                    data.getPointDate()));
        }
        ((TextView) findViewById(R.id.tv_date)).setText(data.getDate_cn() + "  " + data.getWeek_cn());
        ((TextView) findViewById(R.id.tv_lunar)).setText("农历 " + new LunarDate(calendar));
        ((TextView) findViewById(R.id.tv_type)).setText("分类：" + data.getType());
        ((TextView) findViewById(R.id.tv_remark)).setText("备注：" + data.getRemark());
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
