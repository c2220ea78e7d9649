/*
 * Declares the Room database that exposes the heart DAO and keeps one shared instance per process
 * in a volatile static field. The Companion's getInstance builds the database from the application
 * context on first use and stores it through the one-argument static setter. Later calls read the
 * stored value without taking the lock.
 */
package com.norbefen.money.cn.heart.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.HeartRepository;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public abstract class HeartDB extends RoomDatabase {
   private static final String tag = StringDecryptor.decode("");
   /**
    * Marked volatile so the unlocked first read in Companion.getInstance sees a fully built
    * database that another thread published.
    */
   private static volatile HeartDB instance;
   public static final HeartDB.Companion Companion = new HeartDB.Companion((DefaultConstructorMarker)null);

   public abstract HeartRepository getHeartDao();

   public static final HeartDB getInstance() {
      return instance;
   }

   /**
    * Despite its name, this overload is the setter for the shared instance.
    */
   public static final void getInstance(HeartDB db) {
      instance = db;
   }

   // The Kotlin call form HeartDB.getInstance(context).
   public static HeartDB getInstance(Context context) {
      return Companion.getInstance(context);
   }

   public static final class Companion {
      private Companion() {
      }

      // Lazily builds the shared database, double-checked under the companion's lock
      public final HeartDB getInstance(Context context) {
         Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
         HeartDB db = HeartDB.getInstance();
         if (db == null) {
            synchronized (this) {
               // The value is read again under the lock so that two threads racing past the first
               // null check build the database only once.
               db = HeartDB.getInstance();
               if (db == null) {
                  RoomDatabase database = Room.databaseBuilder(context.getApplicationContext(), HeartDB.class,
                        StringDecryptor.decode("")).build();
                  HeartDB.getInstance((HeartDB) database);
                  Preconditions2.checkNotNullExpressionValue(database, StringDecryptor.decode(""));
                  db = (HeartDB) database;
               }
            }
         }
         return db;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
