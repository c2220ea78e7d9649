/*
 * When invoked, reports an event led by a fixed decoded tag, followed by the source, step id, and
 * the next target's prize amount and kind.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.MultiFieldEventReporter
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.main.bean.StepTargetTask

internal class ReportAwardStepEventWithTag(
    private val source: String,
    private val stepId: String,
    private val nextTarget: StepTargetTask
) : () -> Unit {
    /**
     * Differs from ReportAwardStepEvent only in the leading tag and the reporter method it calls.
     */
    override fun invoke() {
        MultiFieldEventReporter.INSTANCE.reportTripleStringEvent(
            StringDecryptor.decode("Cg4="),
            source,
            stepId,
            nextTarget.prize.prizeAmount,
            nextTarget.prize.prizeKind
        )
    }
}
