/*
 * Handles a tap on the lucky chest in a CoinGroupLayout. onClick wraps the listener, the view and
 * a join point in a CoinGroupLayoutLuckyChestTask for ClickAspect.traceClick. The static
 * handleClick reports a show event and starts OpenLuckyChestActivity from the layout's context.
 */
package com.norbefen.money.cn.widget

import android.view.View
import com.norbefen.money.cn.main.luckychest.OpenLuckyChestActivity
import app.telemetry.AnalyticsReporter
import app.telemetry.ClickAspect
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.CoinGroupLayoutLuckyChestTask

/**
 * 幸运宝箱点击监听器
 */
class LuckyChestClickListener(
    private val layout: CoinGroupLayout
) : View.OnClickListener {

    companion object {
        /**
         * Static part shared by all instances, assigned once in the companion's init.
         */
        private var clickJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = JoinPointFactory("CoinGroupLayout.kt", LuckyChestClickListener::class.java)
            // Unlike the other coin listeners, the signature records the parameter name "it" for
            // the View argument.
            clickJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.widget.CoinGroupLayout\$setLuckyChestAtStepCoinPos\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                529
            )
        }

        @JvmStatic
        fun handleClick(listener: LuckyChestClickListener, view: View, joinPoint: JoinPoint2) {
            // No network or login check comes first, and no views are disabled, so repeated taps
            // each report and start the activity again.
            AnalyticsReporter.reportShowEvent()
            OpenLuckyChestActivity.start(listener.layout.context)
        }
    }

    // 经切面环绕通知执行点击逻辑
    override fun onClick(view: View) {
        // Join point for this one click, with this as both this and target.
        val joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view)
        val aspect = ClickAspect.aspectOf()
        val args = arrayOf<Any?>(this, view, joinPoint)
        // Nothing else in onClick runs the click logic; it is reached through traceClick.
        aspect.traceClick(CoinGroupLayoutLuckyChestTask(args).linkClosureAndJoinPoint(69648))
    }
}
