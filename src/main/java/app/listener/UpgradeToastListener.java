/*
 * Reports Bugly upgrade-check states as toasts: one while a check is running, one on failure and
 * one when no newer version exists. Success and download completion show nothing.
 */
package app.listener;

import com.norladex.anniversary.MApplication;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import app.util.DateUtil;

public class UpgradeToastListener implements UpgradeStateListener {

    public final MApplication application;

    public UpgradeToastListener(MApplication application) {
        this.application = application;
    }

    @Override
    public void onUpgradeSuccess(boolean isManual) {
    }

    @Override
    public void onUpgradeFailed(boolean isManual) {
        // isManual is ignored, so these toasts show for automatic checks as well as manual ones.
        DateUtil.showToast(application.getApplicationContext(),"检查更新失败");
    }

    @Override
    public void onUpgrading(boolean isManual) {
        DateUtil.showToast(application.getApplicationContext(),"正在检查更新..");
    }

    @Override
    public void onDownloadCompleted(boolean isManual) {
    }

    @Override
    public void onUpgradeNoVersion(boolean isManual) {
        DateUtil.showToast(application.getApplicationContext(),"您已是最新版本");
    }
}
