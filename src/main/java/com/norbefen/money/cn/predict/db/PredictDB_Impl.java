/*
 * Implements PredictDB on Room's runtime. createOpenHelper wires a RoomOpenHelper delegate for
 * schema version 1 into the SQLite open-helper factory taken from the configuration, and Room then
 * drives the delegate's create, open and migration hooks. createInvalidationTracker names the one
 * table whose changes Room watches, and clearAllTables empties it inside a transaction. All SQL
 * and table names are decoded at run time.
 */
package com.norbefen.money.cn.predict.db;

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

import app.telemetry.StringDecryptor;

public final class PredictDB_Impl extends PredictDB {

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Sets schema version 1. The two strings after the delegate fill RoomOpenHelper's
        // identity-hash and legacy-hash parameters, which it compares with the hash stored in an
        // existing database file on open.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only when the database file is first created, executing the three
                // statements in this order.
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Room calls this during destructive migration; it runs a single statement.
                db.execSQL(StringDecryptor.decode(""));
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks may be unset, hence the null test; each registered callback receives
                // onCreate in registration order.
                if (PredictDB_Impl.this.mCallbacks != null) {
                    int _size = PredictDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RoomDatabase.Callback _b = PredictDB_Impl.this.mCallbacks.get(_i);
                        _b.onCreate(db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so any
                // queries a callback makes already go through change tracking.
                PredictDB_Impl.this.mDatabase = db;
                PredictDB_Impl.this.internalInitInvalidationTracker(db);
                if (PredictDB_Impl.this.mCallbacks != null) {
                    int _size = PredictDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RoomDatabase.Callback _b = PredictDB_Impl.this.mCallbacks.get(_i);
                        _b.onOpen(db);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // The expected shape is six columns, each marked not null, with the first at
                // primary-key position 1 and the rest at 0, and no foreign keys or indices.
                HashMap<String, TableInfo.Column> _columnsPredict = new HashMap<>(6);
                _columnsPredict.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
                _columnsPredict.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsPredict.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsPredict.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsPredict.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                _columnsPredict.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysPredict = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPredict = new HashSet<>(0);
                TableInfo _expectedPredict = new TableInfo(StringDecryptor.decode(""), _columnsPredict, _foreignKeysPredict, _indicesPredict);
                TableInfo _existingPredict = TableInfo.read(db, StringDecryptor.decode(""));
                // Any difference from the table read out of the file, such as a missing column or
                // a changed type, aborts opening with both table descriptions in the message.
                if(!_expectedPredict.equals(_existingPredict)) {
                    throw new IllegalStateException(StringDecryptor.decode("") + _expectedPredict + StringDecryptor.decode("") + _existingPredict);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, StringDecryptor.decode(""), StringDecryptor.decode(""));
        // The configuration's own factory builds the helper, with the RoomOpenHelper as its
        // callback so that the hooks above run.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // There are no shadow tables or views, and one table name is tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{StringDecryptor.decode("")});
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread before it touches the writable database.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(StringDecryptor.decode(""));
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a query is run and its cursor closed at once. The last
            // statement runs only when no transaction is still open, so a call made inside an
            // outer transaction skips it.
            _db.query(StringDecryptor.decode("")).close();
            if(!_db.inTransaction()) {
                _db.execSQL(StringDecryptor.decode(""));
            }

        }

    }
}
