/*
 * Implements HeartDB for Room. createOpenHelper builds a schema-version-1 open helper whose
 * delegate creates and drops the table and forwards create and open events to registered
 * callbacks. On migration, the delegate also checks that the stored table still matches the five
 * expected columns. The helper comes from the configuration's factory, and onOpen hands the opened
 * database to the invalidation tracker. getHeartDao lazily creates one DAO bound to this database
 * and shares it.
 */
package com.norbefen.money.cn.heart.db;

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

import app.telemetry.HeartDataDaoImpl;
import app.telemetry.HeartRepository;
import app.telemetry.StringDecryptor;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeartDB_Impl extends HeartDB {
  private volatile HeartRepository _heartDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two strings passed after the delegate are the identity
    // hashes that Room stores and compares on open, so a schema change without a migration is
    // caught.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL(StringDecryptor.decode(""));
        db.execSQL(StringDecryptor.decode(""));
        db.execSQL(StringDecryptor.decode(""));
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL(StringDecryptor.decode(""));
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // mCallbacks stays null when no callbacks were added to the builder, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The open database is stored and the invalidation tracker is initialised before the user
        // callbacks run, so a callback's onOpen can already rely on both.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void validateMigration(final SupportSQLiteDatabase db) {
        // Each Column gets a name, a type, notNull set to true and a primary-key position. Only
        // the first column has position 1, so the key is that single column, and the other four
        // have 0.
        final HashMap<String, TableInfo.Column> _columnsHeartData = new HashMap<String, TableInfo.Column>(5);
        _columnsHeartData.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 1));
        _columnsHeartData.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
        _columnsHeartData.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
        _columnsHeartData.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
        _columnsHeartData.put(StringDecryptor.decode(""), new TableInfo.Column(StringDecryptor.decode(""), StringDecryptor.decode(""), true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeartData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeartData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeartData = new TableInfo(StringDecryptor.decode(""), _columnsHeartData, _foreignKeysHeartData, _indicesHeartData);
        final TableInfo _existingHeartData = TableInfo.read(db, StringDecryptor.decode(""));
        // Any difference from the table read from disk, whether in columns, foreign keys or
        // indices, stops the open and puts both descriptions in the message.
        if (! _infoHeartData.equals(_existingHeartData)) {
          throw new IllegalStateException(StringDecryptor.decode("")
                  + _infoHeartData + StringDecryptor.decode("") + _existingHeartData);
        }
      }
    }, StringDecryptor.decode(""), StringDecryptor.decode(""));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no shadow tables and no views, so the tracker watches just the
    // one named table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecryptor.decode(""));
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecryptor.decode(""));
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query(StringDecryptor.decode("")).close();
      // When clearAllTables runs inside a caller's outer transaction, inTransaction() is still
      // true after endTransaction, so the final statement is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecryptor.decode(""));
      }
    }
  }

  @Override
  public HeartRepository getHeartDao() {
    // This is the fast path without the lock. The second null check under synchronized(this) keeps
    // two threads from each creating a DAO.
    if (_heartDao != null) {
      return _heartDao;
    } else {
      synchronized(this) {
        if(_heartDao == null) {
          _heartDao = new HeartDataDaoImpl(this);
        }
        return _heartDao;
      }
    }
  }
}
