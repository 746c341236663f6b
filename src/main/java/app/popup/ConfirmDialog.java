/*
 * Builds a two-button dialog whose texts come from the caller and forwards each tap, together with
 * the dialog itself, to a ConfirmDialogListener. The listener decides whether to dismiss it,
 * because the dialog never dismisses itself on a tap.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norladex.anniversary.R;

/**
 * A message with cancel and confirm buttons; the listener decides what each does.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public final ConfirmDialogListener listener;

    public ConfirmDialog(Context context, String message, String cancel, String confirm, boolean cancelable,
                         ConfirmDialogListener listener) {
        super(context, R.style.HiDialogTheme);
        this.listener = listener;
        setContentView(R.layout.dialog_confirm);
        // With cancelable true, Back or an outside tap closes the dialog without calling onCancel.
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView cancelButton = findViewById(R.id.tv_cancel);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(this);
        TextView confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setText(confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            listener.onConfirm(this);
        } else {
            listener.onCancel(this);
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
