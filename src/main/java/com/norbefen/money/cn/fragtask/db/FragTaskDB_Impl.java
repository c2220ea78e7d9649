/*
 * Provides the database for this module: it builds the open helper that creates, validates and
 * opens the version-1 schema, sets up the invalidation tracker, clears stored rows and lazily
 * hands out one shared DAO. The delegate's lifecycle hooks run in the platform helper's order:
 * table creation and onCreate for a new file, validateMigration after an upgrade, onOpen on every
 * open. onOpen records the open database and starts invalidation tracking before the registered
 * callbacks see it.
 */
package com.norbefen.money.cn.fragtask.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.telemetry.FragTaskDao;
import app.telemetry.FragTaskDaoImpl;
import app.telemetry.StringDecryptor;

public final class FragTaskDB_Impl extends FragTaskDB {
    /**
     * Volatile so the double-checked locking in getFragTaskDao publishes a fully built DAO to
     * other threads.
     */
    private volatile FragTaskDao fragTaskDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; RoomOpenHelper compares it with the stored version to choose between
        // creating tables and migrating.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These statements run only when the database file is new, in this fixed order.
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // The list is null when no callbacks were registered, so it is checked before
                // looping.
                if (FragTaskDB_Impl.this.mCallbacks != null) {
                    int size = FragTaskDB_Impl.this.mCallbacks.size();

                    for (int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback) FragTaskDB_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is assigned and invalidation tracking started before the user
                // callbacks run, so those callbacks can already query and be observed.
                FragTaskDB_Impl.this.mDatabase = db;
                FragTaskDB_Impl.this.internalInitInvalidationTracker(db);
                if (FragTaskDB_Impl.this.mCallbacks != null) {
                    int size = FragTaskDB_Impl.this.mCallbacks.size();

                    for (int i = 0; i < size; ++i) {
                        ((RoomDatabase.Callback) FragTaskDB_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text sync triggers before migrations touch the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Expected layout: four non-null columns, where the last Column argument gives the
                // primary-key position, 1 for the single key column and 0 for the rest.
                HashMap<String, TableInfo.Column> _columnsFragTask = new HashMap<>(4);
                _columnsFragTask.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
                _columnsFragTask.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsFragTask.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsFragTask.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysFragTask = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFragTask = new HashSet<>(1);
                // A single unique index over one column.
                _indicesFragTask.add(new TableInfo.Index(StringDecryptor.decode(""), true, Arrays.asList(StringDecryptor.decode(""))));
                TableInfo _infoFragTask = new TableInfo(StringDecryptor.decode(""), _columnsFragTask, _foreignKeysFragTask, _indicesFragTask);
                TableInfo _existingFragTask = TableInfo.read(db, StringDecryptor.decode(""));
                // Any difference between the expected and the on-disk layout throws and aborts the
                // open rather than running against the wrong schema.
                if (!_infoFragTask.equals(_existingFragTask)) {
                    throw new IllegalStateException(StringDecryptor.decode("") + _infoFragTask + StringDecryptor.decode("") + _existingFragTask);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, StringDecryptor.decode(""), StringDecryptor.decode(""));
        // The RoomOpenHelper becomes the platform helper's callback, so the configured factory
        // drives all of the lifecycle hooks above.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so the tracker watches only the named table.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, StringDecryptor.decode(""));
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread while main-thread queries are disallowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL(StringDecryptor.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query(StringDecryptor.decode("")).close();
            // The follow-up statement is skipped while an enclosing transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecryptor.decode(""));
            }

        }

    }

    @Override
    public FragTaskDao getFragTaskDao() {
        // Double-checked locking: the unlocked read serves later calls, and the locked recheck
        // ensures only one DAO is ever built.
        if (fragTaskDao != null) {
            return fragTaskDao;
        } else {
            synchronized (this) {
                if (fragTaskDao == null) {
                    fragTaskDao = new FragTaskDaoImpl(this);
                }

                return fragTaskDao;
            }
        }
    }
}
