package com.norbefen.money.cn.lottery.activity

import app.telemetry.EventTracker
import app.telemetry.StringDecryptor

internal object OnTaskResultCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        EventTracker.instance.logEventName(StringDecryptor.decode(if (success) "" else ""))
    }
}
