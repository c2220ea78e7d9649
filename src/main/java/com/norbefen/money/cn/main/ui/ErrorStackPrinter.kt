/*
 * RxJava error consumer that prints each received throwable's stack trace through printStack.
 */
package com.norbefen.money.cn.main.ui

import io.reactivex.functions.Consumer

internal object ErrorStackPrinter : Consumer<Throwable> {
    override fun accept(e: Throwable) = printStack(e)

    fun printStack(e: Throwable) {
        e.printStackTrace()
    }
}
