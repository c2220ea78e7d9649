/*
 * Handles the check-in click on MainFragment by opening the check-in activity stamped with the
 * current time. A single static join point is built when the companion loads. Each click pairs it
 * with this listener and the clicked view into a runtime join point and passes them through
 * ClickAspect, packed in the same order as startCheckIn's parameters.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.JoinPoint2 as AspectJoinPoint
import app.telemetry.CheckInClickRunnable
import app.telemetry.ClickAspect
import app.telemetry.JoinPointFactory
import app.telemetry.TimeFormat
import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity

class CheckInClickListener internal constructor(private val fragment: MainFragment) : View.OnClickListener {

    companion object {

        private lateinit var clickJoinPoint: AspectJoinPoint.JoinPointStaticPart

        @JvmStatic
        fun startCheckIn(listener: CheckInClickListener, view: View?, joinPoint: AspectJoinPoint) {
            // The view and join point go unused here, and requireContext throws if the fragment is
            // detached by the time the click runs.
            CheckInMoningActivity.launch(listener.fragment.requireContext(), TimeFormat.formatTimestamp(System.currentTimeMillis()))
        }

        @JvmStatic
        private fun initStaticJoinPoint() {
            val factory = JoinPointFactory("MainFragment.kt", CheckInClickListener::class.java)
            clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$12", "android.view.View", "it", "", "void"), 1161)
        }

        init {
            initStaticJoinPoint()
        }
    }

    override fun onClick(v: View?) {
        val makeJoinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v)
        // The click aspect runs the actual handler through this closure
        ClickAspect.getInstance().traceClick(CheckInClickRunnable(arrayOf(this, v, makeJoinPoint)).linkClosureAndJoinPoint(69648))
    }
}
