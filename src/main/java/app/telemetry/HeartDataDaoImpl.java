/*
 * Room-style data access for HeartData rows over one shared RoomDatabase. Inserts run as a suspend
 * call through CoroutinesRoom, inside an explicit transaction that uses an EntityInsertionAdapter.
 * The two reads return LiveData built by the database's InvalidationTracker, so active observers
 * re-run the query whenever the watched table changes. count() runs a blocking one-shot query. All
 * SQL text, table names and column names come from StringDecryptor.decode.
 */
package app.telemetry;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.money.cn.heart.bean.HeartData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HeartDataDaoImpl implements HeartRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeartData> __insertionAdapterOfHeartData;

  public HeartDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO. createQuery supplies the insert statement, and bind fills
    // its positional parameters for each row.
    this.__insertionAdapterOfHeartData = new EntityInsertionAdapter<HeartData>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode("");
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartData value) {
        // Parameter positions 1 to 5 must match the placeholder order in the statement from
        // createQuery: id, rate, SBP, DBP and then the creation timestamp.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getRate());
        stmt.bindDouble(3, value.getSBP());
        stmt.bindDouble(4, value.getDBP());
        stmt.bindLong(5, value.getCreateTimestamp());
      }
    };
  }

  @Override
  public Object insertHeart(final HeartData data, Continuation<? super Unit> continuation) {
    // The true flag tells Room that the callable needs its transaction context. The Continuation
    // lets the caller suspend until the insert finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block then rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHeartData.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<HeartData>> getHeartList() {
    StringDecryptor.decode("");
    final String _sql = StringDecryptor.decode("");
    // The query is acquired with zero bind arguments because its SQL takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array lists the tables to watch, and false means the callable runs outside a
    // transaction. The callable is re-run on every invalidation while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{StringDecryptor.decode("")}, false, new Callable<List<HeartData>>() {
      @Override
      public List<HeartData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are resolved once per run. getColumnIndexOrThrow throws if a column is
          // missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfSBP = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfDBP = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          // The list is presized to the row count, so an empty table yields an empty list rather
          // than null.
          final List<HeartData> _result = new ArrayList<HeartData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HeartData _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final float _tmpRate;
            _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
            final float _tmpSBP;
            _tmpSBP = _cursor.getFloat(_cursorIndexOfSBP);
            final float _tmpDBP;
            _tmpDBP = _cursor.getFloat(_cursorIndexOfDBP);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            _item = new HeartData(_tmpId,_tmpRate,_tmpSBP,_tmpDBP,_tmpCreateTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused on each recompute and so cannot be released after the first run.
      // It is released only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<HeartData> getLatestHeart() {
    StringDecryptor.decode("");
    final String _sql = StringDecryptor.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{StringDecryptor.decode("")}, false, new Callable<HeartData>() {
      @Override
      public HeartData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfSBP = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfDBP = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
          final HeartData _result;
          // Only the first row is mapped. An empty result sets the value to null, so observers
          // must handle a null HeartData.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final float _tmpRate;
            _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
            final float _tmpSBP;
            _tmpSBP = _cursor.getFloat(_cursorIndexOfSBP);
            final float _tmpDBP;
            _tmpDBP = _cursor.getFloat(_cursorIndexOfDBP);
            final long _tmpCreateTimestamp;
            _tmpCreateTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            _result = new HeartData(_tmpId,_tmpRate,_tmpSBP,_tmpDBP,_tmpCreateTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int count() {
    StringDecryptor.decode("");
    final String _sql = StringDecryptor.decode("");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // count() blocks the calling thread, and this check throws if it is called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is read from column 0 of the first row; if no row comes back, the result is 0.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Unlike the LiveData queries, this statement serves a single call, so it is released
      // together with the cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
