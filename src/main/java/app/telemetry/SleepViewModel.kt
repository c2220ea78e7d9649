/*
 * Keeps a sleep-tracking screen's state in three LiveData streams: the current day's sleep entry,
 * a count from the sleep table, and a list of per-entry segments with a duration level. Each
 * public method fetches the sleep DAO through the application context, runs the database work in
 * viewModelScope and publishes results with postValue. Add and update calls also bump a
 * HealthHelper daily count keyed by the entry's createAt. fetchServerTime feeds loadSleepCount
 * with a day taken from the server timestamp, or from the local clock when that request fails.
 */
package app.telemetry

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norbefen.money.cn.sleep.db.SleepDb
import com.norbefen.money.cn.sleep.db.SleepTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class SleepViewModel : ScopedViewModel() {

    /**
     * Private mutable backing fields, exposed only as read-only LiveData, so only this class can
     * publish values.
     */
    private val mutableSleepTime = MutableLiveData<SleepTime>()
    val sleepTime : LiveData<SleepTime> = mutableSleepTime

    private val mutableSleepCount = MutableLiveData<Int>()
    val sleepCount: LiveData<Int> = mutableSleepCount

    private val mutableSleepRecords = MutableLiveData<List<SleepSegment>>()
    val sleepRecords: LiveData<List<SleepSegment>> = mutableSleepRecords

    fun addSleepTime(
        c: Context,
        start: Pair<Int, Int>,
        end: Pair<Int, Int>
    ) {
        val dao = SleepDb.factory.getDatabase(c.applicationContext)
            .sleepDao
        // The entry is built before launch, so the coroutine inserts and posts that same instance.
        val sleepTime = SleepTime.Companion.create(start, end)
        viewModelScope.launch {
            dao.insertSleepTime(sleepTime)
            mutableSleepTime.postValue(sleepTime)
            // Runs only after the insert returns, so a failed insert ends the coroutine before the
            // post and the count bump.
            HealthHelper.incrementDailyCount(sleepTime.createAt.toString())
        }
    }

    fun addTodaySleepTimeIfMissing(
        c: Context,
        start: Pair<Int, Int>,
        end: Pair<Int, Int>
    ) {
        val dao = SleepDb.factory.getDatabase(c.applicationContext)
            .sleepDao
        val sleepTime = SleepTime.Companion.create(start, end)

        viewModelScope.launch {
            val today = dateFormat.format(Date())
            // The formatted date is the lookup key, and the new entry is inserted only when no row
            // exists for it.
            val stored = dao.findSleepTime(today)

            if (stored == null) {
                dao.insertSleepTime(sleepTime)
                mutableSleepTime.postValue(sleepTime)
                HealthHelper.incrementDailyCount(sleepTime.createAt.toString())
            }
        }
    }

    fun loadTodaySleepTime(c: Context) {
        val dao = SleepDb.factory.getDatabase(c.applicationContext)
            .sleepDao

        // The date is formatted before launch, so the key reflects the moment of the call, not
        // when the coroutine runs.
        val today = dateFormat.format(Date())
        viewModelScope.launch {
            val sleepTime = dao.findSleepTime(today)
            if (sleepTime != null) {
                mutableSleepTime.postValue(sleepTime)
            } else {
                // Nothing stored for today yet: store an empty entry
                SleepTime.Companion.createDefault().also {
                    // Storing a default row means later calls find a row for today, so
                    // addTodaySleepTimeIfMissing then inserts nothing; this path does not bump the
                    // daily count.
                    dao.insertSleepTime(it)
                    mutableSleepTime.postValue(it)
                }
            }
        }
    }

    fun updateSleepTime(
        c: Context,
        sleepTime: SleepTime,
        start: Pair<Int, Int>?,
        end: Pair<Int, Int>?
    ) {
        val dao = SleepDb.factory.getDatabase(c.applicationContext)
            .sleepDao

        val newSleepTime = sleepTime.withTimeRange(start, end)
        // Equality is decided by SleepTime's equals, so an unchanged range skips the write, the
        // post and the count bump.
        if (sleepTime == newSleepTime) return
        viewModelScope.launch {
            dao.updateSleepTime(newSleepTime)
            mutableSleepTime.postValue(newSleepTime)
            HealthHelper.incrementDailyCount(newSleepTime.createAt.toString())
        }
    }

    fun fetchServerTime(c: Context) {
        disposables.add(
            ServerTimeService
                .getTimeInfo()
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe({ timeInfo ->
                    val timeMillis = timeInfo.tsSec * 1000L
                    Logger8.log(StringDecryptor.decode(""))
                    // Multiplying by 1000L gives milliseconds as a Long, so 1700000000 seconds
                    // becomes 1700000000000 without Int overflow.
                    loadSleepCount(c, timeMillis)
                }, {
                    // Fall back to the local clock when the server time is unavailable
                    it.printStackTrace()
                    val timeMillis = System.currentTimeMillis()
                    Logger8.log(StringDecryptor.decode(""))
                    loadSleepCount(c, timeMillis)
                })
        )
    }

    private fun loadSleepCount(c: Context, timeMillis: Long) {
        val dao = SleepDb.factory.getDatabase(c.applicationContext)
            .sleepDao

        // Last second of the given day
        val calendar = Calendar.getInstance()
        // Uses the device time zone, and the milliseconds field is not reset, so 08:15:30.250
        // becomes 23:59:59.250 on the same day.
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)

        val dateTime = calendar.timeInMillis

        viewModelScope.launch {
            val count = dao.countSince(dateTime)
            mutableSleepCount.postValue(count)
        }
    }

    fun loadSleepRecords(c: Context) {
        val dao = SleepDb.factory.getDatabase(c.applicationContext)
            .sleepDao

        viewModelScope.launch {
            val sleepRecordList = dao.getAllSleepTimes()
            val sleepSegmentList = sleepRecordList.map { sleepTime ->
                val duration = sleepTime.duration
                // 1: more than 8 hours, -1: less than 7 hours, 0: in between
                val level = if (duration.first > 8) 1
                else if (duration.first < 7) -1
                else 0
                SleepSegment(sleepTime.createAt, duration.first, duration.second, level)
            }
            mutableSleepRecords.postValue(sleepSegmentList)
        }
    }

    companion object {
        /**
         * Shared by both today-lookups to build the findSleepTime key; Locale.US keeps the digits
         * the same on every device locale.
         */
        private val dateFormat = SimpleDateFormat(StringDecryptor.decode(""), Locale.US)
    }
}
