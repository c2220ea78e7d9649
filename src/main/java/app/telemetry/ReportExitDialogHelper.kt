package app.telemetry

import android.app.Activity
import android.text.format.DateUtils
import android.view.View

/**
 * The daily report's exit dialog: on leaving the main screen it offers the day's report, at most once a day
 * (opening the report by other means counts as shown).
 */
class ReportExitDialogHelper private constructor() {

    /** Shows the dialog unless it was shown today; true when it is shown. */
    fun showIfNeeded(activity: Activity): Boolean {
        if (isShownToday()) return false
        val dialog = DailyReportExitDialog(activity, 0, 2, null)
        dialog.setCancelable(false)
        dialog.primaryClickListener = View.OnClickListener {
            dialog.dismiss()
            ActivityUtils.navigateWithOptions(activity, StringDecryptor.decode(""), false, TimeFormat.formatNow())
        }
        dialog.secondaryClickListener = View.OnClickListener {
            dialog.dismiss()
            activity.finish()
        }
        dialog.show()
        setShownToday(true)
        return true
    }

    companion object {
        private const val STORE = "report_exit_dialog"
        private const val KEY_SHOWN_TIME = "shown_time"

        @JvmField
        val instance = ReportExitDialogHelper()

        fun isShownToday(): Boolean =
            DateUtils.isToday(MmkvStorage.getNamed(STORE).getLong(KEY_SHOWN_TIME, 0L))

        fun setShownToday(shown: Boolean) {
            MmkvStorage.getNamed(STORE).putLong(KEY_SHOWN_TIME, if (shown) System.currentTimeMillis() else 0L)
        }
    }
}
