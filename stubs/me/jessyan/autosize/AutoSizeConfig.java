// Stand-in for the screen adaptation library (me.jessyan.autosize), which no registry serves.
// As each activity is created, it sets the activity's density so that the screen width is
// DESIGN_WIDTH_DP wide, telling the listener before and after.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Once init has registered it, it rewrites each newly created activity's display metrics so the
 * stored screen width spans 360 dp; for example, a 1080-pixel width gives a density and
 * scaledDensity of 3.0 and a densityDpi of 480.
 */
public class AutoSizeConfig implements Application.ActivityLifecycleCallbacks {
    public static final int DESIGN_WIDTH_DP = 360;
    public static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public int screenWidth;
    public onAdaptListener listener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig init(Application application) {
        screenWidth = application.getResources().getDisplayMetrics().widthPixels;
        application.registerActivityLifecycleCallbacks(this);
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = screenWidth / (float) DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.density;
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
