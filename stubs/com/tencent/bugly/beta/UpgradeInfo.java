// Stand-in for the update service's version description (com.tencent.bugly).
package com.tencent.bugly.beta;

/**
 * A published version. upgradeType 2 is a forced update.
 */
public class UpgradeInfo {
    public int versionCode;
    public String versionName;
    public String newFeature;
    public int upgradeType;
}
