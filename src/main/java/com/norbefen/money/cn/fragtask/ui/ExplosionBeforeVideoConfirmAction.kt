/*
 * No-argument counterpart of the close action that reports a start event keyed by the wrapped
 * fragment's prize key each time it runs.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserFrag

class ExplosionBeforeVideoConfirmAction(
    private val explosionNewUserFrag: ExplosionNewUserFrag
) : Function0<Unit> {
    override fun invoke() {
        EventReporter5.INSTANCE.reportStartPair(explosionNewUserFrag.prizeKey, StringDecryptor.decode(""))
    }
}
