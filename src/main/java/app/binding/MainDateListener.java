/*
 * Serves as the date adapter's click listener, carrying the MainActivity from which date row
 * clicks start ShowActivity.
 */
package app.binding;

import com.norladex.anniversary.activity.MainActivity;
import com.norladex.anniversary.adapter.DateAdapter;

public class MainDateListener implements DateAdapter.ClickListener {

    public final MainActivity activity;

    public MainDateListener(final MainActivity activity) {
        this.activity = activity;
    }
}
