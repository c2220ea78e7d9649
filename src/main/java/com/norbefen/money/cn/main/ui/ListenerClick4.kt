/*
 * Click listener whose traced body reports a punch event, then opens the walk-punch screen for a
 * logged-in user or starts a screen from the fragment otherwise. onClick turns each click into a
 * join point from the companion's one-time static part, wraps it with the listener and view in a
 * closure, and gives it to the click aspect, which runs handleClick.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.ClickAspect
import app.telemetry.PunchEventReporter
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.ListenerClick4Closure
import app.telemetry.StringDecryptor
import app.telemetry.UserSession
import com.norbefen.money.cn.walkpunch.ui.WalkPunchActivity

class ListenerClick4(private val fragment: MainFragment) : View.OnClickListener {
    companion object {
        private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

        init {
            val factory = JoinPointFactory("MainFragment.kt", ListenerClick4::class.java)
            this.joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$4",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1044
            )
        }

        // Body of onClick, run by the click aspect through the closure.
        @JvmStatic
        fun handleClick(listener: ListenerClick4, view: View?, jp: JoinPoint2?) {
            // Reported before the login check, so the event fires on every click, whichever branch
            // follows.
            PunchEventReporter.INSTANCE.reportEvent(StringDecryptor.decode(""))
            if (UserSession.INSTANCE.isLoggedIn()) {
                // When logged in, uses requireContext, whereas the other branch passes the
                // fragment itself.
                WalkPunchActivity.start(
                    listener.fragment.requireContext(),
                    StringDecryptor.decode("")
                )
            } else {
                // When not logged in, launches from the fragment with false as the third argument.
                ActivityUtils.launchFromFragment(
                    listener.fragment,
                    StringDecryptor.decode(""),
                    false,
                    StringDecryptor.decode("")
                )
            }
        }
    }

    public override fun onClick(view: View?) {
        val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
        val runnable = ListenerClick4Closure(
            arrayOf<Any?>(
                this,
                view,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        ClickAspect.getInstance().traceClick(runnable)
    }
}
