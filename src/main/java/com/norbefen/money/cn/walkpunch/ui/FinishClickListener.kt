/*
 * Handles a click that leaves the punch screen. onClick does not act directly; it packs this
 * listener, the view and a join point into a tap task and hands it to ClickAspect for tracing.
 * resetAndFinish holds the action itself: it reports an event tagged with the fragment's page id
 * and then finishes the host activity.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.PunchEventReporter
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.PunchFragmentTapTask
import app.telemetry.StringDecryptor

class FinishClickListener(private val fragment: PunchFragment) : View.OnClickListener {
    
    companion object {
        /**
         * Built once in the companion init and shared by every instance; onClick reads it on each
         * click.
         */
        private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }
        
        private fun initJoinPoints() {
            val factory = JoinPointFactory("PunchFragment.kt", FinishClickListener::class.java)
            joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.walkpunch.ui.PunchFragment\$onViewCreated\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                175
            )
        }
        
        @JvmStatic
        fun resetAndFinish(listener: FinishClickListener, view: View, jp: JoinPoint2) {
            PunchEventReporter.INSTANCE.reportEventWithTwoValues(PunchFragment.getPageId(listener.fragment), StringDecryptor.decode(""), StringDecryptor.decode(""))
            // activity is null once the fragment is detached, so finish is then skipped.
            listener.fragment.activity?.finish()
        }
    }

    override fun onClick(view: View) {
        ClickAspect.getInstance().traceClick(
            PunchFragmentTapTask(arrayOf(this, view, JoinPointFactory.makeJoinPoint(joinPoint, this, this, view))).linkClosureAndJoinPoint(69648)
        )
    }
}
