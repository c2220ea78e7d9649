/*
 * Shows a time-limited coin reward dialog through RewardDialogHelper and records when it was shown
 * in each hour window of the day. onCreateDialog builds a non-cancelable TimeLimitThreeCoinDialog
 * whose actions lead to analytics, onConfirmClick and the close listener. It keeps the dialog so
 * the resume and pause callbacks can report whether its ad is visible. The companion stores a
 * CoinLimitData list as JSON in a named MmkvStorage. isLimitAvailable checks the current hour's
 * window against that list, and updateLimits stamps the window with the current time.
 */
package app.telemetry

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.norbefen.money.cn.main.bean.CoinLimit
import com.norbefen.money.cn.main.bean.CoinLimitData
import com.norbefen.money.cn.widget.RewardDialogHelper
import java.util.Calendar

class RewardCoinDialog4(c: Context, v: Int, h: Int, gravity: Int) :
    RewardDialogHelper(c, v, h, gravity, 0L) {

    fun getDialogType(): Int = 0

    private var dialog: TimeLimitThreeCoinDialog? = null

    /**
     * 获取红包弹窗
     */
    override fun onCreateDialog(context: Context, args: Bundle, bundle: Bundle?): Dialog? {
        // The layout variant is read from the args bundle, and a missing key gives getInt's
        // default of 0.
        val bari = args.getInt(StringDecryptor.decode(""))
        val ret = TimeLimitThreeCoinDialog(context, cancelable = false)
        ret.setLayoutVariant(bari)
        ret.setSlotId(getSlotId())
        // The three-button action sends the event first, then hands over to onConfirmClick.
        ret.setThreeBtnAction {
            AnalyticsEvents.sendPong()
            onConfirmClick(context)
        }
        // On a result, logs it, reports a Button close with the original args and bundle, and then
        // dismisses.
        ret.setResultCallback {
            AnalyticsEvents.sendLabel(it)
            getCloseListener()?.onClose(args, bundle, RewardDialogHelper.CloseType.Button)
            dismissDialog()
        }
        dialog = ret
        return ret
    }

    override fun onDestroy() {
        // Calling onPause first means the dialog gets notifyAdHidden before teardown, even when no
        // pause came earlier.
        onPause()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The reference is set in onCreateDialog. Before that it is null, and these calls are
        // skipped.
        dialog?.notifyAdShown()
    }

    override fun onPause() {
        super.onPause()
        dialog?.notifyAdHidden()
    }

    companion object {

        private var prefName: String = StringDecryptor.decode("")
        private var prefKey: String = StringDecryptor.decode("")
        /**
         * Two windows by hour of day, with the start included and the end excluded: 0–19 and
         * 20–23, which together cover all 24 hours.
         */
        private val coinLimits: ArrayList<CoinLimit> = arrayListOf(
            CoinLimit(StringDecryptor.decode(""), 0, 20, 0L),
            CoinLimit(StringDecryptor.decode(""), 20, 24, 0L)
        )
        private val prefs: MmkvStorage

        /**
         * The keys are assigned again here, before the named storage is opened with prefName.
         */
        init {
            prefName = StringDecryptor.decode("")
            prefKey = StringDecryptor.decode("")
            prefs = MmkvStorage.getNamed(prefName)
        }
        /**
         * Null data or a null JSON result writes nothing and leaves the earlier stored value in
         * place.
         */
        private fun saveLimitData(data: CoinLimitData?) {
            data?.let { limits ->
                val str = JsonUtils.toJson(limits)
                str?.let {
                    prefs.putString(prefKey, it)
                }
            }
        }

        /**
         * Returns null when nothing is stored or when parsing throws, so callers treat unreadable
         * data as absent.
         */
        private fun loadLimitData(): CoinLimitData? {
            val str = prefs.getString(prefKey, null)
            return str?.let {
                try {
                    JsonUtils.fromJson(it, CoinLimitData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        /**
         * 检查是否有可用的限定项
         */
        fun isLimitAvailable(): Boolean {
            // Example: at 21:xx the hour is 21, which falls in the second window, and with nothing
            // stored the result is true.
            val cal = Calendar.getInstance()
            cal.timeInMillis = System.currentTimeMillis()
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            Logger8.log(StringDecryptor.decode("") + hour + StringDecryptor.decode("") + (loadLimitData()?.toString() ?: ""))
            // Only the first window that contains the hour is checked, and its id is passed to
            // isShownToday.
            coinLimits.forEach { item ->
                if (hour in item.startHour until item.endHour) {
                    val limit = loadLimitData()
                    return !(limit?.isShownToday(item.id) ?: false)
                }
            }

            return false
        }

        /**
         * 更新可用限定项的最新时间
         */
        fun updateLimits() {
            var data = loadLimitData()

            // Without stored data, the list starts from copy() of each default entry. A stored
            // list is used as it is.
            val limits = data?.datas ?: ArrayList(coinLimits.map { it.copy(it.id, it.startHour, it.endHour, it.showTimeMillis) })

            val cal = Calendar.getInstance()
            val nowMillis = System.currentTimeMillis()
            cal.timeInMillis = nowMillis
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            // Example: at 14:xx only the 0–20 window gets the current time, and the other window
            // keeps its earlier stamp.
            limits.forEach { item ->
                if (hour in item.startHour until item.endHour) {
                    item.showTimeMillis = System.currentTimeMillis()
                }
            }
            // The whole list is saved again and replaces the stored one.
            data = CoinLimitData(limits)
            saveLimitData(data)
        }

    }
}
