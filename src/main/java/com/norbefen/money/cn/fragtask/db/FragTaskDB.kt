/*
 * Keeps one record per calendar day in a Room database, identified by a formatted date string, and
 * offers callback helpers that do their queries on a worker thread and hand the results back on
 * the main thread. getDatabase lazily builds one shared instance that the other helpers go
 * through. saveModel finds or creates today's record, optionally sets its flag and inserts it,
 * while the load helpers read back recent or latest records.
 */
package com.norbefen.money.cn.fragtask.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.daltedex.business.bbase
import com.norbefen.money.cn.fragtask.db.entity.FragTaskModel
import app.telemetry.DateUtils3
import app.telemetry.FragTaskDao
import app.telemetry.Logger8
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper
import java.lang.System.currentTimeMillis
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.getInstance

@Database(entities = [FragTaskModel::class], version = 1, exportSchema = false)
abstract class FragTaskDB : RoomDatabase() {

    abstract fun getFragTaskDao(): FragTaskDao

    companion object {

        @JvmField
        val tag = StringDecryptor.decrypt("")
        @Volatile
        private var instance: FragTaskDB? = null
        private val lock = Any()

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads from each building a database.
         */
        fun getDatabase(): FragTaskDB = instance
            ?: synchronized(lock) {
                instance
                    ?: buildDatabase(bbase.app()).also { instance = it }
            }

        private fun buildDatabase(context: Context): FragTaskDB {
            // Main-thread queries are permitted here, even though the helpers below run theirs on
            // a worker thread.
            return Room.databaseBuilder(context, FragTaskDB::class.java, StringDecryptor.decrypt(""))
                    .allowMainThreadQueries()
                    .build()
        }

        fun loadRecentModels(result: (List<FragTaskModel>) -> Unit) {
            ThreadHelper.runOnWorkerThread {
                // range covers the two days before today
                val calendar = getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[HOUR_OF_DAY] = 0
                calendar[MINUTE] = 0
                calendar[SECOND] = 0
                calendar[MILLISECOND] = 0
                // One millisecond before today's midnight, so today's records fall outside the
                // range; at 15:30 on day D the end is 23:59:59.999 of day D-1.
                val timeEnd = calendar.timeInMillis - 1
                // Going back two days from today's midnight gives 00:00 of day D-2 as the start.
                calendar.add(DAY_OF_YEAR, -2)
                val timeHead = calendar.timeInMillis
                val models = getDatabase().getFragTaskDao().queryRange(timeHead, timeEnd)
                Logger8.log(StringDecryptor.decrypt("") + DateUtils3.instance.formatDateOrNull(timeHead) + "," + StringDecryptor.decrypt("") + DateUtils3.instance.formatDateOrNull(timeEnd) + StringDecryptor.decrypt("") + models)
                ThreadHelper.runOnMainThread { result(models) }
            }
        }

        fun loadFirstModel(result: (FragTaskModel?) -> Unit) {
            ThreadHelper.runOnWorkerThread {
                val model = getDatabase().getFragTaskDao().getLatest()
                ThreadHelper.runOnMainThread { result(model) }
            }
        }

        /**
         * Today's record is matched by its formatted date name, not by timestamp.
         */
        private fun queryTodayModel(): FragTaskModel? = getDatabase().getFragTaskDao().findByName(DateUtils3.instance.formatDateString(currentTimeMillis()))

        fun saveModel(isGetFrag: Boolean?=null, result: ((Long) -> Unit)? = null) {
            ThreadHelper.runOnWorkerThread {
                val currentTimeMillis = currentTimeMillis()
                var model = queryTodayModel()
                if (model == null) {
                    // A new record starts with id 0 and a false flag when isGetFrag is null.
                    model = FragTaskModel(0, isGetFrag?:false, DateUtils3.instance.formatDateString(currentTimeMillis), currentTimeMillis)
                }
                // A null isGetFrag leaves an existing record's flag unchanged, so a call with no
                // arguments only re-saves or creates today's record.
                if (isGetFrag != null)
                model.isGetFrag = isGetFrag
                val newId: Long = getDatabase().getFragTaskDao().insert(model)
                Logger8.log(StringDecryptor.decrypt("") + newId + StringDecryptor.decrypt("") + DateUtils3.instance.formatDateString(currentTimeMillis))
                if (result != null) ThreadHelper.runOnMainThread { result(newId) }
            }
        }
    }

}
