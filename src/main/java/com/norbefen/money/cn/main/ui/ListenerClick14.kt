/*
 * Click listener whose traced body opens a screen from the fragment's context. onClick turns each
 * click into a join point made from the companion's one-time static part, wraps it with the
 * listener and view in a closure, and gives it to the click aspect, which runs handleClick.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.ClickAspect
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.ListenerClick14Closure

class ListenerClick14(private val fragment: MainFragment) : View.OnClickListener {
    companion object {
        private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

        init {
            val factory = JoinPointFactory("MainFragment.kt", ListenerClick14::class.java)
            this.joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$14",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1180
            )
        }

        // Body of onClick, run by the click aspect through the closure.
        @JvmStatic
        fun handleClick(listener: ListenerClick14, view: View?, jp: JoinPoint2?) {
            // The only input taken from the listener is the fragment's context, read at click
            // time.
            ActivityUtils.launchWithArgs(listener.fragment.getContext(), null, "", "")
        }
    }

    public override fun onClick(view: View?) {
        val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
        // The array order, listener then view then join point, matches handleClick's parameters.
        val runnable = ListenerClick14Closure(
            arrayOf<Any?>(
                this,
                view,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        ClickAspect.getInstance().traceClick(runnable)
    }
}
