/*
 * Draws one check-in coin in one of three display states: a checked or unchecked icon, a
 * check-in-again button, or a plain label with today's text or the weekday. Each setter sets the
 * visibility of all three parts, so the most recent call decides what is shown, whatever came
 * before. The setters also write the date text below the coin. Clicks on the icon and the again
 * button pass through RapidClickGuard before the given callback runs.
 */
package com.norbefen.money.cn.walkpunch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.telemetry.DateUtils3
import app.telemetry.RapidClickGuard
import com.norbefen.money.cn.R

class StepCheckInCoinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflateView(context)
    }


    private fun inflateView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_step_checkin_coin_view, this, true)
    }

    /**
     * The icon's selected state marks it checked. Each call replaces the earlier click listener,
     * and with a null callback a click does nothing.
     */
    fun setCheckInStatus(status: Boolean, timestamp: Long, callback: (() -> Unit)? = null) {
        findViewById<FrameLayout>(R.id.ll_step_sign_again)?.isVisible = false
        findViewById<TextView>(R.id.iv_step_sign_common)?.isVisible = false
        findViewById<ImageView>(R.id.iv_step_sign)?.isVisible = true
        if (status) {
            findViewById<ImageView>(R.id.iv_step_sign)?.isSelected = true
        } else {
            findViewById<ImageView>(R.id.iv_step_sign)?.isSelected = false
        }
        findViewById<ImageView>(R.id.iv_step_sign)?.setOnClickListener {
            // Clicks that RapidClickGuard reports as too quick are dropped, so the callback does
            // not run for them.
            if (RapidClickGuard.isRapidClick(it)) return@setOnClickListener
            callback?.invoke()
        }
        findViewById<TextView>(R.id.tv_step_date)?.text = DateUtils3.instance.formatTimeOnly(timestamp)
    }

    /**
     * The click hands back the same timestamp this coin was bound with, which the layout forwards
     * as the day to check in again.
     */
    fun setCheckInAgain(timestamp: Long, callback: ((Long) -> Unit)? = null) {
        findViewById<FrameLayout>(R.id.ll_step_sign_again)?.isVisible = true
        findViewById<TextView>(R.id.iv_step_sign_common)?.isVisible = false
        findViewById<ImageView>(R.id.iv_step_sign)?.isVisible = false
        findViewById<FrameLayout>(R.id.ll_step_sign_again)?.setOnClickListener {
            if (RapidClickGuard.isRapidClick(it)) return@setOnClickListener
            callback?.invoke(timestamp)
        }
        findViewById<TextView>(R.id.tv_step_date)?.text = DateUtils3.instance.formatTimeOnly(timestamp)
    }

    fun setCommonStatus(isToday: Boolean, timestamp: Long) {
        findViewById<FrameLayout>(R.id.ll_step_sign_again)?.isVisible = false
        findViewById<TextView>(R.id.iv_step_sign_common)?.isVisible = true
        findViewById<ImageView>(R.id.iv_step_sign)?.isVisible = false
        val tvDate = DateUtils3.instance.formatTimeOnly(timestamp)
        val tvWeek = DateUtils3.instance.getWeekBarDayName(timestamp)
        // Today reads from the calendar_today string, and any other day shows its weekday name.
        // The date text and this label are marked selected only for today.
        findViewById<TextView>(R.id.iv_step_sign_common)?.text = when{
            isToday -> context.getString(R.string.calendar_today)
            else ->tvWeek
        }
        findViewById<TextView>(R.id.tv_step_date)?.text = tvDate
        findViewById<TextView>(R.id.tv_step_date)?.isSelected = isToday
        findViewById<TextView>(R.id.iv_step_sign_common)?.isSelected = isToday
    }


}
