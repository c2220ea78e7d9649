/*
 * A TextView that counts down on a CountDownTimer, rewriting its text on each tick and restoring a
 * base text when the count ends. Builder-style setters configure click gating, blocking, strict
 * mode, auto-hide and custom day/hour/minute/second formatting before startCountDown or
 * startCountDownSeconds is called. startTimer cancels any running timer first, so only one is
 * active at a time. The timer is also cancelled on detach from the window or when an observed
 * lifecycle reaches ON_DESTROY. Each tick's text is formatText applied to either the raw remaining
 * count or the formatTime result, and the tick and finish listeners are called alongside.
 */
package com.norbefen.money.cn.rain.ui

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.telemetry.StringDecryptor
import java.util.concurrent.TimeUnit

class CountDownTextView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {

    private var startListener: OnStartListener? = null
    private var tickListener: OnTickListener? = null
    private var finishListener: OnFinishListener? = null
    private var clickListener: View.OnClickListener? = null

    private var timer: CountDownTimer? = null
    private var baseText: String? = null
    private var formatText: String? = null

    // When false, clicks are swallowed while a timer exists. It is also copied to isEnabled when a
    // countdown starts.
    private var clickable: Boolean = false
    // When true, startCountDown returns without starting anything.
    private var blocked: Boolean = false
    // Strict mode rejects durations of one second or less. It also runs the timer 1000 ms shorter
    // and adds that second back on each tick.
    private var strict: Boolean = false
    // When true, tick text comes from formatTime instead of the raw remaining count, and timeLeft
    // is updated as a side effect.
    private var customFormat: Boolean = false
    // 倒计时结束后隐藏自己
    private var autoHide: Boolean = false

    // The tick interval is one unit of this field, which is 1000 ms for SECONDS. startTimer's
    // timeUnit parameter shadows it and only controls the displayed count.
    private var timeUnit = TimeUnit.SECONDS
    var isCountting: Boolean = false

    private var timeFormatDDHHMM = StringDecryptor.decode("")
    private var timeFormatHHMMSS = StringDecryptor.decode("")
    private var timeFormatMMSS = StringDecryptor.decode("")
    private var timeFormatSS = StringDecryptor.decode("")
    // 不足一小时也按 时分秒 显示
    var forceEnableHHMMSS = false
    // 不足一分钟也按 分秒 显示
    var forceEnableMMSS = false
    // 若当前计时包含天，按 天时分 显示
    var enableDDHHMMSS = false
    // 是否显示时间单位（单位写在各时间格式里）
    var showUnit = true

    // Remaining whole seconds as computed by formatTime, so it only changes while customFormat is
    // on. reset and onFinish set it back to 0.
    var timeLeft: Int = 0
        private set

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        timer?.run {
            this.cancel()
            timer = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    // Gate in front of the listener given to setOnClickListener: taps during a countdown reach it
    // only if setClickableWhileCounting(true) was called.
    override fun onClick(v: View) {
        if (timer != null && !clickable) return
        clickListener?.onClick(v)
    }

    // Registers this view as the real listener so every click passes through the gate in onClick.
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(this)
    }

    // Cancels the timer without calling the finish listener and shows baseText again.
    @JvmOverloads
    fun reset() {
        timer?.run {
            cancel()
            timer = null
        }
        text = baseText
        timeLeft = 0
    }

    fun setBaseText(baseText: String): CountDownTextView {
        this.baseText = baseText
        text = baseText
        return this
    }

    // formatText later serves as the String.format pattern, with the tick's text as its only
    // argument.
    fun setFormat(prefix: String, suffix: String): CountDownTextView {
        this.formatText = prefix + StringDecryptor.decode("") + suffix
        return this
    }

    fun startCountDownSeconds(interval: Long) {
        startCountDown(interval, TimeUnit.SECONDS)
    }

    fun startCountDown(interval: Long, timeUnit: TimeUnit) {
        if (blocked) return
        if (timeUnit.toSeconds(interval) <= 1 && strict)
            throw IllegalArgumentException(StringDecryptor.decode(""))
        startTimer(interval, 0, timeUnit, true, strict)
    }

