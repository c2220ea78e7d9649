/*
 * Handles the record click on MainFragment by reporting the user's login flag and then sending the
 * user to one of two destinations chosen by that flag. The companion creates a single static join
 * point when loaded. onClick pairs it with the listener and the view before passing them through
 * ClickAspect.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.telemetry.ActivityUtils
import app.telemetry.JoinPoint2 as AspectJoinPoint
import app.telemetry.ClickAspect
import app.telemetry.FuliStatsReporter
import app.telemetry.JoinPointFactory
import app.telemetry.RecordClickRunnable
import app.telemetry.StringDecryptor
import app.telemetry.UserSession

class RecordClickListener internal constructor(private val fragment: MainFragment) : View.OnClickListener {

    companion object {

        private lateinit var clickJoinPoint: AspectJoinPoint.JoinPointStaticPart

        @JvmStatic
        fun handleClick(listener: RecordClickListener, view: View?, joinPoint: AspectJoinPoint) {
            // Reporting comes first, so the event is sent whichever branch runs next.
            FuliStatsReporter.INSTANCE.reportFlag(UserSession.INSTANCE.isLoggedIn(), StringDecryptor.decode(""))
            if (UserSession.INSTANCE.isLoggedIn()) {
                ActivityUtils.openLogin(listener.fragment.requireContext(), null, StringDecryptor.decode(""))
            } else {
                // Here MainFragment itself is passed as a Fragment. The other branch needs only
                // its context, which requireContext supplies or throws for if the fragment is
                // detached.
                ActivityUtils.navigate(listener.fragment as Fragment, StringDecryptor.decode(""), false, StringDecryptor.decode(""))
            }
        }

        @JvmStatic
        private fun initStaticJoinPoint() {
            val factory = JoinPointFactory("MainFragment.kt", RecordClickListener::class.java)
            clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$13", "android.view.View", "it", "", "void"), 1167)
        }

        init {
            initStaticJoinPoint()
        }
    }

    override fun onClick(v: View?) {
        val makeJoinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v)
        // The click aspect runs the actual handler through this closure
        ClickAspect.getInstance().traceClick(RecordClickRunnable(arrayOf(this, v, makeJoinPoint)).linkClosureAndJoinPoint(69648))
    }
}
