/*
 * Keeps per-type display counts and timestamps for health prompts in one named key-value store,
 * and decides how many times each type may be shown per day. Callers read getDisplayLimit and
 * getDisplayCount for a type. markShown records each display, restarts the count on a new day and
 * posts a OneShot event. The object also opens the video screen for a HealthItem, keeps a
 * once-per-day counter and the latest launch time, and measures minutes from a fixed date.
 */
package app.telemetry

import android.content.Context
import com.norbefen.money.cn.health.bean.HealthItem
import com.norbefen.money.cn.health.ui.HealthVideoActivity
import com.norbefen.money.cn.utils.ABTest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object HealthHelper {
    val heartKey = StringDecryptor.decode("")
    val sleepKey = StringDecryptor.decode("")
    val bloodKey = StringDecryptor.decode("")
    val stepKey = StringDecryptor.decode("")
    val abTestKey = StringDecryptor.decode("")

    private val lastFeedbackKey = StringDecryptor.decode("")

    private val sessionKey = StringDecryptor.decode("")

    private val dailyCountKey = StringDecryptor.decode("")

    private val lastLaunchTimeKey = StringDecryptor.decode("")

    // 按类型区分的展示次数与最近一次展示时间的键前缀
    private val shownCountPrefix = StringDecryptor.decode("")
    private val lastShownTimePrefix = StringDecryptor.decode("")
    private val weekKey = StringDecryptor.decode("")
    private val monthKey = StringDecryptor.decode("")
    private val yearKey = StringDecryptor.decode("")

    private val configKey = StringDecryptor.decode("")

    /**
     * Every method below that keeps counters or times reads and writes this single store.
     */
    private val prefs = MmkvStorage.getNamed(StringDecryptor.decode(""))

    val dateFormat by lazy { SimpleDateFormat(StringDecryptor.decode(""), Locale.CHINA) }
    private val usFormat by lazy { SimpleDateFormat(StringDecryptor.decode(""), Locale.US) }

    fun openVideo(activity: Context, item: HealthItem?, from: String?) {
        // Nothing is started for a null item or for one whose duration is zero or negative; the
        // item id is passed on as urlFrom.
        if (item == null) return
        val urlFrom = item.id
        if (item.duration <= 0) {
            return
        }
        HealthVideoActivity.start(
            activity, item.action, item.duration,
            item.info, urlFrom, from
        )
    }

    fun minutesSince(): Int {
        try {
            // The fixed date is parsed with dateFormat; if parsing fails, the exception is printed
            // and 0 is returned.
            val targetDate: Date = dateFormat.parse(StringDecryptor.decode(""))
            val targetTime = targetDate.time
            val currentTime = System.currentTimeMillis()
            // Integer division drops partial minutes, and abs gives the same positive count for a
            // past or future date, e.g. 150000 ms either way gives 2.
            val diffInMinutes = Math.abs((currentTime - targetTime) / 60000)
            return diffInMinutes.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    // 当前日期晚于上次记录的日期时计数加一
    fun incrementDailyCount(today: String): Int {
        // Both keys embed the today argument, so each distinct value keeps its own counter and
        // last-update time.
        val lastUpdateDay = StringDecryptor.decode("") + today
        val todayCount = StringDecryptor.decode("") + today
        var dailyCount = prefs.getInt(todayCount, 0)
        val lastDayTime = prefs.getLong(lastUpdateDay, 0L)
        val currentTime = System.currentTimeMillis()
        // A missing time defaults to 0, so on the first call lastDay is the formatted epoch date.
        val lastDay = dateFormat.format(lastDayTime)
        val currentDay = dateFormat.format(currentTime)
        // The days are compared as formatted text. After one increment, the stored time makes
        // later calls on the same formatted day return the count unchanged, e.g. a first call
        // turns 0 into 1 and a second call that day still returns 1.
        if (currentDay > lastDay) {
            dailyCount++
            prefs.putInt(todayCount, dailyCount)
            prefs.putLong(lastUpdateDay, currentTime)
        }
        return dailyCount
    }

    fun recordLaunchTime(startTime: Long) {
        val key = lastLaunchTimeKey
        // The default of -1 means any non-negative first value is stored; after that only a larger
        // time replaces it, so the stored value never moves backwards.
        val lastStartTime = prefs.getLong(key, -1L)
        if (lastStartTime < startTime) {
            prefs.putLong(key, startTime)
        }
    }

    fun getDisplayLimit(type: String): Int {
        // The abTestKey type gets 16 or 8 depending on the ABTest flag; every other type falls
        // back to the fixed table in indexOfType.
        if (type == abTestKey) {
            return if (ABTest.INSTANCE.isDrinkV2Enabled()) {
                16
            } else {
                8
            }
        }
        return indexOfType(type)
    }

    // 计算当前类型 type 已经被展示了多少次
    fun getDisplayCount(type: String): Int {
        if (type == abTestKey) {
            // This type's count comes from DrinkWaterPrefs rather than from the per-type counter
            // kept here.
            return DrinkWaterPrefs.instance.getTodayCount()
        }
        val shownTime = shownCountFor(type)
        return shownTime
    }

    private fun indexOfType(type: String): Int {
        return when (type) {
            heartKey -> 1
            sleepKey -> 2
            bloodKey -> 3
            // heartKey and stepKey share a limit of 1; any unrecognised type gets 0.
            stepKey -> 1
            else -> 0
        }
    }

    private fun shownCountFor(type: String): Int {
        val lastShownTime = lastShownTimePrefix + type
        // A count from an earlier day reads as 0 but is not cleared; markShown overwrites it with
        // 1 on the next display.
        if (!DateUtil.INSTANCE.isToday(prefs.getLong(lastShownTime, 0L))) return 0
        val countKey = shownCountPrefix + type
        return prefs.getInt(countKey, 0)
    }

    fun markShown(type: String, notifyObservers: Boolean = true) {
        val lastShownTime = lastShownTimePrefix + type
        // A display on the same day adds one to the stored count; otherwise the count restarts at
        // 1, e.g. two displays yesterday and one today leave 1.
        if (DateUtil.INSTANCE.isToday(prefs.getLong(lastShownTime, 0L))) {
            val countKey = shownCountPrefix + type
            val shownCount = prefs.getInt(countKey, 0)
            prefs.putInt(countKey, shownCount + 1)
        } else {
            prefs.putInt(shownCountPrefix + type, 1)
        }
        // The timestamp is written after the count, so the next isToday check sees this display.
        prefs.putLong(lastShownTime, System.currentTimeMillis())
        if (notifyObservers) {
            // Posts a OneShot for the type on RxEventBus so subscribers learn of the display; pass
            // false to record the display without an event.
            RxEventBus.post(OneShot(type))
        }
    }

}
