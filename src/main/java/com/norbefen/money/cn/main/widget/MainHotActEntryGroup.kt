/*
 * Groups the hot activity entries on the main screen: the gift rain and ticket banners, the answer
 * card, and the lucky wheel entry with its progress text. Banner visibility comes from two flags
 * that the setters change and updateBannerVisibility applies, so the shown state follows the last
 * setter call. The getters read the views' actual visibility rather than the flags. The ticket
 * banner click is handled here, and gift rain actions are passed to the GiftRainBannerSmallView
 * child.
 */
package com.norbefen.money.cn.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.telemetry.ActivityUtils
import app.telemetry.AppConfig3
import app.telemetry.StringDecryptor
import app.telemetry.TicketTracker
import com.norbefen.money.cn.R
import com.norbefen.money.cn.rain.ui.GiftRainBannerSmallView
import com.norbefen.money.cn.rain.ui.GiftRainState
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import java.text.DecimalFormat

class MainHotActEntryGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {



    /**
     * Gift rain starts shown and the ticket banner hidden; init applies both through
     * updateBannerVisibility.
     */
    private var giftRainVisible: Boolean = true
    private var fuliTicketVisible: Boolean = false

    /**
     * Formats the Float overload of setLuckyWheelProgress, with the pattern supplied through
     * StringDecryptor.
     */
    val df = DecimalFormat(StringDecryptor.decode(""))


    init {
        inflate(context, R.layout.view_main_hot_act_entry, this)
        // The subtitle is rewritten only when the endpoint is non-empty; otherwise the layout's
        // own text stays.
        if(AppConfig3.INSTANCE.getEndpointA().isNotEmpty()){
            findViewById<TextView>(R.id.tv_act_phone_subtitle)?.apply {
                text = context.getString(R.string.lucky_wheel_entry_subtitle_3).replace(
                    StringDecryptor.decode(""), AppConfig3.INSTANCE.getEndpointA()
                )
            }
        }

        findViewById<FrameLayout>(R.id.hot_act_fuli_ticket_banner_small)?.setOnClickListener(this)
        updateBannerVisibility()
    }


    fun getVisibleGiftRain(): Boolean {
        // Returns true when the layout lacks this view, so an absent banner reads as visible.
        return findViewById<FrameLayout>(R.id.hot_act_rain_banner_small_layout)?.isVisible
                ?: true
    }

    fun setVisibleGiftRain(visible: Boolean) {
        giftRainVisible = visible
        updateBannerVisibility()
    }


    fun getVisibleFuliTicket(): Boolean {
        return findViewById<FrameLayout>(R.id.hot_act_fuli_ticket_banner_small)?.isVisible
                ?: true
    }

    fun setVisibleFuliTicket(visible: Boolean) {
        fuliTicketVisible = visible
        updateBannerVisibility()
    }

    fun getScratchCardView(): View? {
        return null
    }


    fun getAnswerCardView(): View? {
        return findViewById<FrameLayout>(R.id.hot_act_answer_card_layout)
    }

    fun getLuckyWheelEntryView(): View? {
        return findViewById<FrameLayout>(R.id.hot_act_lucky_wheel_layout)
    }

    fun setLuckyWheelProgress(current: Int, total: Int) {
        val progress = "$current/$total"
        // The !! throws if the progress view is missing; current 3 and total 10 render as "3/10".
        findViewById<BebasTextView>(R.id.text_act_lucky_wheel_progress)!!.text = progress
    }

    fun setLuckyWheelProgress(current: Float, total: Int) {
        val progress = "${df.format(current)}/$total"
        findViewById<BebasTextView>(R.id.text_act_lucky_wheel_progress)!!.text = progress
    }

    private fun updateBannerVisibility() {
        findViewById<FrameLayout>(R.id.hot_act_rain_banner_small_layout)?.isVisible =
            giftRainVisible
        findViewById<FrameLayout>(R.id.hot_act_fuli_ticket_banner_small)?.isVisible =
            fuliTicketVisible
    }


    /**
     * Calling with no argument replaces any earlier launch action with a no-op.
     */
    fun setLaunchGiftRain(block: () -> Unit = {}) {
        findViewById<GiftRainBannerSmallView>(R.id.act_gift_rain_banner_small)?.launchGiftRain =
            block
    }

    fun setGiftRainState(state: GiftRainState, duration: Int = 0) {
        findViewById<GiftRainBannerSmallView>(R.id.act_gift_rain_banner_small)?.updateState(state, duration)
    }

    override fun onClick(v: View?) {
        // Only the ticket banner registers this listener; its click navigates first and then
        // records a show event.
        when (v?.id) {
            R.id.hot_act_fuli_ticket_banner_small -> {
                ActivityUtils.navigate(context, null, StringDecryptor.decode(""), StringDecryptor.decode(""))
                TicketTracker.INSTANCE.trackShow()
            }
        }
    }


}
