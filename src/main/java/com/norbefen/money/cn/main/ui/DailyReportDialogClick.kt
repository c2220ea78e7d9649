/*
 * Turns each click into a traced call. onClick builds a join point from a static part made once in
 * the companion, packs it with the listener and view into a closure, and hands that closure to the
 * click aspect, which runs handleClick. handleClick opens a screen from the fragment's context,
 * passing the title given at construction.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.ActivityUtils
import app.telemetry.ClickAspect
import app.telemetry.DailyReportClickRunnable
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.walkcore.step.bean.StepRecord

class DailyReportDialogClick(private val title: String, private val record: StepRecord, private val fragment: MainFragment) : View.OnClickListener {
    companion object {
        private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

        /**
         * Runs once when the companion loads, so every click reuses one static part; onClick reads
         * the lateinit joinPoint, which would throw if read before this block.
         */
        init {
            val factory = JoinPointFactory("MainFragment.kt", DailyReportDialogClick::class.java)
            this.joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.norbefen.money.cn.main.ui.MainFragment\$showDailyReportDialog\$\$inlined\$let\$lambda\$1",
                    "android.view.View",
                    "p0",
                    "",
                    "void"
                ),
                1683
            )
        }

        // Body of onClick, run by the click aspect through the closure.
        @JvmStatic
        fun handleClick(listener: DailyReportDialogClick, view: View?, jp: JoinPoint2?) {
            // The context is read from the fragment at click time, and the stored title is the
            // last argument.
            ActivityUtils.launchWithTitle(listener.fragment.getContext(), StringDecryptor.decode(""), true, listener.title)
        }
    }

    public override fun onClick(view: View?) {
        // This listener is both this and target, and the view is the sole argument.
        val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
        // The array order, listener then view then join point, matches handleClick's parameters;
        // the same flag value is passed in every listener here.
        val runnable = DailyReportClickRunnable(
            arrayOf<Any?>(
                this,
                view,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        // The body runs through the aspect rather than being called directly here.
        ClickAspect.getInstance().traceClick(runnable)
    }
}
