/*
 * RxJava error consumer that prints the stack trace of each throwable it receives.
 */
package com.norbefen.money.cn.main.ui

import io.reactivex.functions.Consumer

internal object StackTraceErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        log(e)
    }

    fun log(e: Throwable) {
        e.printStackTrace()
    }
}
