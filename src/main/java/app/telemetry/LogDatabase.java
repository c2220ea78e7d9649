/*
 * Keeps telemetry in an SQLite database behind one process-wide instance and turns stored rows
 * into JSON upload payloads. Writers insert event, session, status and key/value rows.
 * flushSession reads one session's counts and pending rows inside a single transaction, builds one
 * JSON object, deletes the rows it consumed and queues the serialized JSON as a new entry row,
 * whose id it returns. shouldRetry and deleteExpired apply a five-day age limit to stored rows,
 * and shouldRetry also applies a five-attempt limit; loadRecord and loadSession read single rows
 * back. Every public data method is synchronized on the instance, so calls never interleave, and
 * getInstance must run before any of them.
 */
package app.telemetry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ss.android.common.applog.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SQLite-backed store for log sessions, events and queued upload payloads,
 * with retry bookkeeping for the queued payloads.
 */
public class LogDatabase {
    /**
     * Projection for flushSession's per-session count query. The loop reads position 1 as a name
     * and position 2 as a count, so the order of these entries must match those getters.
     */
    static final String[] countColumns = new String[]{
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
    };

    /**
     * Projection for loadRecord, which reads positions 0 to 6 in order; a nonzero value at
     * position 2 raises a zero retry count to 1.
     */
    static final String[] recordColumns = new String[]{
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
    };

    /**
     * Projection for loadSession, which reads the result by position from 0 to 9, so reordering
     * entries changes which ReportInfo field each value lands in.
     */
    static final String[] sessionColumns = new String[]{
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
    };

    /**
     * Projection for the pending-row query in flushSession, which reads positions 0 to 8 and 10 by
     * index and treats positions 3 to 7 as nullable.
     */
    static final String[] pendingColumns = new String[]{
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
    };

    /**
     * Projection for collectPending: position 0 is the row id used for paging and deletion, 1 a
     * tag name and 2 the JSON text of the event.
     */
    static final String[] dataColumns = new String[]{
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
    };

    /**
     * Projection for flushAll: id, tag and JSON text, read in that order.
     */
    static final String[] fetchColumns = new String[]{
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
    };

    /**
     * Guards only the lazy creation of the singleton; the synchronized data methods lock on the
     * instance itself, not on this object.
     */
    private static final Object lock = new Object();

    /**
     * Application context, handed to LogFileCache when debug logging is enabled.
     */
    private final Context context;

    /**
     * Opened once in the constructor. Most methods check for null or closed first and return -1,
     * 0, false or null instead of throwing.
     */
    private SQLiteDatabase database;

    private static LogDatabase instance;

