/*
 * Persists report entries (id, url, replace-random flag, retry count) as rows of one table reached
 * through MultiProcessDbClient. Update and delete pass the entry id as the selection argument.
 * Every method is synchronized on the store, so calls through one instance never overlap. The flag
 * is written as 1 or 0 and read back as true for any positive value.
 */
package com.bytedance.sdk.openadsdk.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient;

import java.util.LinkedList;
import java.util.List;

import app.telemetry.StringDecryptor;

public class DatabaseReportStore implements ReportStore {

    private Context context;

    public DatabaseReportStore(Context context) {
        this.context = context;
    }

    /**
     * Builds a new list on each call, and a null cursor gives an empty list. The finally block
     * closes the cursor even if a column lookup or read throws.
     */
    @Override
    public synchronized List<ReportEntry> queryAll() {
        List<ReportEntry> reportEntryList = new LinkedList<>();
        Cursor cursor = null;
        try {
            cursor = MultiProcessDbClient.query(context, StringDecryptor.decode(""), null, null, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                String url = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
                boolean replaceRandom = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decode(""))) > 0;
                int retryCount = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decode("")));
                ReportEntry entry = new ReportEntry(id, url, replaceRandom, retryCount);
                reportEntryList.add(entry);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return reportEntryList;
    }

    /**
     * Writes all four fields. ReportSender calls this when an entry's retry count equals 5, before
     * the first request of that pass.
     */
    @Override
    public synchronized void insert(final ReportEntry entry) {
        final ContentValues values = new ContentValues();
        values.put(StringDecryptor.decode(""), entry.getId());
        values.put(StringDecryptor.decode(""), entry.getUrl());
        values.put(StringDecryptor.decode(""), entry.isReplaceRandom() ? 1 : 0);
        values.put(StringDecryptor.decode(""), entry.getRetryCount());
        MultiProcessDbClient.insert(context, StringDecryptor.decode(""), values);
    }

    /**
     * Rewrites every column, the id included, for the row selected by the entry's id, so the
     * reduced retry count survives between attempts.
     */
    @Override
    public synchronized void update(ReportEntry entry) {
        final ContentValues values = new ContentValues();
        values.put(StringDecryptor.decode(""), entry.getId());
        values.put(StringDecryptor.decode(""), entry.getUrl());
        values.put(StringDecryptor.decode(""), entry.isReplaceRandom() ? 1 : 0);
        values.put(StringDecryptor.decode(""), entry.getRetryCount());
        MultiProcessDbClient.update(context, StringDecryptor.decode(""), values, StringDecryptor.decode(""), new String[]{entry.getId()});
    }

    @Override
    public synchronized void delete(ReportEntry entry) {
        MultiProcessDbClient.delete(context, StringDecryptor.decode(""), StringDecryptor.decode(""), new String[]{entry.getId()});
    }


    /**
     * Joins twelve decoded pieces into the table name. It is public and static, so it can be
     * called without an instance.
     */
    public static String getTableName() {
        return StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") +
                StringDecryptor.decode("") + StringDecryptor.decode("");
    }

}
