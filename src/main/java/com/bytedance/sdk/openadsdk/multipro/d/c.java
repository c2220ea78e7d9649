/*
 * Provider-side handler that turns preference URIs into calls on b. Each method splits the URI
 * path, taking the third piece as an operation or type name and the fourth as the key, while the
 * file name comes from a query parameter. Query lists a whole file as rows, and getType returns a
 * stored value or a contains check as text. Insert and update store a value, and delete removes
 * one key or clears a file.
 */
package com.bytedance.sdk.openadsdk.multipro.d;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.a_2;

import java.util.Map;

import app.telemetry.StringDecryptor;

public class c implements a_2 {
    /**
     * Context set through a(Context); c() falls back to the global context while it is null.
     */
    private Context a;

    @Override
    public void a(Context context) {
        this.a = context;
    }

    @Override
    public String a() {
        return StringDecryptor.decode("");
    }

    private Context c() {
        return a == null ? AppContext.getContext() : a;
    }

    /**
     * When the third path piece matches a decoded name, returns a three-column cursor with one row
     * per entry: the key, a decoded type tag chosen by the value's class, and the value. A value
     * of any other class, such as a string set, gets a null tag. Otherwise, or when getAll yields
     * null, returns null.
     */
    @Override
    public Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String[] paths = uri.getPath().split(StringDecryptor.decode(""));
        if (paths[2].equals(StringDecryptor.decode(""))) {
            Map<String, ?> spMap = b.b(c(), uri.getQueryParameter(StringDecryptor.decode("")));
            if (spMap != null) {
                MatrixCursor cursor = new MatrixCursor(new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")});
                for (String key : spMap.keySet()) {
                    Object[] datas = new Object[3];
                    datas[0] = key;
                    datas[2] = spMap.get(key);
                    if (datas[2] instanceof Boolean) {
                        datas[1] = StringDecryptor.decode("");
                    } else if (datas[2] instanceof String) {
                        datas[1] = StringDecryptor.decode("");
                    } else if (datas[2] instanceof Integer) {
                        datas[1] = StringDecryptor.decode("");
                    } else if (datas[2] instanceof Long) {
                        datas[1] = StringDecryptor.decode("");
                    } else if (datas[2] instanceof Float) {
                        datas[1] = StringDecryptor.decode("");
                    }
                    cursor.addRow(datas);
                }
                return cursor;
            }
        }
        return null;
    }

    // Returns the stored value as text in place of a MIME type
    @Override
    public String a(Uri uri) {
        String[] paths = uri.getPath().split(StringDecryptor.decode(""));
        String t = paths[2];
        String key = paths[3];
        // This branch reports whether the key exists as "true" or "false", and reads through the
        // global context rather than c().
        if (t.equals(StringDecryptor.decode(""))) {
            return "" + b.a(AppContext.getContext(), uri.getQueryParameter(StringDecryptor.decode("")), key);
        }
        return "" + b.a(c(), uri.getQueryParameter(StringDecryptor.decode("")), key, t);
    }

    /**
     * Stores the value held under one decoded ContentValues key; a missing or null value stores
     * nothing. Always returns null rather than a new URI.
     */
    @Override
    public Uri a(Uri uri, ContentValues values) {
        if (values == null) {
            return null;
        }
        String[] paths = uri.getPath().split(StringDecryptor.decode(""));
        String type = paths[2];
        String key = paths[3];
        Object value = values.get(StringDecryptor.decode(""));
        if (value != null) {
            b.a(c(), uri.getQueryParameter(StringDecryptor.decode("")), key, value);
        }
        return null;
    }

    /**
     * One decoded path name clears the whole file; any other name removes the key, but only if
     * contains reports it. Always returns 0 as the count.
     */
    @Override
    public int a(Uri uri, String selection, String[] selectionArgs) {
        String[] paths = uri.getPath().split(StringDecryptor.decode(""));
        if (paths[2].equals(StringDecryptor.decode(""))) {
            b.a(c(), uri.getQueryParameter(StringDecryptor.decode("")));
        } else {
            String key = paths[3];
            if (b.a(c(), uri.getQueryParameter(StringDecryptor.decode("")), key)) {
                b.b(c(), uri.getQueryParameter(StringDecryptor.decode("")), key);
            }
        }
        return 0;
    }

    /**
     * Delegates to insert, so update and insert store values the same way; returns 0 whatever was
     * stored.
     */
    @Override
    public int a(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values == null) {
            return 0;
        }
        a(uri, values);
        return 0;
    }

    @Override
    public void b() {
    }
}
