/*
 * Switches the main screen to the record tab by posting a TAB_RECORD message on RxBus. As a
 * singleton object, one listener instance serves every view it is set on. Its static join point is
 * built on first access to the object.
 */
package com.norbefen.money.cn.main.ui

import android.view.View
import app.telemetry.JoinPoint2 as AspectJoinPoint
import app.telemetry.ClickAspect
import app.telemetry.JoinPointFactory
import app.telemetry.MessageHolder
import app.telemetry.RecordTabClickRunnable
import app.telemetry.RxBus
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.common.event.MessageEvent

object RecordTabClickListener : View.OnClickListener {

    private lateinit var clickJoinPoint: AspectJoinPoint.JoinPointStaticPart

    @JvmStatic
    fun switchToRecordTab(button: RecordTabClickListener, view: View?, joinPoint: AspectJoinPoint) {
        // The button parameter is always this same object. No view state is read; the method only
        // posts a message.
        RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_RECORD, StringDecryptor.decode("")))
    }

    @JvmStatic
    private fun initStaticJoinPoint() {
        val factory = JoinPointFactory("MainFragment.kt", RecordTabClickListener::class.java)
        clickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.main.ui.MainFragment\$initListeners\$15", "android.view.View", "it", "", "void"), 1184)
    }

    init {
        initStaticJoinPoint()
    }

    override fun onClick(v: View?) {
        val makeJoinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v)
        // The click aspect runs the actual handler through this closure
        ClickAspect.getInstance().traceClick(RecordTabClickRunnable(arrayOf(this, v, makeJoinPoint)).linkClosureAndJoinPoint(69648))
    }
}
