/*
 * Room database with one table of DWRecordInfo rows, shared across the process through
 * getDatabase. Each record stores a timestamp and the day string DateUtils3 formats from it, and
 * that day string is what the queries use as their key. Inserts and queries run on a worker thread
 * through ThreadHelper. Query results come back later through callbacks on the main thread.
 */
package com.norbefen.money.cn.dw.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.telemetry.DateUtils3
import app.telemetry.DrinkRecordDao
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper

@Database(entities = [DWRecordInfo::class], version = 1, exportSchema = false)
abstract class DrinkWDb : RoomDatabase() {
    abstract fun dao(): DrinkRecordDao

    /**
     * Returns at once and gives the caller no completion signal; the row is written later on a
     * worker thread.
     */
    fun insert(time: Long) {
        ThreadHelper.runOnWorkerThread {
            dao().insert(
                DWRecordInfo(0, DateUtils3.instance.formatDateString(time), time)
            )
        }
    }

    // Queries on a worker thread and delivers the records on the main thread
    fun getListByDay(time: Long, result: (List<DWRecordInfo>) -> Unit) {
        ThreadHelper.runOnWorkerThread {
            val list = dao().queryRecords(DateUtils3.instance.formatDateString(time))
            ThreadHelper.runOnMainThread {
                result.invoke(list)
            }
        }
    }

    /**
     * Uses today's formatted date as the query key, so the count depends on what countRecords does
     * with that key; the result arrives asynchronously on the main thread.
     */
    fun getDWDaysNumNoToday(result: (Int) -> Unit) {
        ThreadHelper.runOnWorkerThread {
            val num = dao().countRecords(DateUtils3.instance.formatDateString(System.currentTimeMillis()))
            ThreadHelper.runOnMainThread {
                result.invoke(num)
            }
        }
    }


    companion object {
        @Volatile
        private var instance: DrinkWDb? = null

        fun getDatabase(context: Context): DrinkWDb {
            // Double-checked locking: the volatile read skips the lock once the database exists,
            // and the second check inside synchronized keeps two racing threads from each building
            // one.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * Uses the application context, so the process-wide instance holds no reference to the
         * caller's Activity or other short-lived context.
         */
        private fun buildDatabase(context: Context): DrinkWDb =
            Room.databaseBuilder(
                context.applicationContext,
                DrinkWDb::class.java,
                StringDecryptor.decrypt("")
            ).build()
    }
}
