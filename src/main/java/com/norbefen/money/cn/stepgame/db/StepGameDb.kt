/*
 * Stores one kind of row, StepGameInfo, in a Room database, looked up by a formatted day string or
 * by a game name. Every insert, update, query and delete is posted to a worker thread through
 * ThreadHelper. Queries return their result by invoking a callback on the main thread, so callers
 * never block on disk. A single database instance is built lazily and shared through getDatabase,
 * which callers use instead of building their own.
 */
package com.norbefen.money.cn.stepgame.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.telemetry.DateUtils3
import app.telemetry.StepGameDao
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper

@Database(entities = [StepGameInfo::class], version = 1, exportSchema = false)
abstract class StepGameDb : RoomDatabase() {
    abstract fun dao(): StepGameDao

    /**
     * This runs fire-and-forget with no callback, so a caller cannot tell when the row exists. The
     * new row gets id 0, the day string built from time, gameName, and both boolean flags false.
     */
    fun insertGame(time: Long, gameName: String) {
        ThreadHelper.runOnWorkerThread {
            dao().insertStepGame(
                StepGameInfo(
                    0,
                    DateUtils3.instance.formatDateString(time),
                    gameName,
                    false,
                    false
                )
            )
        }
    }

    fun updateGame(info: StepGameInfo){
        ThreadHelper.runOnWorkerThread {
            dao().updateStepGame(info)
        }
    }

    /**
     * An exception on the worker thread is printed and swallowed, and the callback is then never
     * invoked, so callers must not wait on it.
     */
    fun getInfoByDay(time: Long, result : (StepGameInfo) -> Unit){
        ThreadHelper.runOnWorkerThread {
            try {
                val info = dao().findStepGameByUid(DateUtils3.instance.formatDateString(time))
                ThreadHelper.runOnMainThread{
                    result.invoke(info)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike getInfoByDay there is no try/catch here, so an exception from the query is raised on
     * the worker thread and the callback is skipped.
     */
    fun getInfoByName(name: String, result: (StepGameInfo) -> Unit){
        ThreadHelper.runOnWorkerThread{
            val info = dao().findStepGameByKey(name)
            ThreadHelper.runOnMainThread {
                result.invoke(
                    info
                )
            }
        }
    }


    private fun deleteAll() {
        ThreadHelper.runOnWorkerThread {
            dao().clearAll()
        }
    }



    companion object{
        @Volatile
        private var INSTANCE : StepGameDb? = null

        /**
         * The fast path reads the volatile field without locking. The second check inside
         * synchronized stops two threads that both saw null from each building a database.
         */
        fun getDatabase(context: Context): StepGameDb{
            val temp = INSTANCE
            if(temp != null){
                return temp
            }
            synchronized(this){
                var  instance = INSTANCE
                if(instance == null){
                    instance = buildDatabase(context)
                    INSTANCE = instance
                }
                return instance!!
            }
        }

        /**
         * Passing applicationContext keeps the long-lived singleton from holding on to whichever
         * Activity first asked for it.
         */
        private fun buildDatabase(context: Context) : StepGameDb{
            return Room
                    .databaseBuilder(
                            context.applicationContext,
                            StepGameDb::class.java,
                    StringDecryptor.decode("")).build()
        }


    }

}
