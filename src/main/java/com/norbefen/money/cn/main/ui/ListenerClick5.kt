/*
 * Click listener whose traced body logs an analytics event, opens the range screen, and stores the
 * click time as the entrance manager's last prompt. onClick creates a join point from the static
 * part built once in the companion, packs the listener, view and join point into a closure, and
 * passes it to the click aspect to run handleClick.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.AnalyticsTracker5
import app.telemetry.ClickAspect
import app.telemetry.EntranceManager
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.ListenerClick5Closure
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.range.ui.RangeActivity

class ListenerClick5(private val fragment: MainFragment) : View.OnClickListener {
    companion object {
        private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

        init {
            val factory = JoinPointFactory("MainFragment.kt", ListenerClick5::class.java)
            this.joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$5",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1058
            )
        }

        // Body of onClick, run by the click aspect through the closure.
        @JvmStatic
        fun handleClick(listener: ListenerClick5, view: View?, jp: JoinPoint2?) {
            AnalyticsTracker5.INSTANCE.logValidatedEvent(StringDecryptor.decode(""))
            RangeActivity.Companion.launch(listener.fragment.requireContext(), StringDecryptor.decode(""))
            // The time is read after the launch call, in wall-clock milliseconds.
            EntranceManager.INSTANCE.setLastPrompt(System.currentTimeMillis())
        }
    }

    public override fun onClick(view: View?) {
        val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
        // The array order, listener then view then join point, must match handleClick's
        // parameters.
        val runnable = ListenerClick5Closure(arrayOf<Any?>(this, view, jp)).linkClosureAndJoinPoint(69648)
        ClickAspect.getInstance().traceClick(runnable)
    }
}
