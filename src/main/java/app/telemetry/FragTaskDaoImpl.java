/*
 * Data access for FragTaskModel rows on a RoomDatabase. The constructor builds statement adapters
 * that bind a model's id, frag flag, day and creation time in that order. insert runs the
 * insertion adapter inside a transaction and returns the new row id. Each query acquires a pooled
 * statement, binds its arguments, maps columns to FragTaskModel by name, and closes the cursor and
 * releases the statement in finally. queryRange returns a list that may be empty; getLatest and
 * findByName return the first row or null.
 */
package app.telemetry;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.money.cn.fragtask.db.entity.FragTaskModel;

import java.util.ArrayList;
import java.util.List;

public final class FragTaskDaoImpl implements FragTaskDao {
  private final RoomDatabase __db;

  /**
   * Adapters are created once per DAO, so their compiled statements are reused across calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFragTaskModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFragTaskModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFragTaskModel;

  public FragTaskDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFragTaskModel = new EntityInsertionAdapter<FragTaskModel>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FragTaskModel value) {
        // Parameters 1 to 4 are the id, the frag flag as 1 or 0, the day (null bound as SQL NULL)
        // and the creation time. This order must match the placeholders of the insert statement.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isGetFrag() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getDay() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDay());
        }
        stmt.bindLong(4, value.getCreatTime());
      }
    };
    this.__deletionAdapterOfFragTaskModel = new EntityDeletionOrUpdateAdapter<FragTaskModel>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FragTaskModel value) {
        // Only the id is bound, as the single placeholder of the delete statement.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFragTaskModel = new EntityDeletionOrUpdateAdapter<FragTaskModel>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FragTaskModel value) {
        // Binds the same four values as insert, then binds the id again as parameter 5 of the
        // update statement.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isGetFrag() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getDay() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDay());
        }
        stmt.bindLong(4, value.getCreatTime());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(FragTaskModel fragTaskModel) {
    // setTransactionSuccessful is reached only if the insert does not throw. A failure therefore
    // ends the transaction without committing it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigned; SQLite reports -1 when no row was inserted.
      long _result = __insertionAdapterOfFragTaskModel.insertAndReturnId(fragTaskModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FragTaskModel> queryRange(long start, long end) {
    final String _sql = StringDecryptor.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    // Passing false returns the live cursor instead of a copy, which is why it must be closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // instead of returning -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfGetFrag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final List<FragTaskModel> _result = new ArrayList<FragTaskModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FragTaskModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsGetFrag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGetFrag);
        // The flag is stored as an integer, and any nonzero value reads as true; for example 2
        // gives true.
        _tmpIsGetFrag = _tmp != 0;
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final long _tmpCreatTime;
        _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
        _item = new FragTaskModel(_tmpId,_tmpIsGetFrag,_tmpDay,_tmpCreatTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FragTaskModel getLatest() {
    final String _sql = StringDecryptor.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfGetFrag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final FragTaskModel _result;
      // Only the first row is read. An empty result returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsGetFrag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGetFrag);
        _tmpIsGetFrag = _tmp != 0;
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final long _tmpCreatTime;
        _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
        _result = new FragTaskModel(_tmpId,_tmpIsGetFrag,_tmpDay,_tmpCreatTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FragTaskModel findByName(String name) {
    final String _sql = StringDecryptor.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL instead of being rejected.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfGetFrag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final int _cursorIndexOfCreatTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
      final FragTaskModel _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpIsGetFrag;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfGetFrag);
        _tmpIsGetFrag = _tmp != 0;
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        final long _tmpCreatTime;
        _tmpCreatTime = _cursor.getLong(_cursorIndexOfCreatTime);
        _result = new FragTaskModel(_tmpId,_tmpIsGetFrag,_tmpDay,_tmpCreatTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
