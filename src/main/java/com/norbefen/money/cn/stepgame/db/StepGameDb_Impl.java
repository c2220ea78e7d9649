/*
 * Room database implementation for a single table, with schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema and relays lifecycle
 * events to the registered callbacks. clearAllTables empties the data inside a transaction. dao
 * lazily builds one shared StepGameDaoImpl.
 */
package com.norbefen.money.cn.stepgame.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.telemetry.StepGameDao;
import app.telemetry.StepGameDaoImpl;
import app.telemetry.StringDecryptor;

public final class StepGameDb_Impl extends StepGameDb {
    /**
     * Declared volatile so that the unlocked first read in dao() sees a fully constructed instance
     * that another thread published.
     */
    private volatile StepGameDao dao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration services) {
        // Delegate(1) states the schema version. The two trailing strings given to RoomOpenHelper
        // are the identity hashes that Room checks against the value stored in an existing
        // database.
        return services.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(services.context).name(services.name).callback(new RoomOpenHelper(services, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase to) {
                // RoomOpenHelper calls this only for a database that has no schema yet; the three
                // statements must run in this order on that fresh connection.
                to.execSQL(StringDecryptor.decode(""));
                to.execSQL(StringDecryptor.decode(""));
                to.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase to) {
                to.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase it) {
                // mCallbacks stays null when no callbacks were registered, so the loop is guarded;
                // callbacks run in registration order.
                if (StepGameDb_Impl.this.mCallbacks != null) {
                    int size = StepGameDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        StepGameDb_Impl.this.mCallbacks.get(i).onCreate(it);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker is initialised before the
                // callbacks run, so a callback that queries through this database finds it ready.
                StepGameDb_Impl.this.mDatabase = db;
                StepGameDb_Impl.this.internalInitInvalidationTracker(db);
                if (StepGameDb_Impl.this.mCallbacks != null) {
                    int size = StepGameDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        StepGameDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are dropped before any migration runs, so they cannot
                // interfere with table changes.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Builds the expected layout: five columns, each not null, with the first being
                // the primary key (position 1) and the others not part of it (position 0). There
                // are no foreign keys or indices.
                HashMap<String, TableInfo.Column> _columnsStepGameInfo = new HashMap<>(5);
                _columnsStepGameInfo.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
                _columnsStepGameInfo.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsStepGameInfo.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsStepGameInfo.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsStepGameInfo.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysStepGameInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesStepGameInfo = new HashSet<>(0);
                TableInfo _infoStepGameInfo = new TableInfo(StringDecryptor.decode(""), _columnsStepGameInfo, _foreignKeysStepGameInfo, _indicesStepGameInfo);
                TableInfo _existingStepGameInfo = TableInfo.read(db, StringDecryptor.decode(""));
                // If the on-disk table differs from the expected layout, opening fails with both
                // descriptions in the message. A schema change without a matching migration
                // therefore stops here.
                if (!_infoStepGameInfo.equals(_existingStepGameInfo)) {
                    throw new IllegalStateException(StringDecryptor.decode("") + _infoStepGameInfo + StringDecryptor.decode("") + _existingStepGameInfo);
                }
            }
        }, StringDecryptor.decode(""), StringDecryptor.decode(""))).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, and one table name is observed for
        // invalidation.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), StringDecryptor.decode(""));
    }

    @Override
    public void clearAllTables() {
        // This is blocking disk work, so Room's main-thread assertion runs first.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(StringDecryptor.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction has ended, a query is run and its cursor is closed at once.
            // The final statement runs only when the connection is no longer inside a transaction,
            // for example when it is not nested in an outer one.
            _db.query(StringDecryptor.decode("")).close();
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecryptor.decode(""));
            }
        }
    }

    @Override
    public StepGameDao dao() {
        // Double-checked locking: the fast path avoids the lock once the DAO exists, and the
        // re-read inside the lock makes sure only one StepGameDaoImpl is created.
        StepGameDao stepGameDao = this.dao;
        if (stepGameDao != null) {
            return stepGameDao;
        }
        synchronized (StepGameDb_Impl.this) {
            StepGameDao it = this.dao;
            if (it == null) {
                it = new StepGameDaoImpl(this);
                this.dao = it;
            }
            stepGameDao = it;
        }
        return stepGameDao;
    }
}
