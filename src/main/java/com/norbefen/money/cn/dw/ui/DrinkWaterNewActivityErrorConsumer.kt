package com.norbefen.money.cn.dw.ui

import app.telemetry.Consumer

object DrinkWaterNewActivityErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
