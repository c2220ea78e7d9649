/*
 * Maps AchievementRecord objects to rows of one SQLite table through greenDAO. The column order is
 * id, type, label, timestamp, and it must be the same in three places: the Properties ordinals,
 * the statement slots 1 to 4 in bindValues, and the cursor positions offset+0 to offset+3 in
 * readEntity. The id column is the key. readKey and getKey return it, and updateKeyAfterInsert
 * fills it from the row id after an insert.
 */
package com.norbefen.money.cn.walkcore.gdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.telemetry.AchievementRecord;
import app.telemetry.DaoSession;
import app.telemetry.StringDecryptor;

public class StepTargetNotifyDao extends AbstractDao<AchievementRecord, Long> {

    public static final String TABLENAME = StringDecryptor.decode("");

    /**
     * Properties of entity AchievementRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal plus one is the binding slot, and each ordinal added to offset is the
         * cursor column. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class,
                StringDecryptor.decode(""), true, StringDecryptor.decode(""));
        public final static Property Type = new Property(1, int.class,
                StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property Label = new Property(2, String.class,
                StringDecryptor.decode(""), false, StringDecryptor.decode(""));
        public final static Property Timestamp = new Property(3, long.class,
                StringDecryptor.decode(""), false, StringDecryptor.decode(""));
    }


    public StepTargetNotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the middle piece is the empty string, so the statement is only
        // the two fixed pieces joined.
        String constraint = ifNotExists ? StringDecryptor.decode("") : "";
        db.execSQL(StringDecryptor.decode("") + constraint +
                StringDecryptor.decode(""));
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = StringDecryptor.decode("") +
                (ifExists ? StringDecryptor.decode("") : "") + StringDecryptor.decode("");
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AchievementRecord entity) {
        // Clearing comes first because greenDAO reuses compiled statements. A slot skipped below,
        // such as a null id or label, then stays SQL NULL and does not keep the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound. The row id that the insert returns is then written back
        // by updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AchievementRecord entity) {
        // Same bindings as the DatabaseStatement variant, but on the plain Android statement.
        // Change both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
        stmt.bindLong(4, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the row's first column at offset, so a query that puts this entity
        // after other columns still finds it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AchievementRecord readEntity(Cursor cursor, int offset) {
        // Only id and label are checked for NULL. Type and timestamp are read straight into
        // primitives.
        AchievementRecord entity = new AchievementRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
                cursor.getLong(offset + 3) // timestamp
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AchievementRecord entity, int offset) {
        // Fills an existing instance in place, with the same column order and null checks as the
        // constructing variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AchievementRecord entity, long rowId) {
        // Later updates and deletes of this entity find its row through this id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AchievementRecord entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AchievementRecord entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
