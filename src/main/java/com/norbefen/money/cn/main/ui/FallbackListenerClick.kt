/*
 * Handles a click whose path depends on login state, traced like the other listeners. onClick
 * builds a join point from the static part made once in the companion, packs the listener, view
 * and join point into a closure, and passes it to the click aspect, which runs handleClick.
 * handleClick reports the login flag, then opens one screen from the fragment or another from its
 * context.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.ClickAspect
import app.telemetry.EventLogger4
import app.telemetry.FallbackClickRunnable
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor
import app.telemetry.UserSession

class FallbackListenerClick(private val fragment: MainFragment) : View.OnClickListener {
    companion object {
        private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

        init {
            val factory = JoinPointFactory("MainFragment.kt", FallbackListenerClick::class.java)
            this.joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "",
                    "android.view.View",
                    "",
                    "",
                    "void"
                ),
                608
            )
        }

        // Body of onClick, run by the click aspect through the closure.
        @JvmStatic
        fun handleClick(listener: FallbackListenerClick, view: View?, jp: JoinPoint2?) {
            // The flag reported here and the branch below each read the session separately.
            EventLogger4.INSTANCE.reportFlag(UserSession.INSTANCE.isLoggedIn(), StringDecryptor.decode(""))
            if (!UserSession.INSTANCE.isLoggedIn()) {
                // When not logged in, starts the target from the fragment itself, with false as
                // the third argument.
                ActivityUtils.launchFromFragment(
                    listener.fragment,
                    StringDecryptor.decode(""),
                    false,
                    StringDecryptor.decode("")
                )
            } else {
                // When logged in, starts the target directly from the fragment's context.
                ActivityUtils.launchSimple(listener.fragment.getContext(), StringDecryptor.decode(""))
            }
        }
    }

    override fun onClick(view: View?) {
        // Each click gets a fresh join point from the shared static part, with this listener as
        // both this and target.
        val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
        val runnable = FallbackClickRunnable(
            arrayOf<Any?>(
                this,
                view,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        ClickAspect.getInstance().traceClick(runnable)
    }
}
