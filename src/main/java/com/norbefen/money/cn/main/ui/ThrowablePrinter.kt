package com.norbefen.money.cn.main.ui

import app.telemetry.Consumer

internal object ThrowablePrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }
    
    fun logError(t: Throwable) {
        t.printStackTrace()
    }
}
