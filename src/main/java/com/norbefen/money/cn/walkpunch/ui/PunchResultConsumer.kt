/*
 * Applies a successful punch response to the fragment. It marks the fragment checked in and stores
 * the total days and punch records. It then redraws the total-day text, both check-in calendars
 * and the punch view from those stored values, reports an analytics event, runs the punch-result
 * handler with the current coin reward, and re-enables the punch button. Stored state is written
 * before each view reads it back through the fragment's getters.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.functions.Consumer
import app.telemetry.PunchEventReporter
import app.telemetry.StepCounter
import com.norbefen.money.cn.R
import com.norbefen.money.cn.walkpunch.bean.PunchResp
import com.norbefen.money.cn.walkpunch.widget.StepCheckInCoinLayout
import com.norbefen.money.cn.walkpunch.widget.StepCheckInLayout

class PunchResultConsumer(private val fragment: PunchFragment) : Consumer<PunchResp> {
    
    override fun accept(resp: PunchResp) {
        applyPunchResult(resp)
    }
    
    fun applyPunchResult(resp: PunchResp) {
        PunchFragment.setCheckedIn(fragment, true)
        PunchFragment.setTotalDays(fragment, resp.checkInTotalDays)
        // requireView throws once the fragment's view is destroyed, so the response must arrive
        // while the view exists.
        val totalDay = fragment.requireView().findViewById<TextView>(R.id.text_total_day)
        // Reads the value back through the getter rather than the response, so the text matches
        // what the fragment now holds.
        totalDay.text = PunchFragment.getTotalDays(fragment).toString()

        PunchFragment.setPunchRecords(fragment, resp.punchRecords)
        val checkInLayout = fragment.requireView().findViewById<StepCheckInLayout>(R.id.scl_checkin)
        checkInLayout?.setCheckList(
            PunchFragment.getStartDate(fragment),
            PunchFragment.getPunchRecords(fragment),
            PunchFragment.getStepTarget(fragment)
        ) { prev, cur, missday ->
            PunchFragment.getListener(fragment)?.showPunchResult(prev, cur, missday, false)
        }

        val stepCheckInCoinLayout = fragment.requireView().findViewById<StepCheckInCoinLayout>(R.id.scl_checkin_coin)
        // Passes a mutable copy of the records; a null record list stays null.
        stepCheckInCoinLayout?.setCheckList(
            PunchFragment.getStartDate(fragment),
            PunchFragment.getPunchRecords(fragment)?.toMutableList(),
            PunchFragment.getStepTarget(fragment)
        ) { prev, cur, missday ->
            PunchFragment.getListener(fragment)?.showPunchResult(prev, cur, missday, false)
        }

        // 修改打卡页面的显示状态
        PunchFragment.refreshPunchViewFor(fragment)

        val day = resp.checkInTotalDays
        PunchEventReporter.INSTANCE.reportEventWithCountsThree(
            PunchFragment.getPageId(fragment),
            PunchFragment.getDayLabelFor(fragment),
            day,
            resp.planInfo.planDays,
            StepCounter.getInstance().totalStep
        )

        val coin = PunchFragment.getCoinRewardFor(fragment)
        PunchFragment.handlePunchResult(fragment, resp, coin)

        val btnPunchAction = fragment.requireView().findViewById<LinearLayout>(R.id.btn_punch_action)
        // Re-enabled last, after all state and views are updated.
        btnPunchAction.isEnabled = true
    }
}
