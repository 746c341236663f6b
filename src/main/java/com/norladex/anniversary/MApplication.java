/*
 * Runs once per process, before any activity. It opens the database session that every screen
 * reads through DataManager, hooks the update listeners into Beta before Beta.init starts it, and
 * sets up screen adaptation.
 */
package com.norladex.anniversary;

import android.app.Application;

import com.norladex.anniversary.dao.DaoMaster;
import com.tencent.bugly.beta.Beta;

import app.data.DataManager;
import app.listener.AppUpgradeListener;
import app.listener.ScreenWidthAdaptListener;
import app.listener.UpgradeToastListener;
import me.jessyan.autosize.AutoSizeConfig;
import okhttp3.OkHttpClient;

/**
 * Opens the database and registers the update and screen adaptation listeners.
 */
public class MApplication extends Application {
    /**
     * instance and application are both set to this in onCreate.
     */
    public static MApplication instance;
    public static MApplication application;
    public static OkHttpClient okHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        // Opening the session here means DataManager.getDaoSession already holds it by the time
        // any screen queries; OpenHelper creates the tables when the file is new.
        DataManager.daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "anniversary.db").getWritableDb())
                .newSession();
        Beta.upgradeListener = new AppUpgradeListener(this);
        Beta.upgradeStateListener = new UpgradeToastListener(this);
        Beta.init(this, false);
        // every activity is adapted against the width of this screen
        AutoSizeConfig.getInstance().init(this);
        AutoSizeConfig.getInstance().setOnAdaptListener(new ScreenWidthAdaptListener(this,
                getResources().getDisplayMetrics().widthPixels));
    }
}
