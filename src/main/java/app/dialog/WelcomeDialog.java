/*
 * Shows the first-launch notice and sends the choice back to WelcomeActivity through the listener,
 * which must be a WelcomeDialogBinder. Agreeing stores the flag that WelcomeActivity reads on
 * later launches and moves on at once. Refusing finishes the activity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.norladex.anniversary.R;
import com.norladex.anniversary.activity.WelcomeActivity;

import app.binding.WelcomeDialogBinder;
import app.binding.WelcomeJumpTask;

/**
 * The notice of the first launch. 同意 is remembered and goes on to the main screen; 不同意 closes
 * the app.
 */
public class WelcomeDialog extends Dialog implements View.OnClickListener {
    public WelcomeDialogListener listener;

    public WelcomeDialog(Context context) {
        super(context, R.style.HiDialogTheme);
        setContentView(R.layout.dialog_welcome);
        // Not cancelable, so neither Back nor an outside tap can skip the choice.
        setCancelable(false);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WelcomeActivity activity = ((WelcomeDialogBinder) listener).activity;
        dismiss();
        if (v.getId() == R.id.tv_agree) {
            // apply writes the flag in the background, and the jump below runs at once, with none
            // of the launcher's delay.
            activity.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("agree", true).apply();
            new WelcomeJumpTask(activity).run();
        } else {
            activity.finish();
        }
    }

    public interface WelcomeDialogListener {
    }
}
