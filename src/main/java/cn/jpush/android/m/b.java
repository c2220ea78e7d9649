/*
 * Stores records of one long id, three ints, a string and two longs in a single-version SQLite
 * database, through one process-wide instance. It builds on the counted connections of base class
 * e: insert, update and delete bracket their work with a(true)/b(true), while a(long,int) and a()
 * bracket theirs with a(false)/b(false). The two methods that return a Cursor skip that bracketing
 * and leave the open cursor to the caller. Static a(Cursor) turns the current row of a query on
 * the projection into a c.
 */
package cn.jpush.android.m;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.android.helper.Logger;

import app.telemetry.StringDecryptor;

public class b extends e {
    
    /**
     * Lock used only for the first creation of the singleton.
     */
    private static final Object c = new Object();
    
    /**
     * Volatile so the double-checked locking below never hands out a partly constructed instance.
     */
    private static volatile b b = null;
    
    /**
     * Double-checked lazy creation; it keeps the application context, so the singleton does not
     * hold on to whatever activity first asked for it.
     */
    public static b a(Context context) {
        if (b == null) {
            synchronized (c) {
                if (b == null) {
                    b = new b(context.getApplicationContext());
                }
            }
        }
        return b;
    }

    /**
     * Projection shared by every query that feeds a(Cursor); its order must match the indexes 1 to
     * 7 read there, and entry 0 is never read.
     */
    private static final String[] a = {
        StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode(""),
        StringDecryptor.decode("")
    };

