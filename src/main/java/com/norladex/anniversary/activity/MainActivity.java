/*
 * Shows the saved dates as a list under a header that counts down to, or up from, the first entry,
 * and lets the user filter by type, open the add and about screens, and leave with a double back
 * press. On first use initData seeds four date types. When refreshList finds nothing to show while
 * the "show_first" preference is still true, it calls loadHolidays. That method fetches a year of
 * holidays over HTTP, stores the next upcoming one plus a "左滑展开更多" placeholder row, clears the
 * flag and calls refreshList again. The state the methods share is dateList, which the adapter
 * displays, and currentType, the active filter, where "全部" means no filter.
 */
package com.norladex.anniversary.activity;

import app.listener.NetInterceptor;
import app.data.DataManager;
import app.binding.MainActivityBinder;
import app.binding.MainDateListener;
import app.binding.PopupDismissListener;
import app.popup.FilterPopup;
import app.anniversary.core.presenter.ActivityPresenter;
import app.anniversary.core.util.CrashHandler;
import app.anniversary.core.util.HolidayCallback;
import app.anniversary.core.util.LunarDate;
import app.util.DateUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.norladex.anniversary.MApplication;
import com.norladex.anniversary.R;
import com.norladex.anniversary.adapter.DateAdapter;
import com.norladex.anniversary.base.BaseActivity;
import com.norladex.anniversary.bean.ListBean;
import com.norladex.anniversary.bean.ReponeseBean;
import com.norladex.anniversary.bean.TypeBean;
import com.norladex.anniversary.dao.ListBeanDao;
import com.norladex.anniversary.databinding.ActivityMainBinding;
import com.tencent.bugly.beta.Beta;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends BaseActivity<ActivityPresenter> implements  View.OnClickListener{

    /**
     * Created in initBinding, so every method that touches views needs initBinding to have run
     * first.
     */
    public ActivityMainBinding binding;

    /**
     * This one list instance is handed to the adapter in initView and reassigned to adapter.items
     * in refreshList, so clearing and refilling it changes what the adapter shows.
     */
    public List<ListBean> dateList = new ArrayList<>();
    public DateAdapter adapter;
    /**
     * Index of the row that drives the header; after sorting this is the first pinned row, or the
     * earliest non-pinned row when nothing is pinned.
     */
    public static final int START_INDEX = 0;

    /**
     * True only during the two-second window after a first back press; a second press inside that
     * window finishes the activity.
     */
    public boolean exitPressed;

    /**
     * Starts at the current year and is raised by one each time a fetched year has no holiday
     * after today, so later fetches ask for the next year.
     */
    public int holidayYear = DateUtil.getYear();
    /**
     * Active type filter; "全部" shows every type, and refreshList resets it to "全部" when the chosen
     * type is no longer in the type table.
     */
    public String currentType = "全部";
    public FilterPopup filterPopup;


    @Override
    public void initToolbar() {

    }

    @Override
    public void bindListeners() {
        binding.ivAbout.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.ivNew.setOnClickListener(this);
        binding.llType.setOnClickListener(this);
    }

    /**
     * Seeds the type table once per install; the "add_type" flag in the "app" preferences keeps
     * later launches from inserting the four default types again.
     */
    @Override
    public void initData() {
        SharedPreferences preferences = getSharedPreferences("app",
                Context.MODE_PRIVATE);
        if(!preferences.getBoolean("add_type",false)){
            // insertOrReplace is used, so a rerun before the flag is saved replaces rows rather
            // than failing; the timestamps are taken separately for each insert.
            DataManager.getDaoSession().getTypeBeanDao().insertOrReplace(new TypeBean("无",
                    System.currentTimeMillis()));
            DataManager.getDaoSession().getTypeBeanDao().insertOrReplace(new TypeBean("生日",
                    System.currentTimeMillis()));
            DataManager.getDaoSession().getTypeBeanDao().insertOrReplace(new TypeBean("工作",
                    System.currentTimeMillis()));
            DataManager.getDaoSession().getTypeBeanDao().insertOrReplace(new TypeBean("生活",
                    System.currentTimeMillis()));
            SharedPreferences.Editor edit = getSharedPreferences("app",
                    Context.MODE_PRIVATE).edit();
            edit.putBoolean("add_type",true);
            edit.apply();
        }
    }

    @Override
    public void initView() {
        // Starts the upgrade check before the list is wired up.
        Beta.checkUpgrade();
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps dateList itself, so refreshList only needs to refill that list and
        // notify.
        adapter=new DateAdapter(this,dateList);
        adapter.setOnClick(new MainDateListener(this));
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void initStatusBar() {
        DateUtil.setStatusBar(this);

    }



    /**
     * Fetches one calendar year of holidays and, on first use only, turns the next holiday after
     * today into a saved countdown row. If the year has no later holiday, it retries with the
     * following year.
     */
    public final void loadHolidays(int year){


        // The client is built lazily and kept on the application object, so every later call
        // reuses one connection pool and one cache.
        if (MApplication.okHttpClient==null){
            File cacheDirectory = MApplication.application.getExternalCacheDir();
            OkHttpClient.Builder builder = new OkHttpClient.Builder ();
            NetInterceptor httpLogging = new NetInterceptor();
            builder.addInterceptor(httpLogging);
            // Each connect, write and read phase is capped at five seconds.
            builder.followRedirects(true).connectTimeout(5,
                    TimeUnit.SECONDS).writeTimeout(5,
                    TimeUnit.SECONDS).readTimeout(5,
                    TimeUnit.SECONDS);
            // The 20 MB response cache (20*1024*1024 = 20,971,520 bytes) is added only when
            // external cache storage exists; otherwise the client runs with no cache.
            if(cacheDirectory!=null&&cacheDirectory.exists()){
                builder.cache (new Cache (cacheDirectory.getAbsoluteFile(),
                        20*1024*1024));
            }

            MApplication.okHttpClient=builder.build();
        }
        OkHttpClient httpClient = MApplication.okHttpClient;
        // The host can be overridden through the "holiday.host" system property, and the requested
        // year is appended last, e.g. year=2025.
        Request.Builder builder = new Request.Builder ()
                .url(System.getProperty("holiday.host", "https://api.apihubs.cn") + "/holiday/get?field=year,month,week,date," +
                        "yearday,holiday,lunar_date&holiday=99&cn=1&order_by=1&size=365&year="+year);
        Request request = builder.build();
        //发送一次Web请求
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) {
                //解析解析请求回来的数据
                try {
                    // Non-success responses are closed and ignored. On success the body is read on
                    // OkHttp's background thread, and the list handling is wrapped in a
                    // HolidayCallback passed to DateUtil.post.
                    if (response.isSuccessful()){
                        String jsonData = response.body().string();
                        ReponeseBean reponeseBean = JSON.parseObject(jsonData, ReponeseBean.class);
                        HolidayCallback callback=new HolidayCallback(){

                            @Override
                            public void onLoaded() {
                                // The code must equal "0" and the data and list must be present;
                                // otherwise nothing is stored and no retry happens.
                                if(reponeseBean!=null &&
                                        reponeseBean.getCode().equals("0")&&
                                        reponeseBean.getData()!=null&&
                                        reponeseBean.getData().getList()!=null){
                                    ReponeseBean.DataBean data = reponeseBean.getData();
                                    ListBean nextHoliday=null;
                                    // Takes the first entry in the order returned whose yyyyMMdd
                                    // integer is greater than today's. Integers in this format
                                    // order the same way as dates, e.g. 20250101 > 20241231. An
                                    // entry dated today does not count.
                                    for (ListBean listBean:data.getList()) {
                                        if(listBean.getDate()>Integer.parseInt(new SimpleDateFormat("yyyyMMdd")
                                                .format(new Date()))){
                                            nextHoliday=listBean;
                                            break;
                                        }
                                    }
                                    if(nextHoliday!=null){
                                        // Runs only while "show_first" is still true, so a second
                                        // fetch after the flag is cleared stores nothing.
                                        if(MainActivity.this.getSharedPreferences("app",
                                                Context.MODE_PRIVATE)
                                                .getBoolean("show_first",
                                                        true)){
                                            // A copy with type "无", not pinned and counting down,
                                            // with pointDate set to the holiday's date so the
                                            // header and sort use it.
                                            ListBean listBean = new ListBean();
                                            listBean.setHoliday_cn(nextHoliday.getHoliday_cn());
                                            listBean.setDate(nextHoliday.getDate());
                                            listBean.setDate_cn(nextHoliday.getDate_cn());
                                            listBean.setType("无");
                                            listBean.setRemark("");
                                            listBean.setTime(System.currentTimeMillis());
                                            listBean.setWeek_cn(nextHoliday.getWeek_cn());
                                            listBean.setYearday(nextHoliday.getYearday());
                                            listBean.setYear(nextHoliday.getYear());
                                            listBean.setYear_cn(nextHoliday.getYear_cn());
                                            listBean.setIs_top(false);
                                            listBean.setPointDate(listBean.getDate());
                                            listBean.setCountDown(true);
                                            DataManager.getDaoSession().getListBeanDao().insertOrReplace(listBean);
                                            // The placeholder is dated today and is recognised
                                            // everywhere by its "左滑展开更多" text, not by any flag.
                                            ListBean placeholder = new ListBean();
                                            placeholder.setHoliday_cn("左滑展开更多");
                                            placeholder.setDate(Integer.parseInt(DateUtil.formatDate(System.currentTimeMillis(),
                                                    null)));
                                            placeholder.setDate_cn(DateUtil.formatDate(System.currentTimeMillis(),
                                                    "yyyy年MM月dd日"));
                                            placeholder.setType("无");
                                            placeholder.setRemark("");
                                            placeholder.setTime(System.currentTimeMillis());
                                            placeholder.setWeek_cn(DateUtil.getWeekName(System.currentTimeMillis()));
                                            placeholder.setIs_top(false);
                                            placeholder.setPointDate(placeholder.getDate());
                                            placeholder.setCountDown(true);
                                            DataManager.getDaoSession().getListBeanDao().insertOrReplace(placeholder);
                                            SharedPreferences.Editor edit = MainActivity.this.getSharedPreferences("app",
                                                    Context.MODE_PRIVATE).edit();
                                            // The flag is cleared before refreshList, so the
                                            // empty-list branch there cannot trigger another
                                            // fetch.
                                            edit.putBoolean("show_first",false);
                                            edit.apply();
                                            refreshList();
                                        }
                                    }else{
                                        // No holiday left after today in this year, so the next
                                        // year is requested; the new year is kept in holidayYear.
                                        holidayYear++;
                                        loadHolidays(holidayYear);
                                    }
                                }
                            }
                        };
                        DateUtil.post(callback);
                    }else{
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the filter label and rebuilds the list every time the screen comes to the
        // foreground.
        binding.tvType.setText(currentType);
        refreshList();
    }

    /**
     * Rebuilds dateList from the database for the current filter, then fills the header from the
     * first row or shows the empty view. Pinned rows come first, each group sorted by pointDate
     * ascending, and placeholder rows are appended at the end unless one is already among the
     * pinned rows.
     */
    public final void refreshList() {
        // 判断果日期分类是否被删除了
        boolean  existType=false;
        List<TypeBean> allType = DataManager.getDaoSession().getTypeBeanDao().queryBuilder().list();
        for (TypeBean type:allType) {
            // Type rows named "全部" are skipped, so "全部" as currentType never counts as found; it
            // is reset to "全部" below, which leaves it unchanged.
            if(!type.getType().equals("全部")){
                if(type.getType().equals(currentType)){
                    existType=true;
                    break;
                }
            }
        }
        if(!existType){
            currentType="全部";
            binding.tvType.setText("全部");
        }
        if(currentType.equals("全部")){
            dateList.clear();
            List<ListBean> topList = DataManager.getDaoSession().getListBeanDao().queryBuilder().where(ListBeanDao.Properties.Is_top.eq(true)).list();
            // Dates are compared as midnight timestamps built from pointDate, so earlier dates
            // sort first. The same comparator is repeated for every group below.
            Collections.sort(topList, new Comparator<ListBean>() {
                @Override
                public int compare(ListBean listBean, ListBean listBean2) {
                    long firstTime = DateUtil.parseDateTime(listBean.getPointDate()+" 00:00:00",
                            null);
                    long secondTime = DateUtil.parseDateTime(listBean2.getPointDate()+ " 00:00:00",
                            null);
                    return Long.compare(firstTime, secondTime);
                }
            });
            // Placeholder rows are kept out of the normal group so they can be appended last
            // instead of sorting by their date.
            List<ListBean> normalList = DataManager.getDaoSession().getListBeanDao().queryBuilder().where(ListBeanDao.Properties.Is_top.notEq(true), ListBeanDao.Properties.Holiday_cn.notEq("左滑展开更多")).list();
            Collections.sort(normalList, new Comparator<ListBean>() {
                @Override
                public int compare(ListBean listBean, ListBean listBean2) {
                    long firstTime = DateUtil.parseDateTime(listBean.getPointDate()+" 00:00:00",
                            null);
                    long secondTime = DateUtil.parseDateTime(listBean2.getPointDate()+ " 00:00:00",
                            null);
                    return Long.compare(firstTime, secondTime);
                }
            });
            dateList.addAll(topList);
            dateList.addAll(normalList);
            boolean hasPlaceholder=false;
            for (ListBean listBean:topList) {
                if(listBean.getHoliday_cn().equals("左滑展开更多")){
                    hasPlaceholder=true;
                    break;
                }
            }
            // Pinned rows are not filtered by text, so a pinned placeholder already appears above;
            // only when none does is the placeholder query added, which keeps it from showing
            // twice.
            if(!hasPlaceholder){

                List<ListBean> placeholderList = DataManager.getDaoSession().getListBeanDao().queryBuilder().where(ListBeanDao.Properties.Holiday_cn.eq("左滑展开更多")).list();

                dateList.addAll(placeholderList);
            }
        }else{

            dateList.clear();
            List<ListBean> topList = DataManager.getDaoSession().getListBeanDao().queryBuilder().where(ListBeanDao.Properties.Is_top.eq(true)).list();
            Collections.sort(topList, new Comparator<ListBean>() {
                @Override
                public int compare(ListBean listBean, ListBean listBean2) {
                    long firstTime = DateUtil.parseDateTime(listBean.getPointDate()+" 00:00:00",
                            null);
                    long secondTime = DateUtil.parseDateTime(listBean2.getPointDate()+ " 00:00:00",
                            null);
                    return Long.compare(firstTime, secondTime);
                }
            });

            // In filtered mode, pinned rows stay only when they match currentType or are the
            // placeholder, so a pinned placeholder shows under every filter.
            for (Iterator<ListBean> iterator = topList.iterator(); iterator.hasNext(); ) {
                ListBean next = iterator.next();
                if(next.getHoliday_cn().equals("左滑展开更多")||next.getType().equals(currentType)){

                }else{
                    iterator.remove();
                }
            }

            // Normal rows are filtered by type in the query, unlike pinned rows, which are
            // filtered in memory above.
            List<ListBean> normalList = DataManager.getDaoSession().getListBeanDao().queryBuilder().where(ListBeanDao.Properties.Is_top.notEq(true),
                    ListBeanDao.Properties.Type.eq(currentType), ListBeanDao.Properties.Holiday_cn.notEq("左滑展开更多")).list();
            Collections.sort(normalList, new Comparator<ListBean>() {
                @Override
                public int compare(ListBean listBean, ListBean listBean2) {
                    long firstTime = DateUtil.parseDateTime(listBean.getPointDate()+" 00:00:00",
                            null);
                    long secondTime = DateUtil.parseDateTime(listBean2.getPointDate()+ " 00:00:00",
                            null);
                    return Long.compare(firstTime, secondTime);
                }
            });
            dateList.addAll(topList);
            dateList.addAll(normalList);
            boolean hasPlaceholder=false;
            for (ListBean listBean:topList) {
                if(listBean.getHoliday_cn().equals("左滑展开更多")){
                    hasPlaceholder=true;
                    break;
                }
            }
            if(!hasPlaceholder){

                List<ListBean> placeholderList = DataManager.getDaoSession().getListBeanDao().queryBuilder().where(ListBeanDao.Properties.Holiday_cn.eq("左滑展开更多")).list();

                dateList.addAll(placeholderList);
            }
        }
                // An empty list with "show_first" still true means first use, so holidays are
                // fetched; after that an empty list just shows the empty view.
                if(dateList==null||dateList.size()==0){
                    if(getSharedPreferences("app",
                            Context.MODE_PRIVATE).getBoolean("show_first",
                            true)){
                        loadHolidays(holidayYear);
                    }else{
                        binding.llHeader.setVisibility(View.GONE);
                        binding.llEmpty.setVisibility(View.VISIBLE);
                    }
                }else{
                    ListBean listBean = dateList.get(START_INDEX);
                    binding.tvTitle.setText("距离"
                            +listBean.getHoliday_cn());
                    // A null countDown is treated like true. With no pointDate the count is
                    // yearday minus today's day of year, e.g. 100 − 90 = 10 days.
                    if(listBean.getCountDown()==null){
                        binding.tvState.setText("还有");
                        if(listBean.getPointDate()!=null){
                            binding.tvDays.setText(""+DateUtil.getDaysUntil(listBean.getPointDate()));
                        }else{
                            binding.tvDays.setText(""+(listBean.getYearday() - DateUtil.getCurrentDayOfYear()));
                        }

                    }else{
                        // With a pointDate, countDown chooses between days until that date and
                        // days since it, and the state label changes to match. Without one only
                        // the day count is set and the label keeps its previous text.
                        if(listBean.getPointDate()!=null){
                            if(listBean.getCountDown()){
                                binding.tvState.setText("还有");
                                binding.tvDays.setText(""+DateUtil.getDaysUntil(listBean.getPointDate()));
                            }else{
                                binding.tvState.setText("已过去");
                                binding.tvDays.setText(""+DateUtil.getDaysPassed(System.currentTimeMillis(),
                                        listBean.getPointDate()));
                            }
                        }else{
                            binding.tvDays.setText(""+(listBean.getYearday() - DateUtil.getCurrentDayOfYear()));
                        }
                    }
                    Calendar calendar=Calendar.getInstance();
                    // The lunar date is built from the row's yyyyMMdd date, not from pointDate.
                    calendar.setTimeInMillis(DateUtil.parseDate(""+listBean.getDate(),
                            null));
                    LunarDate lunar = new LunarDate(calendar);
                    binding.tvDate.setText(listBean.getDate_cn()
                            +"  "
                            +listBean.getWeek_cn()
                            +"  "
                            +lunar.toString());
                    binding.llHeader.setVisibility(View.VISIBLE);
                    binding.llEmpty.setVisibility(View.GONE);
                }

        // Guards calls made before initView has created the adapter.
        if(adapter!=null){
            adapter.items = dateList;
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void initBinding(){
        // Must run before bindListeners and initView, since both read views through binding.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    /**
     * Both add buttons open the same screen. The type row builds a new filter popup with the
     * current type and a binder back to this activity, turns the arrow icon, and drops the popup
     * below the type bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.iv_add:
            case R.id.iv_new:
                startActivity(new Intent(this, AddActivity.class));
                break;
            case R.id.ll_type:
                filterPopup = new FilterPopup(this,
                        currentType,
                        new MainActivityBinder(this));
                filterPopup.setOnDismissListener(new PopupDismissListener(this));
                if (!filterPopup.isShowing()) {
                    // Rotates the arrow 0 to 90 degrees about its centre over 300 ms; setFillAfter
                    // keeps it at 90 degrees after the animation ends.
                    RotateAnimation rotateAnimation = new RotateAnimation(0,
                            90,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setDuration(300);
                    rotateAnimation.setInterpolator(new AccelerateInterpolator());
                    binding.ivArrow.startAnimation(rotateAnimation);
                    // Offset 95 dp to the right of the bar's left edge and 0 dp down, converted to
                    // pixels for the device density.
                    filterPopup.showAsDropDown(binding.llTypeBar,
                            DateUtil.dpToPx(this,
                                    95),
                            DateUtil.dpToPx(this,
                                    0),
                            Gravity.NO_GRAVITY);
                }
                break;
            default:
                break;
        }
    }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The first press shows a toast and opens a 2000 ms window, and a
        // second press inside that window finishes the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(!exitPressed){
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitPressed =true;
                // The handler is created on the thread handling the key event, so the reset runs
                // there after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPressed =false;
                    }
                }, 2000);
            }else{
                // Creates the shared CrashHandler instance if none exists yet, just before
                // finishing.
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = new CrashHandler();
                }
                finish();
            }
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }
}
