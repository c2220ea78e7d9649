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

public class n implements e<com.bytedance.sdk.openadsdk.f.b.c.a> {

    public n(Context context) {
        this.b = context;
        a_10 = d_2.a(f());
    }

    protected final d_2 a_10;
    private final Context b;

    public Context f() {
        return b == null ? com.bytedance.sdk.openadsdk.core.o.a() : b;
    }

    public String d() {
        return StringDecryptor.decode("");
    }

    @Override
    public synchronized List<com.bytedance.sdk.openadsdk.f.b.c.a> a() {
        List<com.bytedance.sdk.openadsdk.f.b.c.a> events = new LinkedList<>();
        Cursor cursor = com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.query(
                f(),
                d(),
                new String[]{
                        StringDecryptor.decode(""),
                        StringDecryptor.decode("")},
                null,
                null,
                null,
                null,
                null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                    String json = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                    try {
                        JSONObject object = new JSONObject(json);
                        events.add(new com.bytedance.sdk.openadsdk.f.b.c.a(id, object));
                    } catch (JSONException e) {
                        //noop
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    @Override
    public synchronized void a(com.bytedance.sdk.openadsdk.f.b.c.a event) {
        ContentValues cv = new ContentValues();
        cv.put(StringDecryptor.decode(""), event.a);
        cv.put(StringDecryptor.decode(""), event.b == null ? "" : event.b.toString());
        cv.put(StringDecryptor.decode(""), System.currentTimeMillis());
        cv.put(StringDecryptor.decode(""), 0);
        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.insert(
                f(),
                d(),
                cv);
    }

    @Override
    public synchronized void a(List<com.bytedance.sdk.openadsdk.f.b.c.a> events) {
        if (s.a(events)) {
            return;
        }

        List<String> ids = new LinkedList<>();
        for (com.bytedance.sdk.openadsdk.f.b.c.a event : events) {
            ids.add(event.a);
        }
        String sql = StringDecryptor.decode("") +
                d() +
                StringDecryptor.decode("") +
                a(
                        StringDecryptor.decode(""),
                        ids,
                        1000,
                        true);
        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.execSQL(f(), sql);
    }

    @Override
    public synchronized void a(int count, long ts) {
        b(count, ts);
    }

    private synchronized void b(int count, long ts) {
        long nth = System.currentTimeMillis() - ts;
        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.delete(
                f(),
                d(),
                StringDecryptor.decode(""),
                new String[]{
                        nth + "",
                        count + ""}

        );
    }

    @Override
    public synchronized void a(List<com.bytedance.sdk.openadsdk.f.b.c.a> events, int count, long ts) {
        if (s.a(events)) {
            return;
        }

        try {
            b(events);
            b(count, ts);
        } catch (Exception e) {
        }
    }

    private synchronized void b(List<com.bytedance.sdk.openadsdk.f.b.c.a> events) {
        List<String> ids = new LinkedList<>();
        for (com.bytedance.sdk.openadsdk.f.b.c.a event : events) {
            ids.add(event.a);
        }

        String sql = StringDecryptor.decode("") +
                d() +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                a(StringDecryptor.decode(""), ids, 1000, true);

        com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.execSQL(f(), sql);
    }

    @Override
    public void a(boolean flag) {
        a_10.a(StringDecryptor.decode(""), flag);
    }

    @Override
    public boolean b() {
        return a_10.b(StringDecryptor.decode(""), false);
    }

    @Override
    public int c() {
        return a_10.b(StringDecryptor.decode(""), 0);
    }

    @Override
    public void a(int flushCount) {
        a_10.a(StringDecryptor.decode(""), flushCount);
    }

    // Joins the ids in chunks of at most 1000 entries, one clause per chunk.
    private static String a(String headLine, List<?> ids, int size, boolean multiLine) {
        String lineSeparator = StringDecryptor.decode(multiLine ? "" : "");
        String eventSeparator = StringDecryptor.decode(multiLine ? "" : "");

        int cutSize = Math.min(size, 1000);

        int n = ids.size();
        int page = n % cutSize == 0 ? n / cutSize : n / cutSize + 1;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < page; i++) {
            int from = i * cutSize;
            int to = Math.min(from + cutSize, n);

            String eventStr = TextUtils.join(StringDecryptor.decode(""), ids.subList(from, to));

            eventStr = a(eventStr, "");
            if (i != 0) {
                builder.append(eventSeparator);
            }
            builder.append(headLine);
            builder.append(lineSeparator);
            builder.append(StringDecryptor.decode(""));
            builder.append(eventStr);
            builder.append(StringDecryptor.decode(""));
        }

        return a(builder.toString(), headLine + lineSeparator + StringDecryptor.decode(""));
    }

    private static String a(String first, String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }

    public static String g() {
        return (StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode("") +
                StringDecryptor.decode(""));
    }
}
