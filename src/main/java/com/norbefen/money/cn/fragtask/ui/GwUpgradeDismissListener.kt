/*
 * Dismisses a NotifyDialog on click, with the click routed through ClickAspect's tracing. onClick
 * only builds a join point and passes a closure to traceClick; the dismissal itself sits in
 * onClickBody. The static part that every join point uses is built once, when the companion
 * initializes.
 */
package com.norbefen.money.cn.fragtask.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.GwUpgradeDismissClosure
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.NotifyDialog

class GwUpgradeDismissListener(private val dialog: NotifyDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Pairs the shared static part with this listener and the clicked view.
        val joinPoint = JoinPointFactory.makeJoinPoint(
            clickJoinPoint,
            this,
            this,
            view
        )
        ClickAspect.aspectOf().traceClick(
            GwUpgradeDismissClosure(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        @JvmStatic
        fun onClickBody(
            listener: GwUpgradeDismissListener,
            view: View?,
            joinPoint: JoinPoint2
        ) {
            listener.dialog.dismiss()
        }

        /**
         * It is declared before the init block, so its null initializer runs first and the value
         * set in init stays.
         */
        private var clickJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            /* FragTaskFragment.kt:416 */
            val factory = JoinPointFactory("FragTaskFragment.kt", GwUpgradeDismissListener::class.java)
            clickJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.fragtask.ui.FragTaskFragment\$tryShowGwUpgradeDialog\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                416
            )
        }
    }
}
