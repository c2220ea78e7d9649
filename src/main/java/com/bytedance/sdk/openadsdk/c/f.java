package com.bytedance.sdk.openadsdk.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.d_2;
import com.bytedance.sdk.openadsdk.utils.s;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * Keeps cached event records in a database table, and its flag and counter in a shared store.
 */
public class f implements e<a> {

    private final Context a_10;
    private final d_2 b;

    public f(Context ctx) {
        this.a_10 = ctx;

        b = d_2.a(d());
    }
    
    /**
     * Get Context, falling back to the shared one if not provided
     */
    public Context d() {
        return a_10 != null ? a_10 : com.bytedance.sdk.openadsdk.core.o.a();
    }

    // ── Read ─────────────────────────────────────────────────────────────────

    @Override
    public synchronized List<a> a() {
        List<a> results = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.query(
                    d(),
                    StringDecryptor.decode(""),
                    new String[]{StringDecryptor.decode(""), StringDecryptor.decode("")},
                    null, null, null, null, null
            );
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                    String json = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                    try {
                        JSONObject data = new JSONObject(json);
                        results.add(new a(id, data));
                    } catch (JSONException ignored) {}
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    // ── Write ────────────────────────────────────────────────────────────────

    @Override
    public synchronized void a(a entry) {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decode(""), entry.a);
        values.put(StringDecryptor.decode(""), entry.b != null ? entry.b.toString() : "");
        values.put(StringDecryptor.decode(""), System.currentTimeMillis());
        values.put(StringDecryptor.decode(""), 0);
        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.insert(
                d(),
                StringDecryptor.decode(""),
                values
        );
    }

    @Override
    public synchronized void a(List<a> entries) {
        if (s.a(entries)) return;
        List<String> vals = new LinkedList<>();
        for (a entry : entries) {
            vals.add(entry.a);
        }
        String where = StringDecryptor.decode("") + a(StringDecryptor.decode(""), vals, 1000, true);
        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.execSQL(d(), where);
    }

    // ── Counters / flags ─────────────────────────────────────────────────────

    @Override
    public synchronized void a(int maxSize, long maxAgeMs) {
        b(maxSize, maxAgeMs);
    }

    private synchronized void b(int maxSize, long maxAgeMs) {
        long cutoff = System.currentTimeMillis() - maxAgeMs;
        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.delete(
                d(),
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                new String[]{"" + (cutoff), "" + (maxSize)}
        );
    }

    @Override
    public synchronized void a(List<a> entries, int maxSize, long maxAgeMs) {
        if (s.a(entries)) return;
        try {
            b(entries);
            b(maxSize, maxAgeMs);
        } catch (Exception ignored) {}
    }

    private synchronized void b(List<a> entries) {
        List<String> vals = new LinkedList<>();
        for (a entry : entries) {
            vals.add(entry.a);
        }
        String where = StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                a(StringDecryptor.decode(""), vals, 1000, true);
        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.execSQL(d(), where);
    }

    @Override
    public void a(boolean flag) {
        b.a(StringDecryptor.decode(""), flag);
    }

    @Override
    public boolean b() {
        return b.b(StringDecryptor.decode(""), false);
    }

    @Override
    public int c() {
        return b.b(StringDecryptor.decode(""), 0);
    }

    @Override
    public void a(int v) {
        b.a(StringDecryptor.decode(""), v);
    }

    public static String e() {
        return StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("");
    }

    private static String a(String columnName, List<?> values, int maxSizePerBatch, boolean allowOr) {
        String orFormat = StringDecryptor.decode(allowOr ? "" : "");

        String orSeparator = StringDecryptor.decode(allowOr ? "" : "");

        maxSizePerBatch = Math.min(maxSizePerBatch, 1000);
        int size = values.size();
        int batches = size % maxSizePerBatch == 0 ? size / maxSizePerBatch : size / maxSizePerBatch + 1;

        StringBuilder sql = new StringBuilder();

        for (int i = 0; i < batches; i++) {
            int start = i * maxSizePerBatch;
            int end = Math.min(start + maxSizePerBatch, size);
            String params = a(TextUtils.join(StringDecryptor.decode(""), values.subList(start, end)), "");
            if (i != 0) {
                sql.append(orSeparator);
            }
            sql.append(columnName)
                    .append(orFormat)
                    .append(StringDecryptor.decode(""))
                    .append(params)
                    .append(StringDecryptor.decode(""));
        }

        return a(sql.toString(), columnName + orFormat + StringDecryptor.decode(""));
    }

    private static String a(String s1, String s2) {
        return !TextUtils.isEmpty(s1) ? s1 : s2;
    }
}
