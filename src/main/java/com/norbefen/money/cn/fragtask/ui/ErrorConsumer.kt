package com.norbefen.money.cn.fragtask.ui

import io.reactivex.functions.Consumer
import app.telemetry.TaskCenterCache

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
        TaskCenterCache.onRequestError(e)
        TaskCenterCache.setCanRedeem(true)
        TaskCenterCache.setAccountKey("")
    }
}
