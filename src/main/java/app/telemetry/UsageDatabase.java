package app.telemetry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

class UsageDatabase {
    private static SQLiteDatabase database;

    private static final String tableName;
    private static final String createTableSql;

    public static void open(Context context) {
        String path = context.getFilesDir().getPath();

        try {
            database = SQLiteDatabase.openOrCreateDatabase(path + StringDecryptor.decode(""), null);
            database.execSQL(createTableSql);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static {
        tableName = StringDecryptor.decode("");
        createTableSql = StringDecryptor.decode("");
    }
}
