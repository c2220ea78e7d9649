/*
 * RxJava error Consumer that prints each Throwable's stack trace and does nothing else.
 */
package com.norbefen.money.cn.medal

import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
