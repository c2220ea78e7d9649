/*
 * Handles the health list click on MainFragment by recording an analytics event and then opening
 * the health list screen. The companion builds one static join point at class load. onClick
 * combines it with the listener and the clicked view and routes the call through ClickAspect
 * rather than calling openHealthList directly.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.AnalyticsEvents
import app.telemetry.JoinPoint2 as AspectJoinPoint
import app.telemetry.ClickAspect
import app.telemetry.HealthListClickRunnable
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.health.ui.HealthListActivity

class HealthListClickListener internal constructor(private val fragment: MainFragment) : View.OnClickListener {

    companion object {

        private lateinit var clickJoinPoint: AspectJoinPoint.JoinPointStaticPart

        @JvmStatic
        fun openHealthList(listener: HealthListClickListener, view: View?, joinPoint: AspectJoinPoint) {
            AnalyticsEvents.sendName(StringDecryptor.decode(""))
            // The event is sent before this check, so a detached fragment with no context still
            // logs the click but opens nothing.
            listener.fragment.context?.let { context ->
                HealthListActivity.start(context, StringDecryptor.decode(""))
            }
        }

        @JvmStatic
        private fun initStaticJoinPoint() {
            val factory = JoinPointFactory("MainFragment.kt", HealthListClickListener::class.java)
            clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$11", "android.view.View", "it", "", "void"), 1157)
        }

        /**
         * Runs when the companion is first initialized, so clickJoinPoint is set before any
         * onClick reads it, since reading the lateinit field unset would throw.
         */
        init {
            initStaticJoinPoint()
        }
    }

    override fun onClick(v: View?) {
        val makeJoinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v)
        // The click aspect runs the actual handler through this closure
        ClickAspect.getInstance().traceClick(HealthListClickRunnable(arrayOf(this, v, makeJoinPoint)).linkClosureAndJoinPoint(69648))
    }
}
