/*
 * Lazily created singleton that reads cached event rows back through the multi-process database
 * client and deletes rows that match a fixed selection. It takes the application context from
 * AppContext once. Every database call first checks that the context was captured; if it was not,
 * the call retries the capture and returns without touching the database, so the first call after
 * startup can do nothing. Both database methods lock on the instance. Each row's content column is
 * parsed as JSON and wrapped in an EventStore.CachedEvent.
 */
package com.bytedance.sdk.openadsdk.f.cache;

import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class EventDatabase {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile EventDatabase instance;
    /**
     * Becomes true only after a non-null context has been stored, and stays false for as long as
     * AppContext has no context.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private Context context;

    private EventDatabase() {
        init();
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that raced past the outer check from both constructing one.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }

        return instance;
    }

    /**
     * Calling this again after it succeeds does nothing, and while AppContext.getContext() returns
     * null the flag stays false, so a later call tries again.
     */
    public void init() {
        if (initialized.get()) {
            return;
        }
        if (AppContext.getContext() == null) {
            return;
        }

        context = AppContext.getContext();
        initialized.set(true);
    }

    /**
     * Deletes using a decoded table name and where clause, with the string "5" as the only
     * selection argument; any failure is swallowed.
     */
    public synchronized void deleteExpired() {
        if (!initialized.get()) {
            // Returns even when init now succeeds, so the delete only happens on a later call.
            init();
            return;
        }

        try {
            com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.delete(context,
                            StringDecryptor.decode(
                                    ""
                            ),
                            StringDecryptor.decode(
                                    ""
                            ),
                            new String[]{String.valueOf(5)}
                    );
        } catch (Throwable ignore) {
        }
    }

    /**
     * Returns an empty list when not yet initialized. Query exceptions reach the caller, but the
     * finally block still closes the cursor.
     */
    public synchronized List<EventStore.CachedEvent> loadEvents() {

        List<EventStore.CachedEvent> events = new LinkedList<>();
        if (!initialized.get()) {
            init();
            return events;
        }

        Cursor cursor = null;
        try {
            cursor = com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient.query(context,
                    StringDecryptor.decode(
                            ""
                    ),
                    new String[]{
                            StringDecryptor.decode(
                                    ""
                            ),
                            StringDecryptor.decode(
                                    ""
                            )},
                    StringDecryptor.decode(
                            ""
                    ),
                    new String[]{String.valueOf(5)}, null, null, null);

            // The client may return no cursor, which yields an empty list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String eventId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode(
                            ""
                    )));
                    String eventContent = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode(
                            ""
                    )));
                    // Parsing happens per row, so one row whose content is not valid JSON is
                    // skipped without ending the loop.
                    try {
                        JSONObject json = new JSONObject(eventContent);
                        events.add(new EventStore.CachedEvent(eventId, json));
                    } catch (Exception e) {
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
}
