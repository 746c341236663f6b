/*
 * Reads the agree flag that WelcomeDialog writes. Once the flag is set, WelcomeJumpTask runs after
 * DELAY. Until then, the notice is shown with a WelcomeDialogBinder as its listener, which the
 * dialog casts to reach this activity.
 */
package com.norladex.anniversary.activity;

import android.content.Context;
import android.os.Handler;

import com.norladex.anniversary.R;
import com.norladex.anniversary.base.BaseActivity;

import app.anniversary.core.presenter.ActivityPresenter;
import app.binding.WelcomeDialogBinder;
import app.binding.WelcomeJumpTask;
import app.dialog.WelcomeDialog;

/**
 * The launcher: the notice until it is agreed to, then on to the main screen after a short pause.
 */
public class WelcomeActivity extends BaseActivity<ActivityPresenter> {
    /**
     * The pause in milliseconds before leaving the launcher, 1.5 s.
     */
    public static final long DELAY = 1500;

    @Override
    public void initBinding() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public void initView() {
        if (getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("agree", false)) {
            // The Handler is bound to this thread, the main one, so the jump runs there.
            new Handler().postDelayed(new WelcomeJumpTask(this), DELAY);
        } else {
            WelcomeDialog dialog = new WelcomeDialog(this);
            dialog.listener = new WelcomeDialogBinder(this, dialog);
            dialog.show();
        }
    }
}
