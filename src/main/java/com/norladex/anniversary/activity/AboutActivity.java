/*
 * Shows the installed version on a plain screen with a back button, following BaseActivity's build
 * order: layout, status bar colour, version text, then the back listener.
 */
package com.norladex.anniversary.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.base.BaseActivity;

import app.anniversary.core.presenter.ActivityPresenter;
import app.util.DateUtil;

/**
 * The app's name and the installed version.
 */
public class AboutActivity extends BaseActivity<ActivityPresenter> {

    @Override
    public void initBinding() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initStatusBar() {
        DateUtil.setStatusBar(this);
    }

    @Override
    public void initView() {
        try {
            // versionName is read for this app's own package name, with no flags.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package isn't found, the trace is printed and tv_version keeps the text from
            // the layout.
            e.printStackTrace();
        }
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
