/*
 * Ties a MainActivity to the filter popup's action listener interface, holding only the activity
 * reference.
 */
package app.binding;

import com.norladex.anniversary.activity.MainActivity;

import app.popup.FilterPopup;

public final class MainActivityBinder implements FilterPopup.ActionListener {
    public final MainActivity activity;

    public MainActivityBinder(final MainActivity activity) {
        this.activity = activity;
    }
}
