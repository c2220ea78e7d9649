/*
 * Implements SleepTimeDao on a RoomDatabase with one insert, one update and three queries, each
 * run through CoroutinesRoom.execute so callers suspend until the work completes. Writes go
 * through two entity adapters built in the constructor that bind a SleepTime's five fields. Reads
 * acquire a pooled RoomSQLiteQuery, bind arguments, map cursor rows back to SleepTime and close
 * the cursor and release the statement in finally. Each method returns Object under the Kotlin
 * suspend convention: the result or a suspension marker.
 */
package app.telemetry;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.money.cn.sleep.db.SleepTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SleepTimeDaoImpl implements SleepTimeDao {
    /**
     * Shared by all methods for transactions and queries.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter __insertionAdapterOfSleepTime;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSleepTime;

    public SleepTimeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binding order must match the insert SQL placeholders: 1 date, 2 start time, 3 end time,
        // 4 createAt, 5 updateAt; null strings go in as SQL NULL because bindString rejects null.
        this.__insertionAdapterOfSleepTime = new EntityInsertionAdapter<SleepTime>(__db) {
            @Override
            public String createQuery() {
                return StringDecryptor.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepTime value) {
                if (value.getDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDate());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEndTime());
                }
                // The timestamps are primitive longs, so they need no null check.
                stmt.bindLong(4, value.getCreateAt());
                stmt.bindLong(5, value.getUpdateAt());
            }
        };
        // Used by updateSleepTime through handle; binds the same five values as the insert
        // adapter, then the date again as parameter 6.
        this.__deletionAdapterOfSleepTime = new EntityDeletionOrUpdateAdapter<SleepTime>(__db) {
            @Override
            public String createQuery() {
                return StringDecryptor.decode("");
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SleepTime value) {
                if (value.getDate() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getDate());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEndTime());
                }
                stmt.bindLong(4, value.getCreateAt());
                stmt.bindLong(5, value.getUpdateAt());
                // The sixth placeholder of the update SQL always receives the same value as the
                // first, NULL included.
                if (value.getDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDate());
                }
            }
        };
    }

    @Override
    public Object insertSleepTime(final SleepTime sleepTime,
            Continuation<? super Unit> p1) {
        // true asks Room to run the callable as a transaction; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        return CoroutinesRoom.execute(database, true, (new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __insertionAdapterOfSleepTime.insert(sleepTime);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // In finally so the transaction is closed on success and on failure alike.
                    database.endTransaction();
                }
            }
        }), p1);
    }

    @Override
    public Object updateSleepTime(final SleepTime sleepTime,
            Continuation<? super Unit> p1) {
        // Same transaction pattern as insertSleepTime; handle runs the update adapter's statement
        // for this one object.
        return CoroutinesRoom.execute(database, true, (new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __deletionAdapterOfSleepTime.handle(sleepTime);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }), p1);
    }

    @Override
    public Object findSleepTime(String date, Continuation<? super SleepTime> p1) {
        StringDecryptor.decode("");
        // Acquired with one argument slot and released in the finally block below, so it serves
        // exactly one execution.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecryptor.decode(""), 1);
        int _argIndex = 1;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }

        return CoroutinesRoom.execute(database, false, new Callable<SleepTime>() {
            @Override
            public SleepTime call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                    // named column, so the SQL and these names must stay in step.
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final SleepTime _result;
                    // Only the first row is read; further matches are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        final long _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        final long _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                        _result = new SleepTime(_tmpDate,_tmpStartTime,_tmpEndTime,_tmpCreateAt,_tmpUpdateAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    @Override
    public Object countSince(long time, Continuation<? super Integer> p1) {
        StringDecryptor.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecryptor.decode(""), 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, time);

        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Checked before getInt, which could return 0 for NULL and hide the
                        // difference between a zero result and no value.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    @Override
    public Object getAllSleepTimes(Continuation<? super List<SleepTime>> p0) {
        StringDecryptor.decode("");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecryptor.decode(""), 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<SleepTime>>() {
            @Override
            public List<SleepTime> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
                    // Sized from getCount to avoid regrowing; moveToNext starts before the first
                    // row, so the loop visits each row once.
                    final List<SleepTime> _result = new ArrayList<SleepTime>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SleepTime _item;
                        final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        final String _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        final long _tmpCreateAt = _cursor.getLong(_cursorIndexOfCreateAt);
                        final long _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdateAt);
                        _item = new SleepTime(_tmpDate,_tmpStartTime,_tmpEndTime,_tmpCreateAt,_tmpUpdateAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p0);
    }
}
