/*
 * Abstract Room database type for predictions, holding a private table-name constant and an empty
 * Companion; PredictDB_Impl supplies the open helper, the invalidation tracker and the table
 * clearing.
 */
package com.norbefen.money.cn.predict.db;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

/**
 * Room database for predictions.
 * */
public abstract class PredictDB extends RoomDatabase {

    private static final String tableName = StringDecryptor.decode("");

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
