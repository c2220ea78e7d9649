/*
 * A no-argument function object that sends one labeled telemetry event each time it is invoked.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor

/**
 * Being an object, one shared instance serves every caller.
 */
object AwardTaskExtraReporter : () -> Unit {
    override fun invoke() {
        with(EventReporter5.INSTANCE) {
            reportLabeledEvent(
                StringDecryptor.decode(""),
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
        }
    }
}
