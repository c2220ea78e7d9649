/*
 * Each constant reads and writes one SharedPreferences value type, and the public methods turn a
 * key into a one-column cursor or into an editor put or remove. Since the ordinal is the type
 * index, reordering or inserting constants changes the meaning of indices already handed over.
 */
package com.daltedex.tark.preferences;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;

/** The value types handed over between processes through the preference provider; the ordinal is the type index. */
public enum HandoverType {
    STRING {
        @Override
        Object read(SharedPreferences prefs, String key) {
            return prefs.getString(key, null);
        }

        @Override
        void write(SharedPreferences.Editor editor, String key, Object value) {
            editor.putString(key, (String) value);
        }
    },
    BOOLEAN {
        @Override
        Object read(SharedPreferences prefs, String key) {
            // Booleans come out as Integer 1 or 0, not as Boolean.
            return prefs.getBoolean(key, false) ? 1 : 0;
        }

        @Override
        void write(SharedPreferences.Editor editor, String key, Object value) {
            // Accepts a number or a Boolean: 2 is stored as true and read back as 1; any other
            // type throws ClassCastException.
            editor.putBoolean(key, value instanceof Number ? ((Number) value).intValue() != 0 : (Boolean) value);
        }
    },
    INT {
        @Override
        Object read(SharedPreferences prefs, String key) {
            return prefs.getInt(key, 0);
        }

        @Override
        void write(SharedPreferences.Editor editor, String key, Object value) {
            // intValue truncates a larger number, e.g. 4294967297L is stored as 1.
            editor.putInt(key, ((Number) value).intValue());
        }
    },
    LONG {
        @Override
        Object read(SharedPreferences prefs, String key) {
            return prefs.getLong(key, 0L);
        }

        @Override
        void write(SharedPreferences.Editor editor, String key, Object value) {
            editor.putLong(key, ((Number) value).longValue());
        }
    },
    FLOAT {
        @Override
        Object read(SharedPreferences prefs, String key) {
            return prefs.getFloat(key, 0f);
        }

        @Override
        void write(SharedPreferences.Editor editor, String key, Object value) {
            editor.putFloat(key, ((Number) value).floatValue());
        }
    };

    abstract Object read(SharedPreferences prefs, String key);

    abstract void write(SharedPreferences.Editor editor, String key, Object value);

    /** One row with the stored value, none when the key is not stored. */
    public Cursor queryValue(SharedPreferences prefs, String key) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // read runs only for stored keys, so its defaults never reach the cursor; a key stored
        // under another type makes the SharedPreferences getter throw ClassCastException.
        if (prefs.contains(key)) {
            cursor.addRow(new Object[]{read(prefs, key)});
        }
        return cursor;
    }

    public void recordValueInPreferences(SharedPreferences.Editor editor, String key, Object value) {
        // Only the editor is changed here; the caller must apply or commit it.
        if (value == null) {
            editor.remove(key);
        } else {
            write(editor, key, value);
        }
    }
}
