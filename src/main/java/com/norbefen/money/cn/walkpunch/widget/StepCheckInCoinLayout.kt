/*
 * Shows a row of seven check-in coins starting at a given date and picks a state for each coin
 * from today's date, the saved punch records and the steps stored for that day. The caller passes
 * the start date, records, step target and callback to setCheckList, which hands each coin view to
 * bindCoinView with a day offset from 0 to 6. bindCoinView sets the coin's look and click action,
 * and the coin's click reports back through the stored callback. The stored target and callback
 * are shared by all seven coins and are replaced on each successful setCheckList call.
 */
package com.norbefen.money.cn.walkpunch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.telemetry.DateUtils3
import app.telemetry.StepRecordDao2
import app.telemetry.DateUtils2
import com.norbefen.money.cn.R
import com.norbefen.money.cn.walkpunch.bean.PunchRecord

/**
 * 七日签到布局
 */
class StepCheckInCoinLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Init blocks run in declaration order, so the layout and its seven coin views are inflated
     * before today is computed, and they exist before any setCheckList call looks them up.
     */
    init {
        inflateView(context)
    }

    private val today: String

    init {
        val millis = System.currentTimeMillis()
        val format = DateUtils3.instance.formatNullableDate(millis)
        // If formatting fails, today is the empty string, which compares less than or equal to
        // every date string, so every coin is then treated as today or a later day.
        today = format?.toString() ?: ""
    }

    private var stepTarget: Int? = null
    /**
     * Called with (true, day millis, steps) when a missed day has reached the target, or (false,
     * 0, steps) when it has not.
     */
    private var checkInCallback: ((Boolean, Long, Int) -> Unit)? = null

    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_step_checkin_coin_layout, this, true)
        orientation = HORIZONTAL
    }

    fun setCheckList(
        recentDate: String?, list: MutableList<PunchRecord>?,
        stepTarget: Int?, callback: ((Boolean, Long, Int) -> Unit)? = null
    ) {
        // Any of these early returns leaves the coins as they were last bound and keeps the
        // previous target and callback.
        recentDate ?: return
        val parseDate = DateUtils3.instance.parseDate(recentDate)
        parseDate ?: return
        stepTarget ?: return
        this.stepTarget = stepTarget
        this.checkInCallback = callback
        val coinView1 = findViewById<StepCheckInCoinView>(R.id.scv_1)
        // Each coin shows the start date plus its index in days, so the first coin is the start
        // date itself and the seventh is six days later.
        bindCoinView(coinView1, parseDate.time, list, 0)
        val coinView2 = findViewById<StepCheckInCoinView>(R.id.scv_2)
        bindCoinView(coinView2, parseDate.time, list, 1)
        val coinView3 = findViewById<StepCheckInCoinView>(R.id.scv_3)
        bindCoinView(coinView3, parseDate.time, list, 2)
        val coinView4 = findViewById<StepCheckInCoinView>(R.id.scv_4)
        bindCoinView(coinView4, parseDate.time, list, 3)
        val coinView5 = findViewById<StepCheckInCoinView>(R.id.scv_5)
        bindCoinView(coinView5, parseDate.time, list, 4)
        val coinView6 = findViewById<StepCheckInCoinView>(R.id.scv_6)
        bindCoinView(coinView6, parseDate.time, list, 5)
        val coinView7 = findViewById<StepCheckInCoinView>(R.id.scv_7)
        bindCoinView(coinView7, parseDate.time, list, 6)
    }

    private fun bindCoinView(
        coinView: StepCheckInCoinView?,
        time: Long, list: MutableList<PunchRecord>?, dayIdx: Int
    ) {
        val checkInTime =  DateUtils3.instance.formatDateAfterDays(time, dayIdx)
        val checkInDate = checkInTime?.toString()?:""
        // Compares the formatted strings, not times: true for today and later days, and correct
        // only when the formatted strings sort in the same order as the dates they name.
        val futureDate = today.compareTo(checkInDate) <=0
        // Falls back to 0L when the day cannot be parsed back, and that 0L is then passed to the
        // coin and the step lookup.
        val checkInMillis = DateUtils3.instance.parseDate(checkInTime?.toString())?.time?:0L
        val currentCoin = list?.firstOrNull { it.checkInDate == checkInTime }
        when {
            // Today and later days show the plain label, and a day that already has a record is
            // then switched to the checked icon.
            futureDate -> {
                val currentDate = today == checkInTime?.toString()
                coinView?.setCommonStatus(currentDate,checkInMillis)
                if (currentCoin != null) {
                    coinView?.setCheckInStatus(true,checkInMillis)
                }
            }
            currentCoin != null -> {
                //已签到
                coinView?.setCheckInStatus(true,checkInMillis)
            }
            else -> {
                //为签到状态
                val stepCount = getStepCount(checkInMillis)
                // A missed day whose stored steps meet the target offers a second check-in. With a
                // target of 6000, 6500 stored steps give the again button and callback(true,
                // millis, 6500), while 5000 give the unchecked icon and callback(false, 0L, 5000).
                if (stepTarget != null && stepCount >= stepTarget!!) {
                    coinView?.setCheckInAgain(checkInMillis){ time->
                        checkInCallback?.invoke(true,time,stepCount)
                    }
                }else{
                    coinView?.setCheckInStatus(false,checkInMillis){
                        checkInCallback?.invoke(false,0L,stepCount)
                    }
                }
            }
        }
    }

    private fun getStepCount(time: Long): Int {
        // Uses only the first record returned for that day's formatted date and gives 0 when the
        // query returns null or nothing.
        val today = StepRecordDao2.queryByDate(DateUtils2.formatMillis(time))
        today ?: return 0
        if (today.isNotEmpty()) {
            val step = today[0].step
            return step
        }
        return 0
    }

}
