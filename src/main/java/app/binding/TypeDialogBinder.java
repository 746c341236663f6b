/*
 * Pairs a TypeActivity with a TypeDialog and implements that dialog's listener interface, keeping
 * both references and nothing else.
 */
package app.binding;

import com.norladex.anniversary.activity.TypeActivity;

import app.dialog.TypeDialog;

public class TypeDialogBinder implements TypeDialog.TypeDialogListener {

    public final TypeActivity activity;
    public final TypeDialog dialog;

    public TypeDialogBinder(final TypeActivity activity,final TypeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
