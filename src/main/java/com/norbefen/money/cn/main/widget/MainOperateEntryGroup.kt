/*
 * A FrameLayout entry card that inflates its own layout, passes clicks to one stored callback with
 * a decrypted tag string, and runs a breathing animation on its button. Callers push state in
 * through the EntryItemView methods: a progress bar with a "value/max" label, a title, an icon
 * from a URL or a resource, and visibility.
 */
package com.norbefen.money.cn.main.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.BreatheAnimView
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.view_main_operate_entry.view.*
import app.telemetry.EntryItemView
import app.telemetry.StringDecryptor
import app.telemetry.loadImage
import app.telemetry.setAntiShakeClickListener

class MainOperateEntryGroup : FrameLayout, EntryItemView {

    /**
     * The number pattern comes from StringDecryptor and is fixed once, when the view is built.
     */
    val df = DecimalFormat(StringDecryptor.decrypt(""))

    /**
     * Null until setOnClickListener runs, so clicks before then do nothing.
     */
    private var clickListener: ((String) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflation must come first, because the synthetic child lookups below only find views
        // after the layout is attached.
        View.inflate(context, R.layout.view_main_operate_entry, this)
        // 点击事件
        setAntiShakeClickListener {
            // The field is read on each click, so a listener set or cleared later still takes
            // effect.
            clickListener?.invoke(StringDecryptor.decrypt(""))
        }
        // 动画事件
        (iv_operate_entry_btn as BreatheAnimView?)?.setAnimValues(1F, 0.8f, 1F, 1F, 1F, 1F, 1F, 1F, 1F, 1F, 1F)
        (iv_operate_entry_btn as BreatheAnimView?)?.setDuration(3500)
    }

    /**
     * Max is set before progress so the new progress is not clamped to the old max. The bar
     * truncates the float, so 2.7 shows as 2, while the label keeps the formatted value.
     */
    override fun setProgress(value: Float, max: Int) {
        (operate_progress as ProgressBar?)?.max = max
        (operate_progress as ProgressBar?)?.progress = value.toInt()
        (tv_operate_frag_progress as TextView).apply {
            val ssb = SpannableStringBuilder()
            val fcs = ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt("")))
            var start = ssb.length
            ssb.append(df.format(value))
            // Only the formatted value gets the color span. The "/max" text appended next keeps
            // the default color.
            ssb.setSpan(fcs, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssb.append("/$max")
            val spanStr = SpannedString(ssb)
            text = spanStr
        }
    }

    override fun setTitle(title: String) {
        (tv_operate_frag_title as TextView?)?.apply {
            text = title
        }
    }

    fun setIcon(url: String) {
        (iv_operate_entry_sign as ImageView?)?.apply {
            loadImage(this, url)
        }
    }

    override fun setIcon(resource: Int) {
        (iv_operate_entry_sign as ImageView?)?.setImageResource(resource)
    }

    /**
     * Replaces any earlier callback, and null clears it.
     */
    override fun setOnClickListener(listener: ((String) -> Unit)?) {
        clickListener = listener
    }

    override fun setOperateVisibility(visibility: Int) {
        // Shows or hides the whole card, not one child.
        setVisibility(visibility)
    }

}
