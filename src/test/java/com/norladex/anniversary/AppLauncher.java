package com.norladex.anniversary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.time.Duration;

import holiday.HolidayServer;

/**
 * Starts the app as Android would, under Robolectric: MApplication and the launcher activity of the
 * manifest, with the holiday stand-in running and holiday.host pointing at it. It follows each
 * screen that the app opens by itself, taps the texts given in -Dtaps (comma-separated) in order,
 * where TEXT=VALUE types VALUE into the field showing that text or hint, then prints the texts of
 * the screen it shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    final Application application = RuntimeEnvironment.getApplication();
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    Activity activity;

    @Test
    public void launch() throws Exception {
        System.setProperty("holiday.host", "http://127.0.0.1:" + HolidayServer.start(0).getAddress().getPort());
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        follow(launch);
        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.isEmpty()) {
                String[] typed = text.split("=", 2);
                View view = find(top(), typed[0]);
                System.out.println("tap " + text + (view == null ? ": not on the screen" : ""));
                if (view != null && typed.length > 1) {
                    ((TextView) view).setText(typed[1]);
                    continue;
                }
                while (view != null && !view.performClick()) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                follow(null);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
        print(decor());
        Bitmap bitmap = Bitmap.createBitmap(decor().getWidth(), decor().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor().draw(canvas);
        if (top() != decor()) {
            System.out.println("over it:");
            print(top());
            int[] at = new int[2];
            top().getLocationOnScreen(at);
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate(at[0], at[1]);
            top().draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Starts the intent, then each activity that the app starts in turn, waiting for its work; a
     * finished activity hands its result to the one below it, which comes back to the front.
     */
    void follow(Intent intent) throws Exception {
        while (true) {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            intent = intent != null ? intent : shadowOf(application).getNextStartedActivity();
            if (intent != null) {
                if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                } else if (!stack.isEmpty()) {
                    stack.peek().pause().stop();
                }
                stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup());
                intent = null;
            } else if (stack.size() > 1 && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                try {
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                            shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was not started for a result
                }
                stack.peek().restart().resume();
            } else {
                return;
            }
            activity = stack.peek().get();
        }
    }

    View decor() {
        return activity.getWindow().getDecorView();
    }

    /** the window in front: a dialog or popup over the activity, or the activity itself */
    View top() {
        View top = decor();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getVisibility() == View.VISIBLE && ((WindowManager.LayoutParams) window.getLayoutParams()).type
                    >= ((WindowManager.LayoutParams) top.getLayoutParams()).type) {
                top = window;
            }
        }
        return top;
    }

    View find(View view, String text) {
        if (view instanceof TextView && (((TextView) view).getText().toString().equals(text)
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
