/*
 * RxJava error Consumer that swallows any Throwable without logging it.
 */
package com.norbefen.money.cn.medal

import io.reactivex.functions.Consumer

internal object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
