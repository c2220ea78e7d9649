/*
 * Opens one process-wide SQLite database through a lazily created singleton, using the application
 * context from AppContextHolder and schema version 12. Until its setup succeeds once, each read
 * request with a context present creates a directory under the app's package path and runs one
 * statement before returning the database. A failure there is only printed, and the database is
 * still returned. onCreate runs two statements, onUpgrade replays every migration step from the
 * stored version upward, and onDowngrade only logs.
 */
package app.telemetry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class CacheDbHelper extends SQLiteOpenHelper {

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile CacheDbHelper instance;

    public static CacheDbHelper getInstance() {
        // 双重检查锁定避免重复初始化
        if (instance == null) {
            synchronized (CacheDbHelper.class) {
                if (instance == null) {
                    instance = new CacheDbHelper();
                }
            }
        }
        return instance;
    }


    private CacheDbHelper() {
        // SQLiteOpenHelper calls onUpgrade when the stored version is below 12; no cursor factory
        // is passed.
        super(AppContextHolder.getAppContext(), StringDecryptor.decode(""),
                null, 12);
    }

    /**
     * Set only after the directory step and the statement both succeed, so a failed attempt is
     * tried again on the next call.
     */
    private boolean initialized = false;

    @Override
    public SQLiteDatabase getReadableDatabase() {

        Context app = AppContextHolder.getAppContext();
        if (initialized || app == null) {
            return super.getReadableDatabase();
        }
        try {
            String rootPath = StringDecryptor.decode("");
            String dbDir = rootPath +
                    app.getPackageName() + StringDecryptor.decode("");
            File dirFile = new File(dbDir);
            // mkdir makes only the final directory, and its result is ignored, so the statement
            // below runs either way.
            if (!dirFile.exists()) dirFile.mkdir();
            // The first super.getReadableDatabase() call opens or creates the file, running
            // onCreate or onUpgrade before this statement executes.
            super.getReadableDatabase().execSQL(StringDecryptor.decode(""));
            initialized = true;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return super.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecryptor.decode(""));
        db.execSQL(StringDecryptor.decode(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases fall through so that every step from the old version onward runs.
        switch (oldVersion) {
            // Example: a database stored at version 9 enters here at case 9 and runs the steps of
            // cases 9, 10 and 11, eight statements in all. There is no default, so versions
            // outside 1 to 11 run nothing.
            case 1:
            {
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }
            case 2:
            {
                db.execSQL(StringDecryptor.decode(""));
            }
            case 3:
            {
                db.execSQL(StringDecryptor.decode(""));
            }
            case 4:
            {
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }
            case 5: {
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }
            case 6: {
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }
            case 7: {
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));

            }
            case 8: {
                db.execSQL(StringDecryptor.decode(""));
            }
            case 9: {
                db.execSQL(StringDecryptor.decode(""));
            }
            case 10: {
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));

                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }
            case 11: {
                db.execSQL(StringDecryptor.decode(""));
            }
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding this keeps the default downgrade exception from being thrown; the schema is
        // left as it is.
        if (DownloadLogger.isLoggable()) {
            DownloadLogger.debugDefault(StringDecryptor.decode(""));
        }
    }
}
