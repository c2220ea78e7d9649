/*
 * Small gift-rain entry banner: it inflates its layout, builds a two-part title and drives a
 * CountDownTextView toward the next round. Callers push state through updateState. NOT_READY with
 * a positive second count starts the countdown and shows the disabled button background. READY,
 * which the countdown's finish also triggers, resets the text and shows the enabled background.
 * Clicks go through ClickListener: onClick passes a join point to ClickAspect, and handleClick
 * checks the network, logs the remaining time and calls launchGiftRain. handleClick never reads
 * the state, so a click can launch while the banner is NOT_READY.
 */
package com.norbefen.money.cn.rain.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.telemetry.ClickAspect
import app.telemetry.DeviceInfo4
import app.telemetry.GiftRainBannerSmallViewTask
import app.telemetry.GiftRainEventLogger
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R

/**
 * 红包雨入口，展示红包雨标题以及下一场红包雨开始的倒计时。
 */
class GiftRainBannerSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Run by handleClick after the network check passes; it does nothing until the host assigns
     * its own block.
     */
    var launchGiftRain: () -> Unit = {}

    /**
     * Last state given to updateState, starting as READY; in this class it is only written, never
     * read by the click path.
     */
    private var state = GiftRainState.READY

    init {
        inflate(context, R.layout.view_gift_rain_banner_small, this)
        findViewById<TextView>(R.id.titleBanner)?.apply {
            // The title is the small-entry prefix string followed by the float-entry title, frozen
            // into an immutable SpannedString.
            text = SpannedString(SpannableStringBuilder().apply {
                append(context.getString(R.string.gift_rain_small_entry_title_prefix))
                append(context.getString(R.string.gift_rain_float_entry_title))
            })
        }
        // Applies the READY look, which resets the countdown and sets the enabled background,
        // before setupBanner configures the countdown and click listener.
        updateState(state)
        setupBanner()
    }

    private fun setupBanner() {
        findViewById<FrameLayout>(R.id.cl_giftrain_banner)?.setOnClickListener(ClickListener(this))
        findViewById<CountDownTextView>(R.id.tv_banner_count_down)?.apply {
            setBaseText(context.getString(R.string.gift_rain_play_entry_banner_title))
            setFormat(context.getString(R.string.gift_rain_small_entry_subtitle_prefix) + " ", "")
            setBlocked(false)
            setClickableWhileCounting(false)
            setCustomFormat(true)
            setTimeFormatHHMMSS(StringDecryptor.decode(""))
            setTimeFormatMMSS(StringDecryptor.decode(""))
            setTimeFormatSS(StringDecryptor.decode(""))
            forceEnableMMSS = true
            // When the countdown ends, the banner returns itself to READY, so the enabled
            // background comes back without any caller.
            setFinishListener(object : CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    updateState(GiftRainState.READY)
                }
            })
        }
    }

    /**
     * Stores the state, then adjusts the countdown and button background; leftSecond is only used
     * for NOT_READY. Example: updateState(NOT_READY, 90) starts a 90-second countdown and sets the
     * disabled background, while updateState(NOT_READY) leaves the countdown alone but still
     * disables the look.
     */
    fun updateState(state: GiftRainState, leftSecond: Int = 0) {
        this.state = state
        when (state) {
            GiftRainState.READY -> {
                findViewById<CountDownTextView>(R.id.tv_banner_count_down)?.reset()
                findViewById<LinearLayout>(R.id.iv_gift_rain_banner_go)?.setBackgroundResource(
                    R.drawable.bg_gift_rain_small_btn_enable
                )
            }
            GiftRainState.NOT_READY -> {
                // A zero or negative leftSecond skips starting a countdown; multiplying by 1L
                // widens the Int to the Long that startCountDownSeconds takes.
                if (leftSecond > 0) {
                    findViewById<CountDownTextView>(R.id.tv_banner_count_down)
                        ?.startCountDownSeconds(leftSecond * 1L)
                }
                findViewById<LinearLayout>(R.id.iv_gift_rain_banner_go)?.setBackgroundResource(
                    R.drawable.bg_gift_rain_small_btn_disable
                )
            }
            else -> {
            }
        }
    }


    /**
     * A separate listener class holding the banner, so the static handleClick can reach the
     * banner's context, its countdown view and its launch callback.
     */
    class ClickListener internal constructor(private val banner: GiftRainBannerSmallView) : View.OnClickListener {
        override fun onClick(it: View) {
            // Builds a join point from the static part, this listener and the clicked view, then
            // wraps these in a GiftRainBannerSmallViewTask and passes it to
            // ClickAspect.traceClick; 69648 is passed on as given.
            ClickAspect.aspectOf().traceClick(GiftRainBannerSmallViewTask(arrayOf(this, it, JoinPointFactory.makeJoinPoint(joinPoint, this, this, it))).linkClosureAndJoinPoint(69648))
        }

        companion object {
            /**
             * Set by makeJoinPointFactory when the companion initializes, which happens before any
             * onClick can read it.
             */
            private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

            @JvmStatic
            fun handleClick(listener: ClickListener, it: View,  joinPoint: JoinPoint2) {
                if (!DeviceInfo4.isNetworkConnected(listener.banner.context)) {
                    ToastHelper.showToast(listener.banner, listener.banner.context.getString(R.string.network_error))
                    return
                }
                // This lookup is not null-safe, unlike the setup code, so it needs
                // tv_banner_count_down in the inflated layout.
                GiftRainEventLogger.INSTANCE.logEventWithSequence(listener.banner.findViewById<CountDownTextView>(R.id.tv_banner_count_down).timeLeft)
                listener.banner.launchGiftRain()
            }

            init {
                makeJoinPointFactory()
            }

            private fun makeJoinPointFactory() {
                val factory = JoinPointFactory("GiftRainBannerSmallView.kt", ClickListener::class.java)
                // Describes onClick as a method execution on the named listener class, taking one
                // View parameter named it and returning void; the trailing number is passed on as
                // given.
                joinPoint = factory.makeStaticPart(
                    "method-execution",
                    factory.makeMethodSig(
                        "11",
                        "onClick",
                        "com.norbefen.money.cn.rain.ui.GiftRainBannerSmallView\$initListener\$1",
                        View::class.java.name,
                        "it",
                        "",
                        Void.TYPE.name
                    ),
                    39
                )
            }
        }
    }
}
