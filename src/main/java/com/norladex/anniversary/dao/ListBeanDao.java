/*
 * Maps ListBean objects to rows of LIST_BEAN and back. createTable defines fourteen columns;
 * bindValues writes an entity's fields into a statement in that column order; readEntity reads
 * them from a cursor starting at a given offset. The Property ordinals, the values array and the
 * readEntity offsets all follow this one column order, so a new column must go in the same
 * position in all of them. The key is an autoincrement id that is written back to the entity after
 * insert.
 */
package com.norladex.anniversary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norladex.anniversary.bean.ListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIST_BEAN". Booleans are stored as 0 and 1; every column but the key may be null.
 */
public class ListBeanDao extends AbstractDao<ListBean, Long> {

    public static final String TABLENAME = "LIST_BEAN";

    /**
     * Each ordinal matches the column's position in createTable, bindValues and readEntity; the
     * true flag marks _id as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Holiday_cn = new Property(1, String.class, "holiday_cn", false, "HOLIDAY_CN");
        public final static Property Date = new Property(2, Integer.class, "date", false, "DATE");
        public final static Property Date_cn = new Property(3, String.class, "date_cn", false, "DATE_CN");
        public final static Property Week_cn = new Property(4, String.class, "week_cn", false, "WEEK_CN");
        public final static Property Yearday = new Property(5, Integer.class, "yearday", false, "YEARDAY");
        public final static Property Year = new Property(6, Integer.class, "year", false, "YEAR");
        public final static Property Year_cn = new Property(7, String.class, "year_cn", false, "YEAR_CN");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property Remark = new Property(9, String.class, "remark", false, "REMARK");
        public final static Property Time = new Property(10, Long.class, "time", false, "TIME");
        public final static Property Is_top = new Property(11, Boolean.class, "is_top", false, "IS_TOP");
        public final static Property PointDate = new Property(12, Integer.class, "pointDate", false, "POINT_DATE");
        public final static Property CountDown = new Property(13, Boolean.class, "countDown", false, "COUNT_DOWN");
    }

    public ListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIST_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"HOLIDAY_CN\" TEXT," +
                "\"DATE\" INTEGER," +
                "\"DATE_CN\" TEXT," +
                "\"WEEK_CN\" TEXT," +
                "\"YEARDAY\" INTEGER," +
                "\"YEAR\" INTEGER," +
                "\"YEAR_CN\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"REMARK\" TEXT," +
                "\"TIME\" INTEGER," +
                "\"IS_TOP\" INTEGER," +
                "\"POINT_DATE\" INTEGER," +
                "\"COUNT_DOWN\" INTEGER);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ListBean entity) {
        // Null fields match no branch below and are never bound. Clearing first makes them SQL
        // NULL instead of a value left from the previous entity when the statement is reused.
        stmt.clearBindings();
        Object[] values = {entity.getId(), entity.getHoliday_cn(), entity.getDate(), entity.getDate_cn(),
                entity.getWeek_cn(), entity.getYearday(), entity.getYear(), entity.getYear_cn(), entity.getType(),
                entity.getRemark(), entity.getTime(), entity.getIs_top(), entity.getPointDate(), entity.getCountDown()};
        // Statement parameters count from 1, so array slot i binds parameter i + 1. For example,
        // getTime() in slot 10 binds parameter 11, the TIME column.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Number) {
                // Integer and Long fields both take this branch. Boolean is not a Number, so
                // booleans fall through to the next branch, where true binds 1 and false binds 0.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) value ? 1L : 0L);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ListBean entity) {
        // Wraps the Android statement so both overloads share the one binding loop above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull keeps a missing value as null; getLong alone would return 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ListBean readEntity(Cursor cursor, int offset) {
        ListBean entity = new ListBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ListBean entity, int offset) {
        // Every column is read relative to offset, so the entity's columns can start at any
        // position in the cursor.
        entity.setId(readKey(cursor, offset));
        entity.setHoliday_cn(cursor.getString(offset + 1));
        entity.setDate(readInteger(cursor, offset + 2));
        entity.setDate_cn(cursor.getString(offset + 3));
        entity.setWeek_cn(cursor.getString(offset + 4));
        entity.setYearday(readInteger(cursor, offset + 5));
        entity.setYear(readInteger(cursor, offset + 6));
        entity.setYear_cn(cursor.getString(offset + 7));
        entity.setType(cursor.getString(offset + 8));
        entity.setRemark(cursor.getString(offset + 9));
        // TIME is read with readKey because it needs the same nullable long read as the key.
        entity.setTime(readKey(cursor, offset + 10));
        // A stored NULL stays null and any nonzero value reads as true: 1 gives true, 0 gives
        // false.
        entity.setIs_top(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setPointDate(readInteger(cursor, offset + 12));
        entity.setCountDown(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
    }

    private static Integer readInteger(Cursor cursor, int index) {
        // Like readKey, this keeps NULL as null instead of the 0 that getInt would return.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(ListBean entity, long rowId) {
        // The row id returned by insert becomes the entity's id; for an INTEGER PRIMARY KEY
        // column, _id is that row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ListBean entity) {
        // A null entity gives a null key here, while hasKey below reads the entity without a null
        // check.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
