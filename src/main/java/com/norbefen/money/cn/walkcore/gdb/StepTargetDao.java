/*
 * Maps AchievementLevel objects to a four-column SQLite table for greenDAO: a Long id key and
 * three int columns for a current step count, a target step count and a target week. bindValues
 * writes an entity into a prepared statement. readKey and readEntity rebuild objects from a cursor
 * row, and updateKeyAfterInsert stores the inserted row id in the entity. The bind and read paths
 * agree on one column order: id, currentStep, targetStep, targetWeek. Statement indices start at 1
 * and cursor columns at the given offset.
 */
package com.norbefen.money.cn.walkcore.gdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.telemetry.AchievementLevel;
import app.telemetry.DaoSession;
import app.telemetry.StringDecryptor;

public class StepTargetDao extends AbstractDao<AchievementLevel, Long> {

    public static final String TABLENAME = StringDecryptor.decode("");

    /**
     * Properties of entity AchievementLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 number the columns and only Id is flagged as the primary key. Names for
         * the columns and properties come from StringDecryptor.decode.
         */
        public final static Property Id = new Property(0, Long.class, StringDecryptor.decode(""), true, StringDecryptor.decode(""));
        public final static Property TargetStep = new Property(1, int.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property CurrentStep = new Property(2, int.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property TargetWeek = new Property(3, int.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
    }


    public StepTargetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // A false ifNotExists puts an empty string between the two decoded SQL fragments.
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
    protected final void bindValues(DatabaseStatement stmt, AchievementLevel entity) {
        // Bindings are cleared first because a compiled statement may be reused. A null id is then
        // left as NULL rather than the previous entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index 2 holds currentStep and index 3 holds targetStep. readEntity reads them from
        // columns offset+1 and offset+2 in the same order.
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
        stmt.bindLong(4, entity.getTargetWeek());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AchievementLevel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrentStep());
        stmt.bindLong(3, entity.getTargetStep());
        stmt.bindLong(4, entity.getTargetWeek());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AchievementLevel readEntity(Cursor cursor, int offset) {
        // Only id is null-checked; the three int columns are read directly. With offset 4,
        // targetWeek is read from cursor column 7.
        AchievementLevel entity = new AchievementLevel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // currentStep
                cursor.getInt(offset + 2), // targetStep
                cursor.getInt(offset + 3) // targetWeek
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AchievementLevel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrentStep(cursor.getInt(offset + 1));
        entity.setTargetStep(cursor.getInt(offset + 2));
        entity.setTargetWeek(cursor.getInt(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AchievementLevel entity, long rowId) {
        // Writes the insert's row id into the entity so later updates and deletes address that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AchievementLevel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AchievementLevel entity) {
        // Needs a non-null entity, unlike getKey. False means the entity has no id yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
