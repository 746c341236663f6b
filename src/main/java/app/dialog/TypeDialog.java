/*
 * Collects a type name in a dialog and, on confirm, adds it through the type screen held by the
 * listener. The listener must be a TypeDialogBinder and must be set before any tap. Cancel and a
 * successful confirm both close the dialog; an empty name keeps it open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norladex.anniversary.R;

import app.binding.TypeDialogBinder;
import app.util.DateUtil;

/**
 * Asks for a new type's name; confirm hands it to the type screen through TypeDialogBinder.
 */
public class TypeDialog extends Dialog implements View.OnClickListener {
    public TypeDialogListener listener;

    public TypeDialog(Context context) {
        super(context, R.style.HiDialogTheme);
        setContentView(R.layout.dialog_type);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
            // A name of spaces alone trims to empty, so it is refused with a toast, and the early
            // return skips dismiss.
            if (name.isEmpty()) {
                DateUtil.showToast(getContext(), "请输入分类名称");
                return;
            }
            ((TypeDialogBinder) listener).activity.addType(name);
        }
        dismiss();
    }

    public interface TypeDialogListener {
    }
}
