/*
 * Reports a telemetry event each time this listener handles the back key.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.BackKeyListener
import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor

class AwardDialogAction : BackKeyListener() {
    override fun onBackKey() {
        with(EventReporter5.INSTANCE) {
            // Sends a three-part event with no middle value.
            reportEventTriple(
                StringDecryptor.decode(""),
                null,
                StringDecryptor.decode("")
            )
        }
    }
}
