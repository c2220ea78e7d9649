/*
 * Displays one prize: its image, its name, a read-only progress bar, a current/target progress
 * text and a button whose colours show whether the target is reached. setInfo is the entry point:
 * it stores the prize, shows the redeem count read from TaskCenterCache by prize key, then calls
 * bindPrize with the prize's progress. The button reads mPrizeInfo at click time, so clicks before
 * the first setInfo do nothing, and afterwards onPrizeClick receives the most recently set prize.
 * Every child lookup goes through findCachedView, which caches views by id.
 */
package com.norbefen.money.cn.fragtask.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.MyPrize
import com.norbefen.money.cn.widget.round.RoundButton
import java.util.HashMap
import app.telemetry.NumberFormatter
import app.telemetry.StringDecryptor
import app.telemetry.TaskCenterCache
import app.telemetry.loadImage
import app.telemetry.setAntiShakeClickListener

class PrizesLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var mPrizeInfo: MyPrize? = null
    /**
     * Receives the prize when the button is clicked; while null, clicks have no effect.
     */
    var onPrizeClick: ((MyPrize) -> Unit)? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_frag_task_prizes, this, true)
        (findCachedView(R.id.prizeBtn) as RoundButton?)?.setAntiShakeClickListener {
            mPrizeInfo?.let {
                onPrizeClick?.invoke(it)
            }
        }
    }

    /**
     * 数据绑定
     */
    private fun bindPrize(
        smallImg: String, prizeName: String, current: Float, max: Float
    ) {
        (findCachedView(R.id.prizeImage) as ImageView?)?.loadImage(smallImg)
        (findCachedView(R.id.prizeName) as TextView?)?.text = prizeName

        (findCachedView(R.id.frag_seek_bar) as SeekBar?)?.max = max.toInt()
        (findCachedView(R.id.frag_seek_bar) as SeekBar?)?.progress = current.toInt()
        (findCachedView(R.id.frag_seek_bar) as SeekBar?)?.setOnTouchListener(TouchBlocker)
        (findCachedView(R.id.tv_frag_progress) as TextView?)?.run {
            // Builds the text as current/target, with both numbers formatted by NumberFormatter
            // and only the current value coloured.
            val sb = SpannableStringBuilder()
            val color = Color.parseColor(StringDecryptor.decode(""))
            val colorSpan = ForegroundColorSpan(color)
            val start = sb.length
            sb.append(NumberFormatter.instance.formatFloat(current))
            // INCLUSIVE_EXCLUSIVE keeps the span from growing at its end, so the "/target"
            // appended next keeps the default colour.
            sb.setSpan(colorSpan, start, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append("/" + NumberFormatter.instance.formatFloat(max))
            this.text = SpannedString(sb)
        }
        // Both values are truncated to Int, as for the seek bar. Completed styling needs a
        // positive target and a current value at or above it: current 4.9 with target 5 gives 4 <
        // 5 and takes the else branch, and a target of 0 always does.
        if (max.toInt() > 0 && current.toInt() >= max.toInt()) {
            findCachedView(R.id.prizeBtn)?.let {
                (it as RoundButton).setRoundBackgroundColor(
                    Color.parseColor(StringDecryptor.decode(""))
                )
            }
            findCachedView(R.id.prizeBtn)?.let {
                (it as RoundButton).setStroke(1.0f, Color.parseColor(StringDecryptor.decode("")))
            }
            findCachedView(R.id.prizeBtn)?.let {
                (it as RoundButton).setTextColor(Color.parseColor(StringDecryptor.decode("")))
            }
        } else {
            // The unfinished state uses a white background with its own stroke and text colours.
            findCachedView(R.id.prizeBtn)?.let { (it as RoundButton).setRoundBackgroundColor(Color.WHITE) }
            findCachedView(R.id.prizeBtn)?.let {
                (it as RoundButton).setStroke(1.0f, Color.parseColor(StringDecryptor.decode("")))
            }
            findCachedView(R.id.prizeBtn)?.let {
                (it as RoundButton).setTextColor(Color.parseColor(StringDecryptor.decode("")))
            }
        }
    }

    fun setInfo(prize: MyPrize) {
        mPrizeInfo = prize
        val taskCounter = TaskCenterCache.INSTANCE.getTaskCounter(prize.prizeKey)
        // A counter of zero or less clears the count text instead of showing a number.
        if (taskCounter <= 0)
            (findCachedView(R.id.prizeRedeemCount) as TextView?)?.text = ""
        else
            (findCachedView(R.id.prizeRedeemCount) as TextView?)?.text =
                context.getString(R.string.prize_redeem_count, taskCounter)

        // progress.target becomes the seek bar maximum and the denominator of the progress text.
        bindPrize(prize.smallImg, prize.prizeName, prize.progress.current, prize.progress.target)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private var viewCache: java.util.HashMap<Int, View?>? = null
    /**
     * Looks each id up once and caches the result; a stored null counts as a miss and is looked up
     * again.
     */
    fun findCachedView(id: Int): View? {
        var result: View? = null
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        result = cache[id]
        if (result == null) {
            result = findViewById(id)
            cache[id] = result
        }
        return result
    }


}
