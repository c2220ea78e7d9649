/*
 * Handles a tap on a guide coin in a CoinGroupLayout, using the same aspect wrapping as the other
 * coin listeners. onClick passes the listener, the view and a per-click join point to
 * ClickAspect.traceClick inside a CoinGroupLayoutGuideCoinTask. The static handleClick logs the
 * count for the key and returns with a toast when offline. Otherwise it disables the coin views
 * and, depending on coinKey, either opens the range screen or reports a FuliTask payload, claiming
 * the coin through GuideCoinChecker. A post on randomNumCoinView re-enables the views after 500
 * ms.
 */
package com.norbefen.money.cn.widget

import android.view.View
import android.widget.Toast
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.checker.GuideCoinChecker
import com.norbefen.money.cn.fuli.bean.FuliTask
import app.telemetry.ClickAspect
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.CoinGroupLayoutGuideCoinTask
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.PageEvents
import app.telemetry.RangeHelper
import app.telemetry.StringDecryptor

/**
 * 引导型金币点击监听器
 */
class GuideCoinClickListener(
    private val layout: CoinGroupLayout,
    private val coinKey: String,
    private val count: Int,
    private val payload: Any?
) : View.OnClickListener {

    companion object {
        /**
         * Class-wide static part, set once at companion initialisation and reused by every click.
         */
        private var clickJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("CoinGroupLayout.kt", GuideCoinClickListener::class.java)
            // The declaring type recorded here is the layout's setGuideCoin listener name, not
            // this class, while the factory itself is keyed on GuideCoinClickListener.
            clickJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.widget.CoinGroupLayout\$setGuideCoin\$1",
                    "android.view.View",
                    "",
                    "",
                    "void"
                ),
                372
            )
        }

        @JvmStatic
        fun handleClick(listener: GuideCoinClickListener, view: View, joinPoint: JoinPoint2) {
            // Only the first matching branch logs; an unmatched key skips logging.
            when (listener.coinKey) {
                StringDecryptor.decode("") -> {
                    PageEvents.INSTANCE.logCountWithNameAlt(listener.count, StringDecryptor.decode(""))
                }
                StringDecryptor.decode("") -> {
                    PageEvents.INSTANCE.logCountWithNameAlt(listener.count, StringDecryptor.decode(""))
                }
            }
            
            // Offline: toast and return before any view is disabled or any coin is claimed.
            if (!DeviceInfo4.isNetworkConnected(listener.layout.context)) {
                CustomToast.makeText(
                    listener.layout.context,
                    listener.layout.context.getString(R.string.network_error),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            
            // From here on every path, including one where nothing matches, ends with the delayed
            // re-enable.
            CoinGroupLayout.disableCoinViews(listener.layout)
            
            when (listener.coinKey) {
                StringDecryptor.decode("") -> {
                    // When isOverLimit is true, only the short game-over toast is shown: the range
                    // screen does not open and no coin is claimed.
                    if (RangeHelper.INSTANCE.isOverLimit()) {
                        CustomToast.makeText(
                            listener.layout.context,
                            listener.layout.resources.getString(R.string.range_error_steps_game_over),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        CoinGroupLayout.openRangeActivity(listener.layout)
                        // The claim comes after the range screen is started, and only on the
                        // branch that is not over the limit.
                        GuideCoinChecker.getInstance(listener.layout.context).claimCoin(listener.coinKey)
                    }
                }
                StringDecryptor.decode("") -> {
                    // A payload that is null or not a FuliTask is skipped without a claim or a
                    // report, but the views are still re-enabled below.
                    if (listener.payload is FuliTask) {
                        GuideCoinChecker.getInstance(listener.layout.context).claimCoin(listener.coinKey)
                        // The explicit cast only restates what the is-check above has already
                        // proven.
                        CoinGroupLayout.reportFuliTask(listener.layout, listener.payload as FuliTask)
                    }
                }
            }
            
            // If randomNumCoinView is null the post is skipped and the coin views stay disabled.
            listener.layout.randomNumCoinView?.postDelayed({
                CoinGroupLayout.enableCoinViews(listener.layout)
            }, 500L)
        }
    }

    // 经切面环绕通知执行点击逻辑
    override fun onClick(view: View) {
        // A new join point is built on each click; only the static part is shared.
        val joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view)
        val aspect = ClickAspect.aspectOf()
        val args = arrayOf<Any?>(this, view, joinPoint)
        // All click handling beyond this call goes through traceClick.
        aspect.traceClick(CoinGroupLayoutGuideCoinTask(args).linkClosureAndJoinPoint(69648))
    }
}
