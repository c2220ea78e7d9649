/*
 * Rx error handler that prints the throwable and forwards it to the task center cache.
 */
package com.norbefen.money.cn.fragtask.ui

import io.reactivex.functions.Consumer
import app.telemetry.TaskCenterCache

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
        // The error is passed on before the redeem flag and account key are restored, so the cache
        // sees it first.
        TaskCenterCache.INSTANCE.onRequestError(e)
        TaskCenterCache.INSTANCE.setCanRedeem(true)
        TaskCenterCache.INSTANCE.setAccountKey("")
    }
}
