package app.anniversary.core.util;

/**
 * Work to run on the main thread once the holidays are loaded.
 */
public interface HolidayCallback {
    void onLoaded();
}
