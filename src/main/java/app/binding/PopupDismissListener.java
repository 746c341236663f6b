/*
 * When a popup window is dismissed, turns the main screen's arrow image from 90 degrees back to 0
 * around its centre. The turn takes 300 ms, speeds up as it goes, and holds the final angle.
 */
package app.binding;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import com.norladex.anniversary.activity.MainActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final MainActivity activity;

    public PopupDismissListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        //PopupWindow对话框消失的时候旋转角度复原
        RotateAnimation animation = new RotateAnimation(90f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);//动画结束后停在最后一个动画位置
        animation.setDuration(300);//动画时间
        animation.setInterpolator(new AccelerateInterpolator());
        // A view animation only changes how the arrow is drawn, not the view's own rotation
        // property.
        activity.binding.ivArrow.startAnimation(animation);
    }
}
