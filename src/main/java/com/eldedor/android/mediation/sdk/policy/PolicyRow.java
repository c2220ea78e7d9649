/*
 * Immutable record of one stored event row: name, path, status, value and timestamp. InsertTask
 * turns it into ContentValues for PolicyProvider.insert. The COLUMN_ constants are the
 * ContentValues keys, so they must match the column names of the target table for inserts to
 * succeed.
 */
package com.eldedor.android.mediation.sdk.policy;

import android.content.ContentValues;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PolicyRow {
    public static final String COLUMN_NAME = StringDecryptor.decode("");
    public static final String COLUMN_PATH = StringDecryptor.decode("");
    public static final String COLUMN_STATUS = StringDecryptor.decode("");
    public static final String COLUMN_VALUE = StringDecryptor.decode("");
    public static final String COLUMN_TIMESTAMP = StringDecryptor.decode("");
    public static final Companion Companion = new Companion(null);
    private final String name;
    private final String path;
    private final int status;
    private final long timestamp;
    private final String value;

    /**
     * name, path and value are checked non-null through Preconditions2. status and timestamp are
     * primitives and accept any value, including zero and negatives.
     */
    public PolicyRow(String name, String path, int status, String value, long timestamp) {
        Preconditions2.checkNotNullParameter(name,
                StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(path,
                StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(value,
                StringDecryptor.decode(""));

        this.name = name;
        this.path = path;
        this.status = status;
        this.value = value;
        this.timestamp = timestamp;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Builds a new ContentValues on each call with all five columns, so every insert sets every
     * column. Keys come from the COLUMN_ constants.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, this.name);
        values.put(COLUMN_PATH, this.path);
        values.put(COLUMN_STATUS, this.status);
        values.put(COLUMN_VALUE, this.value);
        values.put(COLUMN_TIMESTAMP, this.timestamp);
        return values;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
