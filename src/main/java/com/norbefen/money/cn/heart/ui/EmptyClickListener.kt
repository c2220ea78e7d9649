/*
 * A click listener bound to a HeartDetectGuideDialog that routes each click through
 * ClickAspect.traceClick, wrapping itself, the view and a join point in a HeartGuideDialogAction.
 * The join point's static part is built once per class in the companion and shared by every
 * instance. handleClick logs a screen event for GUDIDE dialogs or a state event for ERROR dialogs,
 * then dismisses the dialog.
 */
package com.norbefen.money.cn.heart.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.EventTracker4
import app.telemetry.HeartGuideDialogAction
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.StringDecryptor

class EmptyClickListener internal constructor(private val dialog: HeartDetectGuideDialog) : View.OnClickListener {

    companion object {
        private var emptyJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            // Companion init runs when the class is initialized, so emptyJoinPoint is set before
            // any onClick reads it.
            prepareJoinPoints()
        }

        private fun prepareJoinPoints() {
            val factory = JoinPointFactory("HeartDetectGuideDialog.kt", EmptyClickListener::class.java)
            emptyJoinPoint = factory
                    .makeStaticPart("method-execution",
                            factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.heart.ui.HeartDetectGuideDialog\$init$1", "android.view.View", "it", "", "void"),
                            57)
        }

        @JvmStatic
        fun handleClick(clickListener: EmptyClickListener, view: View?, joinPoint: JoinPoint2?) {
            when (clickListener.dialog.mType) {
                HeartDetectGuideDialog.DialogType.GUDIDE -> EventTracker4.INSTANCE.logScreen(StringDecryptor.decode(""))
                HeartDetectGuideDialog.DialogType.ERROR -> EventTracker4.INSTANCE.logState(StringDecryptor.decode(""))
                else -> {}
            }
            // Dismissal happens for every dialog type, including ones that log nothing.
            HeartDetectGuideDialog.dismissDialog(clickListener.dialog)
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = JoinPointFactory.makeJP(emptyJoinPoint, this, this, view)
        val aspect = ClickAspect.aspectOf()
        // Argument order matches handleClick's parameters: listener, view, join point.
        val args = arrayOf<Any?>(this, view, joinPoint)
        aspect.traceClick(HeartGuideDialogAction(args).linkClosureAndJoinPoint(69648))
    }
}
