/*
 * A vertical LinearLayout that draws one day cell of a consecutive check-in strip, showing either
 * a coin amount or a lottery award image. The host calls setCheckInStatus with the cell's info and
 * the current day number. That call picks coin mode or icon mode, then updateStatusViews compares
 * the current day with the cell's dayNum to set the tip bubble, coin background, text colour and
 * icon grayscale. Both the coin text and the image forward day, dayNum, state and prizeAmount to
 * the caller's callback, with rapid taps filtered out. All state lives in the inflated child
 * views, so a repeated call overwrites only the properties its branch touches.
 */
package com.norbefen.money.cn.fuli.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fuli.bean.SerialCheckInfo
import com.norbefen.money.cn.fuli.bean.SerialCheckinAndLuckyInfo
import com.norbefen.money.cn.widget.DollySerialCheckInView
import app.telemetry.AppConfig3
import app.telemetry.RapidClickGuard
import app.telemetry.StringDecryptor
import app.telemetry.loadImage

class SerialCheckInAndLuckyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        // attachToRoot is true, so the layout's children are added straight into this
        // LinearLayout, and the vertical orientation then stacks them.
        LayoutInflater.from(context).inflate(R.layout.view_serial_checkin_and_lucky_view, this, true)
        orientation = VERTICAL;
    }

    fun setCheckInStatus(
        info: SerialCheckinAndLuckyInfo,
        day: Int,
        isBox: Boolean = false,
        callback: ((Int, Int, String, Int) -> Unit)? = null
    ) {
        val viewContext = context ?: return
        // Returns before any view change or image load when the hosting activity is destroyed or
        // finishing.
        if (viewContext is Activity && (viewContext.isDestroyed || viewContext.isFinishing))
            return
        var isShowIcon = false
        val award = info.lotterySignAward
        // A non-empty award image puts the cell into icon mode: the coin text is hidden and the
        // image is shown. isShowIcon then steers every branch of updateStatusViews.
        if (award?.image != null && award.image.length > 0) {
            findViewById<TextView>(R.id.tv_serial_coins)?.isVisible = false
            findViewById<ImageView>(R.id.iv_fragment)?.isVisible = true
            // When the image URL contains the decoded marker, the URL from AppConfig3's
            // getEndpointB is loaded instead of the award's own URL. ic_lottery_default is passed
            // to loadImage as its drawable argument.
            findViewById<ImageView>(R.id.iv_fragment)
                ?.loadImage(
                    if (award.image.contains(
                            StringDecryptor.decode("")
                        )
                    ) AppConfig3.INSTANCE.getEndpointB() else award.image,
                    R.drawable.ic_lottery_default
                )
            isShowIcon = true
        } else {
            findViewById<TextView>(R.id.tv_serial_coins)?.isVisible = true
            findViewById<ImageView>(R.id.iv_fragment)?.isVisible = false
            isShowIcon = false
        }

        // With a null checkInfo nothing below runs: the coin/image visibility is set, but no text,
        // status styling or click listener is applied.
        info.checkInfo?.run {
            updateStatusViews(showIcon = isShowIcon, day, isBox, info)
            // The coin text is blanked for box cells, and for today's cell when its state equals
            // the decoded value. Otherwise it shows prizeAmount, so a prize of 50 shows "50".
            if (isBox || (day == this.dayNum && this.state == StringDecryptor.decode(""))) {
                findViewById<TextView>(R.id.tv_serial_coins)?.text = ""
            }else {
                findViewById<TextView>(R.id.tv_serial_coins)?.text =
                    this.prizeAmount.toString()
            }
            // The day label comes from the info's dayNum, not from the day argument.
            findViewById<TextView>(R.id.tv_serial_day)?.text =
                viewContext.getString(R.string.x_day, this.dayNum)
            // Each listener captures day and this SerialCheckInfo at call time; calling
            // setCheckInStatus again replaces both listeners.
            findViewById<TextView>(R.id.tv_serial_coins)?.setOnClickListener(
                CoinClickListener(
                    callback, day, this
                )
            )
            findViewById<ImageView>(R.id.iv_fragment)?.setOnClickListener(
                IconClickListener(
                    callback, day, this
                )
            )
        }

    }

    /**
     * day is the current day and info.dayNum is this cell's day. With day = 3, cells 1 and 2 turn
     * gray while cells 3 to 7 stay in colour. Because the three cases cover every ordering of the
     * two numbers, exactly one branch runs.
     */
    private fun updateIconState(day: Int, isBox: Boolean, info: SerialCheckInfo) {
        when {
            day == info.dayNum -> {
                // 彩色状态
                setGrayscale(findViewById(R.id.iv_fragment), false)
            }

            day > info.dayNum -> {
                // 灰色状态
                setGrayscale(findViewById(R.id.iv_fragment), true)
            }

            day < info.dayNum -> {
                // 彩色状态
                setGrayscale(findViewById(R.id.iv_fragment), false)
            }
        }
    }

    /**
     * A saturation of 0 removes all colour. Setting the filter to null restores the image's own
     * colours; a null view is ignored.
     */
    private fun setGrayscale(view: ImageView?, grayscale: Boolean) {
        if (grayscale) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f) // 设置饱和度为0，即灰色
            val filter = ColorMatrixColorFilter(matrix)
            view?.colorFilter = filter
        } else {
            view?.colorFilter = null // 恢复为正常颜色
        }
    }

    private fun updateStatusViews(showIcon: Boolean, day: Int, isBox: Boolean, info: SerialCheckinAndLuckyInfo) {
        val checkInfo = info.checkInfo ?: return
        // 更新带有ImageView的控件的样式
        if (showIcon) {
            // The icon grayscale is set first because the today branch below may override it.
            updateIconState(day, isBox, checkInfo)
        }



        // This branch handles today's cell.
        if (day == checkInfo.dayNum) {
            if (showIcon) {
                // In icon mode with today's award not yet taken, the tip reads get-award and the
                // icon stays in colour. The early return skips all state-based styling below.
                if (!info.isTodaySignInAward) {
                    findViewById<TextView>(R.id.tv_serial_tips)?.setText(context.getString(R.string.lottery_action_get_award))
                    findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility = View.VISIBLE
                    setGrayscale(findViewById(R.id.iv_fragment), false)
                    return
                } else {
                    // Once the award is taken, the bubble is hidden and the icon grayed. Control
                    // then falls through to the next check.
                    findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility =
                        View.INVISIBLE
                    setGrayscale(findViewById(R.id.iv_fragment), true)
                }
            }
            // State styling applies in coin mode, or in icon mode once today's sign-in is done.
            // Otherwise the else branch shows the sign-in prompt.
            if (!showIcon || info.isTodaySignIn) {
                when (checkInfo.state) {
                    // For the first decoded state, the bubble shows serial_get_coins_more_new with
                    // prizeAmount. Coin mode gets the double-coin background. Icon mode hides the
                    // bubble again right after the text is set.
                    StringDecryptor.decode("") -> {
                        findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tv_serial_tips)?.text = context.getString(
                            R.string.serial_get_coins_more_new,
                            checkInfo.prizeAmount
                        )
                        if (!showIcon) {
                            findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                                R.drawable.ic_fuli_checkin_coin_double
                            )
                        }
                        if (showIcon) {
                            findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility =
                                View.INVISIBLE
                        }
                        findViewById<TextView>(R.id.tv_serial_coins)?.setTextColor(
                            Color.parseColor(
                                StringDecryptor.decode("")
                            )
                        )
                    }

                    // For the second decoded state, the bubble is hidden. In coin mode the coin
                    // gets the enabled drawable and white text.
                    StringDecryptor.decode("") -> {
                        findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility =
                            View.INVISIBLE
                        if (!showIcon) {
                            findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                                getEnabledCoinDrawable(isBox)
                            )
                            findViewById<TextView>(R.id.tv_serial_coins)?.setTextColor(Color.WHITE)
                        }

                    }

                    else -> {
                        // For any other state, the bubble shows the serial_get_coins prompt. In
                        // coin mode the coin gets the normal drawable and the decoded colour.
                        findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tv_serial_tips)?.text = context.getString(
                            R.string.serial_get_coins
                        )
                        if (!showIcon) {
                            findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                                getCoinDrawable(isBox)
                            )
                            findViewById<TextView>(R.id.tv_serial_coins)?.setTextColor(
                                Color.parseColor(
                                    StringDecryptor.decode("")
                                )
                            )
                        }

                    }
                }
            } else {
                // In icon mode before today's sign-in, the tip prompts to sign in and the icon is
                // shown in full colour.
                findViewById<TextView>(R.id.tv_serial_tips)?.apply {
                    setText(context.getString(R.string.lottery_action_sign_in))
                }
                findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility =
                    View.VISIBLE
                setGrayscale(findViewById(R.id.iv_fragment), false)
                findViewById<TextView>(R.id.tv_serial_coins)?.setTextColor(
                    Color.parseColor(
                        StringDecryptor.decode("")
                    )
                )
            }

        } else if (day > checkInfo.dayNum) {
            // This branch handles cells for days before the current day. The bubble is hidden and
            // the text is white, and every state branch below selects the enabled drawable.
            findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_serial_coins)?.setTextColor(
                Color.WHITE
            )
            when (checkInfo.state) {
                StringDecryptor.decode("") -> {
                    findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                        getEnabledCoinDrawable(isBox)
                    )
                }

                StringDecryptor.decode("") -> {
                    findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                        getEnabledCoinDrawable(isBox)
                    )
                }

                else -> {
                    findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                        getEnabledCoinDrawable(isBox)
                    )
                }
            }
        } else if (day < checkInfo.dayNum) {
            // This branch handles cells for days after the current day. The bubble is hidden and
            // the decoded colour is used, and every state branch below selects the normal
            // drawable.
            findViewById<DollySerialCheckInView>(R.id.dsci_serial_tips)?.visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_serial_coins)?.setTextColor(
                Color.parseColor(
                    StringDecryptor.decode("")
                )
            )
            when (checkInfo.state) {
                StringDecryptor.decode("") -> {
                    findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                        getCoinDrawable(isBox)
                    )
                }

                StringDecryptor.decode("") -> {
                    findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                        getCoinDrawable(isBox)
                    )
                }

                else -> {
                    findViewById<TextView>(R.id.tv_serial_coins)?.setBackgroundResource(
                        getCoinDrawable(isBox)
                    )
                }
            }

        }
    }

    /**
     * isBox selects the box artwork instead of the single-coin artwork. This enabled variant is
     * used for days already passed and for the second decoded state on today.
     */
    private fun getEnabledCoinDrawable(isBox: Boolean): Int {
        return if (isBox) {
            R.drawable.ic_fuli_checkin_coin_box_enable
        } else {
            R.drawable.ic_fuli_checkin_coin_enable
        }
    }


    /**
     * The normal variant is used for future days and for the fallback state on today, again with
     * isBox choosing box or coin artwork.
     */
    private fun getCoinDrawable(isBox: Boolean): Int {
        return if (isBox) {
            R.drawable.ic_fuli_checkin_coin_box
        } else {
            R.drawable.ic_fuli_checkin_coin_normal
        }
    }

    /**
     * Forwards a tap on the coin text to the callback. The callback is nullable, so a cell set up
     * without one ignores taps.
     */
    class CoinClickListener(
        private val callback: ((Int, Int, String, Int) -> Unit)?,
        private val day: Int, private val info: SerialCheckInfo
    ) : OnClickListener {
        override fun onClick(it: View) {
            // RapidClickGuard decides whether this tap on the view counts as a rapid repeat; such
            // taps are dropped before the callback.
            if (RapidClickGuard.isRapidClick(it)) {
                return
            }
            // The arguments go in a fixed order: the current day, the cell's dayNum, its state,
            // then prizeAmount.
            callback?.invoke(day, info.dayNum, info.state, info.prizeAmount)
        }
    }

    /**
     * Gives taps on the award image the same guard and the same four-value payload as taps on the
     * coin text.
     */
    class IconClickListener(
        private val callback: ((Int, Int, String, Int) -> Unit)?,
        private val day: Int, private val info: SerialCheckInfo
    ) : OnClickListener {
        override fun onClick(it: View) {
            if (RapidClickGuard.isRapidClick(it)) {
                return
            }
            callback?.invoke(day, info.dayNum, info.state, info.prizeAmount)
        }
    }
}
