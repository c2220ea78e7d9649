/*
 * Opens the drink record screen on click, unless a drink is still being submitted, in which case
 * it shows the drinking toast and stays put. onClick only packs the handler, the view and a join
 * point into a DrinkWaterNewActivityRecordClickAction for ClickAspect.traceClick. handleClick
 * holds the click's effect and first tracks whether the user is logged in. The static join point
 * part is built once, in the companion object's initializer.
 */
package com.norbefen.money.cn.dw.ui

import android.view.View
import com.norbefen.money.cn.R
import app.telemetry.ClickAspect
import app.telemetry.DrinkWaterNewActivityRecordClickAction
import app.telemetry.EventTracker2
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.ToastHelper
import app.telemetry.UserSession

class DrinkWaterNewActivityRecordClickHandler(private val activity: DrinkWaterNewActivity) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = JoinPointFactory("DrinkWaterNewActivity.kt", DrinkWaterNewActivityRecordClickHandler::class.java)
            // makeJoinPoint in onClick reads this static part, and companion initialization sets
            // it before any handler instance exists.
            joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterNewActivity\$onCreate\$4", "android.view.View", "it", "", "void"), 126)
        }

        @JvmStatic
        fun handleClick(handler: DrinkWaterNewActivityRecordClickHandler, view: View, jp: JoinPoint2) {
            // Tracking runs before the submitting check, so a click that gets blocked is still
            // counted.
            EventTracker2.INSTANCE.trackFlag(UserSession.INSTANCE.isLoggedIn())
            // While the drink response is pending, opening the record screen could show data that
            // is about to change, so the user gets the drinking toast instead.
            if (DrinkWaterNewActivity.isSubmittingOf(handler.activity)) {
                ToastHelper.showToast(handler.activity, handler.activity.getString(R.string.dw_drinking))
                return
            }
            DrinkWaterRecordActivity.start(handler.activity, "")
        }
    }

    override fun onClick(view: View) {
        val jp = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view)
        val aspect = ClickAspect.getInstance()
        val os = arrayOf<Any>(this, view, jp)
        aspect.traceClick(DrinkWaterNewActivityRecordClickAction(os).linkClosureAndJoinPoint(69648))
    }
}
