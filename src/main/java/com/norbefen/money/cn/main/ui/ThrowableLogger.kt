package com.norbefen.money.cn.main.ui

import io.reactivex.functions.Consumer as ValueConsumer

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
