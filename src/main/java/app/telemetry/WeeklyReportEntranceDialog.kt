/*
 * Shows a weekly report prompt dialog whose start button calls one of two caller-set callbacks,
 * chosen by login state. The owner sets loggedInAction and notLoggedInAction, then calls
 * bindReport with report data or bindNotLoggedIn. Each of these fills the avatar, title, detail
 * and button text, marks the current week in MMKV storage, shows the dialog and records the login
 * state through KeyValueWriter. The close icon and the back key both write the same value before
 * the dialog goes away.
 */
package app.telemetry

import kotlin.Unit

import android.content.Context
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.report.weekly.bean.WeeklyReportDetail
import com.norbefen.money.cn.utils.ABTest

import de.hdodenhof.circleimageview.CircleImageView

class WeeklyReportEntranceDialog(context: Context, themeResId: Int = R.style.CustomDialog) :
    AppCompatDialog(context, themeResId) {
    /**
     * Both default to no-ops, so a click before they are set only records the flag and dismisses.
     */
    var loggedInAction: (() -> Unit) = {}
    var notLoggedInAction: (() -> Unit) = {}

    init {
        // Dropping the title must be requested before setContentView in initViews, or the window
        // rejects the feature.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.layout_weekly_report_entrance)

        // The !! assumes the layout holds this view; if it doesn't, constructing the dialog
        // throws.
        findViewById<ImageView>(R.id.iv_weekly_entrance_close)!!.setOnClickListener {
            KeyValueWriter.instance.writeValue(StringDecryptor.decode(""))
            dismiss()
        }

        findViewById<TextView>(R.id.btn_entrance_start)!!.setOnClickListener {
            // Login state is read twice, so the recorded flag and the chosen callback come from
            // separate reads.
            KeyValueWriter.instance.writeFlag(UserSession.INSTANCE.isLoggedIn())
            if (UserSession.INSTANCE.isLoggedIn()) {
                loggedInAction.invoke()
            } else {
                notLoggedInAction.invoke()
            }

            dismiss()
        }

    }

    fun bindReport(weeklyReportDetail: WeeklyReportDetail) {
        // With this test flag on, a fixed logo replaces the user's avatar.
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            findViewById<CircleImageView>(R.id.iv_weekly_report_avatar)?.setImageResource(
                R.drawable.ic_cirle_logo
            )
        } else {
            findViewById<CircleImageView>(R.id.iv_weekly_report_avatar)
                ?.loadImage(
                    UserSession.INSTANCE.loadUser()?.avatar,
                    R.drawable.ic_head_circle_default
                )
        }

        findViewById<TextView>(R.id.tv_weekly_report_entrance_title)?.text =
            context.getString(
                R.string.weekly_report_entrance_title,
                weeklyReportDetail.startDate,
                weeklyReportDetail.endDate
            )

        findViewById<TextView>(R.id.tv_entrance_detail)?.text =
            WeeklyReportTexts.instance.loginDetailText(weeklyReportDetail.stepWeekTotal)
        findViewById<TextView>(R.id.btn_entrance_start)?.text = StringDecryptor.decode("")


        // The week is marked before show, so it stays marked even if the dialog is closed at once.
        MmkvStorage.getDefault().putBoolean(WeeklyReportTexts.instance.currentWeekKey(), true)
        show()
        KeyValueWriter.instance.writeToggle(UserSession.INSTANCE.isLoggedIn())


    }

    /**
     * Unlike bindReport, the avatar fallback here is the logo, and the title dates come from last
     * week's bounds rather than from report data.
     */
    fun bindNotLoggedIn() {
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            findViewById<CircleImageView>(R.id.iv_weekly_report_avatar)?.setImageResource(
                R.drawable.ic_cirle_logo
            )
        } else {
            findViewById<CircleImageView>(R.id.iv_weekly_report_avatar)
                ?.loadImage(
                    UserSession.INSTANCE.loadUser()?.avatar,
                    R.drawable.ic_cirle_logo
                )
        }

        // The shown percentage is random, for example 83 followed by the decoded suffix; whether
        // 90 itself can appear depends on RandomSource.randomInt.
        val percent = RandomSource.randomInt(70, 90).toString() + StringDecryptor.decode("")
        findViewById<TextView>(R.id.tv_entrance_detail)?.text =
            bbase.cbd().getString(R.string.weekly_report_entrance_not_login_detail, percent)


        findViewById<TextView>(R.id.tv_weekly_report_entrance_title)?.text =
            context.getString(
                R.string.weekly_report_entrance_title,
                WeeklyReportDetail.getDateFormat().format(WeeklyReportTexts.instance.lastWeekStart()),
                WeeklyReportDetail.getDateFormat().format(WeeklyReportTexts.instance.lastWeekEnd())
            )
        findViewById<TextView>(R.id.btn_entrance_start)?.text = StringDecryptor.decode("")

        MmkvStorage.getDefault().putBoolean(WeeklyReportTexts.instance.currentWeekKey(), true)
        show()
        KeyValueWriter.instance.writeToggle(UserSession.INSTANCE.isLoggedIn())
    }


    override fun onBackPressed() {
        // If the dialog is cancelable, super cancels it, and then the same value as the close icon
        // is written.
        super.onBackPressed()
        KeyValueWriter.instance.writeValue(StringDecryptor.decode(""))
    }
}
