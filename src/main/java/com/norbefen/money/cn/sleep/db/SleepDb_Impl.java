/*
 * Implements the sleep database on Room's open helper. createOpenHelper supplies a
 * schema-version-1 delegate that creates, drops and validates the tables and forwards create and
 * open events to any registered callbacks. The framework's open-helper factory builds the final
 * helper from that delegate. clearAllTables empties the data in a transaction, and getSleepDao
 * creates one DAO lazily with a locked second check.
 */
package com.norbefen.money.cn.sleep.db;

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

import app.telemetry.SleepTimeDao;
import app.telemetry.SleepTimeDaoImpl;
import app.telemetry.StringDecryptor;

public final class SleepDb_Impl extends SleepDb {
    /**
     * Volatile so the check outside the lock in getSleepDao sees a DAO that another thread has
     * fully built.
     */
    private volatile SleepTimeDao sleepDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built for schema version 1, and the two trailing string arguments are
        // the identity and legacy hashes RoomOpenHelper compares against the stored schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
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
                // mCallbacks is null when no callbacks were registered, so the loop is skipped.
                if (SleepDb_Impl.this.mCallbacks != null) {
                    int size = SleepDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SleepDb_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the invalidation tracker set up before user callbacks
                // run, so those callbacks see a ready database.
                SleepDb_Impl.this.mDatabase = supportSQLiteDatabase;
                SleepDb_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (SleepDb_Impl.this.mCallbacks != null) {
                    int size = SleepDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SleepDb_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Describes the expected table: five non-null columns, one marked as primary-key
                // position 1 and four with 0, and no foreign keys or indices. It is compared with
                // the table read from the file, and a mismatch throws with both descriptions in
                // the message.
                HashMap hashMap = new HashMap(5);
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                hashMap.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo(StringDecryptor.decode(""), hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, StringDecryptor.decode(""));
                if (!tableInfo.equals(read)) {
                    throw new IllegalStateException(StringDecryptor.decode("") + tableInfo + StringDecryptor.decode("") + read);
                }
            }
        }, StringDecryptor.decode(""), StringDecryptor.decode(""));
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder = builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The tracker is given empty shadow-table and view maps and one table name to watch.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), StringDecryptor.decode(""));
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the clearing work below blocks.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL(StringDecryptor.decode(""));
            super.setTransactionSuccessful();
        } finally {
            // The steps in the finally block run even when the statement in the transaction
            // throws. The last statement runs only if no outer transaction is still open.
            super.endTransaction();
            writableDatabase.query(StringDecryptor.decode("")).close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(StringDecryptor.decode(""));
            }
        }
    }

    @Override
    public SleepTimeDao getSleepDao() {
        SleepTimeDao sleepTimeDao;
        // This path skips the lock once the DAO exists. The check inside the lock keeps racing
        // threads from creating two instances.
        if (this.sleepDao != null) {
            return this.sleepDao;
        }
        synchronized (this) {
            if (this.sleepDao == null) {
                this.sleepDao = new SleepTimeDaoImpl(this);
            }
            sleepTimeDao = this.sleepDao;
        }
        return sleepTimeDao;
    }
}
