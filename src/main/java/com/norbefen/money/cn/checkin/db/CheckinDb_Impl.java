/*
 * A Room database implementation that builds the SQLite open helper, sets up invalidation
 * tracking, clears tables and hands out one shared CheckinRecordDao_Impl. Room calls
 * createOpenHelper, whose version-1 delegate creates, drops and checks the schema and relays
 * lifecycle events to registered callbacks. On open it stores the database in mDatabase and starts
 * invalidation tracking before any callback runs. validateMigration compares the expected
 * three-column table with the one read from disk and throws on any difference.
 */
package com.norbefen.money.cn.checkin.db;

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

import app.telemetry.StringDecryptor;

public final class CheckinDb_Impl extends CheckinDb {
    private volatile CheckinRecordDao _checkinRecordDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The helper is named from the configuration, and RoomOpenHelper gets the delegate plus
        // two identity strings it compares with those stored in the file to detect a schema
        // change.
        SupportSQLiteOpenHelper.Configuration build = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs three statements in order when the database file is first created.
                supportSQLiteDatabase.execSQL(StringDecryptor.decode(""));
                supportSQLiteDatabase.execSQL(StringDecryptor.decode(""));
                supportSQLiteDatabase.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks is null when no callback was registered; callbacks otherwise run in
                // registration order.
                if (CheckinDb_Impl.this.mCallbacks != null) {
                    int size = CheckinDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CheckinDb_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the tracker initialized before user callbacks, so
                // callbacks already see a ready database.
                CheckinDb_Impl.this.mDatabase = supportSQLiteDatabase;
                CheckinDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CheckinDb_Impl.this.mCallbacks != null) {
                    int size = CheckinDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CheckinDb_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops full-text-search sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Describes the expected table: three columns, all not null, the first with
                // primary-key position 1 and the other two outside the key (0).
                HashMap hashMap = new HashMap(3);
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                // The expected table has no foreign keys and no indices, so a table on disk with
                // either will not match.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo(StringDecryptor.decode(""), hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, StringDecryptor.decode(""));
                // Any mismatch in columns, keys or indices aborts the open, and the message holds
                // both the expected and the found description.
                if (!tableInfo.equals(read)) {
                    throw new IllegalStateException(StringDecryptor.decode("") + tableInfo + StringDecryptor.decode("") + read);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }
        }, StringDecryptor.decode(""), StringDecryptor.decode(""))).build();
        // The configured factory decides which SQLite helper implementation wraps this
        // configuration.
        return databaseConfiguration.sqliteOpenHelperFactory.create(build);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Tracks a single table, with empty shadow-table and view-table maps.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecryptor.decode(""));
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the deletion blocks.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so it is committed only if the statement
            // finishes.
            super.beginTransaction();
            writableDatabase.execSQL(StringDecryptor.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a query is run and closed, and the last statement runs
            // only when the connection is no longer inside a transaction, which is not the case
            // when this was called within an outer one.
            writableDatabase.query(StringDecryptor.decode("")).close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecryptor.decode(""));
            }
        }
    }

    @Override
    public CheckinRecordDao getDao() {
        // Double-checked locking: the volatile field lets the first check skip the lock once the
        // DAO exists, and the second check inside the lock stops two threads from each creating
        // one.
        CheckinRecordDao checkinRecordDao;
        if (this._checkinRecordDao != null) {
            return this._checkinRecordDao;
        }
        synchronized (this) {
            if (this._checkinRecordDao == null) {
                this._checkinRecordDao = new CheckinRecordDao_Impl(this);
            }
            checkinRecordDao = this._checkinRecordDao;
        }
        return checkinRecordDao;
    }
}
