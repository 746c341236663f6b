package app.listener;

import android.app.Activity;

import com.norladex.anniversary.MApplication;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

public class ScreenWidthAdaptListener implements onAdaptListener {

    public final int screenWidth;

    public ScreenWidthAdaptListener(final MApplication application, final int screenWidth) {
        this.screenWidth = screenWidth;
    }


    @Override
    public void onAdaptBefore(Object target, Activity activity) {
        // Forces the width AutoSize adapts against to screenWidth before every adaptation; the
        // application argument is not kept.
        AutoSizeConfig.getInstance().setScreenWidth(screenWidth);
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
    }
}
