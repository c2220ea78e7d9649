/*
 * Larger gift-rain entry banner that starts hidden and shows a countdown to the next round.
 * updateState records the state. NOT_READY with positive seconds starts the countdown and shows
 * the not-started image; READY resets the countdown and shows the go image. When the countdown
 * finishes, the banner switches back to READY. A click goes through ClickListener to ClickAspect,
 * and handleClick checks the network, logs the remaining time, refuses with a toast while
 * NOT_READY and otherwise calls launchGiftRain.
 */
package com.norbefen.money.cn.rain.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.telemetry.ClickAspect
import app.telemetry.DeviceInfo4
import app.telemetry.GiftRainBannerViewTask
import app.telemetry.GiftRainEventLogger
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R

/**
 * 红包雨入口，展示红包雨标题以及下一场红包雨开始的倒计时。
 */
class GiftRainBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called only when the network is up and the state is READY; it is a no-op until the host
     * replaces it.
     */
    var launchGiftRain: () -> Unit = {}
    /**
     * Read by handleClick to block launching during a NOT_READY countdown.
     */
    private var state = GiftRainState.READY

    init {
        inflate(context, R.layout.view_gift_rain_banner, this)

        // Hidden from construction, so whoever shows the banner has to set its visibility.
        visibility = View.GONE

        // Sets the READY image and resets the countdown before setupBanner configures the
        // countdown view.
        updateState(state)

        setupBanner()
    }

    private fun setupBanner() {
        findViewById<ConstraintLayout>(R.id.cl_giftrain_banner)?.setOnClickListener(ClickListener(this))
        findViewById<CountDownTextView>(R.id.tv_banner_count_down)?.apply {
            setBaseText(context.getString(R.string.gift_rain_play_entry_banner_title))
            setFormat(context.getString(R.string.gift_rain_play_entry_banner_count_down_prefix), "")
            setBlocked(false)
            setClickableWhileCounting(false)
            setCustomFormat(true)
            forceEnableMMSS = true
            // When the countdown finishes, the state returns to READY, so clicks launch again
            // without any caller stepping in.
            setFinishListener(object : CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    updateState(GiftRainState.READY)
                }
            })
        }
    }

    /**
     * Stores the state first, which the click check relies on. Example: updateState(NOT_READY, 45)
     * starts a 45-second countdown and shows the not-started image; a later READY resets the text
     * and restores the go image.
     */
    fun updateState(state: GiftRainState, leftSecond: Int = 0) {
        this.state = state
        when (state) {
            GiftRainState.READY -> {
                findViewById<CountDownTextView>(R.id.tv_banner_count_down)?.reset()
                findViewById<ImageView>(R.id.iv_gift_rain_banner_go)?.setImageResource(R.drawable.ic_gift_rain_banner_go)
            }
            GiftRainState.NOT_READY -> {
                // A non-positive leftSecond keeps the current countdown text but still switches
                // the image to not started.
                if (leftSecond > 0) {
                    findViewById<CountDownTextView>(R.id.tv_banner_count_down)
                        ?.startCountDownSeconds(leftSecond * 1L)
                }
                findViewById<ImageView>(R.id.iv_gift_rain_banner_go)?.setImageResource(R.drawable.ic_giftrain_banner_not_start)
            }
            else -> {
            }
        }
    }


    /**
     * Holds the banner so the static handleClick can read its state, its countdown and its launch
     * callback.
     */
    class ClickListener internal constructor(private val banner: GiftRainBannerView) : View.OnClickListener {
        override fun onClick(it: View) {
            // Wraps this listener, the view and a fresh join point in a GiftRainBannerViewTask for
            // ClickAspect.traceClick; 69648 is passed on as given.
            ClickAspect.aspectOf().traceClick(GiftRainBannerViewTask(arrayOf(this, it, JoinPointFactory.makeJoinPoint(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648))
        }

        companion object {
            /**
             * Filled once by the companion init, before any onClick runs.
             */
            private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

            @JvmStatic
            fun handleClick(listener: ClickListener, it: View,  joinPoint: JoinPoint2) {
                if (!DeviceInfo4.isNetworkConnected(listener.banner.context)) {
                    ToastHelper.showToast(listener.banner, listener.banner.context.getString(R.string.network_error))
                    return
                }
                // Logs timeLeft before the state check, so refused clicks are logged as well; the
                // lookup needs tv_banner_count_down to be present.
                GiftRainEventLogger.INSTANCE.logEventWithSequence(listener.banner.findViewById<CountDownTextView>(R.id.tv_banner_count_down).timeLeft)
                // A click during NOT_READY only shows the not-started toast and never calls
                // launchGiftRain.
                if (listener.banner.state == GiftRainState.NOT_READY) {
                    ToastHelper.showToast(listener.banner, R.string.gift_rain_banner_not_start)
                    return
                }

                listener.banner.launchGiftRain()
            }

            init {
                makeJoinPointFactory()
            }

            private fun makeJoinPointFactory() {
                val factory = JoinPointFactory("GiftRainBannerView.kt", ClickListener::class.java)
                // Method signature for onClick on the named listener class: one View parameter
                // named it, a void return, and the trailing number passed on as given.
                joinPoint = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSig(
                        "11",
                        "onClick",
                        "com.norbefen.money.cn.rain.ui.GiftRainBannerView\$initListener\$1",
                        View::class.java.name,
                        "it",
                        "",
                        Void.TYPE.name
                    ),
                    36
                )
            }
        }
    }
}
