/*
 * Click listener whose traced body sends an analytics text, opens a screen from the fragment's
 * context, and records the click time as a session start in the entrance manager. onClick makes a
 * join point from the companion's one-time static part, bundles it with the listener and view into
 * a closure, and hands that to the click aspect to run handleClick.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.AnalyticsEvents
import app.telemetry.ClickAspect
import app.telemetry.EntranceManager
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.ListenerClick2Closure
import app.telemetry.StringDecryptor

class ListenerClick2(private val fragment: MainFragment) : View.OnClickListener {
    companion object {
        private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

        init {
            val factory = JoinPointFactory("MainFragment.kt", ListenerClick2::class.java)
            this.joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1034
            )
        }

        // Body of onClick, run by the click aspect through the closure.
        @JvmStatic
        fun handleClick(listener: ListenerClick2, view: View?, jp: JoinPoint2?) {
            AnalyticsEvents.sendText(StringDecryptor.decode(""))
            ActivityUtils.launch(listener.fragment.getContext(), StringDecryptor.decode(""))
            // Stores wall-clock milliseconds read after the launch call returns, so the value is
            // slightly later than the click itself.
            EntranceManager.INSTANCE.setSessionStart(System.currentTimeMillis())
        }
    }

    public override fun onClick(view: View?) {
        val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
        val runnable = ListenerClick2Closure(
            arrayOf<Any?>(
                this,
                view,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        ClickAspect.getInstance().traceClick(runnable)
    }
}
