/*
 * Limits how often an exit dialog for the task tab is shown over an Activity, keeping its records
 * in a named key-value store. showIfAllowed checks three records: a last-shown timestamp, a
 * lifetime shown count and a counter per date. Only when all three pass does it call showDialog,
 * which records today and raises the lifetime count after showing. The date counter is raised
 * separately through incrementDailyCount, and any nonzero value for the current date blocks the
 * dialog that day.
 */
package app.telemetry

import android.app.Activity
import com.norbefen.money.cn.common.event.MessageEvent

object ReminderDialogGate {
    val TAG: String = StringDecryptor.decode("")
    private val prefs = MmkvStorage.getNamed(StringDecryptor.decode(""))
    private var lastShownKey = StringDecryptor.decode("")
    private var shownCountKey = StringDecryptor.decode("")
    private var dailyCountKeyPrefix = StringDecryptor.decode("")

    /**
     * Passing false writes 0, which wasShownToday reads as not today, so this also clears the
     * daily block.
     */
    fun setShownToday(shown: Boolean) {
        if (shown) {
            prefs.putLong(lastShownKey, System.currentTimeMillis())
        } else {
            prefs.putLong(lastShownKey, 0L)
        }
    }

    fun wasShownToday(): Boolean {
        val last = prefs.getLong(lastShownKey, 0L)
        return DateUtil.INSTANCE.isToday(last)
    }

    /**
     * Lifetime total across all days; showIfAllowed refuses once it reaches 5.
     */
    var shownCount: Int
        get() = prefs.getInt(shownCountKey, 0)
        set(count) {
            prefs.putInt(shownCountKey, count)
        }

    // Stored per day; the key carries the formatted current date.
    private var dailyCount: Int
        get() = prefs.getInt(dailyCountKeyPrefix + TimeFormat.formatNow(), 0)
        set(count) {
            // Once the lifetime total reaches 5, writes are dropped and the date counter keeps its
            // last value.
            if (shownCount >= 5) return
            prefs.putInt(dailyCountKeyPrefix + TimeFormat.formatNow(), count)
        }

    fun incrementDailyCount() {
        dailyCount = dailyCount + 1
    }

    /**
     * Returns true only when showDialog ran. For example, shownCount 4 with no records for today
     * shows the dialog and raises shownCount to 5, which blocks every later call.
     */
    fun showIfAllowed(activity: Activity): Boolean {
        if (wasShownToday()) return false
        if (shownCount >= 5) return false
        if (dailyCount > 0) return false
        showDialog(activity)
        return true
    }

    private fun showDialog(activity: Activity) {
        val dialog = FragTaskExitDialog(activity, 0, 2, null)
        dialog.setCancelable(false)
        // Action turns off the entrance display, starts the main screen and then posts a
        // MessageEvent.TAB_FRAG_TASK message on RxBus.
        dialog.actionCallback = {
            EntranceManager.INSTANCE.setDisplayEnabled(false)
            dialog.dismiss()
            AnalyticsTracker4.instance.trackClick(StringDecryptor.decode(""))
            ActivityUtils.startMain(activity, false)
            RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
        }
        dialog.giveUpCallback = {
            AnalyticsTracker4.instance.trackEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""))
            dialog.dismiss()
            activity.finish()
        }
        dialog.closeCallback = {
            AnalyticsTracker4.instance.trackView(StringDecryptor.decode(""))
            dialog.dismiss()
        }
        // The back key acts like the give-up button: the same tracking call, then the dialog is
        // dismissed and the activity finished.
        dialog.setOnKeyListener(object : BackKeyListener() {
            override fun onBackKey() {
                AnalyticsTracker4.instance.trackEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""))
                dialog.dismiss()
                activity.finish()
            }
        })
        AnalyticsTracker4.instance.trackScreen(StringDecryptor.decode(""))
        dialog.show()
        // Recorded right after show, so the daily block and the lifetime count advance even if the
        // user closes the dialog at once.
        setShownToday(true)
        shownCount = shownCount + 1
    }
}
