/*
 * Opens a version-1 SQLite database under a decoded name, letting SessionTable create its schema
 * on first creation; upgrades do nothing.
 */
package app.telemetry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(final Context context) {
        super(context, StringDecryptor.decode(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final SessionTable store = new SessionTable();
        store.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
