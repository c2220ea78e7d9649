/*
 * Boolean callback that reports a start event keyed by the new-user fragment's prize key; the
 * Boolean value is not used.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.EventReporter5
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.fragtask.api.bean.ExplosionNewUserFrag

class ExplosionBeforeVideoCloseAction(
    private val explosionNewUserFrag: ExplosionNewUserFrag
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        EventReporter5.INSTANCE.reportStartPair(explosionNewUserFrag.prizeKey, StringDecryptor.decode(""))
    }
}
