package app.data;

import com.norladex.anniversary.dao.DaoSession;

/**
 * The one database session, opened by MApplication.
 */
public class DataManager {
    public static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
