/*
 * Handles the main punch button. onClick wraps the call in a tap task for ClickAspect, and
 * handlePunchClick holds the decision: it ignores rapid repeat taps, then either acts on an
 * already-checked-in state or checks today's steps against the target. Reaching the target punches
 * directly, or, when a coin reward is set, only after rewardCoins reports success.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.view.View
import android.widget.Toast
import app.telemetry.AppConfig3
import app.telemetry.ClickAspect
import app.telemetry.CustomToast
import app.telemetry.PunchEventReporter
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.PunchFragmentTapTaskC
import app.telemetry.RapidClickGuard
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import com.norbefen.money.cn.R

class PunchClickListener(private val fragment: PunchFragment) : View.OnClickListener {
    
    companion object {
        /**
         * Built once in the companion init and shared by all instances.
         */
        private var joinPoint: JoinPoint2.JoinPointStaticPart? = null

        init {
            initJoinPoints()
        }
        
        private fun initJoinPoints() {
            val factory = JoinPointFactory("PunchFragment.kt", PunchClickListener::class.java)
            joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSignature(
                    "11",
                    "onClick",
                    "",
                    "android.view.View",
                    "",
                    "",
                    "void"
                ),
                890
            )
        }
        
        @JvmStatic
        fun handlePunchClick(listener: PunchClickListener, view: View, jp: JoinPoint2) {
            // 间隔过短
            if (RapidClickGuard.isRapidClick(view)) {
                // Dropped taps produce no toast or event.
                return
            }

            if (PunchFragment.isCheckedIn(listener.fragment)) {
                // When already checked in, the flag decides between reporting a start event and
                // opening share, or just showing a toast.
                if (AppConfig3.INSTANCE.isFlagA()) {
                    PunchEventReporter.INSTANCE.reportStart()
                    PunchFragment.openShare(listener.fragment, StringDecryptor.decode(""))
                } else {
                    ToastHelper.showToast(listener.fragment, StringDecryptor.decode(""))
                }
            } else {
                // 未打卡，判断是否达到目标步数
                val stepCounter = StepCounter.getInstance()
                // totalStep is read from the shared StepCounter singleton at tap time, so the
                // check uses the current count.
                val totalSteps = stepCounter.totalStep
                val stepTarget = PunchFragment.getStepTarget(listener.fragment)
                // Strict comparison: with a target of 6000, 5999 steps shows the unfinished toast
                // while exactly 6000 proceeds.
                if (totalSteps < stepTarget) {
                    CustomToast(
                        listener.fragment.requireContext(),
                        listener.fragment.getString(R.string.unfinish_punch_toast),
                        Toast.LENGTH_SHORT, null
                    ).show()
                } else {
                    // 达到目标步数
                    val coin = PunchFragment.getCoinRewardFor(listener.fragment)
                    // A zero or negative coin value skips the reward step and punches at once.
                    if (coin > 0) {
                        PunchFragment.rewardCoins(
                            listener.fragment,
                            StringDecryptor.decode(""),
                            coin
                        ) { success ->
                            if (success) {
                                // A failed reward leaves the punch untriggered.
                                PunchFragment.triggerPunch(listener.fragment)
                            }
                        }
                    } else {
                        PunchFragment.triggerPunch(listener.fragment)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        ClickAspect.getInstance().traceClick(
            PunchFragmentTapTaskC(arrayOf(this, view, JoinPointFactory.makeJoinPoint(joinPoint, this, this, view))).linkClosureAndJoinPoint(69648)
        )
    }
}
