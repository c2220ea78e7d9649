package com.norbefen.money.cn.lottery.activity

import app.telemetry.EventTracker
import app.telemetry.StringDecryptor

internal object ShowCoinShortCallback : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        EventTracker.instance.logScreenEvent(StringDecryptor.decode(if (show) "" else ""))
    }
}
