package app.anniversary.core.presenter;

/**
 * The presenter type of the main screen; it holds no state.
 */
public class ActivityPresenter {
}
