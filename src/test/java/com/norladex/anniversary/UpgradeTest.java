package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.activity.UpgradeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Clears the property after each test so a published file cannot leak into later tests.
     */
    @After
    public void unpublish() {
        System.clearProperty("beta.upgrade");
    }

    @Test
    public void checkSaysUpToDateAndEveryActivityIsAdapted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("正在检查更新.."));
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, the checking one and then the up-to-date one.
        assertEquals(2, ShadowToast.shownToastCount());
        float width = activity.getResources().getDisplayMetrics().widthPixels;
        // Density must equal the width in pixels divided by 360; for example, 1080 px gives 3.0.
        assertEquals(width / 360, activity.getResources().getDisplayMetrics().density, 0.001);
    }

    @Test
    public void forcedNewerVersionOpensAnUpgradeThatCannotBeClosed() throws Exception {
        File published = File.createTempFile("upgrade", ".properties");
        Files.write(published.toPath(), "versionCode=2\nversionName=2.0\nnewFeature=更快\nupgradeType=2\n"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("beta.upgrade", published.getPath());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The started intent is read from the application, not from MainActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("upgradeType", 0));

        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        assertEquals("发现新版本 2.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("更快", ((TextView) upgrade.findViewById(R.id.tv_feature)).getText().toString());
        // A forced upgrade hides cancel and ignores back.
        assertEquals(View.GONE, upgrade.findViewById(R.id.tv_cancel).getVisibility());
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void unreadableVersionFails() {
        System.setProperty("beta.upgrade", "/nonexistent/upgrade.properties");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
        // The checking toast was still shown before the failure toast.
        assertTrue(ShadowToast.showedToast("正在检查更新.."));
    }
}
