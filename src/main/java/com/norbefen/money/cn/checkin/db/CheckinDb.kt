/*
 * Room database of check-in records whose helpers run DAO calls on a worker thread through
 * ThreadHelper and return query results on the main thread through callbacks. Inserts and deletes
 * are queued and not awaited. Reads first work out day boundaries from a timestamp in the device's
 * default time zone. getDatabase builds one shared instance lazily.
 */
package com.norbefen.money.cn.checkin.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper
import java.util.Calendar

@Database(entities = [CheckinRecordInfo::class], version = 1)
abstract class CheckinDb : RoomDatabase() {

    abstract fun getDao(): CheckinRecordDao

    /**
     * The insert is queued on a worker thread and the call returns at once, so the row may not
     * exist yet.
     */
    fun insert(type: Int, time: Long) {
        ThreadHelper.runOnWorkerThread {
            getDao().insert(
                CheckinRecordInfo(0, type, time)
            )
        }
    }

    /**
     * 根据类型和当天结束时间获取记录
     */
    fun getListByType(type: Int, time: Long, result: (List<CheckinRecordInfo>) -> Unit) {
        ThreadHelper.runOnWorkerThread {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // Moves to the midnight that starts the next day; for example, 14:30 on the 5th
            // becomes 00:00 on the 6th, and that bound goes to queryRecords.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val todayTime = calendar.timeInMillis
            val list = getDao().queryRecords(type, todayTime)
            // The callback runs on the main thread, so it can update the UI.
            ThreadHelper.runOnMainThread {
                result.invoke(list)
            }
        }
    }

    /**
     * 根据记录时间范围获取记录
     */
    fun getInfoByTypeAndTime(type: Int, todayTime: Long, result: (CheckinRecordInfo?) -> Unit) {
        ThreadHelper.runOnWorkerThread {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = todayTime
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val startTime = calendar.timeInMillis
            // startTime and endTime span one local day, which is 23 or 25 hours long on a
            // daylight-saving change.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            val endTime = calendar.timeInMillis
            val list = getDao().queryRecordsInRange(type, startTime, endTime)
            // Only the first matching row is passed on, or null when nothing matches.
            val info = if (list.isNullOrEmpty()) null else list[0]
            ThreadHelper.runOnMainThread {
                result.invoke(info)
            }
        }
    }

    /**
     * 删除所有
     */
    fun deleteAll() {
        ThreadHelper.runOnWorkerThread(DeleteAllTask(this))
    }

    companion object {
        @Volatile
        private var instance: CheckinDb? = null

        fun getDatabase(context: Context): CheckinDb {
            var tmpInstance = instance
            if (tmpInstance == null) {
                // The second check inside the lock stops two threads that both saw null from
                // building two databases.
                synchronized(CheckinDb) {
                    tmpInstance = instance
                    if (tmpInstance == null) {
                        tmpInstance = buildDatabase(context)
                        instance = tmpInstance
                    }
                }
            }
            return tmpInstance!!
        }

        private fun buildDatabase(context: Context): CheckinDb {
            // The application context is used so the singleton holds no Activity.
            return Room.databaseBuilder(
                context.applicationContext,
                CheckinDb::class.java,
                StringDecryptor.decode(""))
                .build()
        }
    }

}
