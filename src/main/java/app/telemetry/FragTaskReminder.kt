/*
 * Decides whether to post one task reminder notification, at an evening minute chosen at random
 * and saved. checkReminder compares the clock with the hour and minute that pickReminderTime keeps
 * in TaskCenterCache. On a match it asks checkEligibility, which reads task records from
 * FragTaskDB and the reminder counter and last stamp from TaskCenterCache, then answers through a
 * callback. When the answer is yes, the stamp is set to now, which blocks a second reminder that
 * day. The counter in intValue then grows, so toIntervalDays spaces later reminders further apart.
 */
package app.telemetry

import com.daltedex.business.bbase
import com.norbefen.money.cn.fragtask.db.FragTaskDB
import java.util.Calendar
import java.util.Date

object FragTaskReminder {

    fun checkReminder() {
        // Returns early unless the tracker reports that no activity has started, so reminders are
        // only considered in that state.
        if (!LockScreenTracker.isNoActivityStarted()) {
            return
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val currentHour = calendar[Calendar.HOUR_OF_DAY]
        val currentMinute = calendar[Calendar.MINUTE]
        val (hour, minute) = pickReminderTime()
        Logger8.log(StringDecryptor.decode("") + hour + ":" + minute)
        // Matches only the exact hour and minute, so a call must land inside the chosen minute;
        // for a stored 19:07, any call from 19:07:00 to 19:07:59 matches.
        if (currentHour == hour && currentMinute == minute) {
            checkEligibility { eligible ->
                if (eligible) {
                    // Stamping before the notification makes the isToday check in checkEligibility
                    // refuse a second reminder on the same day.
                    TaskCenterCache.INSTANCE.stamp = System.currentTimeMillis()
                    NotificationHelper.showDefaultNotification(bbase.cbd())
                }
            }
        }
    }

    // Picks a random evening time once and keeps it for later checks.
    private fun pickReminderTime(): Pair<Int, Int> {
        var hour = TaskCenterCache.INSTANCE.secondIntValue
        var minute = TaskCenterCache.INSTANCE.thirdIntValue
        // A stored 0:00 means unset; the hour range 18..21 never produces it, so once a pair is
        // saved it is reused on every later call.
        if (hour == 0 && minute == 0) {
            hour = (18..21).random()
            minute = (0..59).random()
            TaskCenterCache.INSTANCE.secondIntValue = hour
            TaskCenterCache.INSTANCE.thirdIntValue = minute
        }
        return hour to minute
    }

    /**
     * The answer can arrive later, from inside the database loaders. Some paths return without
     * calling onResult at all: no first task, a task under two days old, an interval that has not
     * yet passed, or a dismissed state with no prize info.
     */
    fun checkEligibility(onResult: (Boolean) -> Unit) {
        if (TaskCenterCache.INSTANCE.isEnabled) {
            onResult(false)
            return
        }
        if (DateUtil2.isToday(TaskCenterCache.INSTANCE.stamp)) {
            onResult(false)
            return
        }

        FragTaskDB.loadFirstModel { latestTask ->
            if (latestTask == null) return@loadFirstModel
            // Counts calendar days since the first loaded task was created; a reminder needs at
            // least two.
            val daysSinceCreation = daysBetween(latestTask.creatTime, System.currentTimeMillis())
            if (daysSinceCreation < 2) return@loadFirstModel
            // A positive intValue means a reminder was shown before, so the spacing rule applies;
            // a count of zero takes the first-reminder rule below.
            if (TaskCenterCache.INSTANCE.intValue > 0) {
                val lastShownTime = TaskCenterCache.INSTANCE.stamp
                val intervalDays = toIntervalDays(TaskCenterCache.INSTANCE.intValue)
                val daysSinceLastShown = daysBetween(lastShownTime, System.currentTimeMillis())
                // For example, intValue 1 gives an interval of 2 days, so a reminder stamped on a
                // Monday allows the next one from Wednesday on.
                if (daysSinceLastShown >= intervalDays) {
                    TaskCenterCache.INSTANCE.refreshExtraPrize(true) {
                        when {
                            TaskCenterCache.INSTANCE.isEnabled -> onResult(false)
                            TaskCenterCache.INSTANCE.isDismissed -> {
                                if (TaskCenterCache.INSTANCE.extraPrizeInfo != null) {
                                    onResult(true)
                                    // The counter grows only after a positive answer, which
                                    // lengthens the wait before the next reminder.
                                    TaskCenterCache.INSTANCE.intValue = TaskCenterCache.INSTANCE.intValue + 1
                                }
                            }
                            else -> onResult(false)
                        }
                    }
                }
            } else {
                FragTaskDB.loadRecentModels { tasks ->
                    val total = tasks.size
                    var claimed = 0
                    for (task in tasks) {
                        if (task.isGetFrag) claimed++
                    }
                    // A first reminder is offered only when exactly one recent task exists and it
                    // has not been claimed.
                    if (total == 1 && claimed == 0) {
                        TaskCenterCache.INSTANCE.refreshExtraPrize(true) {
                            when {
                                TaskCenterCache.INSTANCE.isEnabled -> onResult(false)
                                TaskCenterCache.INSTANCE.isDismissed -> {
                                    if (TaskCenterCache.INSTANCE.extraPrizeInfo != null) {
                                        onResult(true)
                                        TaskCenterCache.INSTANCE.intValue = TaskCenterCache.INSTANCE.intValue + 1
                                    }
                                }
                                else -> onResult(false)
                            }
                        }
                    } else {
                        onResult(false)
                    }
                }
            }
        }
    }

    // Whole calendar days between the two instants; the end is set to 1 ms past midnight.
    fun daysBetween(startMs: Long, endMs: Long): Long {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.time = Date(startMs)
        c2.time = Date(endMs)
        c1.set(Calendar.HOUR_OF_DAY, 0)
        c1.set(Calendar.MINUTE, 0)
        c1.set(Calendar.SECOND, 0)
        c1.set(Calendar.MILLISECOND, 0)
        c2.set(Calendar.HOUR_OF_DAY, 0)
        c2.set(Calendar.MINUTE, 0)
        c2.set(Calendar.SECOND, 0)
        c2.set(Calendar.MILLISECOND, 1)
        // The extra millisecond keeps same-day and next-day ends from rounding wrong: the same day
        // gives 1/86400000 = 0, and the next day gives 86400001/86400000 = 1.
        return (c2.timeInMillis - c1.timeInMillis) / 86400000L
    }

    // Days to wait before the next reminder, by how many have been shown.
    private fun toIntervalDays(i: Int): Int {
        // Shown counts map to waits as 1 to 2 days, and 2 or more to 3 days.
        return when (i) {
            0 -> 0
            1 -> 2
            else -> 3
        }
    }
}
