/*
 * Maps TypeBean objects to TYPE_BEAN. The table has two NOT NULL columns: TYPE, a text primary
 * key, and TIME, an integer. The key comes from the entity itself rather than from the database,
 * so inserting never changes the entity. Binding and reading both use the order TYPE then TIME.
 */
package com.norladex.anniversary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norladex.anniversary.bean.TypeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TYPE_BEAN", keyed by the type name.
 */
public class TypeBeanDao extends AbstractDao<TypeBean, String> {

    public static final String TABLENAME = "TYPE_BEAN";

    public static class Properties {
        public final static Property Type = new Property(0, String.class, "type", true, "TYPE");
        /**
         * TIME is a primitive long, which matches its NOT NULL column and lets bindValues bind it
         * with no null branch.
         */
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
    }

    public TypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TYPE_BEAN\" (" +
                "\"TYPE\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TIME\" INTEGER NOT NULL );");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypeBean entity) {
        stmt.clearBindings();
        // TYPE is parameter 1 and TIME is parameter 2, the same order as in createTable.
        stmt.bindString(1, entity.getType());
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypeBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is made, because the key column is declared NOT NULL.
        return cursor.getString(offset);
    }

    @Override
    public TypeBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments (type, time) follow the column order, reading from offset and
        // offset + 1.
        return new TypeBean(cursor.getString(offset), cursor.getLong(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, TypeBean entity, int offset) {
        entity.type = cursor.getString(offset);
        entity.time = cursor.getLong(offset + 1);
    }

    @Override
    protected final String updateKeyAfterInsert(TypeBean entity, long rowId) {
        // rowId is ignored: the key is the type text the entity already holds.
        return entity.getType();
    }

    @Override
    public String getKey(TypeBean entity) {
        return entity != null ? entity.getType() : null;
    }

    @Override
    public boolean hasKey(TypeBean entity) {
        return entity.getType() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
