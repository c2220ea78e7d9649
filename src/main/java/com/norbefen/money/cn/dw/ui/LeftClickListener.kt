/*
 * Moves the drink-water record screen back one day when the left control is clicked. Each click
 * becomes a join point plus a closure object passed to ClickAspect.traceClick, and onClickAdvice
 * carries the body, which calls previousDay on the activity.
 */
package com.norbefen.money.cn.dw.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.DrinkWaterRecordActivityLeftClickAction
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory

class LeftClickListener(private val activity: DrinkWaterRecordActivity) : View.OnClickListener {
    companion object{
        private lateinit var onClickStaticPart: JoinPoint2.JoinPointStaticPart
        init {
            initJoinPoints()
        }
        private fun initJoinPoints() {
            val factory = JoinPointFactory("DrinkWaterRecordActivity.kt", LeftClickListener::class.java)
            // Describes onClick as a method execution that takes a View and returns void. It is
            // built once and shared by all clicks.
            onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterRecordActivity\$onCreate\$3", "android.view.View", "it", "", "void"), 45)
        }

        // Actual click body, invoked through the aspect closure
        @JvmStatic
        fun onClickAdvice(activity : LeftClickListener, view : View, joinPoint : JoinPoint2) {
            // previousDay leaves the screen unchanged if currentDate fails to parse.
            activity.activity.previousDay()
        }

    }

    override fun onClick(view: View) {
        val joinPoint = JoinPointFactory.makeJP(onClickStaticPart, this, this, view)
        val aspectOf = ClickAspect.getInstance()
        aspectOf.traceClick(DrinkWaterRecordActivityLeftClickAction(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }


}
