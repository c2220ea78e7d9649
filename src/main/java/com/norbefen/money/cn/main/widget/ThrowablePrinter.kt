package com.norbefen.money.cn.main.widget

import app.telemetry.Consumer

object ThrowablePrinter:Consumer<Throwable> {
    override fun accept(e: Throwable) {
        return printError(e)
    }

    fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
