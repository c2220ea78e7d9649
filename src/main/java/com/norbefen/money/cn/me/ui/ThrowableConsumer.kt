/*
 * Shared Rx error consumer that only prints each Throwable's stack trace, so subscriptions using
 * it do not rethrow the error.
 */
package com.norbefen.money.cn.me.ui

import io.reactivex.functions.Consumer

internal object ThrowableConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        printError(t)
    }

    private fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
