/*
 * Handles any error from the stream by printing its stack trace.
 */
package com.norbefen.money.cn.dw.ui

import io.reactivex.functions.Consumer

object DrinkWaterNewActivityErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
