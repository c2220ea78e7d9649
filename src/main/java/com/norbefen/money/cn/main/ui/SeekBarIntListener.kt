/*
 * Marks the entrance manager as pending on any value; the integer itself is ignored.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.EntranceManager

internal object SeekBarIntListener : (Int) -> Unit {
    override fun invoke(value: Int) {
        EntranceManager.INSTANCE.setPending(true)
    }
}
