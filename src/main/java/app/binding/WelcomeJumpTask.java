/*
 * Runnable that leaves the welcome screen by starting MainActivity from the welcome activity and
 * then finishing it.
 */
package app.binding;

import android.content.Intent;

import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.activity.WelcomeActivity;

public final class WelcomeJumpTask implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeJumpTask(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 跳转到首页
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing after the start takes the welcome screen off the back stack, so Back does not
        // return to it.
        activity.finish();
    }
}
