/*
 * Serves holiday data from HolidayServer on a local HttpServer and counts every request it gets.
 * Each test points the holiday.host system property at that server, starts MainActivity and polls
 * the ListBean store until enough rows appear. The tests cover the first start storing the next
 * fixed holiday exactly once, running with no external cache directory, and a 404 response storing
 * nothing.
 */
package com.norladex.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norladex.anniversary.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.DataManager;
import app.util.DateUtil;
import holiday.HolidayServer;

@RunWith(RobolectricTestRunner.class)
public class HolidayTest {
    /**
     * The property's value before the test, read once per instance so stopService can put it back.
     */
    final String stopped = System.getProperty("holiday.host");
    final AtomicInteger requests = new AtomicInteger();
    HttpServer server;

    @Before
    public void startService() throws Exception {
        // Port 0 lets the OS pick a free port; the tests read it back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Counts each request before delegating, so the tests can assert how many calls the app
        // made.
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            new HolidayServer().handle(exchange);
        });
        server.start();
    }

    @After
    public void stopService() {
        server.stop(0);
        System.setProperty("holiday.host", stopped);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), until the ListBean count reaches rows,
     * draining the main looper on each pass. It returns even if the count is never reached; the
     * callers' assertions catch that. The closing 300 ms sleep and idle let work queued after the
     * last insert finish.
     */
    MainActivity startAndWait(int rows) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && DataManager.getDaoSession().getListBeanDao().count() < rows; i++) {
            Thread.sleep(50);
            Rows.idle();
        }
        Thread.sleep(300);
        Rows.idle();
        return activity;
    }

    @Test
    public void firstStartStoresTheNextFixedHolidayOnce() throws Exception {
        System.setProperty("holiday.host", "http://127.0.0.1:" + server.getAddress().getPort());
        int today = Rows.date(0);
        int year = DateUtil.getYear();
        // Dates are MMdd offsets added to year*10000; 10101 gives next year's 1 January, because
        // year*10000+10101 equals (year+1)*10000+101.
        int[] days = {101, 501, 1001, 10101};
        String[] names = {"元旦", "劳动节", "国庆节", "元旦"};
        int next = 0;
        // A holiday on today counts as passed. For example, with today 20250615, 20250101 and
        // 20250501 are passed and 20251001 is not, so next is 2 (国庆节). After 1 October next
        // becomes 3.
        while (year * 10000 + days[next] <= today) {
            next++;
        }
        // Waits for two rows: the fetched holiday and the 左滑展开更多 row.
        MainActivity activity = startAndWait(2);
        assertEquals("距离" + names[next], activity.binding.tvTitle.getText().toString());
        assertEquals(String.valueOf(DateUtil.getDaysUntil(year * 10000 + days[next])),
                activity.binding.tvDays.getText().toString());
        assertEquals(2, activity.dateList.size());
        assertEquals("左滑展开更多", activity.dateList.get(1).getHoliday_cn());
        // When next is 3, the holiday falls in the following year, and the test expects a second
        // request for that year.
        assertEquals(next == 3 ? 2 : 1, requests.get());

        // Three rows never arrive, so this second start spends the whole wait. That lets the count
        // assertions prove that no new request was made and nothing was added.
        startAndWait(3);
        assertEquals(next == 3 ? 2 : 1, requests.get());
        assertEquals(2, DataManager.getDaoSession().getListBeanDao().count());
    }

    @Test
    public void loadsWithNoExternalCacheDirectory() throws Exception {
        System.setProperty("holiday.host", "http://127.0.0.1:" + server.getAddress().getPort());
        // Clearing the shared client and swapping in an application whose getExternalCacheDir is
        // null makes the next start run without a cache directory.
        MApplication.okHttpClient = null;
        MApplication.application = new MApplication() {
            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        startAndWait(2);
        assertEquals(2, DataManager.getDaoSession().getListBeanDao().count());
    }

    @Test
    public void failedCallOrErrorResponseStoresNothing() throws Exception {
        // The first start runs with holiday.host as it was before the test, so the request counted
        // at 183 comes from the second start alone.
        MainActivity activity = startAndWait(1);
        // HolidayServer answers any path other than /holiday/get with 404.
        System.setProperty("holiday.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/missing");
        startAndWait(1);
        assertEquals(1, requests.get());
        assertEquals(0, DataManager.getDaoSession().getListBeanDao().count());
        // show_first must still be true, so a failed call leaves the first-run state untouched.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)
                .getBoolean("show_first", true));
        assertFalse(activity.isFinishing());
    }
}
