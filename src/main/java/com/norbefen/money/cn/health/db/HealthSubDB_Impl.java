/*
 * Implements the Room database for HealthSubDB with one table at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and validates that table,
 * and Room calls the delegate while opening the file. onOpen stores the connection and starts the
 * invalidation tracker before any registered callbacks run. createInvalidationTracker watches the
 * single table, and clearAllTables empties it inside a transaction.
 */
package com.norbefen.money.cn.health.db;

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

import app.telemetry.StringDecryptor;

public final class HealthSubDB_Impl extends HealthSubDB {
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) fixes the schema version. The two strings passed after the delegate are the
        // identity hash and legacy hash that Room compares with the values stored in the database
        // to detect schema changes.
        RoomOpenHelper helper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These three statements run in this order when the database is first created.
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
                // mCallbacks stays null when no callbacks were registered, so it is checked before
                // looping.
                if (HealthSubDB_Impl.this.mCallbacks != null) {
                    int size = HealthSubDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        HealthSubDB_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                HealthSubDB_Impl.this.mDatabase = db;
                // The tracker is set up on this connection before the callbacks are notified, so
                // change tracking is ready by the time they run.
                HealthSubDB_Impl.this.internalInitInvalidationTracker(db);
                if (HealthSubDB_Impl.this.mCallbacks != null) {
                    int size = HealthSubDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        HealthSubDB_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Fails when the table found on disk does not match the expected schema
            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // The expected schema has five not-null columns, where 1 marks the primary-key
                // column and 0 marks columns outside the key, with no foreign keys or indices.
                // TableInfo.read loads the table actually on disk. Any mismatch throws with both
                // descriptions in the message.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
                columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
                columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                columns.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo(StringDecryptor.decode(""), columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, StringDecryptor.decode(""));
                if (!expected.equals(existing)) {
                    throw new IllegalStateException(StringDecryptor.decode("")
                            + expected + StringDecryptor.decode("") + existing);
                }
            }
        }, StringDecryptor.decode(""), StringDecryptor.decode(""));
        // Passes the RoomOpenHelper as the callback, so the factory's helper routes create,
        // upgrade and open events through the delegate above.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(helper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so the tracker watches only the one table named
        // in the array.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{StringDecryptor.decode("")});
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the work below blocks on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs in a transaction. endTransaction in finally rolls it back if
            // setTransactionSuccessful was never reached.
            super.beginTransaction();
            database.execSQL(StringDecryptor.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a query runs and its cursor is closed at once. The last
            // statement runs only when no outer transaction is still open on this connection.
            database.query(StringDecryptor.decode("")).close();
            if (!database.inTransaction()) {
                database.execSQL(StringDecryptor.decode(""));
            }

        }

    }
}
