/*
 * On each back key, reports a three-field event whose last field is the source given at
 * construction.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.BackKeyListener
import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor

class ReportTask(private val source: String) : BackKeyListener() {
    public override fun onBackKey() {
        EventReporter5.INSTANCE.reportEventTriple(
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            this.source
        )
    }
}
