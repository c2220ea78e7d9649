package app.telemetry;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;

public class SessionTable extends BaseTable<LogRecord> {
   public SessionTable() {
      super(StringDecryptor.decode(""));
   }

   public boolean exists(SQLiteDatabase db, String s) {
      boolean flag = false;
      if (db != null && !TextUtils.isEmpty(s)) {
         int i = 0;

         try {
            Cursor cursor = db.query(tableName, null, StringDecryptor.decode(""), new String[]{s}, null, null, null);
            i = cursor.getCount();
            cursor.close();
         } catch (Exception ex) {
            AppLogger.logWarning(ex);
         }

         if (i > 0) {
            flag = true;
         }
      }

      return flag;
   }

   @Override
   public void insert(SQLiteDatabase db, LogRecord record) {
      if (record != null && !this.exists(db, record.content)) {
         super.insert(db, record);

         // Trims the table so that it keeps at most 500 rows.
         try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(tableName);
            sb.append(StringDecryptor.decode(""));
            sb.append(StringDecryptor.decode(""));
            sb.append(StringDecryptor.decode(""));
            sb.append(StringDecryptor.decode(""));
            sb.append(StringDecryptor.decode(""));
            sb.append(tableName);
            sb.append(StringDecryptor.decode(""));
            sb.append(StringDecryptor.decode(""));
            sb.append(StringDecryptor.decode(""));
            sb.append(500);
            sb.append(StringDecryptor.decode(""));
            db.execSQL(sb.toString());
         } catch (Exception ex) {
            AppLogger.logWarning(ex);
         }
      }

   }

   @Override
   protected HashMap<String, String> getColumns() {
      HashMap<String, String> columns = new HashMap<>();
      columns.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
      columns.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
      columns.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
      columns.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
      return columns;
   }

   @Override
   protected ContentValues toContentValues(LogRecord record) {
      ContentValues values = new ContentValues();
      values.put(StringDecryptor.decode(""), record.content);
      values.put(StringDecryptor.decode(""), record.timestamp);
      return values;
   }
}
