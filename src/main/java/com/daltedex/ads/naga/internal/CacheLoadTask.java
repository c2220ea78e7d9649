package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.database.Cursor;

import com.daltedex.ads.naga.NagaAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

public class CacheLoadTask implements Runnable {

    public final ClipCache.CacheCallback callback;

    public CacheLoadTask(ClipCache cache, ClipCache.CacheCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final AdDatabaseManager db = AdDatabaseManager.INSTANCE;
        final List<CacheEntry> items = new ArrayList<>();
        final String orderBy = StringDecryptor.decrypt("");
        Cursor cursor = null;
        try {
            cursor = db.getDatabase(NagaAds.getContext())
                    .query(StringDecryptor.decrypt(""), null, null, null, null, null, orderBy);
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String source = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String url = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                long time = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int state = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String title = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String impressionUrls = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String clickUrls = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String description = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int typeIndex = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String iconUrl = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String imageUrl = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String videoUrl = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String buttonText = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String landingUrl = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                String packageName = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int interactionType = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int width = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                int height = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
                items.add(new CacheEntry(key, source, url, time, state,
                        StringUtil.split(impressionUrls, StringDecryptor.decrypt("")),
                        StringUtil.split(clickUrls, StringDecryptor.decrypt("")),
                        new CachedAd(AdSlot.Type.values()[typeIndex], width, height,
                                new AdContent(title, description, iconUrl, imageUrl, videoUrl, buttonText,
                                        landingUrl, packageName, interactionType, null))));
            }
        } catch (Exception ignored) {
            // a failed query or an unreadable row ends loading; rows read so far are kept
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        final Context c = NagaAds.getContext();
        List<String> delete = new ArrayList<>();
        CacheEntry target = null;
        for (CacheEntry item : items) {
            if (Utils2.isInstalled(item.key, c)) {
                String message = StringDecryptor.decrypt("") + item;
                delete.add(item.key);
            } else {
                boolean exists;
                if (item.source != null) {
                    try {
                        exists = new File(item.source).exists();
                    } catch (SecurityException e) {
                        exists = false;
                    }
                } else {
                    exists = false;
                }
                if (exists) {
                    target = item;
                    String message = StringDecryptor.decrypt("") + item;
                    break;
                }
                String message = StringDecryptor.decrypt("") + item;
                delete.add(item.key);
            }
        }
        AdDatabaseManager.INSTANCE.deleteItems(delete);
        String message = StringDecryptor.decrypt("") + target;
        MainHandler.postEvent(new ClipCache.CacheResultEvent(callback, target));
    }
}
