/*
 * Wraps one SharedPreferences file opened by name and offers typed getters and setters that commit
 * each write synchronously. The constructor throws for a null context. Most methods still guard
 * against a null prefs field, in which case they return false, an empty string or an empty map, or
 * skip the write.
 */
package com.huawei.hms.support.api.push.utils.common.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * PushSharedPreferences
 */
public class PushPrefs {
    protected SharedPreferences prefs;

    public boolean getBoolean(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        // A missing key and a missing prefs both read as false.
        return sharedPreferences != null && sharedPreferences.getBoolean(key, false);
    }

    public String getString(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getString(key, "") : "";
    }

    public PushPrefs(Context context, String name) {
        if (context != null) {
            // Mode 4 is Context.MODE_MULTI_PROCESS, passed as the open mode.
            this.prefs = context.getSharedPreferences(name, 4);
            return;
        }
        throw new NullPointerException(StringDecryptor.decode(""));
    }

    /**
     * Short and Byte are widened to int and Double is narrowed to float, so reading them back
     * needs getInt or getFloat; an unsupported type or null writes nothing but still commits and
     * returns the commit result.
     */
    public boolean putValue(String key, Object value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        if (value instanceof String) {
            edit.putString(key, String.valueOf(value));
        } else if (value instanceof Integer) {
            edit.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Short) {
            edit.putInt(key, ((Short) value).shortValue());
        } else if (value instanceof Byte) {
            edit.putInt(key, ((Byte) value).byteValue());
        } else if (value instanceof Long) {
            edit.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
            edit.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Double) {
            edit.putFloat(key, (float) ((Double) value).doubleValue());
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean) value).booleanValue());
        }
        return edit.commit();
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor edit;
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null || (edit = sharedPreferences.edit()) == null) {
            return false;
        }
        return edit.putString(key, value).commit();
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor edit;
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null && (edit = sharedPreferences.edit()) != null) {
            // A null value throws NullPointerException when unboxed.
            edit.putLong(key, value.longValue()).commit();
        }
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit;
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null && (edit = sharedPreferences.edit()) != null) {
            edit.putBoolean(key, value).commit();
        }
    }

    public boolean contains(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null && sharedPreferences.contains(key);
    }

    public boolean remove(String key) {
        SharedPreferences.Editor edit;
        SharedPreferences sharedPreferences = this.prefs;
        // Returns false without writing when the key is absent, so false does not by itself mean a
        // failed commit.
        if (sharedPreferences == null || !sharedPreferences.contains(key) || (edit = this.prefs.edit()) == null) {
            return false;
        }
        return edit.remove(key).commit();
    }

    public Map<String, ?> getAll() {
        SharedPreferences sharedPreferences = this.prefs;
        // A missing prefs gives a new empty map rather than null.
        return sharedPreferences != null ? sharedPreferences.getAll() : new HashMap();
    }
}
