/*
 * Records per-service traffic counts in SQLite through one process-wide helper. saveTraffic checks
 * for a matching row and queues one of two statements. enqueue runs the queued statements in order
 * against a freshly opened database. queryTraffic reads up to 100 rows back as TrafficRecord
 * objects. Database work runs under the instance monitor, and onUpgrade rebuilds the schema both
 * on a version change and after more than 4000 counted writes.
 */
package com.taobao.accs.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taobao.accs.ut.monitor.TrafficsMonitor;
import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.FileUtil2;
import com.taobao.accs.utl.UtilityImpl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.telemetry.StringDecryptor;

public class TrafficDbHelper extends SQLiteOpenHelper {
    /**
     * Static lock used only by onCreate.
     */
    private static final Lock lock = new ReentrantLock();
    /**
     * Counts executed statements whose SQL contains a marker substring. It is kept only in memory.
     */
    public int writeCount = 0;
    /**
     * Accessed only by enqueue, which holds the instance monitor.
     */
    LinkedList<PendingStatement> pending = new LinkedList<TrafficDbHelper.PendingStatement>();
    private Context context;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built helper.
     */
    private static volatile TrafficDbHelper instance = null;

    private TrafficDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Opens the database once just to get its file path for the size check, then asks again
        // for the handle it returns.
        String path = super.getWritableDatabase().getPath();
        boolean success = FileUtil2.checkSize(path, 100 * 1024);
        // A null return makes exists report false, queryTraffic return null and enqueue leave its
        // queue untouched.
        if (!success) {
            return null;
        }
        return super.getWritableDatabase();
    }

    public static TrafficDbHelper getInstance(Context context) {
        // Only the first caller's context is used, and later calls get the same helper whatever
        // context they pass. Version 3 drives onUpgrade for older database files.
        if (instance == null) {
            synchronized (TrafficDbHelper.class) {
                if (instance == null) {
                    instance = new TrafficDbHelper(context, StringDecryptor.decrypt(""), null, 3);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            // The schema statement runs only if the static lock is free at that moment.
            boolean lockStatus = lock.tryLock();
            if (lockStatus) {
                sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A same-or-lower version does nothing. Otherwise nine statements run before onCreate
        // rebuilds the schema, and enqueue calls this with 0 and 1 to force that rebuild.
        if (oldVersion >= newVersion) {
            return;
        } else {
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            sqLiteDatabase.execSQL(StringDecryptor.decrypt(""));
            onCreate(sqLiteDatabase);
        }
    }

    public void saveTraffic(String service, String configTag, String dataid, boolean isReceive, long bytes, String host) {
        // Both branches pass flush as true, so each save is written at once. If the lookup fails,
        // exists reports false and the first statement is chosen.
        if (!exists(service, dataid, isReceive, host)) {
            enqueue(StringDecryptor.decrypt(""), new Object[] {host, service, configTag, dataid, String.valueOf(isReceive), Long.valueOf(bytes)}, true);
        } else {
            // Binds bytes first, then the four values that exists matched on.
            enqueue(StringDecryptor.decrypt(""), new Object[] {Long.valueOf(bytes), host, service, dataid, String.valueOf(isReceive)}, true);
        }
    }

    private synchronized boolean exists(String service, String dataid, boolean isReceive, String host) {
        Cursor cursor = null;
        try {
            final SQLiteDatabase db = getWritableDatabase();
            if (db != null) {
                cursor = db.query(StringDecryptor.decrypt(""), new String[] {StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")},
                        StringDecryptor.decrypt(""), new String[] {host, service, dataid, String.valueOf(isReceive)},
                        null, null,
                        null,
                        String.valueOf(100));
                // One row selected with host, service, dataid and the receive flag ("true" or
                // "false") is enough to count as a match.
                return (cursor != null && cursor.getCount() > 0);
            } else {
                return false;
            }

        } catch (Exception e) {
            ALog.w(StringDecryptor.decrypt(""), e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public void flush() {
        // Queues a statement with no arguments and flush set, which also drains everything queued
        // before it.
        enqueue(StringDecryptor.decrypt(""), null, true);
    }

    public List<TrafficsMonitor.TrafficRecord> queryTraffic(boolean isDestory) {
        // Uses the same monitor as the synchronized methods, so a read never interleaves with a
        // flush.
        synchronized (this) {
            Cursor cursor = null;
            List<TrafficsMonitor.TrafficRecord> trafficRecords = new ArrayList<TrafficsMonitor.TrafficRecord>();
            try {
                final SQLiteDatabase db = getWritableDatabase();
                if (db == null) {
                    return null;
                }
                // With isDestory set, rows are filtered by today's date string from
                // UtilityImpl.formatDate; otherwise up to 100 rows are read with no filter.
                if (isDestory) {
                    cursor = db.query(StringDecryptor.decrypt(""), new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, StringDecryptor.decrypt(""),
                            new String[] {UtilityImpl.formatDate(System.currentTimeMillis())}, null, null, null, String.valueOf(100));
                } else {
                    cursor = db.query(StringDecryptor.decrypt(""), new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                    StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, null, null, null, null, null,
                            String.valueOf(100));
                }

                if (cursor == null) {
                    return null;
                }
                if (cursor.moveToFirst()) {
                    do {
                        String service = cursor.getString(1);
                        String configTag = cursor.getString(2);
                        String dataId = cursor.getString(3);
                        String ip = cursor.getString(4);
                        // Boolean.valueOf gives true only for the text "true", ignoring case, so
                        // null or any other text reads as false.
                        boolean isReceipt = Boolean.valueOf(cursor.getString(5));
                        long bytes = cursor.getLong(6);
                        // Rows with no address, or with zero or negative bytes, are dropped; a row
                        // with bytes 0 never reaches the list.
                        if (ip != null && bytes > 0) {
                            trafficRecords.add(new TrafficsMonitor.TrafficRecord(service, ip, dataId, isReceipt, configTag, bytes));
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // After an error the rows gathered so far are still returned, whereas a missing
                // database or cursor returns null.
                ALog.w(StringDecryptor.decrypt(""), e.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return trafficRecords;
        }
    }

    private synchronized void enqueue(String sql, Object[] args, boolean flush) {
        try {
            pending.add(new PendingStatement(sql, args));
            // Six or more queued statements, or any flush request, make the whole queue run.
            if (pending.size() > 5 || flush) {
                final SQLiteDatabase db = getWritableDatabase();
                if (db == null) {
                    // The statements stay queued and run on the next successful flush.
                    return;
                }

                try {
                    while (pending.size() > 0) {
                        // Each statement is removed before it runs, so one that throws is dropped
                        // while the rest wait for a later flush.
                        PendingStatement entry = pending.removeFirst();
                        if (entry.args != null) {
                            db.execSQL(entry.sql, entry.args);
                        } else {
                            db.execSQL(entry.sql);
                        }
                        if (entry.sql.contains(StringDecryptor.decrypt(""))) {
                            writeCount++;
                            // For example, the 4001st counted statement brings writeCount to 4001
                            // and triggers the rebuild; statements still queued after it wait for
                            // the next flush.
                            if (writeCount > 4000) {
                                // too many writes: recreate the tables and stop this flush
                                ALog.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                onUpgrade(db, 0, 1);
                                writeCount = 0;
                                break;
                            }
                        }
                    }
                } finally {
                    // The handle is closed after every drain, so the next flush opens the database
                    // again.
                    db.close();
                }
            }
        } catch (Exception e) {
            ALog.d(StringDecryptor.decrypt(""), e.toString());
        }
    }

    /**
     * Pairs SQL text with its bind values; null args makes the SQL run without bindings.
     */
    class PendingStatement {
        String sql;
        Object[] args;

        private PendingStatement(String sql, Object[] args) {
            this.sql = sql;
            this.args = args;
        }
    }
}
