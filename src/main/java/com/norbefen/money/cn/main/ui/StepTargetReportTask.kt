/*
 * When the back key is pressed, reports a step target event carrying the event name, the page
 * name, and the task's prize amount and kind.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.BackKeyListener
import app.telemetry.MultiFieldEventReporter
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.main.bean.StepTargetTask

class StepTargetReportTask internal constructor(private val event: String, private val pageName: String, private val data: StepTargetTask) : BackKeyListener() {

    public override fun onBackKey() {
        MultiFieldEventReporter.INSTANCE.reportTripleStringEvent(StringDecryptor.decode(""), event, pageName, data.prize.prizeAmount, data.prize.prizeKind)
    }
}