    private b(Context context) {
        // No cursor factory and version 1; base class e keeps both to reopen and check the
        // read-only connection.
        super(context, StringDecryptor.decode(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failing create statement is only logged, so the database still opens and later calls
        // fail inside their own catch blocks.
        try {
            db.execSQL(StringDecryptor.decode(""));
        } catch (Exception e) {
            Logger.v(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Unlike onCreate, a failure here is not caught and propagates to whichever
        // getWritableDatabase call triggered the upgrade.
        db.execSQL(StringDecryptor.decode(""));
        onCreate(db);
    }

    /**
     * Reads the row the cursor is already positioned on, so callers must move it first, as
     * a(long,int) does. Column 1 goes to a(long), columns 2 to 4 to a(int), b(int) and c(int),
     * column 5 to the string, column 6 to c(long) and column 7 to b(long). A null or empty cursor,
     * or any getter exception, yields null.
     */
    public static c a(Cursor cursor) {
        if (null == cursor || 0 == cursor.getCount()) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        try {
            c record = new c();
            record.a(cursor.getLong(1));
            record.a(cursor.getInt(2));
            record.b(cursor.getInt(3));
            record.c(cursor.getInt(4));
            record.a(cursor.getString(5));
            record.c(cursor.getLong(6));
            record.b(cursor.getLong(7));
            Logger.i(StringDecryptor.decode(""), record.toString());
            return record;
        } catch (Exception e) {
            e.getStackTrace();
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return null;
        }
    }

    /**
     * Deletes by an id appended to a fixed where clause and returns the affected row count. It
     * returns 0 when the write connection cannot be acquired or the delete throws; the finally
     * block always pairs a successful a(true).
     */
    public int a(long id) {
        if (a(true)) {
            try {
                String whereClause = StringDecryptor.decode("") + id;
                return getWritableDatabase().delete(StringDecryptor.decode(""), whereClause, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                b(true);
            }
        }
        return 0;
    }

    /**
     * Returns the rowid from SQLiteDatabase.insert, which is -1 when the insert fails. It stays 0
     * if acquisition fails or an exception is thrown before the insert returns.
     */
    public long a(long id, int type, int level, int priority, String content, long startTime, long endTime) {
        long rowId = 0;
        if (a(true)) {
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecryptor.decode(""), Long.valueOf(id));
                contentValues.put(StringDecryptor.decode(""), Integer.valueOf(type));
                contentValues.put(StringDecryptor.decode(""), Integer.valueOf(level));
                contentValues.put(StringDecryptor.decode(""), Integer.valueOf(priority));
                contentValues.put(StringDecryptor.decode(""), content);
                contentValues.put(StringDecryptor.decode(""), Long.valueOf(startTime));
                contentValues.put(StringDecryptor.decode(""), Long.valueOf(endTime));
                rowId = getWritableDatabase().insert(StringDecryptor.decode(""), null, contentValues);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                b(true);
            }
        }
        return rowId;
    }

    /**
     * The query is distinct and takes no connection count, and the returned cursor is open and
     * must be closed by the caller. It returns null only when the query throws.
     */
    public Cursor a(int value, long timestamp) {
        String selection = StringDecryptor.decode("") + value + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") + timestamp;
        try {
            return getReadableDatabase().query(true, StringDecryptor.decode(""), a, selection, null, null, null, null, null);
        } catch (Exception e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return null;
        }
    }

    public Cursor a(long time, long interval) {
        // The first number put into the selection is time + interval, then time itself follows;
        // for example time 1000 and interval 500 put 1500, then 1000.
        String selection = StringDecryptor.decode("") + (time + interval) + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") + time;
        try {
            return getReadableDatabase().query(true, StringDecryptor.decode(""), a, selection, null, null, null, null, null);
        } catch (Exception e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return null;
        }
    }

    /**
     * Unlike the other accessors, this one throws when the read connection cannot be acquired
     * instead of returning a default. No matching row gives null, because a(Cursor) rejects an
     * empty cursor. The finally block closes the cursor and releases the read count on every path.
     */
    public c a(long id, int type) throws Exception {
        c record;
        if (a(false)) {
            Cursor cursor = null;
            try {
                String selection = StringDecryptor.decode("") + id + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") + type;
                cursor = getReadableDatabase().query(true, StringDecryptor.decode(""), a, selection, null, null, null, null, null);
                if (null != cursor) {
                    cursor.moveToFirst();
                }
                record = a(cursor);
                return record;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                b(false);
            }
        }
        throw new Exception(StringDecryptor.decode(""));
    }

    /**
     * Returns null when read acquisition fails or no row matches; otherwise it returns column 0 of
     * each row as an int. It then runs one fixed statement on the write connection.
     */
    public int[] a() {
        String selection = StringDecryptor.decode("");
        if (!a(false)) {
            return null;
        }
        int[] ids = null;
        Cursor cursor = null;
        boolean writeAcquired = false;
        try {
            cursor = getReadableDatabase().query(true, StringDecryptor.decode(""), new String[]{StringDecryptor.decode("")}, selection, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Sizing from getCount keeps index within bounds through the do/while over every
                // row.
                ids = new int[cursor.getCount()];
                cursor.moveToFirst();
                int index = 0;
                do {
                    ids[index] = cursor.getInt(0);
                    index++;
                } while (cursor.moveToNext());
            }
            // writeAcquired records that a(true) succeeded, so b(true) runs only then and the
            // write count stays balanced.
            if (a(true)) {
                writeAcquired = true;
                getWritableDatabase().execSQL(StringDecryptor.decode(""));
            }
        } catch (Exception e) {
            // on failure the ids read so far are still returned
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Released unconditionally because the early return above guarantees a(false)
            // succeeded.
            b(false);
            if (writeAcquired) {
                b(true);
            }
        }
        return ids;
    }

    /**
     * Writes the same seven values as the insert, id included, to the rows selected by id. It
     * returns the update count, or 0 when acquisition fails or the update throws.
     */
    public long b(long id, int type, int level, int priority, String content, long startTime, long endTime) {
        long updated = 0;
        if (a(true)) {
            try {
                String whereClause = StringDecryptor.decode("") + id;
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecryptor.decode(""), Long.valueOf(id));
                contentValues.put(StringDecryptor.decode(""), Integer.valueOf(type));
                contentValues.put(StringDecryptor.decode(""), Integer.valueOf(level));
                contentValues.put(StringDecryptor.decode(""), Integer.valueOf(priority));
                contentValues.put(StringDecryptor.decode(""), content);
                contentValues.put(StringDecryptor.decode(""), Long.valueOf(startTime));
                contentValues.put(StringDecryptor.decode(""), Long.valueOf(endTime));
                updated = getWritableDatabase().update(StringDecryptor.decode(""), contentValues, whereClause, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                b(true);
            }
        }
        return updated;
    }
}
