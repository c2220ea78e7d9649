/*
 * When invoked, reports a placement event with the source, step id, and the next target's prize
 * amount and kind.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.MultiFieldEventReporter
import com.norbefen.money.cn.main.bean.StepTargetTask

internal class ReportAwardStepEvent(
    private val source: String,
    private val stepId: String,
    private val nextTarget: StepTargetTask
) : () -> Unit {
    override fun invoke() {
        MultiFieldEventReporter.INSTANCE.reportPlacementEvent(source, stepId, nextTarget.prize.prizeAmount, nextTarget.prize.prizeKind)
    }
}
