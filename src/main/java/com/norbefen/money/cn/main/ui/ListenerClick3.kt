package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.ClickAspect
import app.telemetry.AnalyticsTracker4
import app.telemetry.JoinPoint2
import app.telemetry.JoinPointFactory
import app.telemetry.ListenerClick3Closure
import app.telemetry.StringDecryptor

class ListenerClick3(private val fragment: MainFragment) : View.OnClickListener {
    companion object {
        private lateinit var joinPoint: JoinPoint2.JoinPointStaticPart

        init {
            val factory = JoinPointFactory("MainFragment.kt", ListenerClick3::class.java)
            this.joinPoint = factory.makeStaticPart(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                1039
            )
        }

        // Body of onClick, run by the click aspect through the closure.
        @JvmStatic
        fun handleClick(listener: ListenerClick3, view: View?, jp: JoinPoint2?) {
            if (listener.fragment.getActivity() != null) {
                (listener.fragment.getActivity() as MainActivity).openUrl(StringDecryptor.decode(""))
                AnalyticsTracker4.instance.trackScreen(StringDecryptor.decode(""))
            }
        }
    }

    public override fun onClick(view: View?) {
        val jp = JoinPointFactory.makeJP(joinPoint, this, this, view)
        val runnable = ListenerClick3Closure(
            arrayOf<Any?>(
                this,
                view,
                jp
            )
        ).linkClosureAndJoinPoint(69648)
        ClickAspect.getInstance().traceClick(runnable)
    }
}
