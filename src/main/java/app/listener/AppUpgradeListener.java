/*
 * Answers each Bugly upgrade notice by starting UpgradeActivity, passing the strategy's
 * upgradeType as the "upgradeType" extra.
 */
package app.listener;

import android.content.Intent;

import com.norladex.anniversary.MApplication;
import com.norladex.anniversary.activity.UpgradeActivity;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;

public class AppUpgradeListener implements UpgradeListener {

    public final MApplication application;

    public AppUpgradeListener(MApplication application) {
        this.application = application;
    }

    @Override
    public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilent) {
        Intent intent = new Intent();
        intent.setClass(application.getApplicationContext(), UpgradeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the application, not
        // through an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("upgradeType", strategy.upgradeType);
        application.startActivity(intent);
    }
}
