// Stand-in for the update service (com.tencent.bugly), which needs its vendor's servers and key.
// It calls no server: the newest published version is a properties file on this machine, named by
// the system property beta.upgrade (versionCode, versionName, newFeature, upgradeType).
package com.tencent.bugly.beta;

import android.content.Context;

import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class Beta {
    public static UpgradeListener upgradeListener;
    public static UpgradeStateListener upgradeStateListener;
    public static Context context;
    public static UpgradeInfo upgradeInfo;

    public static void init(Context context, boolean isDebug) {
        Beta.context = context;
    }

    /**
     * Compares the installed versionCode with the published one: newer goes to upgradeListener,
     * otherwise the state listener hears that there is no new version, or that the check failed.
     */
    public static void checkUpgrade() {
        upgradeStateListener.onUpgrading(true);
        String published = System.getProperty("beta.upgrade");
        UpgradeInfo info = null;
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (published != null) {
                Properties properties = new Properties();
                try (Reader reader = new InputStreamReader(new FileInputStream(published), "UTF-8")) {
                    properties.load(reader);
                }
                info = new UpgradeInfo();
                info.versionCode = Integer.parseInt(properties.getProperty("versionCode").trim());
                info.versionName = properties.getProperty("versionName");
                info.newFeature = properties.getProperty("newFeature");
                info.upgradeType = Integer.parseInt(properties.getProperty("upgradeType", "1").trim());
            }
            if (info == null || info.versionCode <= installed) {
                upgradeStateListener.onUpgradeNoVersion(true);
                return;
            }
        } catch (Exception e) {
            upgradeStateListener.onUpgradeFailed(true);
            return;
        }
        upgradeInfo = info;
        upgradeListener.onUpgrade(0, info, true, false);
        upgradeStateListener.onUpgradeSuccess(true);
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    /**
     * The stand-in has no package to fetch: it reports the download done.
     */
    public static void startDownload() {
        upgradeStateListener.onDownloadCompleted(true);
    }
}
