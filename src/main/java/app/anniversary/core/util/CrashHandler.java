package app.anniversary.core.util;

/**
 * Created once, when the main screen is left with Back.
 */
public class CrashHandler {
    public static CrashHandler instance;
}