    /**
     * Stores the application context rather than the caller's, so the long-lived singleton does
     * not keep a shorter-lived context reachable. After the first call, the context argument is
     * ignored.
     */
    public static LogDatabase getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new LogDatabase(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Null-safe and tolerant of already-closed cursors, and it swallows exceptions, so it can sit
     * in finally blocks without replacing the method's result.
     */
    protected static void closeQuietly(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Closes the cursor first, then ends any open transaction. If setTransactionSuccessful was
     * never reached, endTransaction rolls back, undoing every insert and delete made since
     * beginTransaction.
     */
    protected static void closeCursorAndEndTransaction(Cursor cursor, SQLiteDatabase db) {
        closeQuietly(cursor);
        if (db != null) {
            try {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Schema helper at version 9: onCreate builds a fresh database with six statements, and
     * onUpgrade brings an older file up to date step by step.
     */
    static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            // The version number must equal the highest step in onUpgrade; adding a step means
            // raising both.
            super(context, StringDecryptor.decode(""), null, 9);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // All six statements share one try, so if one throws, the ones after it are skipped
            // and the error is only logged, leaving the database open with part of its schema.
            try {
                db.execSQL(StringDecryptor.decode(""));

                db.execSQL(StringDecryptor.decode(""));

                db.execSQL(StringDecryptor.decode(""));

                db.execSQL(StringDecryptor.decode(""));

                db.execSQL(StringDecryptor.decode(""));

                db.execSQL(StringDecryptor.decode(""));
            } catch (Exception e) {
                AppLog2.error(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The steps are independent ifs, not else-ifs, so they run cumulatively in order. A
            // version-1 file runs every step from 2 to 9, while a version-6 file runs only the
            // steps for 7, 8 and 9.
            if (oldVersion < 2) {
                db.execSQL(StringDecryptor.decode(""));
            }

            if (oldVersion < 3) {
                db.execSQL(StringDecryptor.decode(""));
            }

            if (oldVersion < 4) {
                db.execSQL(StringDecryptor.decode(""));
            }

            if (oldVersion < 5) {
                db.execSQL(StringDecryptor.decode(""));
            }

            if (oldVersion < 6) {
                // This step needs two statements, executed in this order.
                db.execSQL(StringDecryptor.decode(""));
                db.execSQL(StringDecryptor.decode(""));
            }

            if (oldVersion < 7) {
                db.execSQL(StringDecryptor.decode(""));
            }

            if (oldVersion < 8) {
                db.execSQL(StringDecryptor.decode(""));
            }

            if (oldVersion < 9) {
                db.execSQL(StringDecryptor.decode(""));
            }
        }
    }

    /**
     * getWritableDatabase may run onCreate or onUpgrade, so the first getInstance call does disk
     * work. If it throws, the exception leaves getInstance and instance stays null.
     */
    private LogDatabase(Context context) {
        DbHelper helper = new DbHelper(context);
        database = helper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Persists a single event entry into the cache database.
     */
    public synchronized long insertEvent(LogRecord3 entry) {
        // Returns the new row id, or -1 when SQLite rejects the row or the database is not open.
        // path and tag are left out when empty, so those columns take their schema default.
        long ret = -1;
        if (database != null && database.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put(StringDecryptor.decode(""), entry.title);
            cv.put(StringDecryptor.decode(""), entry.message);
            if (!StringUtils2.isEmpty(entry.path)) {
                cv.put(StringDecryptor.decode(""), entry.path);
            }
            cv.put(StringDecryptor.decode(""), entry.size);
            cv.put(StringDecryptor.decode(""), entry.startTime);
            if (!StringUtils2.isEmpty(entry.tag)) {
                cv.put(StringDecryptor.decode(""), entry.tag);
            }
            cv.put(StringDecryptor.decode(""), entry.offset);
            cv.put(StringDecryptor.decode(""), entry.endTime);
            cv.put(StringDecryptor.decode(""), entry.count);
            cv.put(StringDecryptor.decode(""), entry.duration);
            ret = database.insert(StringDecryptor.decode(""), null, cv);
        } else {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return ret;
    }

    /**
     * Runs two independent steps, each in its own try. First it writes id into the rows matching
     * entry.time, then it inserts a new row from entry. A failed update does not stop the insert.
     * Returns the insert's row id, -1 when the database is closed or SQLite rejects the row, or 0
     * when the insert throws.
     */
    public synchronized long replaceItem(StatusRecord entry, long id) {
        long ret = -1;
        if (database != null && database.isOpen()) {
            try {
                ContentValues cv = new ContentValues();
                cv.put(StringDecryptor.decode(""), id);
                String whereClause = StringDecryptor.decode("");
                // entry.time is bound as text, matching the insert below, which stores it in the
                // row as well.
                String[] whereArgs = new String[]{String.valueOf(entry.time)};
                database.update(StringDecryptor.decode(""), cv, whereClause, whereArgs);
            } catch (Exception e) {
                AppLog2.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + e);
            }

            try {
                ContentValues cv = new ContentValues();
                cv.put(StringDecryptor.decode(""), entry.name);
                cv.put(StringDecryptor.decode(""), entry.code);
                cv.put(StringDecryptor.decode(""), entry.time);
                ret = database.insert(StringDecryptor.decode(""), null, cv);
            } catch (Exception e) {
                AppLog2.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + e);
                ret = 0L;
            }
        } else {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return ret;
    }

    public synchronized long insertSession(ReportInfo entry) {
        long ret = -1;
        if (database != null && database.isOpen()) {
            // Stored as 1 or 0; loadSession turns it back into a boolean with a > 0 test.
            int isDebug = entry.isDebuggable ? 1 : 0;

            ContentValues cv = new ContentValues();
            cv.put(StringDecryptor.decode(""), entry.message);
            cv.put(StringDecryptor.decode(""), entry.elapsed);
            cv.put(StringDecryptor.decode(""), entry.state);
            cv.put(StringDecryptor.decode(""), isDebug);
            cv.put(StringDecryptor.decode(""), entry.stack);
            cv.put(StringDecryptor.decode(""), entry.code);
            cv.put(StringDecryptor.decode(""), entry.freeMemory);
            ret = database.insert(StringDecryptor.decode(""), null, cv);
        } else {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return ret;
    }

    /**
     * The second argument is stored unchanged in the new row. addEntry passes 1, addDefaultEntry
     * passes 0 (used by flushSession and collectPending), and flushAll passes 2.
     */
    long addEntry(String content) {
        return insertEntry(content, 1);
    }

    private long addDefaultEntry(String content) {
        return insertEntry(content, 0);
    }

    /**
     * Stamps the row with the current time, sets two further values to 0 and stores attempts.
     * Returns the row id, or -1 when SQLite rejects the row. There is no open check here, so
     * callers depend on database being usable.
     */
    synchronized long insertEntry(String content, int attempts) {
        ContentValues cv = new ContentValues();
        cv.put(StringDecryptor.decode(""), content);
        cv.put(StringDecryptor.decode(""), System.currentTimeMillis());
        cv.put(StringDecryptor.decode(""), 0);
        cv.put(StringDecryptor.decode(""), 0L);
        cv.put(StringDecryptor.decode(""), attempts);
        return database.insert(StringDecryptor.decode(""), null, cv);
    }

    /**
     * Stores the caller's timestamp, not the current time, with the key and value; returns the row
     * id or -1.
     */
    public synchronized long insertKeyValue(long timestamp, String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(StringDecryptor.decode(""), key);
        cv.put(StringDecryptor.decode(""), value);
        cv.put(StringDecryptor.decode(""), timestamp);
        return database.insert(StringDecryptor.decode(""), null, cv);
    }

    /**
     * Returns true only when the row was found within its limits and its retry count was raised.
     * It returns false for id <= 0, a missing row, a query error, a closed database,
     * ignoreRetries, or a row past its limits, and in the last two cases the row is deleted.
     * Example: retryCount 4 and age one day gives count 5 and true; the next call sees 5 >= 5,
     * deletes the row and returns false.
     */
    public synchronized boolean shouldRetry(long id, boolean ignoreRetries) {
        if (database == null || !database.isOpen()) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        boolean result = false;
        if (id <= 0) {
            return false;
        }
        String[] whereArgs = new String[]{String.valueOf(id)};
        boolean shouldDelete = false;
        boolean shouldAppend = false;
        // With ignoreRetries set, the lookup is skipped entirely and the row is deleted
        // unconditionally.
        if (!ignoreRetries) {
            Cursor cursor = null;
            try {
                String[] queryCols = new String[]{
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                };
                cursor = database.query(StringDecryptor.decode(""), queryCols,
                        StringDecryptor.decode(""),
                        whereArgs, null, null, null);
                // With no matching row, neither flag is set, so nothing is deleted and false is
                // returned.
                if (cursor.moveToNext()) {
                    long startTime = cursor.getLong(0);
                    int retryCount = cursor.getInt(1);
                    long now = System.currentTimeMillis();

                    // Give up after five days or five retries.
                    if (now - startTime >= 432000000L ||
                            retryCount >= 5) {
                        shouldDelete = true;
                        shouldAppend = true;
                    } else {
                        ContentValues update = new ContentValues();
                        // Increments the stored count and writes the current time into the row in
                        // one update.
                        update.put(StringDecryptor.decode(""), retryCount + 1);
                        update.put(StringDecryptor.decode(""), now);
                        database.update(StringDecryptor.decode(""), update, StringDecryptor.decode(""), whereArgs);
                        result = true;
                    }
                }
            } catch (Exception e) {
                AppLog2.warn(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + e);
            } finally {
                closeQuietly(cursor);
            }
        } else {
            shouldDelete = true;
        }

        // The timestamp file entry is written only when limits were exceeded, not for
        // ignoreRetries, and only with debug logging on.
        if (shouldAppend && AppLog2.isDebugEnabled()) {
            LogFileCache.appendTimestamp(context, id);
        }

        if (shouldDelete) {
            try {
                // A failing delete is ignored, and result is still forced to false below.
                database.delete(StringDecryptor.decode(""), StringDecryptor.decode(""), whereArgs);
            } catch (Throwable ignore) {
            }
            AppLog2.debug(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + id);
            result = false;
        }

        return result;
    }

    /**
     * Deletes rows older than five days. Example: now = 1,000,000,000,000 gives a cutoff argument
     * of 999,568,000,000, bound as text.
     */
    public synchronized void deleteExpired() {
        if (database != null && database.isOpen()) {
            // Declares two Strings in one statement: the decoded where clause and now, the cutoff
            // value.
            String where =
                    StringDecryptor.decode(""),
                            now = String.valueOf(System.currentTimeMillis() - 432000000L);
            String[] args = new String[]{now};
            try {
                database.delete(StringDecryptor.decode(""), where, args);
            } catch (Exception ex) {
                AppLog2.debug(StringDecryptor.decode(""),
                        StringDecryptor.decode("") + ex);
            }
        } else {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * Returns null when the database is closed, no row matches id, or the query throws; otherwise
     * returns one row mapped into a CacheEntry.
     */
    public synchronized CacheEntry loadRecord(long id) {
        CacheEntry result = null;
        if (database == null || !database.isOpen()) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return result;
        }

        Cursor cursor = null;
        try {
            String orderBy = StringDecryptor.decode("");
            String limit = StringDecryptor.decode("");
            String selection = StringDecryptor.decode("");
            String[] args = new String[]{String.valueOf(id)};
            cursor = database.query(StringDecryptor.decode(""), recordColumns,
                    selection, args, null, null, orderBy, limit);

            if (cursor.moveToNext()) {
                result = new CacheEntry();
                result.start = cursor.getInt(0);
                result.key = cursor.getString(1);
                boolean recordAsError = (cursor.getInt(2) > 0);
                result.end = cursor.getLong(3);
                result.level = cursor.getInt(4);
                result.length = cursor.getLong(5);
                result.retries = cursor.getInt(6);
                // A row with retries 0 but a positive flag at position 2 is reported with retries
                // 1. For example, stored (retries 0, flag 1) comes back as retries 1, while
                // (retries 3, flag 1) stays 3.
                if (result.retries == 0 && recordAsError) {
                    result.retries = 1;
                }
            }
        } catch (Exception e) {
            AppLog2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
            result = null;
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Returns null when closed, when nothing matches or on error. A timestamp of 0 or less drops
     * the selection, so the first row under the sort order and limit is taken from all rows; a
     * positive timestamp restricts the query to that session.
     */
    public synchronized ReportInfo loadSession(long timestamp) {
        ReportInfo result = null;
        if (database == null || !database.isOpen()) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return result;
        }
        Cursor cursor = null;
        try {
            String sortOrder = StringDecryptor.decode("");
            String limit = StringDecryptor.decode("");
            String selection = null;
            String[] args = null;
            if (timestamp > 0L) {
                selection = StringDecryptor.decode("");
                args = new String[]{String.valueOf(timestamp)};
            }

            cursor = database.query(StringDecryptor.decode(""), sessionColumns,
                    selection, args, null, null, sortOrder, limit);
            if (cursor.moveToNext()) {
                result = new ReportInfo();
                result.timestamp = cursor.getInt(0);
                result.message = cursor.getString(1);
                result.elapsed = cursor.getLong(2);
                result.isDebuggable = cursor.getInt(4) > 0;
                result.stack = cursor.getString(5);
                result.code = cursor.getInt(6);
                result.freeStorage = cursor.getInt(7);
                result.isRooted = cursor.getInt(8) > 0;
                result.freeMemory = cursor.getLong(9);
                // isForeground is always false here, since no stored value is read for it.
                result.isForeground = false;
            }
        } catch (Exception e) {
            AppLog2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
            result = null;
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Writes 1 into one column of the row with this id; failures are logged and otherwise ignored.
     */
    public synchronized void markSent(long id) {
        if (database == null || !database.isOpen()) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }

        try {
            String selection = StringDecryptor.decode("");
            String[] args = new String[]{String.valueOf(id)};
            ContentValues cv = new ContentValues();
            int ret = 1;
            cv.put(StringDecryptor.decode(""), ret);
            database.update(StringDecryptor.decode(""), cv, selection, args);
        } catch (Exception e) {
            AppLog2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
        }
    }

    /**
     * Returns the id of the queued payload row; 0 when there is nothing to send, when the payload
     * row cannot be added or on any error; or -1 when the database is closed. outIds[0] is both an
     * input (the resume id when discardAllOnFailure is set) and an output (maxId after a full
     * batch). outJson[0] receives the serialized payload. All reads, deletes and the insert run in
     * one transaction.
     */
    public synchronized long flushSession(ReportInfo session, ReportInfo exception,
                                          JSONObject crashPayload, boolean discardAllOnFailure,
                                          long[] outIds, String[] outJson,
                                          AppLog.cbe sentHandler, boolean discardEntriesOnFailure,
                                          JSONObject crashTraceData) {
        long result = -1L;
        if (database == null || !database.isOpen()) {
            AppLog2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return result;
        }

        // Binds the session timestamp for the count query, the default pending query and the
        // session-wide deletes.
        String[] sessionArgs = new String[]{String.valueOf(session.timestamp)};
        Cursor cursor = null;
        String dataStr = null;
        JSONArray dataArr = null;

        try {
            // By default the caller's crashPayload is used as-is. When the session has a stack and
            // a positive code, a copy is made holding only the names listed in AppLog.caz plus
            // those two values, so the caller's object is not modified.
            JSONObject extra = crashPayload;
            if (!StringUtils2.isEmpty(session.stack) && session.code > 0) {
                extra = new JSONObject(crashPayload, AppLog.caz);
                extra.put(StringDecryptor.decode(""), session.stack);
                extra.put(StringDecryptor.decode(""), session.code);
            }

            // Everything from here to setTransactionSuccessful commits together; any exception
            // rolls back the deletes and the queued insert.
            database.beginTransaction();
            JSONObject log = new JSONObject();
            dataArr = new JSONArray();
            String orderBy = StringDecryptor.decode("");
            boolean sendNeeded;
            // Debuggable sessions, and calls with discardAllOnFailure, skip the count summary and
            // start with sendNeeded false.
            if (session.isDebuggable || discardAllOnFailure) {
                sendNeeded = false;
            } else {
                String countLimit = StringDecryptor.decode("");
                cursor = database.query(StringDecryptor.decode(""), countColumns,
                        StringDecryptor.decode(""),
                        sessionArgs, null, null, orderBy, countLimit);

                JSONArray countsArray = new JSONArray();
                int total = 0;
                int events = 0;
                // Pairs with an empty name or a count of 0 or less are skipped. Example: rows
                // (a,3), (b,0), (c,2) give countsArray [[a,3],[c,2]], total 5 and events 2.
                while (cursor.moveToNext()) {
                    String name = cursor.getString(1);
                    int count = cursor.getInt(2);
                    if (!StringUtils2.isEmpty(name) && count > 0) {
                        JSONArray nv = new JSONArray();
                        nv.put(0, name);
                        nv.put(1, count);
                        total += count;
                        events++;
                        countsArray.put(nv);
                    }
                }
                // Closed here because the variable is reused for the next query, and the finally
                // block only closes the last cursor.
                cursor.close();

                if (events <= 0) {
                    // With no usable counts, sendNeeded is set; if no later section fills the
                    // checked key, this lets the session error object be added below.
                    sendNeeded = true;
                } else {
                    JSONObject sessionObj = new JSONObject();
                    sessionObj.put(StringDecryptor.decode(""), total);
                    sessionObj.put(StringDecryptor.decode(""), AppLog.caz(session.elapsed));
                    sessionObj.put(StringDecryptor.decode(""), session.message);
                    sessionObj.put(StringDecryptor.decode(""), countsArray);
                    sessionObj.put(StringDecryptor.decode(""), System.currentTimeMillis());
                    AppLog.cay(sessionObj);
                    // Handler exceptions are swallowed so they cannot abort the transaction.
                    if (sentHandler != null) {
                        try {
                            sentHandler.caz(session.timestamp, session.message, sessionObj);
                        } catch (Exception ex) {
                        }
                    }

                    JSONArray sessionsArr = new JSONArray();
                    sessionsArr.put(sessionObj);
                    log.put(StringDecryptor.decode(""), sessionsArr);
                    // The static value is attached once and zeroed right away. This happens before
                    // the commit, so a later rollback does not restore it.
                    if (AppLog.cbp > 0) {
                        log.put(StringDecryptor.decode(""), AppLog.cbp);
                        AppLog.cbp = 0;
                    }
                    sendNeeded = false;
                }
            }

            String[] queryArgs = sessionArgs;

            String limit = StringDecryptor.decode("");
            String selection = StringDecryptor.decode("");
            // With discardAllOnFailure and a positive outIds[0] from an earlier full batch, an
            // alternate selection is used, binding that id first and the session timestamp second.
            if (discardAllOnFailure && outIds[0] > 0) {
                selection = StringDecryptor.decode("");
                queryArgs = new String[]{
                        String.valueOf(outIds[0]),
                        String.valueOf(session.timestamp),
                };
            }

            cursor = database.query(StringDecryptor.decode(""), pendingColumns,
                    selection, queryArgs, null, null, orderBy, limit);

            JSONArray logsArr = new JSONArray();
            JSONArray perfArr = new JSONArray();
            int dataCount = 0;
            int perfCount = 0;
            int total = 0;
            long maxId = 0;

            // maxId tracks the largest id read, used later for the partial delete when the batch
            // is full.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                String tag = cursor.getString(1);
                String data = cursor.getString(2);
                // Nullable positions fall back to null or 0, which the checks below treat as
                // absent.
                String path = cursor.isNull(3) ? null : cursor.getString(3);
                long size = cursor.isNull(4) ? 0 : cursor.getLong(4);
                long duration = cursor.isNull(5) ? 0 : cursor.getLong(5);
                String extrasStr = cursor.isNull(6) ? null : cursor.getString(6);
                long level = cursor.isNull(7) ? 0 : cursor.getLong(7);
                long timestamp = cursor.getLong(8);
                long offset = cursor.getLong(10);
                if (maxId < eventId) {
                    maxId = eventId;
                }

                JSONObject extrasJson = null;
                // Unparseable extras are replaced with an empty object instead of failing the
                // whole flush.
                if (!StringUtils2.isEmpty(extrasStr)) {
                    try {
                        extrasJson = new JSONObject(extrasStr);
                    } catch (Exception ex) {
                        extrasJson = null;
                    }
                }
                if (extrasJson == null) {
                    extrasJson = new JSONObject();
                }
                extrasJson.put(StringDecryptor.decode(""), offset);
                extrasJson.put(StringDecryptor.decode(""), timestamp);

                // Rows whose extras flag equals 1 and whose tag matches the decoded name become
                // wrapped messages in perfArr; all other rows have their fields merged into the
                // extras object and go to logsArr. A perf row that throws while being built is
                // dropped but still counted in total.
                if (extrasJson.optInt(StringDecryptor.decode(""), 0) == 1 &&
                        !StringUtils2.isEmpty(tag) &&
                        tag.equalsIgnoreCase(StringDecryptor.decode(""))) {
                    try {
                        JSONObject msg = new JSONObject();
                        if (extrasJson.has(StringDecryptor.decode(""))) {
                            int dur = extrasJson.optInt(StringDecryptor.decode(""));
                            msg.put(StringDecryptor.decode(""), dur);
                        }
                        // These two keys are removed from the extras after one of them has been
                        // copied into msg, so that value is not sent twice.
                        extrasJson.remove(StringDecryptor.decode(""));
                        extrasJson.remove(StringDecryptor.decode(""));
                        if (level > 0) {
                            msg.put(StringDecryptor.decode(""), level);
                        }
                        msg.put(StringDecryptor.decode(""), data);
                        msg.put(StringDecryptor.decode(""), extrasJson);
                        msg.put(StringDecryptor.decode(""), session.message);
                        msg.put(StringDecryptor.decode(""), AppLog.caz(timestamp));
                        perfArr.put(msg);
                        perfCount++;
                    } catch (Exception ex) {
                    }
                } else {
                    extrasJson.put(StringDecryptor.decode(""), tag);
                    extrasJson.put(StringDecryptor.decode(""), data);
                    if (!StringUtils2.isEmpty(path)) {
                        extrasJson.put(StringDecryptor.decode(""), path);
                    }
                    // A size or duration of 0 and a level of 0 or less are left out of the entry.
                    if (size != 0) {
                        extrasJson.put(StringDecryptor.decode(""), size);
                    }
                    if (duration != 0) {
                        extrasJson.put(StringDecryptor.decode(""), duration);
                    }
                    if (level > 0) {
                        extrasJson.put(StringDecryptor.decode(""), level);
                    }
                    extrasJson.put(StringDecryptor.decode(""), session.message);
                    extrasJson.put(StringDecryptor.decode(""), AppLog.caz(timestamp));
                    logsArr.put(extrasJson);
                    dataCount++;
                }
                total++;
            }

            if (dataCount > 0) {
                log.put(StringDecryptor.decode(""), logsArr);
            }
            if (perfCount > 0) {
                // perfArr is attached only when AppLog.cbl() returns true. The perf rows are
                // deleted with the rest regardless, so when it returns false they are discarded.
                if (AppLog.cbl()) {
                    log.put(StringDecryptor.decode(""), perfArr);
                }
            }
            // Any row read, including dropped perf rows, marks the flush as needing a send.
            if (total > 0) {
                sendNeeded = true;
            }

            // collectPending runs inside this transaction, so its deletes and any extra entries it
            // queues commit or roll back with this flush.
            JSONArray extTagMenu = collectPending(discardEntriesOnFailure,
                    session.timestamp, session.message, extra, crashTraceData);
            if (extTagMenu != null && extTagMenu.length() > 0) {
                log.put(StringDecryptor.decode(""), extTagMenu);
                sendNeeded = true;
            }

            // The handler receives the payload before the data array and the closing fields are
            // added; its exceptions are logged only.
            if (sentHandler != null) {
                try {
                    sentHandler.cay(session.timestamp, session.message, log);
                } catch (Exception e) {
                    AppLog2.warn(StringDecryptor.decode(""),
                            StringDecryptor.decode("") + e);
                }
            }

            // A rooted session, or both discard flags set, clears sendNeeded. This only suppresses
            // the session error object; sections already in log are still queued.
            if (session.isRooted) {
                sendNeeded = false;
            }

            if (discardAllOnFailure && discardEntriesOnFailure) {
                sendNeeded = false;
            }

            // The session error object is added only when a send is needed and the checked key is
            // still empty in log.
            if (sendNeeded && log.isNull(StringDecryptor.decode(""))) {
                JSONObject errorObj = new JSONObject();
                errorObj.put(StringDecryptor.decode(""), AppLog.caz(session.elapsed));
                errorObj.put(StringDecryptor.decode(""), session.message);
                errorObj.put(StringDecryptor.decode(""), session.elapsed);
                errorObj.put(StringDecryptor.decode(""), session.freeMemory);
                if (session.isDebuggable) {
                    errorObj.put(StringDecryptor.decode(""), true);
                }
                dataArr.put(errorObj);
            }

            // The exception object is added independently of sendNeeded, unless that exception is
            // debuggable.
            if (exception != null && !exception.isDebuggable) {
                JSONObject exObj = new JSONObject();
                exObj.put(StringDecryptor.decode(""), AppLog.caz(exception.elapsed));
                exObj.put(StringDecryptor.decode(""), exception.message);
                exObj.put(StringDecryptor.decode(""), exception.elapsed);
                exObj.put(StringDecryptor.decode(""), exception.freeMemory);
                dataArr.put(exObj);
            }

            // A full batch only removes the rows read so far; the rest is sent next time.
            if (total >= 200) {
                // Deletes only rows up to maxId and writes maxId into outIds[0], so a following
                // call with discardAllOnFailure set passes it to the alternate selection.
                String where = StringDecryptor.decode("");

                String[] whereArgs = new String[]{
                        String.valueOf(session.timestamp),
                        String.valueOf(maxId),
                };
                database.delete(StringDecryptor.decode(""), where, whereArgs);
                outIds[0] = maxId;
            } else {
                // With fewer than 200 rows read, the session's rows are removed with the
                // session-wide selection.
                database.delete(StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        sessionArgs);

                if (discardEntriesOnFailure) {
                    database.delete(StringDecryptor.decode(""),
                            StringDecryptor.decode(""),
                            sessionArgs);
                }
            }
            if (discardEntriesOnFailure) {
                // discardEntriesOnFailure removes two further sets of the session's rows, whatever
                // the batch size.
                database.delete(StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        sessionArgs);

                database.delete(StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        sessionArgs);
            }

            // Attached last so the presence check below sees it.
            if (dataArr.length() > 0) {
                log.put(StringDecryptor.decode(""), dataArr);
            }

            // A payload is queued only if at least one of the six checked keys is set. Otherwise
            // the result is 0 and no row is added, yet the deletes above still commit.
            if (!log.isNull(StringDecryptor.decode("")) ||
                    !log.isNull(StringDecryptor.decode("")) ||
                    !log.isNull(StringDecryptor.decode("")) ||
                    !log.isNull(StringDecryptor.decode("")) ||
                    !log.isNull(StringDecryptor.decode("")) ||
                    !log.isNull(StringDecryptor.decode(""))) {
                log.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                if (crashTraceData != null) {
                    log.put(StringDecryptor.decode(""), crashTraceData);
                }
                log.put(StringDecryptor.decode(""), extra);
                log.put(StringDecryptor.decode(""), System.currentTimeMillis());

                dataStr = log.toString();
                // outJson[0] is set before the insert, so it can hold the JSON even when the
                // insert throws and the transaction rolls back.
                outJson[0] = dataStr;
                // Queued inside the transaction, so the entry exists only if the deletes of the
                // rows it contains also commit.
                result = addDefaultEntry(dataStr);
                if (AppLog2.isDebugEnabled()) {
                    LogFileCache.writeLog(context, result, dataStr);
                }
            } else {
                result = 0L;
            }
            // Reached only when nothing above threw; without it, the finally block rolls
            // everything back.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppLog2.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + e);
            // Any failure yields 0, and the transaction is ended unsuccessfully in the finally
            // block.
            result = 0L;
        } finally {
            closeCursorAndEndTransaction(cursor, database);
        }
        return result;
    }

    /**
     * Pages through stored rows by id. Each pass binds the last seen id and the timestamp,
     * collects parseable rows into a batch, then deletes by the highest id seen. The first pass's
     * batch is returned; each later non-empty batch is queued as its own entry through
     * addDefaultEntry. Exceptions end the loop silently and return whatever result was set,
     * possibly null. Callers must hold the instance lock.
     */
    private JSONArray collectPending(boolean discardAll, long timestamp, String tag,
                                     JSONObject extra, JSONObject traceData) {
        JSONArray result = null;
        Cursor cursor = null;
        try {
            String selection = StringDecryptor.decode("");
            String[] selectionArgs =
                    new String[]{
                            StringDecryptor.decode(""),
                            String.valueOf(timestamp),
                    };
            String deleteBy = StringDecryptor.decode("");
            String[] deleteArgs = new String[]{StringDecryptor.decode("")};
            String limit = StringDecryptor.decode("");
            String orderBy = StringDecryptor.decode("");

            long lastExtId = 0;

            for (; ; ) {
                // The paging id is written into the reused argument array before every query.
                selectionArgs[0] = String.valueOf(lastExtId);

                JSONArray batch = new JSONArray();
                cursor = database.query(StringDecryptor.decode(""), dataColumns,
                        selection, selectionArgs, null, null, orderBy, limit);

                cursor.getCount();
                long newExtId = 0;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    // Rows with id 0 or less are skipped and do not advance newExtId. Rows with an
                    // empty tag or event still advance it, so they are deleted without being sent.
                    if (id <= 0) {
                        continue;
                    }
                    if (id > newExtId) {
                        newExtId = id;
                    }
                    String tagName = cursor.getString(1);
                    String event = cursor.getString(2);
                    if (StringUtils2.isEmpty(event) || StringUtils2.isEmpty(tagName)) {
                        continue;
                    }
                    try {
                        // Rows with malformed JSON are dropped silently, but their id already
                        // counts toward newExtId, so they are deleted as well.
                        JSONObject extJson = new JSONObject(event);
                        extJson.put(StringDecryptor.decode(""), id);
                        if (!StringUtils2.isEmpty(tagName)) {
                            extJson.put(StringDecryptor.decode(""), tagName);
                        }
                        batch.put(extJson);
                    } catch (Exception e) {
                    }
                }

                // The first batch is returned; later batches are queued as separate entries.
                boolean addExtras;
                // result is set before the break test, so a first pass with no usable rows returns
                // an empty array rather than null.
                if (lastExtId == 0) {
                    result = batch;
                    addExtras = false;
                } else {
                    addExtras = true;
                }
                // Ends when a pass finds no positive id above the previous one. Example: an empty
                // first pass leaves newExtId 0, and 0 >= 0 breaks before any delete.
                if (lastExtId >= newExtId) {
                    break;
                }

                // The delete runs before the batch is queued, so the queued entry and the deleted
                // rows belong to the same transaction as the caller.
                deleteArgs[0] = String.valueOf(newExtId);
                database.delete(StringDecryptor.decode(""), deleteBy, deleteArgs);
                if (addExtras && batch.length() > 0) {
                    JSONObject ext = new JSONObject();
                    ext.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    if (traceData != null) {
                        ext.put(StringDecryptor.decode(""), traceData);
                    }
                    ext.put(StringDecryptor.decode(""), batch);
                    if (extra != null) {
                        ext.put(StringDecryptor.decode(""), extra);
                    }
                    ext.put(StringDecryptor.decode(""), System.currentTimeMillis());
                    addDefaultEntry(ext.toString());
                }
                lastExtId = newExtId;
                // Closed on every pass because the variable is reassigned; the finally block
                // covers the break and exception paths.
                closeQuietly(cursor);
            }
        } catch (Exception e) {
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Does no open check and uses no transaction of its own. It reads rows under the decoded order
     * and limit, deletes up to the highest id read, then queues one payload through insertEntry
     * with value 2. Returns that row id, 0 when nothing parseable was read or on error, or -1 if
     * SQLite rejects the insert. insertEntry runs outside the try, so an exception from it reaches
     * the caller after the delete has happened.
     */
    public synchronized long flushAll(JSONObject crashPayload, JSONObject traceData) {
        String payload = null;
        long maxId = 0;

        Cursor cursor = null;
        try {
            String orderBy = StringDecryptor.decode("");
            cursor = database.query(StringDecryptor.decode(""), fetchColumns, null,
                    null, null, null,
                    orderBy,
                    StringDecryptor.decode(""));

            JSONArray dataArr = new JSONArray();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String tag = cursor.getString(1);
                String json = cursor.getString(2);
                // maxId counts every row read, including those whose JSON fails to parse, so they
                // are deleted too.
                if (maxId < id) {
                    maxId = id;
                }
                try {
                    JSONObject data = new JSONObject(json);
                    data.put(StringDecryptor.decode(""), id);
                    if (!StringUtils2.isEmpty(tag)) {
                        data.put(StringDecryptor.decode(""), tag);
                    }
                    dataArr.put(data);
                } catch (Exception e) {
                }
            }
            cursor.close();

            // maxId stays 0 only when no rows were read, and then nothing is deleted.
            if (maxId > 0) {
                String where = StringDecryptor.decode("");
                String[] whereArgs = {String.valueOf(maxId)};
                database.delete(StringDecryptor.decode(""), where, whereArgs);
            }

            if (dataArr.length() > 0) {
                JSONObject log = new JSONObject();
                log.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                if (traceData != null) {
                    log.put(StringDecryptor.decode(""), traceData);
                }
                log.put(StringDecryptor.decode(""), dataArr);
                if (crashPayload != null) {
                    log.put(StringDecryptor.decode(""), crashPayload);
                }
                payload = log.toString();
            }

        } catch (Exception e) {
        } finally {
            closeQuietly(cursor);
        }

        long id = 0;
        // payload stays null when no row parsed or an exception occurred, so id remains 0.
        if (payload != null) {
            id = insertEntry(payload, 2);
        }
        return id;
    }
}
