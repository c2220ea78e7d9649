/*
 * Shows a month calendar of step-punch plan statuses and a morning check-in entry for the selected
 * day. From here the user can punch a day's step plan, mend a day with coins, or open the morning
 * check-in screen. Month changes and onResume ask PunchViewModel for a whole month of statuses.
 * Its planStatuses LiveData tags each calendar day with a scheme carrying its RangePlanStatus, and
 * the selected day's status is read back from that scheme by findStatusOfCalendar. selectedTime,
 * set when a day is selected, drives updateMoningCheckin and the morning click handling, both of
 * which query CheckinDb for type 1 through callbacks.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.checkin.db.CheckinDb
import com.norbefen.money.cn.walkpunch.bean.RangePlanStatus
import java.util.LinkedHashMap

/**
 * The punch container is disabled while a server-time check or punch is in flight. The failure
 * paths, the dialog's dismiss listener and punch completion enable it again.
 */
class CalendarPunchActivity : app.telemetry.BaseScreen() {
    /**
     * Activity-scoped view model from the viewModels delegate, so it survives configuration
     * changes.
     */
    private val viewModelLazy: app.telemetry.PunchViewModel by viewModels<app.telemetry.PunchViewModel>()
    /**
     * Kept so a new punch-again dialog can replace the old one and so onDestroy can dismiss it.
     */
    private var dialog: app.telemetry.PunchAgainDialog? = null
    /**
     * True only until loadSelectedMonth first finds a selected day, so only that load passes
     * showLoading = true; later loads from onResume and punch do not.
     */
    private var firstLoad = true
    /**
     * Millis of the selected day. It starts at now and is replaced only when the selected day has
     * a status with a local date; a day without status keeps the previous value.
     */
    private var selectedTime = 0L
    /**
     * Read from the launching intent and logged once at the end of onCreate.
     */
    private var launchSource: String? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_punch)
        com.gyf.immersionbar.ImmersionBar
            .with(this)
            .statusBarColorInt(android.graphics.Color.WHITE)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        launchSource = intent.getStringExtra(app.telemetry.StringDecryptor.decode(""))

        // Defaults to now so the morning check-in logic targets today before any selection
        // callback runs.
        selectedTime = System.currentTimeMillis()
        // Logs a screen event before finishing; the system back path logs separately in
        // onBackPressed.
        findViewById<android.widget.ImageView>(R.id.btnBack)?.setOnClickListener {
            app.telemetry.EventReporter6.INSTANCE.logScreen(app.telemetry.StringDecryptor.decode("BxEP"))
            finish()
        }
        // These buttons only move the calendar; statuses for the newly shown month are loaded by
        // the month-change listener below.
        findViewById<android.widget.LinearLayout>(R.id.btnCalendarLastMonth)?.setOnClickListener {
            findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)?.scrollToPre()
        }
        findViewById<android.widget.LinearLayout>(R.id.btnCalendarNextMonth)?.setOnClickListener {
            findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)?.scrollToNext()
        }
        findViewById<android.widget.TextView>(R.id.btnCalendarToday)?.setOnClickListener {
            findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)?.scrollToCurrent()
        }
        // Order matters here: the title and status come first, then selectedTime is updated, and
        // updateMoningCheckin runs last because it reads selectedTime.
        findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)?.setOnCalendarSelectListener(object : com.haibin.calendarview.CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                updateTitle(calendar)
                val status =
                    findStatusOfCalendar(calendar)
                // Only a day with a status that has a local date moves selectedTime.
                status?.getLocalDate()?.let { date ->
                    selectedTime = app.telemetry.DateUtils2.parseDate(date)
                }
                findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)
                    ?.bindStatus(status)

                // The event label is chosen by matching the day's checkInStatus against two
                // encoded constants, with a third as fallback, including when status is null.
                val eventValue = when (status?.checkInStatus) {
                    app.telemetry.StringDecryptor.decode("") -> app.telemetry.StringDecryptor.decode("")
                    app.telemetry.StringDecryptor.decode("") -> app.telemetry.StringDecryptor.decode("")
                    else -> app.telemetry.StringDecryptor.decode("")
                }
                // Asynchronously looks up the type-1 check-in record at selectedTime; the callback
                // logs a timed event with a label chosen by whether a record exists.
                CheckinDb
                    .getDatabase(bbase.cbd())
                    .getInfoByTypeAndTime(1,
                        selectedTime) { info ->
                        if (info == null) {
                            app.telemetry.EventReporter6.INSTANCE.logTimedEvent(
                                calendar.toString(),
                                eventValue, app.telemetry.StringDecryptor.decode("")
                            )
                        } else {
                            app.telemetry.EventReporter6.INSTANCE.logTimedEvent(
                                calendar.toString(),
                                eventValue, app.telemetry.StringDecryptor.decode("")
                            )
                        }
                    }
                // Must follow the selectedTime update above so the morning entry reflects the
                // newly selected day.
                updateMoningCheckin()
            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
            }
        })
        // Manual scrolling and month swipes both land here; loadMonth is called with the default
        // showLoading = true.
        findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)?.setOnMonthChangeListener(object : com.haibin.calendarview.CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                loadMonth(year, month)
            }
        })

        // Punch flow: check the network, disable the view against repeat taps, confirm server
        // time, then let the item view act on the status.
        findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)
            ?.setOnClickListener {
                if (!app.telemetry.DeviceInfo4.isNetworkConnected(this)) {
                    app.telemetry.ToastHelper.showToast(
                        this,
                        getString(R.string.network_error3)
                    )
                    return@setOnClickListener
                }
                // Stays disabled on the success path; it is re-enabled by the dialog's dismiss
                // listener or by punch.
                findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)?.setEnabled(
                    false
                )
                // The status is re-read inside the callback, so it reflects whichever day is
                // selected when the server answers.
                getViewModel().fetchServerTime { success ->
                    if (success) {
                        findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)
                            ?.handleClick(
                                findStatusOfCalendar(
                                    findViewById<com.haibin.calendarview.CalendarView?>(
                                        R.id.stepPunchCalendarView
                                    )?.selectedCalendar
                                )
                            )
                    } else {
                        app.telemetry.ToastHelper.showToast(
                            this,
                            getString(R.string.local_time_error)
                        )
                        // On a time failure nothing else will re-enable the view, so it is done
                        // here.
                        findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)?.setEnabled(
                            true
                        )
                    }
                }
            }

        // The item view reports the status of the day to mend; the dialog for it is opened with
        // that status.
        findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)!!.setPunchAgainClicked { status ->
            showPunchAgainDialog(status)
        }

        // Schemes must be applied before binding, because findStatusOfCalendar reads the status
        // from the scheme set by applySchemes.
        getViewModel().planStatuses.observe(this, object : Observer<List<RangePlanStatus>> {
            override fun onChanged(list: List<RangePlanStatus>) {
                applySchemes(list)
                updateTitle(findViewById<com.haibin.calendarview.CalendarView?>(R.id.stepPunchCalendarView)?.selectedCalendar)
                findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)?.bindStatus(
                    findStatusOfCalendar(
                        findViewById<com.haibin.calendarview.CalendarView?>(
                            R.id.stepPunchCalendarView
                        )?.selectedCalendar
                    )
                )
            }
        })
        // The first value toggles the bottom container; a toast appears only when the first is
        // false and the second is true.
        getViewModel().punchResult.observe(this, app.telemetry.EventObserver<Pair<Boolean, Boolean>> { result ->
            findViewById<android.widget.LinearLayout>(R.id.bottomContainer)?.isVisible =
                result.first
            if (!result.first && result.second) {
                app.telemetry.ToastHelper.showToast(this, getString(R.string.network_error3))
            }
        })
        // Live step counts are shown only while the selected day's status reports isTodayTodo;
        // otherwise updates are ignored.
        getViewModel().stepCount.observe(this, Observer { steps ->
            val status = findStatusOfCalendar(
                findViewById<com.haibin.calendarview.CalendarView?>(
                    R.id.stepPunchCalendarView
                )?.selectedCalendar
            )
            if (status?.isTodayTodo() == true) {
                findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)
                    ?.setDescriptionSteps(steps)
            }
        })
        // Morning check-in click. Time-of-day bucket 0 means inside the check-in window and -1
        // before it; any other value is treated as after it.
        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)
            ?.setOnClickListener {
                val isTodayCheckin = app.telemetry.DateUtil.INSTANCE.isToday(selectedTime)
                val isPastDay = selectedTime < System.currentTimeMillis()
                val isCheckInTime =
                    app.telemetry.CheckInRecordStore.instance.getTimeOfDayBucket() == 0
                val isBeforeCheckTime =
                    app.telemetry.CheckInRecordStore.instance.getTimeOfDayBucket() == -1
                // Today inside the window opens the check-in screen. Today before the window shows
                // a "no time" toast. Today after the window opens the screen only if a record
                // exists. A past day only toasts finished or expired. A future day does nothing.
                when (isTodayCheckin) {
                    true -> {
                        when (isCheckInTime) {
                            true -> {
                                // This report is sent before the screen is launched, with no
                                // record lookup.
                                app.telemetry.PunchEventReporter.INSTANCE.reportEventWithTwoValues(
                                    app.telemetry.StringDecryptor.decode(
                                        ""
                                    ), app.telemetry.StringDecryptor.decode(""),
                                    app.telemetry.StringDecryptor.decode("")
                                )
                                val dateStr =
                                    app.telemetry.TimeFormat.formatTimestamp(selectedTime)
                                com.norbefen.money.cn.checkin.ui.CheckInMoningActivity.launch(
                                    this,
                                    dateStr
                                )
                            }

                            false -> {
                                when (isBeforeCheckTime) {
                                    true -> {
                                        app.telemetry.ToastHelper.showToast(
                                            this,
                                            getString(R.string.cal_checkin_no_time)
                                        )
                                    }

                                    else -> {
                                        // The event is reported in the callback before the record
                                        // is checked, so it is sent whether or not the screen
                                        // opens.
                                        CheckinDb.getDatabase(bbase.cbd())
                                            .getInfoByTypeAndTime(
                                                1,
                                                selectedTime
                                            ) { item ->
                                                app.telemetry.PunchEventReporter.INSTANCE.reportEventWithTwoValues(
                                                    app.telemetry.StringDecryptor.decode(
                                                        ""
                                                    ),
                                                    app.telemetry.StringDecryptor.decode(
                                                        ""
                                                    ),
                                                    app.telemetry.StringDecryptor.decode("")
                                                )
                                                if (item != null) {
                                                    val dateStr =
                                                        app.telemetry.TimeFormat.formatTimestamp(
                                                            selectedTime
                                                        )
                                                    com.norbefen.money.cn.checkin.ui.CheckInMoningActivity.launch(
                                                        this,
                                                        dateStr
                                                    )
                                                } else {
                                                    app.telemetry.ToastHelper.showToast(
                                                        this,
                                                        getString(R.string.cal_checkin_today_failed)
                                                    )
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }

                    false -> {
                        when (isPastDay) {
                            //过去日期
                            true -> {
                                // A past day only toasts finished or expired, depending on whether
                                // a type-1 record exists for selectedTime.
                                CheckinDb.getDatabase(bbase.cbd())
                                    .getInfoByTypeAndTime(
                                        1,
                                        selectedTime
                                    ) { item ->
                                        when (item != null) {
                                            //有打卡任务
                                            true -> app.telemetry.ToastHelper.showToast(
                                                this,
                                                getString(R.string.cal_checkin_had_finish)
                                            )
                                            //无打卡任务
                                            false -> app.telemetry.ToastHelper.showToast(
                                                this,
                                                getString(R.string.cal_checkin_had_expired)
                                            )
                                        }
                                    }
                            }

                            // Future days need no handling here, since updateMoningCheckin hides
                            // this container for them.
                            false -> Unit
                        }
                    }
                }

            }
        // Sets the header from the day the calendar already has selected, so it is filled before
        // any selection callback.
        updateTitle(findViewById<com.haibin.calendarview.CalendarView?>(R.id.stepPunchCalendarView)?.selectedCalendar)
        // launchSource may be null when the intent lacks the extra.
        app.telemetry.EventReporter6.INSTANCE.logEvent(launchSource)
    }

    /**
     * Refreshes the morning check-in card. Future days hide the card and its title and stop there;
     * other days get a fixed icon and title, then two async lookups fill the day count and the
     * selected day's status.
     */
    private fun updateMoningCheckin() {
        val isFutureDay = selectedTime > System.currentTimeMillis()
        findViewById<android.widget.TextView>(R.id.textHealthPunchCardTitle)?.isVisible =
            !isFutureDay
        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.isVisible =
            !isFutureDay
        if (isFutureDay) return
        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setIcon(
            R.drawable.ic_calendar_moning_icon
        )
        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setTitle(
            R.string.checkin_moning_title
        )

        // The count uses the current time, not selectedTime, so it is the same for every selected
        // day; the size of the returned list is shown as the number of days.
        CheckinDb.getDatabase(bbase.cbd())
            .getListByType(1, System.currentTimeMillis()) { list ->
                findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setStatus(
                    SpannedString(
                        SpannableStringBuilder()
                            .append(getString(R.string.calendar_checkin_item_status_start))
                            .also { item ->
                                val span = ForegroundColorSpan(
                                    ContextCompat.getColor(this, R.color.colorAccent)
                                )
                                // Only the number is coloured. For example, with a prefix of
                                // length 4 and 12 records, the span covers indices 4 to 6; the day
                                // suffix is appended after the span, so it stays uncoloured.
                                val start = item.length
                                item.append(list.size.toString())
                                item.setSpan(span, start, item.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }.append(getString(R.string.day))
                    )
                )
            }
        // With no record, today before or inside the window shows the to-do icon and time hint,
        // and any other case shows the fail icon. With a record, the OK icon is shown with the
        // formatted creatTime and a suffix.
        CheckinDb.getDatabase(bbase.cbd())
            .getInfoByTypeAndTime(
                1,
                selectedTime
            ) { item ->
                if (item == null) {
                    val isTodayCheckin = app.telemetry.DateUtil.INSTANCE.isToday(selectedTime)
                    val isCheckInTime =
                        app.telemetry.CheckInRecordStore.instance.getTimeOfDayBucket() == 0
                    val isBeforeCheckTime =
                        app.telemetry.CheckInRecordStore.instance.getTimeOfDayBucket() == -1
                    if (isTodayCheckin && (isBeforeCheckTime || isCheckInTime)) {
                        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setStatusImg(
                            R.drawable.ic_calendar_checkin_todo
                        )
                        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setDes(
                            R.string.checkin_moning_time
                        )
                    } else {
                        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setStatusImg(
                            R.drawable.ic_calendar_checkin_fail
                        )
                        findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setDes(
                            R.string.checkin_moning_uncheckin
                        )
                    }
                } else {
                    findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setStatusImg(
                        R.drawable.ic_calendar_checkin_ok
                    )
                    findViewById<com.norbefen.money.cn.walkpunch.widget.CalendarCheckinItemView>(R.id.moningPunchContainer)?.setDes(
                        app.telemetry.DateUtils3.instance.formatDateOrEmpty(item.creatTime) + getString(
                            R.string.moning_early
                        )
                    )
                }
            }
    }

    /**
     * Schemes are cleared first, so stale marks disappear until the reloaded statuses arrive
     * through planStatuses.
     */
    override fun onResume() {
        super.onResume()
        clearCalendarSchemes()
        loadSelectedMonth()
        updateMoningCheckin()
    }

    /**
     * Does nothing when the calendar has no selected day; firstLoad is cleared only after a load
     * actually starts.
     */
    private fun loadSelectedMonth() {
        findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)
            ?.selectedCalendar?.let {
                loadMonth(it.year, it.month, firstLoad)
                if (firstLoad) firstLoad = false
            }
    }

    /**
     * Builds a compact year-month string from an encoded format and parses it, then sends the
     * formatted first and last moments of that month to loadPlanStatuses. Locale.US keeps the
     * digits ASCII whatever the device locale is.
     */
    private fun loadMonth(year: Int, month: Int, showLoading: Boolean = true) {
        val dateStr = String.format(
            java.util.Locale.US,
            app.telemetry.StringDecryptor.decode(""), year, month
        )
        val date = app.telemetry.DateUtils2.parseCompactDate(dateStr)
        val start = app.telemetry.DateUtils2.formatMillis(app.telemetry.DateUtils2.startOfMonth(date))
        val end = app.telemetry.DateUtils2.formatMillis(app.telemetry.DateUtils2.endOfMonth(date))
        getViewModel().loadPlanStatuses(start, end, showLoading)
    }

    /**
     * Builds one calendar day per status, keyed by the day's toString. A later status for the same
     * date replaces the earlier value in the map.
     */
    private fun applySchemes(list: List<RangePlanStatus>) {
        val map = LinkedHashMap<String, com.haibin.calendarview.Calendar>()
        list.forEach { status ->
            val calendar = app.telemetry.DateCalendarKt.parseCalendar(status.getLocalDate())
            // The scheme text is the check-in status, which the calendar can render; obj carries
            // the full status so findStatusOfCalendar can recover it.
            calendar.addScheme(com.haibin.calendarview.Calendar.Scheme().apply {
                scheme = status.checkInStatus
                obj = status
            })
            map[calendar.toString()] = calendar
        }
        findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)
            ?.setSchemeDate(
                map
            )
    }

    private fun clearCalendarSchemes() {
        findViewById<com.haibin.calendarview.CalendarView>(R.id.stepPunchCalendarView)
            ?.clearSchemeDate()
    }

    /**
     * Returns the first scheme's object only if it is a RangePlanStatus. It returns null for a
     * null calendar, for no schemes, or for any other object type.
     */
    private fun findStatusOfCalendar(calendar: com.haibin.calendarview.Calendar?): RangePlanStatus? {
        return calendar?.schemes?.firstOrNull()?.obj as? RangePlanStatus
    }

    /**
     * Neighbour month labels wrap around the year: month 1 gives labels 12 and 2, and month 12
     * gives labels 11 and 1. A null calendar leaves the headers unchanged.
     */
    private fun updateTitle(calendar: com.haibin.calendarview.Calendar?) {
        if (calendar == null) return
        findViewById<android.widget.TextView>(R.id.calendarTitle)?.text =
            getString(R.string.calendar_year_month, calendar.year, calendar.month)
        findViewById<android.widget.TextView>(R.id.textCalendarLastMonth)?.text =
            getString(
                R.string.calendar_month,
                if (calendar.month == 1) 12 else calendar.month - 1
            )
        findViewById<android.widget.TextView>(R.id.textCalendarNextMonth)?.text =
            getString(
                R.string.calendar_month,
                if (calendar.month == 12) 1 else calendar.month + 1
            )
    }

    private fun showPunchAgainDialog(status: RangePlanStatus) {
        // Falls back to DEFAULT_REPAIR_COINS when the consume config, its mend entry or the coin
        // value is null.
        val coinRule =
            app.telemetry.CoinManager.instance.consumeConfig?.mendStepCheckin?.coin
                ?: DEFAULT_REPAIR_COINS
        // The old dismiss listener is removed first, so dismissing the replaced dialog does not
        // run its re-enable callback.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = app.telemetry.PunchAgainDialog(this, 0, 2, null).also {
            it.setRewardCoins(coinRule)
            it.setCounts(status.checkInTotalDays, status.localSteps)
            // Any dismissal re-enables the punch container, including cancelling without punching.
            it.setOnDismissListener {
                findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)?.setEnabled(
                    true
                )
            }
            it.show()
            // The first callback punches with no step and no coins; the second passes the chosen
            // step and spends coins.
            it.setCallbacks({ punch(null, status) }, { step -> punch(step, status, true) })
        }
    }

    /**
     * Without network, this toasts and re-enables the container without calling the view model.
     */
    private fun punch(step: Int?, status: RangePlanStatus, useCoins: Boolean = false) {
        if (! app.telemetry.DeviceInfo4.isNetworkConnected(this)) {
            app.telemetry.ToastHelper.showToast(this, R.string.network_error3)
            findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)?.setEnabled(
                true
            )
            return
        }
        // On success this toasts and reloads the selected month, without a loading indicator once
        // firstLoad is false, and refreshes coin info after a coin mend. The container is
        // re-enabled whatever the result.
        getViewModel().punchPlan(step, status, useCoins) { success ->
            if (success) {
                app.telemetry.ToastHelper.showToast(this, R.string.punch_again_result)
                loadSelectedMonth()
                if (useCoins) {
                    getViewModel().loadCoinInfo()
                }
            }
            findViewById<com.norbefen.money.cn.walkpunch.widget.StepPunchCalendarItemView>(R.id.stepPunchContainer)?.setEnabled(
                true
            )
        }
    }

    private fun getViewModel(): app.telemetry.PunchViewModel {
        return viewModelLazy
    }

    /**
     * The dialog is dismissed before super so its window is not left attached to a destroyed
     * activity.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Logs after super, alongside the separate event sent by the on-screen back button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        app.telemetry.EventReporter6.INSTANCE.logScreen(app.telemetry.StringDecryptor.decode(""))
    }

    companion object {
        // Coin cost used when no mend-step config is available.
        private const val DEFAULT_REPAIR_COINS = 500
    }
}
