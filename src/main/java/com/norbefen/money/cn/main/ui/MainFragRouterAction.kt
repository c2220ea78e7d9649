/*
 * Sends a mapped analytics event, then posts a TAB_FRAG_TASK message with a decoded argument on
 * the RxBus, so subscribers listening for that event receive it.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.AnalyticsEvents
import app.telemetry.MessageHolder
import app.telemetry.RxBus
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.common.event.MessageEvent

internal object MainFragRouterAction : () -> Unit {
    override fun invoke() {
        AnalyticsEvents.sendMapped(
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
        RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
    }
}
