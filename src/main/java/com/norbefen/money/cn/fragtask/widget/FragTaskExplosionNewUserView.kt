/*
 * Shows one fragment prize card whose button either offers the prize, shows a watched-ad
 * completion state, or is swapped for a countdown panel while time remains. initViews inflates the
 * layout and sets up the CountDownTextView once, including a finish listener that brings the
 * button back and calls doGetInfoAction so the owner can reload data. setInfo is then called per
 * item to bind the image, label, colours, countdown and click handlers, and to decide whether the
 * inherited DollyLinearLayout animation runs. Both clickable areas report the position, the item
 * and whether a countdown is still running when tapped.
 */
package com.norbefen.money.cn.fragtask.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import app.telemetry.StringDecryptor
import app.telemetry.UiHelper.formatFloat
import app.telemetry.UiHelper.getStringOrNull
import app.telemetry.loadImage
import app.telemetry.setAntiShakeClickListener

import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserFrag
import com.norbefen.money.cn.rain.ui.CountDownTextView
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.widget.DollyLinearLayout
import com.norbefen.money.cn.widget.round.RoundLinearLayout

class FragTaskExplosionNewUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DollyLinearLayout(context, attrs, defStyleAttr) {

    init {
        // Automatic start is turned off so that only setInfo decides, through startAnimating or
        // pauseAnimating, when the animation plays.
        autoStart = false
        initViews(context)
    }

    /**
     * Set by the owner before a countdown can end; if it is still null, the finish listener only
     * swaps the panels.
     */
    var doGetInfoAction: ((() -> Unit)?) = null
    private fun initViews(ctx: Context) {
        LayoutInflater.from(ctx).inflate(R.layout.view_frag_task_explosion_new_user_view, this, true)
        // Sets an HH:MM:SS display with the day format turned off and the format string from
        // StringDecryptor.
        findViewById<CountDownTextView>(R.id.frag_prize_cd)?.apply {
            setBaseText("")
            setFormat("", "")
            setBlocked(false)
            enableDDHHMMSS = false
            setCustomFormat(true)
            forceEnableHHMMSS = true
            setTimeFormatHHMMSS(StringDecryptor.decrypt(""))
        }

        findViewById<CountDownTextView>(R.id.frag_prize_cd)?.apply {
            // Registered once at construction, so it also fires for countdowns started by later
            // setInfo calls.
            setFinishListener(object : CountDownTextView.OnFinishListener {
                override fun onFinish() {
                    this@FragTaskExplosionNewUserView.findViewById<RoundLinearLayout>(R.id.rll_btn)?.isVisible = true
                    this@FragTaskExplosionNewUserView.findViewById<RoundLinearLayout>(R.id.rll_cd)?.isVisible = false
                    doGetInfoAction?.invoke()
                }
            })
        }
    }

    fun setInfo(pos: Int, f: ExplosionNewUserFrag?, haveWatchAd: Boolean, onClick: ((Int, ExplosionNewUserFrag?, Boolean) -> Unit)) {
        // A null item returns early, leaving the earlier content and click handlers in place.
        if (f == null) return
        findViewById<ImageView>(R.id.iv_prize)?.apply {
            loadImage(f.bigImg)
        }

        val cd = f.countDown
        // The countdown is only shown outside the explosion style and while time remains
        val showCountDown = !ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty() && cd > 0

        // After an ad is watched, the label shows the completion text and the arrow is hidden;
        // otherwise it shows the formatted prizeAmount with the arrow.
        if (haveWatchAd) {
            findViewById<RoundLinearLayout>(R.id.rll_btn)?.setRoundBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            findViewById<TextView>(R.id.tv_frag_num)?.text = getStringOrNull(R.string.lottery_action_complete_watch_ad)
            findViewById<TextView>(R.id.tv_frag_num)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            findViewById<ImageView>(R.id.iv_frag_num_right)?.isVisible = false
        } else {
            findViewById<RoundLinearLayout>(R.id.rll_btn)?.setRoundBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")))
            findViewById<TextView>(R.id.tv_frag_num)?.text = getStringOrNull(R.string.get_frag_x, formatFloat(f.prizeAmount))
            findViewById<TextView>(R.id.tv_frag_num)?.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
            findViewById<ImageView>(R.id.iv_frag_num_right)?.isVisible = true
        }

        // For example, with cd = 30 and the explosion style off, the button is hidden and a
        // 30-second countdown starts. With cd = 0, the countdown is reset and the button shown.
        if (showCountDown) {
            findViewById<RoundLinearLayout>(R.id.rll_btn)?.isVisible = false
            findViewById<RoundLinearLayout>(R.id.rll_cd)?.isVisible = true
            findViewById<CountDownTextView>(R.id.frag_prize_cd)?.startCountDownSeconds(cd)
        } else {
            findViewById<CountDownTextView>(R.id.frag_prize_cd)?.reset()
            findViewById<RoundLinearLayout>(R.id.rll_btn)?.isVisible = true
            findViewById<RoundLinearLayout>(R.id.rll_cd)?.isVisible = false
        }

        // The animation runs only when no ad was watched and no countdown is shown.
        if (haveWatchAd) {
            pauseAnimating()
        } else if (showCountDown) {
            pauseAnimating()
        } else {
            startAnimating()
        }

        // Handlers are replaced on every bind to capture the current pos and f. The countdown
        // state is read at tap time and is always false under the explosion style.
        findViewById<ImageView>(R.id.iv_prize)?.setAntiShakeClickListener {
            val explosionStyle = ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty()
            val isCountingDown = if (explosionStyle) false else findViewById<CountDownTextView>(R.id.frag_prize_cd)?.isCountting == true
            onClick.invoke(pos, f, isCountingDown)
        }
        // Sends the same callback and arguments as a tap on the prize image.
        findViewById<FrameLayout>(R.id.fl_btn)?.setAntiShakeClickListener {
            val explosionStyle = ABTest.INSTANCE.isFeatureExplosionStyleInSignInOrEmpty()
            val isCountingDown = if (explosionStyle) false else findViewById<CountDownTextView>(R.id.frag_prize_cd)?.isCountting == true
            onClick.invoke(pos, f, isCountingDown)
        }
    }
}
