/*
 * Posts MessageEvent.TAB_FRAG_TASK on RxBus. It then reports a basic event with the step target
 * id, a decoded string, the fragment amount and the source.
 */
package com.norbefen.money.cn.main.ui

import com.norbefen.money.cn.common.event.MessageEvent
import app.telemetry.MessageHolder
import app.telemetry.MultiFieldEventReporter
import app.telemetry.RxBus
import app.telemetry.StringDecryptor

internal class StepTaskPrizesAction(
    private val stepTargetId: String,
    private val fragmentAmount: Int,
    private val source: String
) : () -> Unit {

    override fun invoke() {
        RxBus.getInstance().post(
            MessageHolder(
                MessageEvent.TAB_FRAG_TASK,
                StringDecryptor.decode("")
            )
        )
        // Reporting happens after the post, in the same invoke call, using the values fixed at
        // construction.
        MultiFieldEventReporter.INSTANCE.reportBasicEvent(
            stepTargetId,
            StringDecryptor.decode(""),
            fragmentAmount,
            source
        )
    }
}
