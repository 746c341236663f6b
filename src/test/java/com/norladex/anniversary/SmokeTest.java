package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norladex.anniversary.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TYPE " + a.binding.tvType.getText() + " empty " + a.binding.llEmpty.getVisibility());
        System.out.println(new app.anniversary.core.util.LunarDate(java.util.Calendar.getInstance()));
        assertEquals("全部", a.binding.tvType.getText().toString());
    }
}
