package com.norladex.anniversary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import holiday.HolidayServer;

/**
 * Starts the app as Android would, under Robolectric: MApplication and the launcher activity of the
 * manifest, with the holiday stand-in running and holiday.host pointing at it. It follows each
 * screen that the app opens by itself, taps the texts given in -Dtaps (comma-separated) in order,
 * then prints the texts of the screen it shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    final Application application = RuntimeEnvironment.getApplication();
    Activity activity;

    @Test
    public void launch() throws Exception {
        System.setProperty("holiday.host", "http://127.0.0.1:" + HolidayServer.start(0).getAddress().getPort());
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        follow(launch);
        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.isEmpty()) {
                View view = find(dialog() != null ? dialog().getWindow().getDecorView() : decor(), text);
                System.out.println("tap " + text + (view == null ? ": not on the screen" : ""));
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
        if (dialog() != null) {
            System.out.println("dialog:");
            View window = dialog().getWindow().getDecorView();
            print(window);
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /** starts the intent, then each activity that the app starts in turn, waiting for its work */
    void follow(Intent intent) throws Exception {
        do {
            if (intent != null) {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            }
            for (int i = 0; i < 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            intent = shadowOf(application).getNextStartedActivity();
        } while (intent != null);
    }

    View decor() {
        return activity.getWindow().getDecorView();
    }

    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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
