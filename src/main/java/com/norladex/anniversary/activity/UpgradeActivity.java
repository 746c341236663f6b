/*
 * Shows the version and feature text of Beta's pending upgrade and starts its download on request.
 * The upgradeType extra decides forced mode, which hides the cancel button and ignores Back, so
 * neither can close the screen.
 */
package com.norladex.anniversary.activity;

import android.view.View;
import android.widget.TextView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.base.BaseActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import app.anniversary.core.presenter.ActivityPresenter;

/**
 * Offers the new version. A forced update (upgradeType 2) can't be closed.
 */
public class UpgradeActivity extends BaseActivity<ActivityPresenter> implements View.OnClickListener {
    public static final int FORCED = 2;

    public boolean forced;

    @Override
    public void initBinding() {
        setContentView(R.layout.activity_upgrade);
    }

    @Override
    public void initView() {
        // A missing extra reads as 1, so the screen can be closed unless 2 is passed.
        forced = getIntent().getIntExtra("upgradeType", 1) == FORCED;
        UpgradeInfo info = Beta.getUpgradeInfo();
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 " + info.versionName);
        ((TextView) findViewById(R.id.tv_feature)).setText(info.newFeature);
        findViewById(R.id.tv_cancel).setVisibility(forced ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.tv_upgrade).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_upgrade) {
            Beta.startDownload();
        } else {
            // Only tv_cancel reaches this branch, and that button is hidden when forced.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!forced) {
            super.onBackPressed();
        }
    }
}
