/*
 * Shows a hidden-by-default gift rain entry with a countdown label, and hands clicks to a launcher
 * that the host supplies. Construction inflates the layout, hides the view, applies READY, and
 * then sets up the click and countdown listeners. setState drives the CountDownTextView: READY
 * resets it, and NOT_READY with a positive leftTime starts a countdown in seconds. When the
 * countdown finishes, the view switches itself back to READY. A click while offline only shows a
 * toast; otherwise the remaining time is logged, and then launchGiftRain runs.
 */
package com.norbefen.money.cn.rain.ui

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.telemetry.DeviceInfo4
import app.telemetry.GiftRainEventLogger
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper.showToast
import com.norbefen.money.cn.R

class GiftRainFloatEntryView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The host assigns this; until then, an online click still logs its event but launches
     * nothing.
     */
    var launchGiftRain: () -> Unit = {}

    private var state = GiftRainState.READY

    init {
        inflate(context, R.layout.view_gift_rain_float_entrance_august, this)
        // 初始化为隐藏状态
        visibility = View.GONE
        // Runs before initListener, so this first reset happens before the label's texts and
        // finish listener are configured.
        setState(state)

        initListener()
    }

    fun initListener() {
        // 设置按钮点击事件
        findViewById<ConstraintLayout>(R.id.cl_giftrain_flaot)?.setOnClickListener(::handleClick)
        findViewById<CountDownTextView>(R.id.tv_gift_rain_entrance)?.apply {
            setBaseText(context.getString(R.string.gift_rain_play_entry_count_down_idle))
            setFormat(context.getString(R.string.gift_rain_play_entry_count_down_prefix), "")
            setBlocked(false)
            setCustomFormat(true)
            setTimeFormatHHMMSS(StringDecryptor.decode(""))
            setTimeFormatMMSS(StringDecryptor.decode(""))
            setTimeFormatSS(StringDecryptor.decode(""))
            forceEnableMMSS = true
            // Ending the countdown sets READY, which resets the label, so the view leaves
            // NOT_READY without any outside call.
            setFinishListener(object : CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    setState(GiftRainState.READY)
                }
            })
        }
    }

    fun setState(
        state: GiftRainState,
        leftTime: Int = 0
    ) {
        this.state = state
        when (state) {
            GiftRainState.READY -> {
                findViewById<CountDownTextView>(R.id.tv_gift_rain_entrance)?.reset()
            }
            GiftRainState.NOT_READY -> {
                // The remaining time is in seconds and is widened to Long, so leftTime 90 starts a
                // 90-second countdown; zero or negative values only record the state.
                if (leftTime > 0) {
                    findViewById<CountDownTextView>(R.id.tv_gift_rain_entrance)?.startCountDownSeconds(
                        leftTime * 1L
                    )
                }
            }
            else -> {
            }
        }
    }

    private fun handleClick(view: View) {
        if (!DeviceInfo4.isNetworkConnected(context)) {
            showToast(this, context.getString(R.string.network_error))
            return
        }
        // The remaining time is read at the moment of the click, so the logged event shows how
        // much countdown was left when the user tapped.
        val time = findViewById<CountDownTextView>(R.id.tv_gift_rain_entrance).timeLeft
        GiftRainEventLogger.INSTANCE.logEventWithId(time)
        launchGiftRain()
    }
}
