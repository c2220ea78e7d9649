/*
 * Keeps one shared DatabaseHelper, created lazily, and deletes rows by id with a single SQL
 * statement built from the given list.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.daltedex.ads.naga.NagaAds;

import java.util.List;

import app.telemetry.StringDecryptor;

public class AdDatabaseManager {

    public static final AdDatabaseManager INSTANCE = new AdDatabaseManager();
    public DatabaseHelper helper = null;

    /**
     * The helper is created from the first context passed in, and later calls reuse it whatever
     * context they pass.
     */
    public final SQLiteDatabase getDatabase(Context context) {
        if (helper == null) {
            helper = new DatabaseHelper(context);
        }
        return helper.getWritableDatabase();
    }

    public void deleteItems(List<String> idList) {
        // A null or empty list returns without opening the database.
        if (idList != null && idList.size() != 0) {
            SQLiteDatabase database = getDatabase(NagaAds.getContext());
            StringBuilder builder = new StringBuilder(StringDecryptor.decrypt(""));
            // Each id is appended between fixed fragments, so the loop builds one list that a
            // single execSQL call consumes.
            for (String id : idList) {
                builder.append(StringDecryptor.decrypt("")).append(id).append(StringDecryptor.decrypt(""));
            }
            // drop the trailing separator before closing the list
            builder.deleteCharAt(builder.length() - 1).append(StringDecryptor.decrypt(""));
            StringDecryptor.decrypt("");
            builder.toString();
            database.execSQL(StringDecryptor.decrypt("") + builder.toString());
        }
    }
}
