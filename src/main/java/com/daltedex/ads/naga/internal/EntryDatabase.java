package com.daltedex.ads.naga.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.telemetry.StringDecryptor;

public class EntryDatabase extends SQLiteOpenHelper implements EntryStore {
    public static final String[] columns = {
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
    };

    public EntryDatabase(Context context) {
        super(context, StringDecryptor.decrypt(""), null, 1);
        AdUtils.checkNotNull((Object) context);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (database == null) {
            throw new NullPointerException();
        }
        database.execSQL(StringDecryptor.decrypt(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException(StringDecryptor.decrypt(""));
    }

    @Override
    public CacheEntry findEntry(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Cursor cursor = null;
        CacheEntry entry = null;

        try {
            cursor = this.getReadableDatabase().query(
                    StringDecryptor.decrypt(""), columns,
                    StringDecryptor.decrypt(""),
                    new String[]{key}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                entry = new CacheEntry(
                        cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))),
                        cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))),
                        cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))));
            }
            return entry;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void saveEntry(String key, CacheEntry entry) {
        if (key == null || entry == null) {
            throw new NullPointerException();
        }
        boolean exists = findEntry(key) != null;

        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), entry.url);
        values.put(StringDecryptor.decrypt(""), entry.length);
        values.put(StringDecryptor.decrypt(""), entry.mime);

        if (exists) {
            getWritableDatabase().update(
                    StringDecryptor.decrypt(""), values,
                    StringDecryptor.decrypt(""),
                    new String[]{key});
        } else {
            getWritableDatabase().insert(StringDecryptor.decrypt(""),
                    null, values);
        }
    }
}
