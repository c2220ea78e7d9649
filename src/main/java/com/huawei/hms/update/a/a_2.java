/*
 * Keeps the record of one download (URL, total size, hash and bytes downloaded so far) and stores
 * it in SharedPreferences named by a decoded prefix plus the given tag. h loads the record, uses
 * b(url, size, hash) to check whether a saved download belongs to the current request, resets it
 * for a new request, and saves progress as bytes arrive.
 */
package com.huawei.hms.update.a;

import android.content.Context;
import android.content.SharedPreferences;

import app.telemetry.StringDecryptor;

class a_2 {
    private String a;
    private int b;
    private String c;
    private int d;

    public void a(Context context, String tag) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decode("") + tag, 0);
        // Keys that are missing load as "" and 0.
        this.a = prefs.getString(StringDecryptor.decode(""), "");
        this.b = prefs.getInt(StringDecryptor.decode(""), 0);
        this.c = prefs.getString(StringDecryptor.decode(""), "");
        this.d = prefs.getInt(StringDecryptor.decode(""), 0);
    }

    public void a(String url, int size, String hash) {
        this.a = url;
        this.b = size;
        this.c = hash;
        // This reset changes only memory; storage is updated with the next progress save.
        this.d = 0;
    }

    public void a(Context context, int bytesDownloaded, String tag) {
        this.d = bytesDownloaded;
        b(context, tag);
    }
    private void b(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecryptor.decode("") + tag, 0).edit();
        editor.putString(StringDecryptor.decode(""), this.a);
        editor.putInt(StringDecryptor.decode(""), this.b);
        editor.putString(StringDecryptor.decode(""), this.c);
        editor.putInt(StringDecryptor.decode(""), this.d);
        // commit writes synchronously, so the progress is stored by the time the call returns.
        editor.commit();
    }
    public int a() {
        return this.b;
    }
    int b() {
        return this.d;
    }
    public boolean b(String url, int size, String hash) {
        if (url == null || hash == null) {
            return false;
        }
        String savedUrl = this.a;
        if (savedUrl == null || !savedUrl.equals(url) || this.b != size) {
            return false;
        }
        String savedHash = this.c;
        // Stored progress larger than the size cannot describe this file, so the record is
        // rejected.
        if (savedHash == null || !savedHash.equals(hash) || this.d > this.b) {
            return false;
        }
        return true;
    }
}
