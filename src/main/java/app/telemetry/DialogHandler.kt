/*
 * Decides whether a dialog may appear by passing three checks in order: a per-day show cap, a
 * minimum gap since the last show, and the subclass's canShowNow. If any check fails, the decision
 * goes to the next handler in the chain. Show counts and last show times are stored per dialog
 * name in named MMKV storage, and a passing check also records the show.
 */
package app.telemetry

import android.text.format.DateUtils

abstract class DialogHandler {
    /**
     * Handler asked when this one declines; null ends the chain with false.
     */
    var next: DialogHandler? = null
    open fun getDialogName() = javaClass.simpleName
    abstract suspend fun canShowNow(): Boolean
    /**
     * -1 switches the interval check off; the same sentinel in getDailyMaxTimes switches the daily
     * cap off.
     */
    open fun getIntervalMillis(): Long = -1

    open fun getDailyMaxTimes(): Int = -1
    suspend fun shouldShow(): Boolean {
        return checkDailyMaxShowTimes(getDialogName())
    }

    suspend fun checkDailyMaxShowTimes(dialogName: String): Boolean {
        if (getDailyMaxTimes() != -1) {
            val todayCount = getTodayShowCount(dialogName)
            // With a cap of 2 and two shows already today, todayCount 2 is not below 2, so the
            // decision goes to next.
            if (todayCount < getDailyMaxTimes()) {
                return checkShowIntervals(dialogName)
            } else {
                return next?.shouldShow() ?: false
            }
        }
        return checkShowIntervals(dialogName)
    }

    suspend fun checkShowIntervals(dialogName: String): Boolean {
        if (getIntervalMillis() != -1L) {
            val lastShowTime = getLastShowTime(dialogName)
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastShowTime >= getIntervalMillis()) {
                return checkShow(dialogName)
            } else {
                // 未达到最小出现间隔，传递给下一个处理者
                return next?.shouldShow() ?: false
            }
        }
        return checkShow(dialogName)
    }

    suspend fun checkShow(dialogName: String): Boolean {
        return if (canShowNow()) {
            // Only this path writes the show, so a declined handler's stored counters stay
            // unchanged.
            recordShow(dialogName)
            true
        } else {
            next?.shouldShow() ?: false
        }
    }

    private fun getLastShowTime(dialogName: String): Long {
        return MmkvStorage.getNamed(StringDecryptor.decode(""))
            .getLong(dialogName + StringDecryptor.decode(""), 0L)
    }

    /**
     * The stored count is used only when the last show fell on today; otherwise it reads as 0,
     * which resets the cap each day without a separate reset step.
     */
    private fun getTodayShowCount(dialogName: String) =
        if (DateUtils.isToday(getLastShowTime(dialogName))) {
            MmkvStorage.getNamed(StringDecryptor.decode(""))
                .getInt(dialogName + StringDecryptor.decode(""), 0)
        } else {
            0
        }

    private fun recordShow(dialogName: String) {
        // The count is read before the new time is written; in the other order isToday would
        // already be true and yesterday's count would carry over.
        val todayCount = getTodayShowCount(dialogName)
        MmkvStorage.getNamed(StringDecryptor.decode(""))
            .putLong(dialogName + StringDecryptor.decode(""), System.currentTimeMillis())
        MmkvStorage.getNamed(StringDecryptor.decode(""))
            .putInt(dialogName + StringDecryptor.decode(""), todayCount + 1)
    }
}
