package app.telemetry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind the daemon's ad data provider. The provider names its table with a hidden string and
 * no file of this commit holds its columns, so the helper opens the database and creates nothing of its own.
 */
public class DatabaseHelper2 extends SQLiteOpenHelper {

    public DatabaseHelper2(Context context) {
        super(context, "ad_data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
