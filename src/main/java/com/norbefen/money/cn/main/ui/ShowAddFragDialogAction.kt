/*
 * Each time it is invoked, reports a labeled event through EventReporter5, passing the
 * constructor's from string between two decoded strings.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor

internal class ShowAddFragDialogAction(
    private val from: String
) : () -> Unit {

    override fun invoke() {
        EventReporter5.INSTANCE.reportLabeledEvent(
            StringDecryptor.decode(""),
            from,
            StringDecryptor.decode("")
        )
    }
}
