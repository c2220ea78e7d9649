/*
 * Shared Boolean callback that sends one fixed three-part event, ignores its argument and passes
 * null as the middle value.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor

object ExplosionResultCloseAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        EventReporter5.INSTANCE.reportEventTriple(
            StringDecryptor.decode(""),
            null,
            StringDecryptor.decode("")
        )
    }
}
