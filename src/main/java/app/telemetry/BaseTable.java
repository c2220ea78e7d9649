package app.telemetry;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseTable<T> {
   protected final String idColumn = StringDecryptor.decode("");
   protected final String tableName;

   protected BaseTable(String tableName) {
      this.tableName = tableName;
   }

   public void createTable(SQLiteDatabase db) {
      try {
         StringBuilder sb = new StringBuilder();
         sb.append(StringDecryptor.decode(""));
         sb.append(this.tableName);
         sb.append(StringDecryptor.decode(""));
         HashMap columns = this.getColumns();
         if (columns != null) {
            Iterator iterator = columns.keySet().iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  // Drops the trailing separator after the last column.
                  sb.delete(sb.length() - 1, sb.length());
                  sb.append(StringDecryptor.decode(""));
                  db.execSQL(sb.toString());
                  break;
               }

               String key = (String)iterator.next();
               sb.append(key);
               sb.append(" ");
               sb.append((String)columns.get(key));
               sb.append(StringDecryptor.decode(""));
            }
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void insert(SQLiteDatabase db, T record) {
      if (db != null && record != null) {
         try {
            db.insert(this.tableName, null, this.toContentValues(record));
         } catch (Exception ex) {
            AppLogger.logWarning(ex);
         }
      }

   }

   protected abstract HashMap<String, String> getColumns();

   protected abstract ContentValues toContentValues(T object);
}
