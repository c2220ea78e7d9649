/*
 * Closes the drink-water record screen when its back button is clicked, sending each click through
 * the shared ClickAspect instead of acting directly. onClick builds a join point and a closure
 * object and hands them to traceClick, while onClickAdvice holds the body that finishes the
 * activity.
 */
package com.norbefen.money.cn.dw.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.DrinkWaterRecordActivityBackClickAction
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory

class BackClickListener(private val activity: DrinkWaterRecordActivity) : View.OnClickListener {
    companion object{
        /**
         * Assigned once by the companion init block before any onClick reads it, then shared by
         * every instance.
         */
        private lateinit var onClickStaticPart: JoinPoint2.JoinPointStaticPart
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val factory = JoinPointFactory("DrinkWaterRecordActivity.kt", BackClickListener::class.java)
            onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterRecordActivity\$onCreate\$2", "android.view.View", "it", "", "void"), 41)
        }

        // Actual click body, invoked through the aspect closure
        @JvmStatic
        fun onClickAdvice(activity : BackClickListener, view : View, joinPoint : JoinPoint2) {
            activity.activity.finish()
        }

    }

    override fun onClick(view: View) {
        // Each click gets a new join point that pairs the cached static part with this listener,
        // passed twice, and the clicked view.
        val joinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, view)
        val aspectOf = ClickAspect.getInstance()
        aspectOf.traceClick(DrinkWaterRecordActivityBackClickAction(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

}
