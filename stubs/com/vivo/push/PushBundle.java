// Stand-in for vivo push's command bundle (com.vivo.push.PushBundle), which no registry serves: the
// values of one command with the package that sends it and the one it goes to, carried in a Bundle.
package com.vivo.push;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

public final class PushBundle {
    private static final String KEY_SOURCE = "source_package";
    private static final String KEY_TARGET = "target_package";
    private final Bundle data;

    public PushBundle(String sourcePackage, String targetPackage, Bundle data) {
        this.data = data == null ? new Bundle() : data;
        this.data.putString(KEY_SOURCE, sourcePackage);
        this.data.putString(KEY_TARGET, targetPackage);
    }

    /** The command values an intent carries. */
    public static PushBundle from(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        Bundle data = extras == null ? new Bundle() : extras;
        return new PushBundle(data.getString(KEY_SOURCE), data.getString(KEY_TARGET), data);
    }

    public Bundle getData() {
        return data;
    }

    public String getSourcePackage() {
        return data.getString(KEY_SOURCE);
    }

    public String getTargetPackage() {
        return data.getString(KEY_TARGET);
    }

    public void putString(String key, String value) {
        data.putString(key, value);
    }

    public String getString(String key) {
        return data.getString(key);
    }

    public void putInt(String key, int value) {
        data.putInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return data.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        data.putLong(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return data.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        data.putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return data.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return data.getBoolean(key, defaultValue);
    }

    public void putStringArrayList(String key, ArrayList<String> value) {
        data.putStringArrayList(key, value);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return data.getStringArrayList(key);
    }

    public void putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
    }

    public Serializable getSerializable(String key) {
        return data.getSerializable(key);
    }
}
