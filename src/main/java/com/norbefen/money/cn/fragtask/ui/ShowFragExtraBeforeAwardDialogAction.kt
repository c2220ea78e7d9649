package com.norbefen.money.cn.fragtask.ui

import app.telemetry.EventReporter5
import app.telemetry.StringDecoder
import app.telemetry.TaskCenterCache

internal object ShowFragExtraBeforeAwardDialogAction : () -> Unit {
	override fun invoke() : Unit {
		TaskCenterCache.setAccountKey("")
		TaskCenterCache.setCanRedeem(false)
		EventReporter5.instance.reportEventTriple(StringDecoder.decode(""), null, StringDecoder.decode(""))
	}
}
