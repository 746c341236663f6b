/*
 * Acts as the type list adapter's click listener and exposes the TypeActivity that the delete
 * handler returns its result through.
 */
package app.binding;

import com.norladex.anniversary.activity.TypeActivity;
import com.norladex.anniversary.adapter.TypeAdapter;

public class TypeAdapterListener implements TypeAdapter.ClickListener {

    public final TypeActivity activity;

    public TypeAdapterListener(final TypeActivity activity) {
        this.activity = activity;
    }
}
