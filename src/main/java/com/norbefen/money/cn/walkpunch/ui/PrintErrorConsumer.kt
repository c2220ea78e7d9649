/*
 * Stateless RxJava error consumer that only prints the stack trace, shared as a single object.
 */
package com.norbefen.money.cn.walkpunch.ui

import io.reactivex.functions.Consumer

object PrintErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        printError(t)
    }
    
    fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
