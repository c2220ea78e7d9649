/*
 * Shows a hidden-by-default free gift rain entry that pairs a countdown label with a Lottie
 * animation, and passes clicks to a launcher that the host supplies. Construction inflates the
 * layout, hides the view, applies READY, wires the listeners, then shows the animation and hides
 * the static image. setState keeps the label and the animation in step: READY resets the countdown
 * and replays the animation from its start, while NOT_READY may start a countdown and parks the
 * animation on its last frame before releasing it. When the countdown finishes, the view returns
 * to READY. Offline clicks show a toast; online clicks log the remaining time and then launch.
 */
package com.norbefen.money.cn.rain.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.telemetry.DeviceInfo4
import app.telemetry.GiftRainEventLogger
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper.showToast
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.CustomLottieView

class GiftRainFreeEntryView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var launchGiftRain: () -> Unit = {}

    private var state = GiftRainState.READY

    init {
        inflate(context, R.layout.view_gift_rain_free_entrance_opt, this)
        // 初始化为隐藏状态
        visibility = View.GONE
        // Applying READY here already rewinds and starts the animation during construction, even
        // though the view is still hidden.
        setState(state)

        initListener()
        // The animation stays visible and the static image stays hidden in both states; only the
        // animation's progress and playback change with the state.
        findViewById<CustomLottieView>(R.id.lottie_view).apply {
            visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_free_giftrain_entrance).apply {
            visibility = View.GONE
        }
    }

    fun initListener() {
        // 设置按钮点击事件
        findViewById<ConstraintLayout>(R.id.cs_gift_rain_free)?.setOnClickListener(::handleClick)
        findViewById<CountDownTextView>(R.id.tv_count_down)?.apply {
            setBaseText(context.getString(R.string.fuli_card_gift))
            setFormat(
                context.getString(R.string.gift_rain_play_entry_count_down_prefix),
                ""
            )
            setBlocked(false)
            setCustomFormat(true)
            setTimeFormatHHMMSS(StringDecryptor.decode(""))
            setTimeFormatMMSS(StringDecryptor.decode(""))
            setTimeFormatSS(StringDecryptor.decode(""))
            forceEnableMMSS = true
            // Finishing the countdown re-enters READY, which resets the label and plays the
            // animation again from progress 0.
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
                findViewById<CountDownTextView>(R.id.tv_count_down)?.reset()
                // Rewinding to 0 before startPlay makes a return from NOT_READY, which left the
                // progress at 1, play from the beginning.
                findViewById<CustomLottieView>(R.id.lottie_view)?.apply {
                    setProgress(0f)
                }
                findViewById<CustomLottieView>(R.id.lottie_view)?.startPlay()
            }
            GiftRainState.NOT_READY -> {
                // leftTime is in seconds and widened to Long, so 30 starts a 30-second countdown;
                // zero or less leaves the label as it was, but the animation below still moves to
                // its end.
                if (leftTime > 0) {
                    findViewById<CountDownTextView>(R.id.tv_count_down)?.startCountDownSeconds(
                        leftTime * 1L
                    )
                }
                // The progress is set to the final frame before releaseAnimation is called, in
                // that order.
                findViewById<CustomLottieView>(R.id.lottie_view)?.apply {
                    setProgress(1f)
                }
                findViewById<CustomLottieView>(R.id.lottie_view)?.releaseAnimation()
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
        val time = findViewById<CountDownTextView>(R.id.tv_count_down).timeLeft
        // Unlike the float entry, this logs a name argument along with the remaining time.
        GiftRainEventLogger.INSTANCE.logEventWithIdAndName(time, StringDecryptor.decode(""))
        launchGiftRain()
    }
}
