/*
 * Prints the stack trace of errors from RxJava streams, such as the lottery subscription.
 */
package com.norbefen.money.cn.main.widget

import io.reactivex.functions.Consumer

object ThrowablePrinter:Consumer<Throwable> {
    override fun accept(e: Throwable) {
        return printError(e)
    }

    fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
