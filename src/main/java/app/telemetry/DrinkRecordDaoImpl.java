/*
 * Implements DrinkRecordDao on a Room database. One insertion adapter and one shared delete
 * statement are built in the constructor and reused by every call. Each query acquires a
 * RoomSQLiteQuery, binds the day argument, reads a Cursor and releases both in a finally block.
 * Writes run inside a transaction that is marked successful only after the statement returns, so
 * an exception leaves it unmarked and endTransaction rolls it back. Each method first asserts it
 * is not called inside a suspending transaction.
 */
package app.telemetry;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.money.cn.dw.db.DWRecordInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DrinkRecordDaoImpl implements DrinkRecordDao {
  /**
   * Database that owns the statements, queries and transactions used below.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the insert SQL and binds one DWRecordInfo to it for each insert call.
   */
  private final EntityInsertionAdapter<DWRecordInfo> __insertionAdapterOfDWRecordInfo;

  /**
   * Cached delete statement; every acquire must be matched by a release so it can be handed out
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DrinkRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDWRecordInfo = new EntityInsertionAdapter<DWRecordInfo>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DWRecordInfo value) {
        bindEntity(statement, value);
      }

      public void bindEntity(SupportSQLiteStatement statement, DWRecordInfo value) {
        // Binds by position: 1 is id, 2 is day, 3 is creation time. A null day is bound as SQL
        // NULL. The positions must line up with the placeholders in the insert SQL.
        statement.bindLong(1, value.getId());
        if (value.getDay() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDay());
        }
        statement.bindLong(3, value.getCreatTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = StringDecryptor.decode("");
        return StringDecryptor.decode("");
      }
    };
  }

  @Override
  public void insert(DWRecordInfo info) {
    __db.assertNotSuspendingTransaction();
    // The transaction is marked successful only after insert returns; if insert throws,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDWRecordInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DWRecordInfo> queryRecords(String day) {
    StringDecryptor.decode("");
    final String _sql = StringDecryptor.decode("");
    // The second argument, 1, is the number of bind arguments; the day is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks the column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      // Presized to the row count; with no matching rows, an empty list is returned rather than
      // null.
      final List<DWRecordInfo> _result = new ArrayList<DWRecordInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DWRecordInfo _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final long _tmpCreatTime;
        _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
        // Each row becomes one DWRecordInfo built from id, day and creation time, in cursor order.
        _item = new DWRecordInfo(_tmpId,_tmpDay,_tmpCreatTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countRecords(String day) {
    StringDecryptor.decode("");
    final String _sql = StringDecryptor.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (day == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, day);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // The count comes from column 0 of the first row; if there is no row, 0 is returned.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
