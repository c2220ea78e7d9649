/*
 * Maps StepRecord objects to a nine-column SQLite table for greenDAO: a Long id key, a nullable
 * date string, and long, int and float columns for times, step counts, calories and distance.
 * greenDAO writes an entity into a statement through bindValues. It reads rows back through
 * readKey and the two readEntity overloads, and records an inserted row's id with
 * updateKeyAfterInsert. Each method relies on the same column order: ordinal n in Properties is
 * statement index n+1 and cursor column offset+n. Adding or moving a column therefore touches
 * Properties, both bindValues and both readEntity methods.
 */
package com.norbefen.money.cn.walkcore.gdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbefen.money.cn.walkcore.step.bean.StepRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.telemetry.DaoSession;
import app.telemetry.StringDecryptor;

public class StepRecordDao extends AbstractDao<StepRecord, Long> {

    public static final String TABLENAME = StringDecryptor.decode("");

    /**
     * Properties of entity StepRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 fix each column's position for binding and reading. Id alone is flagged
         * as the primary key. The column names come from StringDecryptor.decode.
         */
        public final static Property Id = new Property(0, Long.class, StringDecryptor.decode(""), true, StringDecryptor.decode(""));
        public final static Property RecordDate = new Property(1, String.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property LastRecordTime = new Property(2, long.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property TotalStep = new Property(3, int.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property Calories = new Property(4, float.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property Distance = new Property(5, float.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property ActiveTime = new Property(6, long.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property TargetStep = new Property(7, int.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property WeekSort = new Property(8, int.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
    }


    public StepRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The optional clause is placed between the two decoded fragments. It is replaced by an
        // empty string when ifNotExists is false.
        String constraint = ifNotExists ? StringDecryptor.decode("") : "";
        db.execSQL(StringDecryptor.decode("") + constraint + StringDecryptor.decode(""));
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = StringDecryptor.decode("") + (ifExists ? StringDecryptor.decode("") : "") + StringDecryptor.decode("");
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepRecord entity) {
        // Clearing is needed because a compiled statement may be reused across entities. Without
        // it, a null id or recordDate would keep the earlier entity's binding instead of becoming
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound makes the insert supply no key; the generated row id is
        // written back later by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(2, recordDate);
        }
        stmt.bindLong(3, entity.getLastRecordTime());
        stmt.bindLong(4, entity.getTotalStep());
        // Calories and distance are floats widened to double here. readEntity narrows them back
        // with getFloat.
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindLong(7, entity.getActiveTime());
        stmt.bindLong(8, entity.getTargetStep());
        stmt.bindLong(9, entity.getWeekSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(2, recordDate);
        }
        stmt.bindLong(3, entity.getLastRecordTime());
        stmt.bindLong(4, entity.getTotalStep());
        stmt.bindDouble(5, entity.getCalories());
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindLong(7, entity.getActiveTime());
        stmt.bindLong(8, entity.getTargetStep());
        stmt.bindLong(9, entity.getWeekSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public StepRecord readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 through offset+8 in constructor order. Only id and
        // recordDate are null-checked; the rest are read as primitives. With offset 3, for
        // example, targetStep comes from column 10 and weekSort from column 11.
        StepRecord entity = new StepRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // recordDate
                cursor.getLong(offset + 2), // lastRecordTime
                cursor.getInt(offset + 3), // totalStep
                cursor.getFloat(offset + 4), // calories
                cursor.getFloat(offset + 5), // distance
                cursor.getLong(offset + 6), // activeTime
                cursor.getInt(offset + 7), // targetStep
                cursor.getInt(offset + 8) // weekSort
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StepRecord entity, int offset) {
        // Refills an existing object using the same positions as the constructor path, so the two
        // readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastRecordTime(cursor.getLong(offset + 2));
        entity.setTotalStep(cursor.getInt(offset + 3));
        entity.setCalories(cursor.getFloat(offset + 4));
        entity.setDistance(cursor.getFloat(offset + 5));
        entity.setActiveTime(cursor.getLong(offset + 6));
        entity.setTargetStep(cursor.getInt(offset + 7));
        entity.setWeekSort(cursor.getInt(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(StepRecord entity, long rowId) {
        // After this the entity carries the row id, and getKey and hasKey report it.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(StepRecord entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepRecord entity) {
        // Dereferences entity, so it needs a non-null argument. False means the entity has no id
        // yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
