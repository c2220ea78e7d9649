/*
 * A click listener bound to a HeartDetectGuideDialog that passes each click to
 * ClickAspect.traceClick inside a HeartGuideDialogSourceAction built from itself, the view and a
 * join point. The join point's static part is prepared once in the companion and shared across
 * instances. handleClick reports the dialog's mSource through logAction for GUDIDE or logType for
 * ERROR, then dismisses the dialog.
 */
package com.norbefen.money.cn.heart.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.EventTracker4
import app.telemetry.HeartGuideDialogSourceAction
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory

class SourceClickListener internal constructor(private val dialog: HeartDetectGuideDialog) : View.OnClickListener {

    companion object {
        private var sourceJoinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            // Runs on class initialization, so sourceJoinPoint is ready before the first onClick.
            prepareJoinPoints()
        }

        private fun prepareJoinPoints() {
            val factory = JoinPointFactory("HeartDetectGuideDialog.kt", SourceClickListener::class.java)
            sourceJoinPoint = factory
                    .makeStaticPart("method-execution",
                            factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.heart.ui.HeartDetectGuideDialog\$init$2", "android.view.View", "it", "", "void"),
                            69)
        }

        @JvmStatic
        fun handleClick(clickListener: SourceClickListener, view: View?, joinPoint: JoinPoint2?) {
            when (clickListener.dialog.mType) {
                HeartDetectGuideDialog.DialogType.GUDIDE -> EventTracker4.INSTANCE.logAction(clickListener.dialog.mSource)
                HeartDetectGuideDialog.DialogType.ERROR -> EventTracker4.INSTANCE.logType(clickListener.dialog.mSource)
                else -> {}
            }
            // Reached for every dialog type, so clicks on other types only dismiss.
            HeartDetectGuideDialog.dismissDialog(clickListener.dialog)
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = JoinPointFactory.makeJP(sourceJoinPoint, this, this, view)
        val aspect = ClickAspect.aspectOf()
        // Same order as handleClick's parameters: listener, view, join point.
        val args = arrayOf<Any?>(this, view, joinPoint)
        aspect.traceClick(HeartGuideDialogSourceAction(args).linkClosureAndJoinPoint(69648))
    }
}