    private fun startTimer(duration: Long, padding: Long, timeUnit: TimeUnit, increase: Boolean, oversleep: Boolean) {
        timer?.run {
            cancel()
            timer = null
        }
        isEnabled = clickable
        isCountting = true
        // For 60 s, the timer runs 60500 ms, so the first tick, with about 60499 ms left,
        // truncates to 60 rather than 59. In strict mode it runs 59500 ms and onTick adds 1000,
        // which gives the same first value of 60.
        var durationWithPadding = (timeUnit.toMillis(duration) + 500)//补偿一点时间
        if (oversleep && increase) {
            durationWithPadding -= 1000
        }

        val interval = TimeUnit.MILLISECONDS.convert(1, this.timeUnit)
        if (padding == 0L) {
            startListener?.onStart()
        }

        // With no format set, the current text becomes the pattern and stays fixed for later
        // starts.
        if (TextUtils.isEmpty(formatText)) {
            formatText = text.toString()
        }
        timer = object : CountDownTimer(durationWithPadding, interval) {
            override fun onTick(millisUntilFinished: Long) {
                var millisInFuture: Long = 0
                // increase true, the only path startCountDown uses, shows the time left. Otherwise
                // elapsed time plus padding is shown, so the value counts upward.
                if (!increase) {
                    millisInFuture = durationWithPadding - millisUntilFinished
                    millisInFuture = padding + millisInFuture
                } else {
                    millisInFuture = millisUntilFinished
                }
                if (oversleep && increase) {
                    millisInFuture += 1000
                }
                // The conversion truncates; for example, 59999 ms in SECONDS gives 59.
                val timeStr = timeUnit.convert(millisInFuture, TimeUnit.MILLISECONDS)
                val text = if (customFormat) formatTime(millisInFuture) else timeStr.toString()

                setText(String.format(formatText!!, text))
                tickListener?.onTick(timeStr)
            }

            override fun onFinish() {
                isEnabled = true //timer 结束后简单自动解除按钮的禁用
                isCountting = false
                // Clearing timer here lets onClick pass clicks again and means a later startTimer
                // has nothing to cancel.
                timer = null
                timeLeft = 0
                setText(baseText)
                if (autoHide) visibility = View.GONE
                finishListener?.onFinish()
            }
        }
        timer!!.start()
    }

    fun setTickListener(tickListener: OnTickListener?): CountDownTextView {
        this.tickListener = tickListener
        return this
    }

    fun setFinishListener(finishListener: OnFinishListener?): CountDownTextView {
        this.finishListener = finishListener
        return this
    }

    fun setClickableWhileCounting(clickable: Boolean): CountDownTextView {
        this.clickable = clickable
        return this
    }

    fun setBlocked(blocked: Boolean): CountDownTextView {
        this.blocked = blocked
        return this
    }

    fun setAutoHide(autoHide: Boolean): CountDownTextView {
        this.autoHide = autoHide
        return this
    }

    fun setCustomFormat(customFormat: Boolean): CountDownTextView {
        this.customFormat = customFormat
        return this
    }

    fun setStrict(strict: Boolean): CountDownTextView {
        this.strict = strict
        return this
    }

    fun setTimeFormatDDHHMM(format: String) {
        timeFormatDDHHMM = format
    }

    fun setTimeFormatHHMMSS(format: String) {
        timeFormatHHMMSS = format
    }

    fun setTimeFormatMMSS(format: String) {
        timeFormatMMSS = format
    }

    fun setTimeFormatSS(format: String) {
        timeFormatSS = format
    }

    // For 90061000 ms, timeLeft becomes 90061, giving seconds 1, minutes 1, hours 25 and days 1.
    // With enableDDHHMMSS the days pattern gets 1, 1, 1 and seconds are dropped; otherwise the
    // HHMMSS pattern receives 25 hours. 75000 ms falls to MMSS with 1 and 15 unless
    // forceEnableHHMMSS is set.
    fun formatTime(millis: Long): String {
        timeLeft = (millis / 1000).toInt()
        val seconds = timeLeft % 60
        val minutes = timeLeft / 60 % 60
        val hours = timeLeft / 3600
        val days = hours / 24
        return if (days > 0 && enableDDHHMMSS) {
            String.format(timeFormatDDHHMM,
                    days, hours % 24, minutes)
        } else if (hours > 0 || forceEnableHHMMSS) {
            String.format(timeFormatHHMMSS,
                    hours, minutes, seconds)
        } else if (minutes > 0 || forceEnableMMSS) {
            String.format(timeFormatMMSS,
                    minutes, seconds)
        } else {
            String.format(timeFormatSS, seconds)
        }
    }

    interface OnStartListener {
        fun onStart()
    }

    interface OnTickListener {
        fun onTick(tick: Long)
    }

    interface OnFinishListener {
        fun onFinish()
    }
}
