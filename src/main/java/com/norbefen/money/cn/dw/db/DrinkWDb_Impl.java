/*
 * Implements the Room database that exposes a single DAO. createOpenHelper builds a RoomOpenHelper
 * for schema version 1. Its delegate creates and drops tables, runs registered callbacks and
 * checks that the existing table matches an expected three-column layout, and the configured
 * factory then turns this into an open helper. createInvalidationTracker passes one table name to
 * track. clearAllTables wipes data inside a transaction, and dao() creates the DrinkRecordDaoImpl
 * lazily, only once, using double-checked locking over a volatile field.
 */
package com.norbefen.money.cn.dw.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.telemetry.DrinkRecordDao;
import app.telemetry.DrinkRecordDaoImpl;
import app.telemetry.StringDecryptor;

public final class DrinkWDb_Impl extends DrinkWDb {
    /**
     * volatile ensures that a DAO assigned inside the synchronized block is seen fully built by
     * threads that read it on the lock-free path of dao().
     */
    private volatile DrinkRecordDao dao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper helper = new RoomOpenHelper(config,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // On a fresh database these three statements run in order.
                        _db.execSQL(StringDecryptor.decode(""));
                        _db.execSQL(StringDecryptor.decode(""));
                        _db.execSQL(StringDecryptor.decode(""));
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        _db.execSQL(StringDecryptor.decode(""));
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase _db) {
                        // mCallbacks is null when no callbacks were registered, so that case skips
                        // the loop.
                        if (DrinkWDb_Impl.this.mCallbacks != null) {
                            int size = DrinkWDb_Impl.this.mCallbacks.size();

                            for (int index = 0; index < size; ++index) {
                                ((RoomDatabase.Callback) DrinkWDb_Impl.this.mCallbacks.get(index)).onCreate(_db);
                            }
                        }

                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // The database is stored and the invalidation tracker is set up before
                        // user callbacks run, so callbacks that reach back into this instance find
                        // it ready.
                        DrinkWDb_Impl.this.mDatabase = _db;
                        DrinkWDb_Impl.this.internalInitInvalidationTracker(_db);
                        if (DrinkWDb_Impl.this.mCallbacks != null) {
                            int size = DrinkWDb_Impl.this.mCallbacks.size();

                            for (int index = 0; index < size; ++index) {
                                ((RoomDatabase.Callback) DrinkWDb_Impl.this.mCallbacks.get(index)).onOpen(_db);
                            }
                        }

                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase _db) {
                        // Room's standard step of removing FTS sync triggers before migrations
                        // run.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void validateMigration(SupportSQLiteDatabase _db) {
                        HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                        // Each column is built from a name, a type, a not-null flag and a primary
                        // key position; only the first column has position 1, so it alone forms
                        // the primary key.
                        columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
                        columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                        columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                        HashSet<TableInfo.Index> indices = new HashSet<>(0);
                        TableInfo expected = new TableInfo(StringDecryptor.decode(""), columns, foreignKeys, indices);
                        // Reads the actual schema from the open database; any difference in
                        // columns, foreign keys or indices from the expected table aborts with
                        // both descriptions in the exception message.
                        TableInfo existing = TableInfo.read(_db, StringDecryptor.decode(""));
                        if (!expected.equals(existing)) {
                            throw new IllegalStateException(StringDecryptor.decode("") + expected + StringDecryptor.decode("") + existing);
                        }
                    }
                }, StringDecryptor.decode(""), StringDecryptor.decode(""));
        // The helper built above is installed as the open callback, so its delegate methods run
        // whenever the factory's helper creates, upgrades or opens the file.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(helper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, StringDecryptor.decode(""));
    }

    @Override
    public void clearAllTables() {
        // Room throws here if called on the main thread, unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            writableDatabase.execSQL(StringDecryptor.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These follow-up steps run in finally, so they happen even if the transaction fails.
            // The last statement is skipped while an enclosing transaction is still open, since
            // endTransaction then has not closed it.
            writableDatabase.query(StringDecryptor.decode("")).close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecryptor.decode(""));
            }
        }
    }

    @Override
    public DrinkRecordDao dao() {
        // Fast path: once the DAO exists, callers get it without taking the lock.
        if (this.dao != null) {
            return this.dao;
        } else {
            DrinkRecordDao current = this.dao;
            if (current == null) {
                synchronized (this) {
                    // The field is checked again under the lock, so two threads racing here still
                    // create only one DrinkRecordDaoImpl.
                    DrinkRecordDao existing = this.dao;
                    if (existing == null) {
                        DrinkRecordDao created = new DrinkRecordDaoImpl(this);
                        this.dao = created;
                        existing = created;
                    }

                    current = existing;
                } return current;
            } else {
                return current;
            }
        }
    }
}
