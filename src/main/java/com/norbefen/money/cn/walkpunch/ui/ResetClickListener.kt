/*
 * Handles a click that resets the check-in. onClick wraps this listener, the view and a join point
 * into a tap task for ClickAspect. resetCheckIn holds the action: it reports a resume event and
 * then asks the fragment to reset the punch.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.PunchEventReporter
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.PunchFragmentTapTaskB

class ResetClickListener(private val fragment: PunchFragment) : View.OnClickListener {
    
    companion object {
        /**
         * Built once when the companion object initializes and shared by every instance.
         */
        private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }
        
        private fun initJoinPoints() {
            val factory = JoinPointFactory("PunchFragment.kt", ResetClickListener::class.java)
            joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.walkpunch.ui.PunchFragment\$onViewCreated\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                180
            )
        }
        
        @JvmStatic
        fun resetCheckIn(listener: ResetClickListener, view: View, jp: JoinPoint2) {
            // Reporting happens first, so the event is sent even if the reset throws.
            PunchEventReporter.INSTANCE.reportResume()
            PunchFragment.resetPunch(listener.fragment)
        }
    }

    override fun onClick(view: View) {
        ClickAspect.getInstance().traceClick(
            PunchFragmentTapTaskB(arrayOf(this, view, JoinPointFactory.makeJoinPoint(joinPoint, this, this, view))).linkClosureAndJoinPoint(69648)
        )
    }
}
