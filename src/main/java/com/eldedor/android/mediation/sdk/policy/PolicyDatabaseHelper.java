/*
 * Creates the SQLite database that holds ad event data, with one table for each of Request, Fill,
 * NoFill, Impression, Click and FastClick. Each CREATE statement is built by placing decrypted
 * text around the event type's table name. The database is opened at version 1, and its upgrade
 * and downgrade hooks are empty, so a version change leaves existing tables as they are.
 */
package com.eldedor.android.mediation.sdk.policy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

public final class PolicyDatabaseHelper extends SQLiteOpenHelper {

    public static final Companion Companion = new Companion(null);
    private static final int DB_VERSION = 1;

    public PolicyDatabaseHelper(Context context) {
        // The database name is decrypted at construction. SQLiteOpenHelper calls onCreate only
        // when the database file does not yet exist.
        super(context, StringDecryptor.decrypt(""), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // One table per ad event type
        if (sQLiteDatabase != null) {
            // All six statements share one shape: a prefix, the table name, then three more
            // fragments. Each statement has its own null check.
            sQLiteDatabase.execSQL(
                    StringDecryptor.decrypt("") + AdEventType.Request.getTableName() + StringDecryptor.decrypt("")
                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase
                    .execSQL(StringDecryptor.decrypt("") + AdEventType.Fill.getTableName() + StringDecryptor.decrypt("")
                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.execSQL(
                    StringDecryptor.decrypt("") + AdEventType.NoFill.getTableName() + StringDecryptor.decrypt("")
                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.execSQL(StringDecryptor.decrypt("") + AdEventType.Impression.getTableName()
                    + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                    + StringDecryptor.decrypt(""));
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.execSQL(
                    StringDecryptor.decrypt("") + AdEventType.Click.getTableName() + StringDecryptor.decrypt("")
                            + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
        }
        if (sQLiteDatabase != null) {
            sQLiteDatabase.execSQL(StringDecryptor.decrypt("") + AdEventType.FastClick.getTableName()
                    + StringDecryptor.decrypt("") + StringDecryptor.decrypt("")
                    + StringDecryptor.decrypt(""));
        }
    }

    /**
     * Empty, so tables created at version 1 are never altered.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {

    }

    /**
     * Overriding with an empty body accepts a downgrade without change. The SQLiteOpenHelper
     * default would throw instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {

    }

    /**
     * Has no members; its one instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
