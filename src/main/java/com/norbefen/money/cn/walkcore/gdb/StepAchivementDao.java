/*
 * Maps StepAchivement objects to a four-column SQLite table for greenDAO: a Long id key, an int
 * step count, a nullable date string and a long time. greenDAO calls bindValues to write an entity
 * into a prepared statement, readKey and readEntity to rebuild objects from a cursor row, and
 * updateKeyAfterInsert to store the id an insert produced. All of these share one column order:
 * Properties ordinals, statement indices one higher, and cursor positions counted from an offset.
 * Reordering columns means changing every method together.
 */
package com.norbefen.money.cn.walkcore.gdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbefen.money.cn.walkcore.step.bean.StepAchivement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.telemetry.DaoSession;
import app.telemetry.StringDecryptor;

public class StepAchivementDao extends AbstractDao<StepAchivement, Long> {

    public static final String TABLENAME = StringDecryptor.decode("");

    /**
     * Properties of entity StepAchivement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset and
         * bindValues uses plus one as the index. Only Id passes true, which marks it as the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, StringDecryptor.decode(""), true, StringDecryptor.decode(""));
        public final static Property StepAchive = new Property(1, int.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property AchiveDate = new Property(2, String.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property AchiveTime = new Property(3, long.class, StringDecryptor.decode(""), false, StringDecryptor.decode(""));
    }


    public StepAchivementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, an empty string sits between the two SQL fragments.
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
    protected final void bindValues(DatabaseStatement stmt, StepAchivement entity) {
        // greenDAO can reuse one compiled statement for many entities. Clearing first makes a
        // skipped null id or date bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStepAchive());

        String achiveDate = entity.getAchiveDate();
        if (achiveDate != null) {
            stmt.bindString(3, achiveDate);
        }
        stmt.bindLong(4, entity.getAchiveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepAchivement entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStepAchive());

        String achiveDate = entity.getAchiveDate();
        if (achiveDate != null) {
            stmt.bindString(3, achiveDate);
        }
        stmt.bindLong(4, entity.getAchiveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public StepAchivement readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+3 in constructor order. Only id and date are
        // null-checked. With offset 2, AchiveTime comes from cursor column 5.
        StepAchivement entity = new StepAchivement( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // StepAchive
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AchiveDate
                cursor.getLong(offset + 3) // AchiveTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StepAchivement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStepAchive(cursor.getInt(offset + 1));
        entity.setAchiveDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAchiveTime(cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(StepAchivement entity, long rowId) {
        // Storing the id the insert returned lets later update and delete calls find the row by
        // this key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(StepAchivement entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepAchivement entity) {
        // This dereferences entity, so unlike getKey it needs a non-null argument. False means no
        // id has been assigned yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
