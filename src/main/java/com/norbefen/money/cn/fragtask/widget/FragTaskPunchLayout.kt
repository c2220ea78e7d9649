/*
 * Shows a daily sign-in strip with a calendar-reminder toggle and a highlighted count of signed
 * days, and stays hidden until data is bound. Construction inflates the layout, wires the reminder
 * row's click handler and keeps the check list as punchGroup. bindSignInInfo then fills that list,
 * decides visibility and builds the day-count text. A tap on a day either reports and shows a
 * result dialog when today is punched, or calls signInAction with false for the current day while
 * it is unsigned. View lookups go through getCachedView, and the switch is reset from
 * CalendarReminder2 on setup, in refreshRemindSwitch and after each toggle.
 */
package com.norbefen.money.cn.fragtask.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible

import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoItem
import com.norbefen.money.cn.fragtask.api.bean.SignInInfoResp
import com.norbefen.money.cn.utils.ABTest

import app.telemetry.CalendarReminder
import app.telemetry.CalendarReminder2
import app.telemetry.CheckListView
import app.telemetry.EventReporter5
import app.telemetry.ResultListener
import app.telemetry.RxBus
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.FragTaskSignResultDialog

class FragTaskPunchLayout : LinearLayout {

    /**
     * Set once during inflation. If the list view is absent it stays null, and bindSignInInfo
     * skips the list but still sets visibility and text.
     */
    var punchGroup: CheckListView? = null
    /**
     * Called with false only when the current day is tapped while it is not yet signed.
     */
    var signInAction: ResultListener? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
    }

    /**
     * A null context leaves the layout empty and punchGroup null, so every later getCachedView
     * call finds nothing.
     */
    private fun inflateLayout(context: Context?) {
        if (context == null) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.view_frag_task_punch, this, true)
        setupViews()
        (getCachedView(R.id.scl_checkin_new) as FragTaskPunchViewNewGroup?)?.apply { isVisible = true }
        // Both lookups hit the same id. The layout then starts GONE until bindSignInInfo decides
        // whether to show it.
        punchGroup = getCachedView(R.id.scl_checkin_new) as CheckListView?
        visibility = View.GONE
    }

    private fun setupViews() {
        // The Activity is resolved once here and captured by the listener, which hands it to the
        // reminder dialogs and sync; it is null if no Activity wraps the context.
        val activity = findActivity(this)

        (getCachedView(R.id.sw_open_remind) as SwitchCompat?)?.run {
            isChecked = CalendarReminder2.hasReminders(this@FragTaskPunchLayout.context)
        }
        (getCachedView(R.id.fl_open_remind) as FrameLayout?)?.run {
            setOnClickListener(PunchClickListener(this@FragTaskPunchLayout, activity))
        }
    }

    /**
     * Re-reads whether reminders exist so the switch matches calendar changes made outside this
     * view.
     */
    fun refreshRemindSwitch() {
        context?.let { context ->
            (getCachedView(R.id.sw_open_remind) as SwitchCompat?)?.run {
                isChecked = CalendarReminder2.hasReminders(context)
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through baseContext until an Activity appears. A context that
     * is not a wrapper ends the loop and yields null.
     */
    private fun findActivity(view: View?): Activity? {
        var context = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    fun bindSignInInfo(resp: SignInInfoResp) {
        punchGroup?.setCheckList(resp.currentDayIdx, resp.items) { isTodayPunched: Boolean, item: SignInInfoItem ->
            if (isTodayPunched) {
                EventReporter5.INSTANCE.reportSingleLabel(StringDecryptor.decode(""))
                if (ABTest.INSTANCE.isDailyShareInSignInStyles()) {
                    FragTaskSignResultDialog.Companion.show(
                        context,
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        "",
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""),
                        {
                            RxBus.getInstance().post(MessageEvent.SCROLL_TO_FRAG_TASK_SIGN_IN_HEADER)
                        },
                        null
                    )
                } else {
                    FragTaskSignResultDialog.Companion.show(
                        context,
                        bbase.cbd().getString(R.string.permission_title),
                        bbase.cbd().getString(R.string.dialog_frag_task_sign_result_des),
                        null,
                        null,
                        "",
                        StringDecryptor.decode(""),
                        StringDecryptor.decode(""), null, null
                    )
                }
            } else {
                if (resp.currentDayIdx == item.dayIdx) {
                    EventReporter5.INSTANCE.reportSingleLabel(StringDecryptor.decode(""))
                    // 仅在本地未签到时回调
                    if ((!item.isSignedIn || item.isAwarded) && (!item.isSignedIn || !item.isAwarded)) {
                        signInAction?.onResult(false)
                    }
                }
            }
        }

        // Hides only when the index has reached the cached step limit and today is already signed.
        // For example, with limit 7, currentDayIdx 7 and a signed item the layout is GONE; with an
        // unsigned item it is shown.
        if (resp.currentDayIdx >= TaskCenterCache.INSTANCE.getStepLimit()) {
            val currentItem = resp.findCurrentItem()
            if (currentItem != null && currentItem.isSignedIn) {
                visibility = View.GONE
                return
            }
        }
        visibility = View.VISIBLE

        val tvDesc: TextView? = getCachedView(R.id.tv_continue_checkin_days) as TextView?
        if (tvDesc != null) {
            val concatDesc = context.getString(R.string.frag_task_sign_des_start)
            val amountDesc = context.getString(R.string.frag_task_sign_des_end)
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // parseable colour.
            val amountFlgColor = Color.parseColor(StringDecryptor.decode(""))
            val amountFlg = resp.signedDayIdx.toString()
            val builder = SpannableStringBuilder()
            builder.append(concatDesc)
            val what1: Any = ForegroundColorSpan(amountFlgColor)
            // With a 4-character prefix and signedDayIdx 3, the span covers [4,5), colouring only
            // the digit. INCLUSIVE_EXCLUSIVE means text inserted at the span start would take the
            // colour but appended text would not.
            val start1 = builder.length
            builder.append(amountFlg)
            val end1 = builder.length
            builder.setSpan(what1, start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(amountDesc)
            val spannedContentAmount = SpannedString(builder)
            tvDesc.text = spannedContentAmount
        }
    }

    private var viewCache:HashMap<Int,View?>? = null

    /**
     * Lazily creates the map. A null result is stored, but because a stored null reads as missing,
     * the lookup runs again on every later call.
     */
    fun getCachedView(id: Int,): View? {
        if (viewCache == null) {
            viewCache = hashMapOf<Int, View?>()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * Keeps the layout itself so that the switch is fetched through the cache when the
     * asynchronous callbacks run.
     */
    private class PunchClickListener(
        private val layout: FragTaskPunchLayout,
        private val activity: Activity?
    ) : View.OnClickListener {

        override fun onClick(it: View) {
            val context = layout.context
            // Existing reminders mean the tap removes them after the confirmation dialog;
            // otherwise it tries to create them.
            if (CalendarReminder2.hasReminders(context)) {
                EventReporter5.INSTANCE.reportNamedEvent(StringDecryptor.decode("Cgs="))
                CalendarReminder2.showSerialDialog(activity) {
                    // Removes both the CalendarReminder entry and all CalendarReminder2 events
                    // before the switch is cleared.
                    CalendarReminder.deleteEvent(context, CalendarReminder.getAccountType())
                    CalendarReminder2.deleteAllEvents(context)
                    (layout.getCachedView(R.id.sw_open_remind) as SwitchCompat?)?.run {
                        isChecked = false
                    }
                    EventReporter5.INSTANCE.reportEndSingle(StringDecryptor.decode("CgMH"))
                }
            } else {
                EventReporter5.INSTANCE.reportNamedEvent(StringDecryptor.decode("CgMH"))
                // The callback's boolean is the sync outcome. It sets the switch and picks the
                // reported label, and the CalendarReminder entry is deleted after either outcome.
                CalendarReminder2.syncEvents(activity, CalendarReminder2.buildEvents(0)) {
                    (layout.getCachedView(R.id.sw_open_remind) as SwitchCompat?)?.run {
                        isChecked = it
                    }
                    EventReporter5.INSTANCE.reportEndSingle(StringDecryptor.decode(if (it) "Cgs=" else "CgMH"))
                    CalendarReminder.deleteEvent(context, CalendarReminder.getAccountType())
                }
            }
        }

    }

}
