/*
 * Reloads the task fragment's data on click, with the click routed through ClickAspect's tracing.
 * onClick builds a join point and hands a closure to traceClick rather than doing the work; the
 * reload lives in onClickBody. The static part is built once in the companion's init.
 */
package com.norbefen.money.cn.fragtask.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.FragTaskCbkClickClosure
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory

class PunchClickListener(
    private val fragment: FragTaskFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val joinPoint = JoinPointFactory.makeJoinPoint(
            clickJoinPoint,
            this,
            this,
            view
        )
        ClickAspect.aspectOf().traceClick(
            FragTaskCbkClickClosure(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        @JvmStatic
        fun onClickBody(
            listener: PunchClickListener,
            view: View?,
            joinPoint: JoinPoint2
        ) {
            // Passes true to loadDataFor; view and joinPoint are unused.
            FragTaskFragment.loadDataFor(listener.fragment, true)
        }

        /**
         * It must stay declared above init: its null initializer runs first, then init fills it.
         */
        private var clickJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            /* FragTaskFragment.kt:146 */
            val factory = JoinPointFactory("FragTaskFragment.kt", PunchClickListener::class.java)
            clickJoinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.fragtask.ui.FragTaskFragment\$onViewCreated\$6",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                146
            )
        }
    }
}
