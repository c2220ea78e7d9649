/*
 * Declares an abstract Room database whose subclass HealthSubDB_Impl supplies the schema. A
 * companion object sits beside it, with a lock object and a name constant.
 */
package com.norbefen.money.cn.health.db;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

public abstract class HealthSubDB extends RoomDatabase {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final Object lock = new Object();
    public static final String name = StringDecryptor.decode("");

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
