/*
 * Closes the drink-water screen when its close control is clicked. onClick does no closing itself:
 * it packs the handler, the clicked view and a join point into a
 * DrinkWaterNewActivityBackClickAction for ClickAspect.traceClick. handleClick holds the click's
 * effect: it stops the screen's Lottie animation, tracks a decoded label and finishes the
 * activity. The static join point part is built once, in the companion object's initializer, and
 * every click reuses it.
 */
package com.norbefen.money.cn.dw.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.DrinkWaterNewActivityBackClickAction
import app.telemetry.EventTracker2
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor

class DrinkWaterNewActivityCloseClickHandler(private val activity: DrinkWaterNewActivity) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = JoinPointFactory("DrinkWaterNewActivity.kt", DrinkWaterNewActivityCloseClickHandler::class.java)
            // The signature describes an onClick that takes one View and returns void.
            // makeJoinPoint in onClick reads this static part, and companion initialization sets
            // it before any handler instance exists.
            joinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.dw.ui.DrinkWaterNewActivity\$onCreate\$2", "android.view.View", "it", "", "void"), 93)
        }

        @JvmStatic
        fun handleClick(handler: DrinkWaterNewActivityCloseClickHandler, view: View, jp: JoinPoint2) {
            DrinkWaterNewActivity.stopLottieOf(handler.activity)
            EventTracker2.INSTANCE.trackLabel(StringDecryptor.decode(""))
            // finish comes last, so the animation stop and the tracking both run against a live
            // activity.
            handler.activity.finish()
        }
    }

    override fun onClick(view: View) {
        val jp = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view)
        val aspect = ClickAspect.getInstance()
        val os = arrayOf<Any>(this, view, jp)
        aspect.traceClick(DrinkWaterNewActivityBackClickAction(os).linkClosureAndJoinPoint(69648))
    }
}
