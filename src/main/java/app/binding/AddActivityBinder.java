/*
 * Holds the AddActivity whose date text the date picker's confirm handler fills in after casting
 * its callback to this type.
 */
package app.binding;

import app.picker.DatePickerDialog;

import com.norladex.anniversary.activity.AddActivity;

public class AddActivityBinder implements DatePickerDialog.DatePickerCallback {

    public final AddActivity activity;

    public AddActivityBinder(final AddActivity activity) {
        this.activity = activity;
    }
}
