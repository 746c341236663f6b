/*
 * Checks the first-run notice in WelcomeActivity. Agreeing opens MainActivity at once, and the
 * next launch skips the notice and opens MainActivity only after DELAY. Disagreeing just closes. A
 * last test opens About from the main screen and closes it.
 */
package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norladex.anniversary.activity.AboutActivity;
import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void agreeingOnceLeadsToTheMainScreenFromThenOn() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.tv_agree).performClick();
        // Agreeing starts MainActivity immediately and finishes the welcome screen.
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Resetting means getLatestDialog sees only dialogs from the second launch, so a null
        // proves the agreement was remembered.
        ShadowDialog.reset();
        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing starts until the main looper is moved forward by DELAY milliseconds.
        assertNull(shadowOf(next).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.DELAY));
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingCloses() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing finishes without starting any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.ivAbout.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.iv_back).performClick();
        // Back closes only AboutActivity; MainActivity stays.
        assertTrue(about.isFinishing());
        assertFalse(main.isFinishing());
    }
}
