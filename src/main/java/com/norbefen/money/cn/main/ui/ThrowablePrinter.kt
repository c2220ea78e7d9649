/*
 * RxJava error consumer that prints every received throwable's stack trace through logError.
 */
package com.norbefen.money.cn.main.ui

import io.reactivex.functions.Consumer

internal object ThrowablePrinter : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }
    
    fun logError(t: Throwable) {
        t.printStackTrace()
    }
}
