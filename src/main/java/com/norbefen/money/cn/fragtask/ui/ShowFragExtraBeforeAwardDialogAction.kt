/*
 * Clears the cached account key, turns off redemption in the task center cache, then reports one
 * telemetry event through the triple-argument reporter.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.StringDecryptor

import app.telemetry.EventReporter5
import app.telemetry.TaskCenterCache

internal object ShowFragExtraBeforeAwardDialogAction : () -> Unit {
	override fun invoke() : Unit {
		TaskCenterCache.INSTANCE.setAccountKey("")
		TaskCenterCache.INSTANCE.setCanRedeem(false)
		EventReporter5.INSTANCE.reportEventTriple(StringDecryptor.decode(""), null, StringDecryptor.decode(""))
	}
}
