/*
 * Decides, on each exit attempt, whether to show a lucky-wheel exit dialog, and wires up its
 * buttons. The first open time and last show time persist in named MMKV storage, while two
 * in-memory flags cover the current session. recordFirstOpenIfAbsent must run before
 * tryShowExitDialog, because an unrecorded first open reads as 0 and the day gap then far exceeds
 * 3. The stay button navigates elsewhere, while the exit button and the back key finish the
 * activity.
 */
package app.telemetry

import kotlin.Unit

import android.app.Activity
import android.text.format.DateUtils
import android.view.View

import java.util.Calendar

/**
 * 转盘退出提醒对话框辅助工具类
 *
 * 显示规则：
 * 1. 当天已显示过退出对话框时，不再显示
 * 2. 距离首次打开已满3天时，不再显示
 * 3. 同一 session 内最多显示一次
 */
object LuckyWheelExitDialogHelper {

    /**
     * Set only after this helper shows the dialog; it lives in memory for the process and is
     * cleared by resetSession.
     */
    private var exitShown: Boolean = false
    /**
     * Set from outside through suppressForSession to block the dialog without it ever being shown.
     */
    private var dialogShown: Boolean = false

    private val MMKV_ID = StringDecryptor.decode("")
    private val KEY_FIRST_OPEN_TIME = StringDecryptor.decode("")

    private val KEY_LAST_SHOW_TIME = StringDecryptor.decode("")

    /**
     * Reads 0 until recordFirstOpenIfAbsent has stored a value.
     */
    private var firstOpenTime: Long
        get() = MmkvStorage.getNamed(MMKV_ID).getLong(KEY_FIRST_OPEN_TIME, 0L)
        set(value) {
            MmkvStorage.getNamed(MMKV_ID).putLong(KEY_FIRST_OPEN_TIME, value)
        }
    private var lastShowTime: Long
        get() = MmkvStorage.getNamed(MMKV_ID).getLong(KEY_LAST_SHOW_TIME, 0L)
        set(value) = MmkvStorage.getNamed(MMKV_ID).putLong(KEY_LAST_SHOW_TIME, value).let { Unit }

    /**
     * 记录首次打开时间，未记录过时才写入。
     */
    fun recordFirstOpenIfAbsent() {
        val store = MmkvStorage.getNamed(MMKV_ID)
        if (!store.contains(KEY_FIRST_OPEN_TIME)) {
            // Written once, so the three-day window counts from the very first call.
            firstOpenTime = System.currentTimeMillis()
        }
    }

    /** 当前 session 内不再显示退出对话框。 */
    fun suppressForSession() {
        dialogShown = true
    }

    /** 重置当前 session 内的弹窗显示状态。 */
    fun resetSession() {
        dialogShown = false
        exitShown = false
    }

    /**
     * 尝试显示退出确认对话框
     *
     * @param activity 当前Activity
     * @return 是否成功显示对话框
     */
    fun tryShowExitDialog(activity: Activity): Boolean {
        if (dialogShown) return false
        // 今天已显示过，不再显示
        if (DateUtils.isToday(lastShowTime)) return false
        // 距离首次打开已满3天，不再显示
        if (daysBetween(firstOpenTime, System.currentTimeMillis()) >= 3) return false

        // exitShown stays true after a show, so later calls in the same session return false until
        // resetSession.
        if (exitShown) return false
        showExitDialog(activity)
        exitShown = true
        // 记录本次显示时间
        lastShowTime = System.currentTimeMillis()
        return true
    }

    /**
     * 显示退出对话框，并处理按钮点击和返回键
     */
    private fun showExitDialog(activity: Activity) {
        val dialog = LuckyWheelExitDialog(activity, 0, 2, null)
        // Back and outside taps do not simply close the dialog; the back key is routed to
        // ExitBackKeyHandler, which leaves the screen.
        dialog.setCancelable(false)

        // The confirm button is wired to staying, and the cancel button below is wired to exiting.
        dialog.setConfirmListener(ExitStayClickListener(activity, dialog))

        dialog.setCancelListener(ExitConfirmClickListener(dialog, activity))

        dialog.setOnKeyListener(ExitBackKeyHandler(dialog, activity))

        dialog.show()
        AnalyticsTracker4.instance.trackScreen(StringDecryptor.decode(""))
    }

    /**
     * 使用日历计算两个时间戳之间的天数差
     */
    private fun daysBetween(startMillis: Long, endMillis: Long): Int {
        val start = Calendar.getInstance().apply { timeInMillis = startMillis }
        val end = Calendar.getInstance().apply { timeInMillis = endMillis }
        // Each year step counts as 365 days. First open on day 100 and now day 103 of the same
        // year gives 3, so the dialog is no longer offered; day 364 to day 1 of the next year
        // gives 365 + (1 - 364) = 2.
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 365 +
                (end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR))
    }

    class ExitBackKeyHandler(
        private val dialog: LuckyWheelExitDialog,
        private val activity: Activity
    ) : BackKeyListener() {
        /**
         * Back behaves like the exit button: it logs an event, dismisses the dialog and finishes
         * the activity.
         */
        override fun onBackKey() {
            AnalyticsTracker4.instance.trackEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""))
            dialog.dismiss()
            activity.finish()
        }
    }

    class ExitStayClickListener(
        private val activity: Activity,
        private val dialog: LuckyWheelExitDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            AnalyticsTracker4.instance.trackClick(StringDecryptor.decode(""))
            // The dialog is dismissed only when navigate reports success, so a failed navigation
            // leaves it open.
            if (ActivityUtils.navigate(
                activity,
                StringDecryptor.decode("")
            )) {
                dialog.dismiss()
            }
        }
    }

    class ExitConfirmClickListener(
        private val dialog: LuckyWheelExitDialog,
        private val activity: Activity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            AnalyticsTracker4.instance.trackEventPair(StringDecryptor.decode(""), StringDecryptor.decode(""))
            dialog.dismiss()
            activity.finish()
        }
    }
}
