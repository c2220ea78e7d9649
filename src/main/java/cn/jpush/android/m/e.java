/*
 * A SQLiteOpenHelper that caches one writable and one separate read-only connection, each with its
 * own usage count and lock. Callers call a(writable) before using a connection and b(writable)
 * afterwards. a opens the connection if needed and increments the count, and b decrements it and
 * closes the connection when the count reaches zero. close() is emptied, so connections close only
 * through b. getReadableDatabase opens the writable side first so that creation and upgrade run
 * before the read-only handle is opened and its version checked.
 */
package cn.jpush.android.m;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import app.telemetry.StringDecryptor;

public abstract class e extends SQLiteOpenHelper {

    /**
     * Name, version and factory are kept to reopen the read-only file by path and verify its
     * version.
     */
    private final String h;

    private final int i;

    private final SQLiteDatabase.CursorFactory j;

    /**
     * Users of the read-only connection c; guarded by f.
     */
    private volatile int a = 0;

    /**
     * Users of the writable connection d; guarded by e.
     */
    private volatile int b = 0;

    private volatile SQLiteDatabase d;

    private volatile SQLiteDatabase c;

    private final Object e = new Object();

    private final Object f = new Object();

    private final Context g;

    public e(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.g = context;
        this.h = name;
        this.i = version;
        this.j = factory;
    }

    /**
     * If opening throws, it returns false without counting, and the caller must then not call b.
     * Two successful a(true) calls leave the write count at 2.
     */
    public boolean a(boolean writable) {
        try {
            if (writable) {
                synchronized (this.e) {
                    getWritableDatabase();
                    this.b++;
                }
            } else {
                synchronized (this.f) {
                    getReadableDatabase();
                    this.a++;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // closes the connection once its last user has released it
    public void b(boolean writable) {
        if (writable) {
            synchronized (this.e) {
                // The decrement happens only when d is open. With a count of 2, the first b(true)
                // leaves 1 and keeps d open, and the second reaches 0, closes d and clears it. An
                // already closed d just resets the count.
                if (this.d == null || !this.d.isOpen() || --this.b <= 0) {
                    this.b = 0;
                    if (this.d != null) {
                        this.d.close();
                    }
                    this.d = null;
                }
            }
        } else {
            synchronized (this.f) {
                if (this.c == null || !this.c.isOpen() || --this.a <= 0) {
                    this.a = 0;
                    if (this.c != null) {
                        this.c.close();
                    }
                    this.c = null;
                }
            }
        }
    }

    /**
     * Empty so that outside calls to SQLiteOpenHelper.close cannot shut connections still counted
     * by other users.
     */
    @Override
    @Deprecated
    public void close() {
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (this.c == null || !this.c.isOpen()) {
            synchronized (this.f) {
                if (this.c == null || !this.c.isOpen()) {
                    try {
                        // Opening the writable side lets SQLiteOpenHelper run onCreate or
                        // onUpgrade before the read-only open; its failure is ignored.
                        getWritableDatabase();
                    } catch (SQLiteException e) {
                        // the read-only open below is tried regardless
                    }
                    String path = this.g.getDatabasePath(this.h).getPath();
                    // Flag 1 is SQLiteDatabase.OPEN_READONLY, giving a handle distinct from the
                    // writable one.
                    this.c = SQLiteDatabase.openDatabase(path, this.j, 1);
                    if (this.c.getVersion() != this.i) {
                        throw new SQLiteException(StringDecryptor.decode("") + this.c.getVersion() + StringDecryptor.decode("") + this.i + StringDecryptor.decode("") + path);
                    }
                    // A fresh handle starts uncounted, since any earlier count belonged to a
                    // closed connection.
                    this.a = 0;
                    onOpen(this.c);
                }
            }
        }
        return this.c;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (this.d == null || !this.d.isOpen()) {
            synchronized (this.e) {
                if (this.d == null || !this.d.isOpen()) {
                    // Reset for the same reason: the old count referred to a connection that is no
                    // longer open.
                    this.b = 0;
                    this.d = super.getWritableDatabase();
                    if (Build.VERSION.SDK_INT >= 11) {
                        // Write-ahead logging, available from API 11, lets the read-only handle
                        // read while the writable one is writing.
                        this.d.enableWriteAheadLogging();
                    }
                }
            }
        }
        return this.d;
    }
}
