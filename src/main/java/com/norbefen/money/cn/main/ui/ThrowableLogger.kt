package com.norbefen.money.cn.main.ui

import app.telemetry.ValueConsumer

/**
 * Consumer that prints the stack trace of each received error.
 */
internal object ThrowableLogger : ValueConsumer<Throwable> {

    override fun accept(error: Throwable) {
        logError(error)
    }

    fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
