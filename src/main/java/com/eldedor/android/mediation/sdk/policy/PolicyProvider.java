/*
 * ContentProvider that maps a URI path to an SQLite table through AdEventType and runs query,
 * insert, delete and update on the database from PolicyDatabaseHelper. onCreate builds the helper.
 * Each operation then opens the database, resolves the table, and does nothing if either is
 * missing. SQLite failures are caught and reported to MediationManager.sDataCollect as the
 * exception's class name and message when a collector is set. Callers therefore get null, an id of
 * -1 in the returned URI, or a zero count instead of an exception.
 */
package com.eldedor.android.mediation.sdk.policy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.sdk.MediationManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PolicyProvider extends ContentProvider {
    public static final String AUTHORITY = StringDecryptor.decode("");
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreate. While it is null, both open helpers return null and every operation
     * becomes a no-op.
     */
    private PolicyDatabaseHelper dbHelper;

    /**
     * Scans AdEventType.values() in declaration order and compares each type's policy path with
     * the URI path using Preconditions2.areEqual. The first matching type's table name is
     * returned; no match gives null, which callers treat as "skip the operation".
     */
    private final String tableForPath(String path) {
        AdEventType[] values = AdEventType.values();
        int count = values.length;
        for (int index = 0; index < count; ++index) {
            AdEventType type = values[index];
            if (Preconditions2.areEqual(
                    type.getPolicyPath(), path)) {
                return type.getTableName();
            }
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the helper is missing, the database cannot be opened,
     * or a disk I/O error occurs. Other SQLiteException subtypes are not caught here and reach the
     * caller.
     */
    private final SQLiteDatabase openReadableDatabase() {
        try {
            PolicyDatabaseHelper helper = this.dbHelper;
            return helper != null ? helper.getReadableDatabase() : null;
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            Map<String, Object> payload = new HashMap();
            String className = e.getClass().getSimpleName();
            Preconditions2.checkNotNullExpressionValue(
                    className, StringDecryptor.decode(""));
            // The report carries the exception's simple class name and its message (an empty
            // string when the message is null) under decoded keys. Nothing is sent when no
            // collector is installed.
            payload.put(StringDecryptor.decode(""), className);
            String message = e.getMessage();
            payload.put(StringDecryptor.decode(""), message != null ? message : "");
            IMediationDataCollector collector = MediationManager.sDataCollect;
            if (collector != null) {
                collector.recordData(StringDecryptor.decode(""), payload);
            }
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            Map<String, Object> payload = new HashMap();
            String className = e.getClass().getSimpleName();
            Preconditions2.checkNotNullExpressionValue(
                    className, StringDecryptor.decode(""));
            payload.put(StringDecryptor.decode(""), className);
            String message = e.getMessage();
            payload.put(StringDecryptor.decode(""), message != null ? message : "");
            IMediationDataCollector collector = MediationManager.sDataCollect;
            if (collector != null) {
                collector.recordData(StringDecryptor.decode(""), payload);
            }
        }
        return null;
    }

    /**
     * Same failure handling as openReadableDatabase, but it returns the writable handle used by
     * insert, delete and update.
     */
    private final SQLiteDatabase openWritableDatabase() {
        try {
            PolicyDatabaseHelper helper = this.dbHelper;
            return helper != null ? helper.getWritableDatabase() : null;
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            Map<String, Object> payload = new HashMap();
            String className = e.getClass().getSimpleName();
            Preconditions2.checkNotNullExpressionValue(
                    className, StringDecryptor.decode(""));
            payload.put(StringDecryptor.decode(""), className);
            String message = e.getMessage();
            payload.put(StringDecryptor.decode(""), message != null ? message : "");
            IMediationDataCollector collector = MediationManager.sDataCollect;
            if (collector != null) {
                collector.recordData(StringDecryptor.decode(""), payload);
            }
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
            Map<String, Object> payload = new HashMap();
            String className = e.getClass().getSimpleName();
            Preconditions2.checkNotNullExpressionValue(
                    className, StringDecryptor.decode(""));
            payload.put(StringDecryptor.decode(""), className);
            String message = e.getMessage();
            payload.put(StringDecryptor.decode(""), message != null ? message : "");
            IMediationDataCollector collector = MediationManager.sDataCollect;
            if (collector != null) {
                collector.recordData(StringDecryptor.decode(""), payload);
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Only the helper is built here; the database is opened on each call through
        // openReadableDatabase or openWritableDatabase. Returning true reports a successful start.
        this.dbHelper = new PolicyDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Preconditions2.checkNotNullParameter(
                uri, StringDecryptor.decode(""));
        String path = uri.getPath();
        // The database is opened before the table lookup, so a request for an unknown path still
        // opens it.
        SQLiteDatabase db = this.openReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        String tableName = this.tableForPath(path);
        if (db != null && tableName != null) {
            try {
                builder.setTables(tableName);
                // No grouping or having clause is used. The cursor is returned open, and the
                // caller must close it.
                return builder.query(db, projection, selection, selectionArgs, null, null,
                        sortOrder);
            } catch (SQLiteException ex) {
                // A failing query is reported the same way as an open failure and yields null.
                // Unlike the other operations, it prints no stack trace.
                Map<String, Object> payload = new HashMap();
                String className = ex.getClass().getSimpleName();
                Preconditions2.checkNotNullExpressionValue(
                        className, StringDecryptor.decode(""));
                payload.put(StringDecryptor.decode(""), className);
                String message = ex.getMessage();
                payload.put(StringDecryptor.decode(""), message != null ? message : "");
                IMediationDataCollector collector = MediationManager.sDataCollect;
                if (collector != null) {
                    collector.recordData(StringDecryptor.decode(""), payload);
                }
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        Preconditions2.checkNotNullParameter(
                uri, StringDecryptor.decode(""));
        // No MIME type is declared for any path.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions2.checkNotNullParameter(
                uri, StringDecryptor.decode(""));
        String path = uri.getPath();
        SQLiteDatabase db = this.openWritableDatabase();
        String tableName = this.tableForPath(path);
        String message;
        long id;
        if (tableName != null && db != null) {
            try {
                // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
                // inserted; that id is then appended to the path.
                id = db.insert(tableName, (String) null, values);
            } catch (SQLException e) {
                e.printStackTrace();
                Map<String, Object> payload = new HashMap();
                String className = e.getClass().getSimpleName();
                Preconditions2.checkNotNullExpressionValue(
                        className, StringDecryptor.decode(""));
                payload.put(StringDecryptor.decode(""), className);
                message = e.getMessage();
                if (message == null) {
                    message = "";
                }

                payload.put(StringDecryptor.decode(""), message);
                IMediationDataCollector collector = MediationManager.sDataCollect;
                if (collector != null) {
                    collector.recordData(StringDecryptor.decode(""), payload);
                }
                id = -1L;
            }
        } else {
            id = -1L;
        }
        // The result is built from the request's path, not the full content URI. Example: path /x
        // with id 7 gives "/x/7", and a failed or skipped insert gives "/x/-1".
        return Uri.parse(path + "/" + id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions2.checkNotNullParameter(
                uri, StringDecryptor.decode(""));
        String path = uri.getPath();
        SQLiteDatabase db = this.openWritableDatabase();
        String tableName = this.tableForPath(path);
        // The count stays 0 when the table or database is missing or the delete throws, so a
        // caller cannot tell a failure from a selection that matched nothing.
        int count = 0;
        if (db != null && tableName != null) {
            try {
                count = db.delete(tableName, selection, selectionArgs);
            } catch (SQLException e) {
                e.printStackTrace();
                Map<String, Object> payload = new HashMap();
                String className = e.getClass().getSimpleName();
                Preconditions2.checkNotNullExpressionValue(
                        className, StringDecryptor.decode(""));
                payload.put(StringDecryptor.decode(""), className);
                String message = e.getMessage();
                payload.put(StringDecryptor.decode(""), message != null ? message : "");
                IMediationDataCollector collector = MediationManager.sDataCollect;
                if (collector != null) {
                    collector.recordData(StringDecryptor.decode(""), payload);
                }
            }
        }

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions2.checkNotNullParameter(
                uri, StringDecryptor.decode(""));
        String path = uri.getPath();
        SQLiteDatabase db = this.openWritableDatabase();
        String tableName = this.tableForPath(path);
        // As in delete, a missing table, a missing database or a caught SQLException all leave the
        // returned count at 0.
        int count = 0;
        if (db != null && tableName != null) {
            try {
                // Returns the number of rows changed by the given selection. A null selection
                // applies to every row of the table.
                count = db.update(tableName, values, selection, selectionArgs);
            } catch (SQLException e) {
                e.printStackTrace();
                Map<String, Object> payload = new HashMap();
                String className = e.getClass().getSimpleName();
                Preconditions2.checkNotNullExpressionValue(
                        className, StringDecryptor.decode(""));
                payload.put(StringDecryptor.decode(""), className);
                String message = e.getMessage();
                payload.put(StringDecryptor.decode(""), message != null ? message : "");
                IMediationDataCollector collector = MediationManager.sDataCollect;
                if (collector != null) {
                    collector.recordData(StringDecryptor.decode(""), payload);
                }
            }
        }

        return count;
    }

    /**
     * Holds nothing but constructors; the public marker constructor simply delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
