/*
 * Implements the welcome dialog's listener interface and holds both the WelcomeActivity and the
 * WelcomeDialog, so its handlers can reach either one.
 */
package app.binding;

import com.norladex.anniversary.activity.WelcomeActivity;

import app.dialog.WelcomeDialog;

public class WelcomeDialogBinder implements WelcomeDialog.WelcomeDialogListener {

    public final WelcomeActivity activity;
    public final WelcomeDialog dialog;

    public WelcomeDialogBinder(final WelcomeActivity activity, final WelcomeDialog welcomeDialog) {
        this.activity = activity;
        this.dialog = welcomeDialog;
    }
}
