/*
 * Hosts a pull-down sheet holding a calendar, a daily step bar chart and a prediction card, and
 * relays sheet, date and month events to listeners set by the owner. The init block inflates the
 * layout, builds the chart, then wires the sheet callback, buttons and calendar listeners, in that
 * order, because each lookup needs the inflated views. Calendar selection both highlights the
 * matching chart bar and reports the date. Callers push data in through setPredictContent and
 * setStepData. All listeners are released on detach.
 */
package com.norbefen.money.cn.widget.calendar

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.predict.bean.Predict
import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart
import app.telemetry.AppLogger
import app.telemetry.ChartStyles
import app.shared.common.util.DateUtils
import app.telemetry.StringDecryptor
import app.telemetry.TrendBarData

class CalendarTopSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so the lookup of topSheetView waits until first use, which happens in init after
     * inflation; touching it earlier would find no view.
     */
    private val behavior by lazy {
        TopSheetBehavior.from(findViewById<ConstraintLayout>(R.id.topSheetView)).apply {
            isHideable = false
        }
    }

    private var stepChart: TrendBarChart? = null



    var onStateChanged: ((expanded: Boolean) -> Unit)? = null

    var onDateChanged: ((year: Int, month: Int, day: Int) -> Unit)? = null

    var onMonthChanged: ((year: Int, month: Int) -> Unit)? = null

    var onStepRecordMoreClicked: (() -> Unit)? = null

    // sheet states: 3 = expanded, 4 = collapsed
    var expanded: Boolean
        get() = behavior.state == 3
        set(value) {
            behavior.state = if (value) 3 else 4
        }

    init {
        View.inflate(context, R.layout.layout_calendar_top_sheet, this)

        initStepChart()

        // Drives the dimming overlay from sheet movement and forwards expand or collapse to
        // onStateChanged.
        behavior.callback = object : TopSheetBehavior.Callback() {

            private val evaluator = ArgbEvaluator()

            private val startColor = ContextCompat.getColor(context,
                R.color.calendar_top_sheet_content_overlay_begin
            )

            private val endColor = ContextCompat.getColor(context,
                R.color.calendar_top_sheet_content_overlay_end
            )

            override fun onSlide(sheet: View, slideOffset: Float, isOpening: Boolean?) {
                // slideOffset blends the two overlay colors, so the overlay color follows the drag
                // position.
                val overlayColor = evaluator.evaluate(slideOffset, startColor, endColor) as Int
                findViewById<View>(R.id.contentOverlay)?.setBackgroundColor(overlayColor)
            }

            override fun onStateChanged(sheet: View, state: Int) {
                when (state) {
                    // expanded
                    3 -> {
                        findViewById<View>(R.id.contentOverlay)?.isVisible = true
                        onStateChanged?.invoke(true)
                    }
                    // collapsed
                    4 -> {
                        findViewById<View>(R.id.contentOverlay)?.isVisible = false
                        onStateChanged?.invoke(false)
                        // Resetting the scroll to the top means the next expansion starts with the
                        // content at its top.
                        findViewById<NestedScrollView>(R.id.topSheetScrollView)?.scrollTo(0, 0)
                    }
                    // dragging or settling
                    1,
                    2 -> {
                        // The overlay is shown while dragging or settling so the color blend is
                        // visible before the sheet reaches state 3.
                        findViewById<View>(R.id.contentOverlay)?.apply {
                            if (this.visibility != View.VISIBLE)
                                findViewById<View>(R.id.contentOverlay)?.isVisible = true
                        }
                    }
                }
                AppLogger.debug(StringDecryptor.decrypt("") + state)
            }
        }

        findViewById<View>(R.id.contentOverlay)?.setOnClickListener {
            collapse()
        }

        findViewById<ImageView>(R.id.btnCollapse)?.setOnClickListener {
            collapse()
        }

        findViewById<LinearLayout>(R.id.btnStepMore)?.setOnClickListener {
            onStepRecordMoreClicked?.invoke()
        }

        findViewById<ImageView>(R.id.btnCalendarLastMonth)?.setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView)?.cbc()
        }

        findViewById<ImageView>(R.id.btnCalendarNextMonth)?.setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView)?.cba()
        }

        findViewById<TextView>(R.id.btnCalendarToday)?.setOnClickListener {
            findViewById<CalendarView>(R.id.calendarView)?.cay()
        }

        findViewById<CalendarView>(R.id.calendarView)
            ?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {

                private var lastSelected: Calendar? = null

                override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                    // The bar index is zero-based, so day 15 selects bar 14; this runs before the
                    // duplicate check so a repeated selection still highlights its bar.
                    calendar?.let { stepChart?.setSelectedIndex(it.day - 1) }
                    // A selection equal to the previous one stops here, so listeners are not told
                    // twice about the same date.
                    if (lastSelected == calendar) {
                        return
                    }
                    calendar?.let {
                        onDateChanged?.invoke(it.year, it.month, it.day)
                        val previous = lastSelected
                        // The title is rewritten only on the first selection or when the month
                        // differs, e.g. moving from the 3rd to the 20th of the same month keeps
                        // it.
                        if (previous == null || !it.isSameMonth(previous)) {
                            findViewById<TextView>(R.id.calendarTitle)?.text = context.resources
                                .getString(R.string.calendar_year_month, it.year, it.month)
                        }
                    }
                    lastSelected = calendar
                }
                override fun onCalendarOutOfRange(calendar: Calendar?) { }
            })

        findViewById<CalendarView>(R.id.calendarView)
            ?.setOnMonthChangeListener { year, month ->
                onMonthChanged?.invoke(year, month)
            }
    }

    private fun collapse() {
        // Writes only when not already collapsed, so a tap on an already collapsed sheet changes
        // nothing.
        if (behavior.state != 4)
            behavior.state = 4
    }

    fun setPredictContent(predict: Predict) {

        findViewById<TextView>(R.id.properTv)?.text = predict.getProperText()

        findViewById<TextView>(R.id.tabooTv)?.text = predict.getTabooText()

        // The three ratings are the raw scores halved, so a love score of 7 shows as 3.5 stars.
        findViewById<AppCompatRatingBar>(R.id.loveResult)?.rating = (predict.love * 0.5f)

        findViewById<AppCompatRatingBar>(R.id.careerResult)?.rating = (predict.career * 0.5f)

        findViewById<AppCompatRatingBar>(R.id.wealthResult)?.rating = (predict.wealth * 0.5f)

        // The prediction card is shown only when the prediction date is not later than the current
        // time; a date in the future hides it.
        findViewById<ConstraintLayout>(R.id.predictInfoContainer)?.isVisible =
                java.util.Calendar.getInstance().apply {
                    timeInMillis = DateUtils.parseCompactDate(predict.date)
                }.after(java.util.Calendar.getInstance()).not()
    }

    private fun initStepChart() {
        // Clearing first keeps a single chart in the container; the non-null assertion throws if
        // the inflated layout lacks stepContainer, so this must run after inflation.
        findViewById<FrameLayout>(R.id.stepContainer)!!.removeAllViews()
        TrendBarChart(context).also {
            stepChart = it
            findViewById<FrameLayout>(R.id.stepContainer)!!.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

            val startColor = ContextCompat.getColor(context, R.color.trends_chart_step_start)
            val endColor = ContextCompat.getColor(context, R.color.trends_chart_step_end)
            ChartStyles.applyCompactStyle(
                it,
                startColor,
                endColor,
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorAccent),
                endColor,
                StringDecryptor.decrypt("")
            )

            // Touch is off, so the highlighted bar changes only through calendar selection.
            it.setEnableTouch(false)
        }
    }

    fun setStepData(data: TrendBarData?) {
        // A null argument passes a null bar style on to the chart.
        stepChart?.setChartData(data?.barStyle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the sheet callback and all listeners means the detached view keeps no
        // references to its owner's lambdas.
        behavior.callback = null
        onStateChanged = null
        onDateChanged = null
        onStepRecordMoreClicked = null
        onMonthChanged = null
    }
}
