package com.norbefen.money.cn.main.ui

import app.telemetry.Consumer

internal object StackTraceErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        log(e)
    }

    fun log(e: Throwable) {
        e.printStackTrace()
    }
}
