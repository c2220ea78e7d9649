/*
 * Only reports an event and posts nothing on RxBus. It passes the step target id, fragment amount
 * and source to reportWithTwoStrings, with two decoded strings placed between them.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.MultiFieldEventReporter
import app.telemetry.StringDecryptor

internal class StepTaskPrizesReportAction(
    private val stepTargetId: String,
    private val fragmentAmount: Int,
    private val source: String
) : () -> Unit {

    override fun invoke() {
        MultiFieldEventReporter.INSTANCE.reportWithTwoStrings(
            stepTargetId,
            StringDecryptor.decode(""),
            fragmentAmount,
            StringDecryptor.decode(""),
            source
        )
    }
}
