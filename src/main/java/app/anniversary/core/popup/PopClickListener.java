package app.anniversary.core.popup;

import com.norladex.anniversary.adapter.TypePopAdapter;

import app.popup.FilterPopup;

/**
 * Hands a tapped type of the filter list to the popup that shows it.
 */
public class PopClickListener implements TypePopAdapter.ClickListener {
    public final FilterPopup popup;

    public PopClickListener(final FilterPopup popup) {
        this.popup = popup;
    }
}
