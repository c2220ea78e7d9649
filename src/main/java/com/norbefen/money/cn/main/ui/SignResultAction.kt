/*
 * On invoke, sends MessageEvent.TAB_FRAG_TASK plus a decoded string through RxBus, for listeners
 * of that event.
 */
package com.norbefen.money.cn.main.ui

import com.norbefen.money.cn.common.event.MessageEvent
import app.telemetry.MessageHolder
import app.telemetry.RxBus
import app.telemetry.StringDecryptor

internal object SignResultAction : () -> Unit {

    override fun invoke() {
        RxBus.getInstance().post(
            MessageHolder(
                MessageEvent.TAB_FRAG_TASK,
                StringDecryptor.decode("")
            )
        )
    }
}
