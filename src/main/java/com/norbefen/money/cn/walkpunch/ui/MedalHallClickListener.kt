/*
 * Handles a click that opens the medal hall. onClick packs this listener, the view and a join
 * point into a tap task and passes it to ClickAspect for tracing. openMedalHall carries the
 * action: it logs an event and starts MedalHallActivity from the fragment's context, with false as
 * its last argument.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.EventLogger8
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.PunchFragmentTapTaskD
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.medal.MedalHallActivity

class MedalHallClickListener(private val fragment: PunchFragment) : View.OnClickListener {
    
    companion object {
        /**
         * Set once by the companion init, before any instance can run onClick, and reused for
         * every click.
         */
        private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }
        
        private fun initJoinPoints() {
            val factory = JoinPointFactory("PunchFragment.kt", MedalHallClickListener::class.java)
            joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.walkpunch.ui.PunchFragment\$onViewCreated\$4",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                186
            )
        }
        
        @JvmStatic
        fun openMedalHall(listener: MedalHallClickListener, view: View, jp: JoinPoint2) {
            EventLogger8.instance.logTertiaryEvent(StringDecryptor.decode(""))
            // requireContext throws if the fragment is not attached, so this must run while the
            // fragment is attached.
            MedalHallActivity.start(listener.fragment.requireContext(), StringDecryptor.decode(""), false)
        }
    }

    override fun onClick(view: View) {
        ClickAspect.getInstance().traceClick(
            PunchFragmentTapTaskD(arrayOf(this, view, JoinPointFactory.makeJoinPoint(joinPoint, this, this, view))).linkClosureAndJoinPoint(69648)
        )
    }
}
