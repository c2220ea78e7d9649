/*
 * Shows a countdown dialog that runs a ValueAnimator from totalSeconds down to zero, with a
 * "three" button and a cancel button. loadData sets the layout, creates the animator and wires the
 * listeners. Attaching to the window starts the countdown and detaching cancels it. Either button
 * stops the countdown first: the three button runs threeBtnAction, and the cancel button sends a
 * fixed string to resultCallback. Reaching zero sends a different string.
 */
package app.telemetry

import kotlin.Unit

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.ad.AdLoadingView
import java.math.RoundingMode
import java.text.DecimalFormat

class TimeLimitThreeCoinDialog @JvmOverloads constructor
    (
    context: Context,
    themeResId: Int = R.style.CustomDialog,
    private val totalSeconds: Float = 5f,
    cancelable: Boolean
) :
    NativeAdDialog(context, cancelable, themeResId) {

    private var threeBtnAction: (() -> Unit)? = null
    private var resultCallback: ((String) -> Unit)? = null

    private var countdownAnimator: ValueAnimator? = null
    private var layoutVariant: Int = 0

    override fun getAdSlot(): Int = 0

    override fun getAdContainer(): ViewGroup? = null

    // Returns this so the call can be chained after construction.
    fun setLayoutVariant(variant: Int): TimeLimitThreeCoinDialog {
        layoutVariant = variant
        return this
    }

    fun setThreeBtnAction(action: (() -> Unit)?) {
        threeBtnAction = action
    }

    fun setResultCallback(callback: ((String) -> Unit)?) {
        resultCallback = callback
    }

    override fun loadData() {
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_time_limit_three_coin)
        findViewById<TextView>(R.id.tv_count_down)!!.typeface = TypefaceCache.loadTypeface(context, StringDecryptor.decode(""))
        // The value falls from totalSeconds to 0. The duration is set at the end of initListener
        // as seconds times 1000, so 5f runs for 5000 ms.
        countdownAnimator = ValueAnimator.ofFloat(totalSeconds, 0f)
        initListener()
    }

    override fun bindViews() {
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor(StringDecryptor.decode(""))))
    }

    // The coin background image is handed to the base class as the view it animates.
    override fun getAnimatedViews(): List<View> = listOf<View>(findViewById<ImageView>(R.id.iv_coin_background)!!)

    override fun getAdController(): Pausable = findViewById<AdLoadingView>(R.id.ad_loading_view)!!

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Relies on loadData having created the animator. If the animator is still null, the safe
        // call makes this do nothing.
        startCountdown()
    }

    private fun startCountdown() {
        countdownAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountdown()
    }

    private fun cancelCountdown() {
        countdownAnimator?.cancel()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_three_btn)?.setOnClickListener {
            cancelCountdown()
            threeBtnAction?.invoke()
        }
        findViewById<TextView>(R.id.tv_cancel_btn)?.setOnClickListener {
            cancelCountdown()
            resultCallback?.invoke(StringDecryptor.decode("Cg4="))
        }
        countdownAnimator?.let {
            it.addUpdateListener {
                // The safe cast skips any frame whose value is not a Float, which also skips the
                // zero check.
                val remain = it.animatedValue as? Float
                if (remain != null) {
                    ThreadUtils.runOnMainThread {
                        findViewById<TextView>(R.id.tv_count_down)?.text = formatCountdown(remain)
                    }
                    // The last frame of a downward float animation lands on 0f, so this branch
                    // reports the timeout result.
                    if (remain <= 0) {
                        resultCallback?.invoke(StringDecryptor.decode(""))
                    }
                }
            }
        }

        countdownAnimator?.duration = (totalSeconds * 1000).toLong()
    }

    // Any value of zero or below returns a fixed string without formatting. Otherwise a new
    // DecimalFormat is built on each frame and rounds half up.
    private fun formatCountdown(value: Float): String {
        if (value <= 0) return StringDecryptor.decode("")
        val decimalFormat = DecimalFormat(StringDecryptor.decode(""))
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(value)
    }
}
