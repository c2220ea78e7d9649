/*
 * Handles a tap on a coin task in a CoinGroupLayout. onClick only packs the listener, the view and
 * a fresh join point into a CoinGroupLayoutCoinTaskClickTask and hands it to
 * ClickAspect.traceClick. The click logic itself is in the static handleClick, which takes those
 * same three values: it logs the count under a name chosen by coinKey, and stops with a toast when
 * offline. Otherwise it disables the layout's coin views, runs the action for the key, grants the
 * coin through StepsGoldChecker, and re-enables the views 500 ms later.
 */
package com.norbefen.money.cn.widget

import android.view.View
import android.widget.Toast
import com.norbefen.money.cn.R
import com.norbefen.money.cn.coin.checker.StepsGoldChecker
import app.telemetry.ClickAspect
import app.telemetry.CoinGroupLayoutCoinTaskClickTask
import app.telemetry.CustomToast
import app.telemetry.DeviceInfo4
import app.telemetry.FuliTaskManager
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.PageEvents
import app.telemetry.StringDecryptor

/**
 * 金币任务点击监听器
 */
class CoinTaskClickListener(
    private val layout: CoinGroupLayout,
    private val coinKey: String,
    private val count: Int
) : View.OnClickListener {

    companion object {
        /**
         * Shared by all instances and assigned once, when the companion is initialised, so each
         * click reuses this static part and only the join point is new.
         */
        private var clickJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            // Runs during companion initialisation, so clickJoinPoint is already assigned before
            // any instance can call onClick.
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("CoinGroupLayout.kt", CoinTaskClickListener::class.java)
            // The signature describes onClick taking one android.view.View and returning void,
            // under the source name "CoinGroupLayout.kt"; the trailing number is passed through as
            // given.
            clickJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature("11", "onClick", "", "android.view.View", "", "", "void"),
                473
            )
        }

        @JvmStatic
        fun handleClick(listener: CoinTaskClickListener, view: View, joinPoint: JoinPoint2) {
            // Only the first branch whose decoded value equals coinKey runs. A key that matches
            // neither branch logs nothing but still goes on to the network check.
            when (listener.coinKey) {
                StringDecryptor.decode("") -> {
                    PageEvents.INSTANCE.logCountWithNameAlt(listener.count, StringDecryptor.decode(""))
                }
                StringDecryptor.decode("") -> {
                    PageEvents.INSTANCE.logCountWithNameAlt(listener.count, StringDecryptor.decode(""))
                }
            }
            
            // An offline tap returns after the toast, so the views are not disabled and nothing is
            // granted, though the count above has already been logged.
            if (!DeviceInfo4.isNetworkConnected(listener.layout.context)) {
                CustomToast.makeText(
                    listener.layout.context,
                    listener.layout.context.getString(R.string.network_error),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            
            // Disabling first blocks repeat taps during the action; every path from here on
            // reaches the delayed re-enable below.
            CoinGroupLayout.disableCoinViews(listener.layout)
            
            when (listener.coinKey) {
                StringDecryptor.decode("") -> {
                    FuliTaskManager.INSTANCE.performClick(StringDecryptor.decode(""))
                    // The raw coinKey is passed on, not the decoded branch value.
                    StepsGoldChecker.getChecker().grantCoin(listener.coinKey)
                }
                StringDecryptor.decode("") -> {
                    CoinGroupLayout.openWalkPunch(listener.layout)
                    StepsGoldChecker.getChecker().grantCoin(listener.coinKey)
                }
            }
            
            // The re-enable is posted on stepsCoinView; when that view is null the safe call skips
            // it and the coin views stay disabled.
            listener.layout.stepsCoinView?.postDelayed({
                CoinGroupLayout.enableCoinViews(listener.layout)
            }, 500L)
        }
    }

    // 经切面环绕通知执行点击逻辑
    override fun onClick(view: View) {
        // Built per click from the shared static part, with this as both this and target and the
        // tapped view as the single argument.
        val joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view)
        val aspect = ClickAspect.aspectOf()
        // The order listener, view, join point matches the parameters of handleClick.
        val args = arrayOf<Any?>(this, view, joinPoint)
        // onClick does nothing after this, so any handling of the tap is reached through
        // traceClick; the integer is passed unchanged.
        aspect.traceClick(CoinGroupLayoutCoinTaskClickTask(args).linkClosureAndJoinPoint(69648))
    }
}
