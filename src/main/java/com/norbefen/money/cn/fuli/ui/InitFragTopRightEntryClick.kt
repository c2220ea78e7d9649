/*
 * Handles a view click by first recording a stats event and then posting a TAB_FRAG_TASK message
 * on RxBus for subscribers.
 */
package com.norbefen.money.cn.fuli.ui

import android.view.View
import app.telemetry.FuliStatsReporter
import app.telemetry.MessageHolder
import app.telemetry.RxBus
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.common.event.MessageEvent

internal object InitFragTopRightEntryClick : (View) -> Unit {
    override fun invoke(view: View) {
        FuliStatsReporter.INSTANCE.reportRetry()
        // The message pairs the TAB_FRAG_TASK event with a decoded string payload.
        RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
    }
}
