/*
 * RxJava error consumer that prints the stack trace and then runs the optional callback; a null
 * callback means printing only.
 */
package com.norbefen.money.cn.walkpunch.ui

import io.reactivex.functions.Consumer

class ErrorCallbackConsumer(private val callback: (() -> Unit)?) : Consumer<Throwable> {
    
    override fun accept(t: Throwable) {
        handleError(t)
    }
    
    fun handleError(e: Throwable) {
        e.printStackTrace()
        callback?.invoke()
    }
}
