/*
 * Gives the app one shared Room database for sleep records. Factory.getDatabase creates it lazily
 * on first call, using a check outside a lock and a second check inside the lock, and stores it
 * through setInstance. Every caller gets the same instance afterwards. Queries go through the
 * abstract getSleepDao, which the Room implementation class provides.
 */
package com.norbefen.money.cn.sleep.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.telemetry.SleepTimeDao;
import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SleepDb extends RoomDatabase {
    /**
     * Null until the first getDatabase call; after that it is reached only through getInstance and
     * setInstance.
     */
    private static SleepDb instance = null;
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SleepDb getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecryptor.decode(""));
            // The first check avoids taking the lock once the database exists. The second check,
            // inside the lock, keeps two racing threads from both building a database.
            SleepDb instance = SleepDb.getInstance();
            if (instance == null) {
                synchronized (this) {
                    instance = SleepDb.getInstance();
                    if (instance == null) {
                        SleepDb database = SleepDb.factory.buildDatabase(context);
                        SleepDb.setInstance(database);
                        instance = database;
                    }
                }
            }
            return instance;
        }

        private final SleepDb buildDatabase(Context context) {
            // Building from the application context keeps the database from holding the context
            // the caller passed in, such as an activity.
            RoomDatabase build = Room.databaseBuilder(context.getApplicationContext(), SleepDb.class, StringDecryptor.decode("")).build();
            Intrinsics.checkNotNullExpressionValue(build, StringDecryptor.decode(""));
            return (SleepDb) build;
        }
    }

    public abstract SleepTimeDao getSleepDao();

    public static final SleepDb getInstance() {
        return instance;
    }

    public static final void setInstance(SleepDb sleepDb) {
        instance = sleepDb;
    }
}
