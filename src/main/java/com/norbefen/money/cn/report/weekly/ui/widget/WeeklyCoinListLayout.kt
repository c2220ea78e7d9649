/*
 * A weekly-report card that shows the week's coin total, up to four top coin entries and a bottom
 * hint. It switches between an earned-coins layout and a no-coins layout that has a check-in
 * button. setCoinReportInfo fills the four WeeklyCoinItemLayout tiles, builds the styled title and
 * description, and stores the finish callback. Tile taps go through handleAction, which matches
 * the tile's type code and then opens a screen, posts a bus event or starts check-in.
 * updateBottomTips can be called afterwards to adjust the no-coins hint and button.
 */
package com.norbefen.money.cn.report.weekly.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.telemetry.ActivityUtils
import app.telemetry.FuliTaskManager
import app.telemetry.KeyValueWriter
import app.telemetry.MessageHolder
import app.telemetry.RxBus
import app.telemetry.StringDecryptor
import app.telemetry.TimeFormat
import com.norbefen.money.cn.R
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.range.ui.RangeActivity
import com.norbefen.money.cn.report.weekly.bean.CoinReportInfo
import com.norbefen.money.cn.web.view.BaiduWebActivity

class WeeklyCoinListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Saved at the end of setCoinReportInfo; handleAction invokes it after its check-in and
     * tab-switch branches so the host can close.
     */
    var onFinishAcivity:(()->Unit)? = null

    /**
     * Used only by the no-coins button. It starts check-in, writes a label and then runs the
     * finish callback, in that order.
     */
    class WeeklyCoinListLayoutClickListener(
        private val onFinish:(()->Unit)?
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            FuliTaskManager.INSTANCE.startCheckIn()
            KeyValueWriter.instance.writeLabel(StringDecryptor.decode(""))
            onFinish?.invoke()
        }
    }

    init {
        // Attaches the inflated layout to this view as its root, so the findViewById calls below
        // search inside it.
        inflate(context, R.layout.view_weekly_report_coins_list_container, this)
    }

    /**
     * A null report is treated as a zero coin total, which selects the no-coins layout.
     */
    fun setCoinReportInfo(coinReportInfo: CoinReportInfo?, onFinish: (() -> Unit)?) {
        val coinCount = coinReportInfo?.totalCoins ?: 0
        // Only indices 0 to 3 map to tiles; a fifth entry or later is ignored. Tiles that are not
        // reached keep their earlier contents, so a two-entry list fills only wci_top_1 and
        // wci_top_2.
        coinReportInfo?.top3AndOtherDetails?.forEachIndexed { index, coinReportDetail ->
            when (index) {
                0 -> {
                    findViewById<WeeklyCoinItemLayout>(R.id.wci_top_1)?.setInfo(coinReportDetail) {
                        handleAction(it)

                    }
                }

                1 -> {
                    findViewById<WeeklyCoinItemLayout>(R.id.wci_top_2)?.setInfo(coinReportDetail) {
                        handleAction(it)
                    }
                }

                2 -> {
                    findViewById<WeeklyCoinItemLayout>(R.id.wci_top_3)?.setInfo(coinReportDetail) {
                        handleAction(it)
                    }
                }

                3 -> {
                    findViewById<WeeklyCoinItemLayout>(R.id.wci_top_4)?.setInfo(coinReportDetail) {
                        handleAction(it)
                    }
                }
            }
        }
        // A total of zero or less selects the no-coins layout.
        if (coinCount <= 0) {
            findViewById<TextView>(R.id.textCoinTitle)?.text =
                context.getString(R.string.weekly_report_no_get_coin_title)
            findViewById<TextView>(R.id.textCoinDes)?.isVisible = false
            findViewById<TextView>(R.id.btnNoCoinStep)?.isVisible = true
            findViewById<FrameLayout>(R.id.weeklyCoinContainer)?.isVisible = false
            // The button gets the onFinish argument directly rather than the field, which is
            // assigned only after this branch.
            findViewById<TextView>(R.id.btnNoCoinStep)?.setOnClickListener(
                WeeklyCoinListLayoutClickListener(onFinish)
            )
            findViewById<TextView>(R.id.tv_bottom_tips)?.text =
                context.getString(R.string.weekly_report_no_coins_list_bottom)

        } else {
            findViewById<TextView>(R.id.textCoinTitle)?.text = SpannableStringBuilder().let {
                it.append(context.getString(R.string.weekly_report_coin_title))
                val spans = arrayOf(
                    ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))),
                    AbsoluteSizeSpan(24, true),
                    StyleSpan(Typeface.BOLD)
                )
                // start is taken before the count is appended, so the spans cover only the number.
                // For example, a title of length 5 and a count of 120 give the span range 5 to 8.
                val start = it.length
                it.append("$coinCount")
                for (span in spans) {
                    it.setSpan(span, start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                it.append(context.getString(R.string.coin_text))
                // Copies the builder into an immutable SpannedString, so later edits to the
                // builder cannot reach the TextView.
                SpannedString(it)
            }
            findViewById<TextView>(R.id.btnNoCoinStep)?.isVisible = false
            findViewById<FrameLayout>(R.id.weeklyCoinContainer)?.isVisible = true
            findViewById<TextView>(R.id.textCoinDes)?.isVisible = true
            findViewById<TextView>(R.id.textCoinDes)?.text = buildCoinDes(coinCount)
            findViewById<TextView>(R.id.tv_bottom_tips)?.text =
                context.getString(R.string.weekly_report_coins_list_bottom)
        }

        // Tile callbacks read this field when a tap happens, so they use the value stored by the
        // latest call.
        this.onFinishAcivity = onFinish
    }

    /**
     * Formats the description with two rounded-up quotients of the total, then colours both
     * keywords. For example, 100 coins gives ceilDiv(100, 40) = 3 and ceilDiv(100, 30) = 4.
     */
    private fun buildCoinDes(coinCount: Int): SpannableString? {
        val coinDes = context.getString(
            R.string.weekly_report_coin_des,
            ceilDiv(coinCount, 40),
            ceilDiv(coinCount, 30)
        )
        val spannableStr = SpannableString(coinDes)
        // 高亮关键词
        val txt1 = context.getString(R.string.weekly_report_coin_phone)
        val txt2 = context.getString(R.string.weekly_report_coin_huafei)
        highlightText(spannableStr, txt1)
        highlightText(spannableStr, txt2)

        return spannableStr
    }

    /**
     * Colours every non-overlapping occurrence of txt in place and returns the same object. An
     * empty text or an empty keyword is returned unchanged.
     */
    fun highlightText(spannableStr: SpannableString, txt: String): SpannableString {
        if (spannableStr.isNotEmpty() && txt.isNotEmpty()) {
            var startIndex = 0
            while (true) {
                val index = spannableStr.indexOf(txt, startIndex)
                if (index == -1) {
                    break
                }
                // Resuming the search after the match ends keeps the loop moving and skips
                // overlapping matches; for example, "aa" in "aaa" is coloured only at index 0.
                startIndex = index + txt.length
                spannableStr.setSpan(
                    ForegroundColorSpan(
                        Color.parseColor(StringDecryptor.decode(""))
                    ),
                    index,
                    startIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

            }
        }
        return spannableStr
    }


    private fun handleAction(coinCode: String?) {
        // The when compares coinCode with each decoded value in order, and only the first equal
        // branch runs. A code that matches no branch does nothing.
        when (coinCode) {

            StringDecryptor.decode("") -> {
                ActivityUtils.open(context, StringDecryptor.decode(""),false,TimeFormat.formatNow(),false)
                KeyValueWriter.instance.writeString(StringDecryptor.decode(""))
            }

            StringDecryptor.decode("") -> {
                ActivityUtils.open(context, StringDecryptor.decode(""))
                KeyValueWriter.instance.writeString(StringDecryptor.decode(""))
            }

            StringDecryptor.decode("") -> {
                KeyValueWriter.instance.writeString(StringDecryptor.decode(""))
                FuliTaskManager.INSTANCE.startCheckIn()
                onFinishAcivity?.invoke()
            }

            StringDecryptor.decode("") -> {
                KeyValueWriter.instance.writeString(StringDecryptor.decode(""))
                BaiduWebActivity.start(
                    context,
                    StringDecryptor.decode(""),
                    StringDecryptor.decode("")
                )
            }

            StringDecryptor.decode("") -> {
            }

            StringDecryptor.decode("") -> {
                RangeActivity.Companion.launch(context, StringDecryptor.decode(""))
                KeyValueWriter.instance.writeString(StringDecryptor.decode(""))
            }

            StringDecryptor.decode("") -> {
                // Posts a message for the main tab, records a string and then finishes, so the
                // event goes out before the host closes.
                RxBus.getInstance().post(
                    MessageHolder(
                        MessageEvent.TAB_MAIN, StringDecryptor.decode("")
                    )
                )
                KeyValueWriter.instance.writeString(StringDecryptor.decode(""))
                onFinishAcivity?.invoke()
            }
        }
    }

    /**
     * Changes the view only when the total is zero or less. If showSpeedTask is true, the
     * earned-coins bottom text is shown and the check-in button is hidden; otherwise the no-coins
     * text is shown with the button.
     */
    fun updateBottomTips(coinReportInfo: CoinReportInfo?, showSpeedTask: Boolean) {
        val coinCount = coinReportInfo?.totalCoins ?: 0
        if (coinCount <= 0) {
            findViewById<TextView>(R.id.tv_bottom_tips)?.text =
                context.getString(
                    if (showSpeedTask) R.string.weekly_report_coins_list_bottom
                    else R.string.weekly_report_no_coins_list_bottom
                )
            findViewById<TextView>(R.id.btnNoCoinStep)?.isVisible = showSpeedTask.not()
        }
    }

    /**
     * Rounds the quotient up for non-negative a and returns 0 when b is 0. For example,
     * ceilDiv(70, 30): 70 % 30 = 10, so the result is 2 + 1 = 3.
     */
    private fun ceilDiv(a: Int, b: Int): Int {
        return if (b == 0) 0 else if (a % b == 0) a / b else a / b + 1
    }
}
