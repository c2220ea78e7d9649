/*
 * Process-wide singleton that opens the database and forwards inserts and id lookups to
 * SessionTable, serialising both through the instance lock.
 */
package app.telemetry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LogStore {

    private SQLiteDatabase database;
    private SessionTable store;
    private static volatile LogStore INSTANCE;

    private LogStore() {
    }

    public static LogStore getInstance() {
        if (INSTANCE == null) {
            synchronized (LogStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LogStore();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Must run before insert or remove. If opening the database throws, the warning is logged and
     * the store is still created, so later calls pass a null database through.
     */
    public void init(final Context context) {
        try {
            this.database = new DatabaseHelper(context).getWritableDatabase();
        } catch (final Throwable t) {
            AppLogger.logWarning(t);
        }
        this.store = new SessionTable();
    }

    /**
     * Before init, store is null, so records are silently dropped.
     */
    public synchronized void insert(LogRecord record) {
        if (this.store != null) {
            this.store.insert(database, record);
        }
    }

    /**
     * Returns false before init; otherwise it returns what SessionTable.exists reports for the id.
     */
    public synchronized boolean remove(String id) {
        if (this.store != null) {
            return this.store.exists(database, id);
        }
        return false;
    }

}
