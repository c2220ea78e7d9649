/*
 * Shows one week of step check-in cells in a horizontal row. setCheckList stores the goal and
 * callback, then fills seven cells with day offsets 0 to 6 from the week start. For each cell,
 * initDate chooses a state from the date, a matching punch record and that day's step count from
 * StepRecordDao2. Cell clicks reach the caller only through the stored callback.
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
class StepCheckInLayout: LinearLayout {

    /**
     * Set by setCheckList before any cell is filled, so initDate always sees the current goal.
     */
    private var stepGoal: Int? = null
    private var checkInCallback: ((isCheckIn: Boolean, time: Long, stepCount: Int) -> Unit)? = null
    /**
     * Formatted once at construction, so a layout kept past midnight still treats the old day as
     * today.
     */
    private val todayDate: String = DateUtils3.instance.formatNullableDate(System.currentTimeMillis())?.toString() ?: ""

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr:Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.view_step_checkin_layout, this, true)
        orientation = HORIZONTAL
    }

    fun setCheckList(weekDate: String?, checkInList: List<PunchRecord>?, goal: Int?, callback: ((isCheckIn: Boolean, time: Long, stepCount: Int) -> Unit)? = null) {
        // Nothing is drawn when the week start is missing or unparseable or the goal is null;
        // cells keep their earlier state.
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
        // String comparison of formatted dates: this cell counts as today or later when its text
        // is not below today's.
        val isAfterToday = todayDate <= dateStr
        val timeInMillis = DateUtils3.instance.parseDate(dateSeq?.toString())?.time ?: 0
        val currentRecord = checkInList?.firstOrNull { it.checkInDate == dateSeq }
        when {
            // 今日及以后, 展示普通的状态
            isAfterToday -> {
                // setCommonStatus runs first so a found record can then swap the cell to the
                // checked icon.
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
                // Worked case: goal 8000 and 9500 steps on an unrecorded past day show the make-up
                // button, which reports (true, day time, 9500); 5000 steps shows an unchecked icon
                // whose click reports (false, 0, 5000).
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
        // A null result is stored but still counts as a miss, so ids absent from the layout are
        // searched again each call.
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }

        return view
    }

}
