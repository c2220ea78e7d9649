/*
 * Persists StepGameInfo rows through Room, using one insertion adapter, one update adapter and one
 * shared statement that are built once in the constructor and reused on every call. Each write
 * asserts it is not inside a suspending transaction and opens a transaction. It marks the
 * transaction successful only when its statement returns without throwing, and ends it in finally,
 * so a failure rolls back. The two lookups bind one string argument, read at most the first row
 * into a new StepGameInfo, and return null when nothing matches. All SQL text and column names
 * come from StringDecryptor.decode.
 */
package app.telemetry;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norbefen.money.cn.stepgame.db.StepGameInfo;

public final class StepGameDaoImpl implements StepGameDao {
   /**
    * Database that owns the adapters and statements below; every method either queries it directly
    * or wraps its work in one of its transactions.
    */
   private final RoomDatabase database;

   /**
    * Binds StepGameInfo fields to placeholders 1 to 5 in the fixed order id, reward day, game
    * name, rewarded, notification; its statement must declare them in that order.
    */
   private final EntityInsertionAdapter insertAdapter;

   /**
    * Used by updateStepGame through handle; it binds the same five fields as the insert adapter
    * plus a sixth value.
    */
   private final EntityDeletionOrUpdateAdapter deleteOrUpdateAdapter;

   /**
    * Pooled statement for clearAll, which acquires it on each call and releases it in finally so
    * the next call can reuse it.
    */
   private final SharedSQLiteStatement clearStatement;

   public StepGameDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new EntityInsertionAdapter<StepGameInfo>(__db) {
         public String createQuery() {
            return StringDecryptor.decode("");
         }

         // Null strings are bound with bindNull so bindString never receives null; booleans become
         // 1 or 0, so rewarded true binds 1L at position 4.
         public void bind(SupportSQLiteStatement stmt, StepGameInfo value) {
            stmt.bindLong(1, (long)value.getId());
            if (value.getRewardDay() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getRewardDay());
            }

            if (value.getGameName() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getGameName());
            }

            stmt.bindLong(4, value.getRewarded() ? 1L : 0L);
            stmt.bindLong(5, value.getNotification() ? 1L : 0L);
         }
      };
      this.deleteOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<StepGameInfo>(__db) {
         public String createQuery() {
            return StringDecryptor.decode("");
         }

         public void bind(SupportSQLiteStatement stmt, StepGameInfo value) {
            // Positions 1 to 5 mirror the insert adapter, so a change to one bind order must be
            // made in both adapters.
            stmt.bindLong(1, (long)value.getId());
            if (value.getRewardDay() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getRewardDay());
            }

            if (value.getGameName() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getGameName());
            }

            stmt.bindLong(4, value.getRewarded() ? 1L : 0L);
            stmt.bindLong(5, value.getNotification() ? 1L : 0L);
            // The id is bound again after the five column values, so the compiled statement must
            // have six placeholders with the id last.
            stmt.bindLong(6, (long)value.getId());
         }
      };
      this.clearStatement = new SharedSQLiteStatement(__db) {
         public String createQuery() {
            StringDecryptor.decode("");
            return StringDecryptor.decode("");
         }
      };
   }

   @Override
   public void insertStepGame(StepGameInfo stepGame) {
      // Throws if the calling thread is inside a suspending transaction, before any transaction is
      // opened.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(stepGame);
         // Reached only when insert did not throw; endTransaction then commits, while an exception
         // skips this line and endTransaction rolls back.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void updateStepGame(StepGameInfo stepGame) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // handle binds the row through the adapter above and runs the statement; the affected-row
         // count it returns is not used.
         this.deleteOrUpdateAdapter.handle(stepGame);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   @Override
   public void clearAll() {
      this.database.assertNotSuspendingTransaction();
      // The statement is acquired before the transaction and released only after endTransaction in
      // finally, so it returns to the pool even when execution throws.
      SupportSQLiteStatement _stmt = this.clearStatement.acquire();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.clearStatement.release(_stmt);
      }

   }

   @Override
   public StepGameInfo findStepGameByUid(String rewardDay) {
      StringDecryptor.decode("");
      // The second argument, 1, is the number of bind arguments the query holds; it must match the
      // single placeholder bound below.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecryptor.decode(""), 1);
      if (rewardDay == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, rewardDay);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false);

      StepGameInfo stepGame;
      try {
         // getColumnIndexOrThrow throws if the result lacks a column; the finally block still
         // closes the cursor and releases the statement.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfRewardDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         StepGameInfo _result;
         // Only the first row is read and any further rows are ignored; an empty result yields
         // null. Stored integers map to booleans by != 0, so 2 reads as true.
         if (_cursor.moveToFirst()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpRewardDay = _cursor.getString(_cursorIndexOfRewardDay);
            String _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            boolean _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded) != 0;
            boolean _tmpNotification = _cursor.getInt(_cursorIndexOfNotification) != 0;
            _result = new StepGameInfo(_tmpId, _tmpRewardDay, _tmpGameName, _tmpRewarded, _tmpNotification);
         } else {
            _result = null;
         }

         stepGame = _result;
      } finally {
         // Runs whether mapping succeeded or threw, so the cursor never stays open and the pooled
         // query is always handed back.
         _cursor.close();
         _statement.release();
      }

      return stepGame;
   }

   @Override
   public StepGameInfo findStepGameByKey(String gameName) {
      StringDecryptor.decode("");
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(StringDecryptor.decode(""), 1);
      if (gameName == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, gameName);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false);

      StepGameInfo stepGame;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfRewardDay = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfRewarded = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecryptor.decode(""));
         StepGameInfo _result;
         if (_cursor.moveToFirst()) {
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            String _tmpRewardDay = _cursor.getString(_cursorIndexOfRewardDay);
            String _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            boolean _tmpRewarded = _cursor.getInt(_cursorIndexOfRewarded) != 0;
            boolean _tmpNotification = _cursor.getInt(_cursorIndexOfNotification) != 0;
            _result = new StepGameInfo(_tmpId, _tmpRewardDay, _tmpGameName, _tmpRewarded, _tmpNotification);
         } else {
            _result = null;
         }

         stepGame = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return stepGame;
   }
}
