/*
 * Each received time info sets the date utility's base time.
 */
package com.norbefen.money.cn.main.ui

import io.reactivex.functions.Consumer
import app.telemetry.DateUtils3
import com.norbefen.money.cn.common.bean.TimeInfo

internal object TimeInfoConsumer : Consumer<TimeInfo> {
    override fun accept(info: TimeInfo) {
        this.syncTime(info)
    }

    fun syncTime(info: TimeInfo) {
        // The 1000L factor keeps the product a Long; for example, 5 becomes 5000.
        DateUtils3.instance.setBaseTime(info.tsSec * 1000L)
    }
}
