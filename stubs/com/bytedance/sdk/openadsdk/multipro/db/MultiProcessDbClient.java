// Stand-in for Pangle's cross-process database client (com.bytedance.sdk.openadsdk.multipro.db), which no registry
// serves: reads, writes and deletes rows of the SDK's tables through its multi-process provider, whose base URI is
// multipro.e.b. Nothing here starts the SDK, so that base stays unset and no table is reached (query null, insert and
// update nothing, delete 0).
package com.bytedance.sdk.openadsdk.multipro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.multipro.e;

public final class MultiProcessDbClient {
    private MultiProcessDbClient() {
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        if (context == null || e.b == null) {
            return null;
        }
        try {
            return context.getContentResolver().query(Uri.withAppendedPath(Uri.parse(e.b), table), columns, selection,
                    selectionArgs, orderBy);
        } catch (Throwable t) {
            return null;
        }
    }

    public static int delete(Context context, String table, String where, String[] whereArgs) {
        if (context == null || e.b == null) {
            return 0;
        }
        try {
            return context.getContentResolver().delete(Uri.withAppendedPath(Uri.parse(e.b), table), where, whereArgs);
        } catch (Throwable t) {
            return 0;
        }
    }

    public static void insert(Context context, String table, ContentValues values) {
        if (context == null || e.b == null) {
            return;
        }
        try {
            context.getContentResolver().insert(Uri.withAppendedPath(Uri.parse(e.b), table), values);
        } catch (Throwable t) {
        }
    }

    public static void update(Context context, String table, ContentValues values, String where, String[] whereArgs) {
        if (context == null || e.b == null) {
            return;
        }
        try {
            context.getContentResolver().update(Uri.withAppendedPath(Uri.parse(e.b), table), values, where, whereArgs);
        } catch (Throwable t) {
        }
    }

    public static void execSQL(Context context, String sql) {
        // The SDK's provider runs a raw statement on a path no file of this source shows, and with no provider base
        // set (nothing starts the SDK) no table is reached: the statement runs nowhere.
    }
}
