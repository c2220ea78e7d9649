/*
 * Fills a horizontal row of seven step check-in cells, inflated from view_step_checkin_layout2,
 * for the week starting at a given date. After setCheckList saves the goal and callback, initDate
 * runs once per cell with offsets 0 to 6. It sets each cell's state from the date, any punch
 * record for that day and the stored step count. Taps on a cell report back only through the saved
 * callback.
 */
package com.norbefen.money.cn.walkpunch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.telemetry.DateUtils2
import app.telemetry.DateUtils3
import app.telemetry.StepRecordDao2
import com.norbefen.money.cn.R
import com.norbefen.money.cn.service.stepdata.StepData
import com.norbefen.money.cn.walkpunch.bean.PunchRecord

/**
 * 步行签到 ListView
 */
class StepCheckInLayout2: LinearLayout {

    /**
     * Assigned in setCheckList before cells are filled; read by initDate when comparing steps.
     */
    private var stepGoal: Int? = null
    private var checkInCallback: ((isCheckIn: Boolean, time: Long, stepCount: Int) -> Unit)? = null
    /**
     * Fixed when the view is built; it does not move forward if the layout outlives the day.
     */
    private val todayDate: String = DateUtils3.instance.formatNullableDate(System.currentTimeMillis())?.toString() ?: ""

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr:Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.view_step_checkin_layout2, this, true)
        orientation = HORIZONTAL
    }

    fun setCheckList(weekDate: String?, checkInList: List<PunchRecord>?, goal: Int?, callback: ((isCheckIn: Boolean, time: Long, stepCount: Int) -> Unit)? = null) {
        // Returns without touching any cell when the week date is null or fails to parse, or the
        // goal is null.
        val mDate = weekDate?.let { DateUtils3.instance.parseDate(it) } ?: return
        if (goal == null) return
        stepGoal = goal
        checkInCallback = callback
        initDate(findCachedView(R.id.scv_1) as StepCheckInView?, mDate.time, checkInList, 0)
        initDate(findCachedView(R.id.scv_2) as StepCheckInView?, mDate.time, checkInList, 1)
        initDate(findCachedView(R.id.scv_3) as StepCheckInView?, mDate.time, checkInList, 2)
        initDate(findCachedView(R.id.scv_4) as StepCheckInView?, mDate.time, checkInList, 3)
        initDate(findCachedView(R.id.scv_5) as StepCheckInView?, mDate.time, checkInList, 4)
        initDate(findCachedView(R.id.scv_6) as StepCheckInView?, mDate.time, checkInList, 5)
        initDate(findCachedView(R.id.scv_7) as StepCheckInView?, mDate.time, checkInList, 6)
    }

    private fun initDate(stepCheckInView: StepCheckInView?, time: Long, checkInList: List<PunchRecord>?, daysAfter: Int) {
        val dateSeq = DateUtils3.instance.formatDateAfterDays(time, daysAfter)
        val dateStr = dateSeq?.toString() ?: ""
        // Compares formatted date strings; a cell whose text is equal to or above today's takes
        // the first branch.
        val isAfterToday = todayDate <= dateStr
        val timeInMillis = DateUtils3.instance.parseDate(dateSeq?.toString())?.time ?: 0
        val currentRecord = checkInList?.firstOrNull { it.checkInDate == dateSeq }
        when {
            // 今日及以后, 展示普通的状态
            isAfterToday -> {
                // Order matters: the common state is applied, then overridden by the checked icon
                // if a record exists.
                stepCheckInView?.setCommonStatus(todayDate == dateSeq?.toString(), timeInMillis)
                // 当日是否打卡
                if (currentRecord != null) {
                    stepCheckInView?.setCheckInStatus(true, timeInMillis)
                }
            }
            // 以前的日期已打卡
            currentRecord != null -> {
                stepCheckInView?.setCheckInStatus(true, timeInMillis)
            }
            else -> {
                val stepCount = getStepCount(timeInMillis)
                // Example: goal 6000, no record and 7200 steps give the make-up button reporting
                // (true, day time, 7200); 3000 steps give an unchecked icon reporting (false, 0,
                // 3000).
                if (stepGoal != null && stepCount >= stepGoal!!) {
                    stepCheckInView?.setCheckInAgain(timeInMillis) {
                        checkInCallback?.invoke(true, it, stepCount)
                    }
                } else {
                    stepCheckInView?.setCheckInStatus(false, timeInMillis) {
                        checkInCallback?.invoke(false, 0, stepCount)
                    }
                }
            }
        }
    }

    private fun getStepCount(time: Long): Int {
        // Only the first returned record's step count is used; no records means 0.
        val stepList: List<StepData>? = StepRecordDao2.queryByDate(DateUtils2.formatMillis(time))
        return if (stepList.isNullOrEmpty()) {
            0
        } else {
            stepList[0].step
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(viewId: Int): View?{
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        var view: View? = viewCache!![viewId]
        // Null entries count as misses, so an id not in the layout is searched for on every call.
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }

        return view
    }

}
