/*
 * Hands back the shared ViewModelFactory singleton each time it is invoked, so it can serve as a
 * factory producer.
 */
package com.norbefen.money.cn.fuli.ui

import app.telemetry.ViewModelFactory

internal object EntranceViewModelProvider : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory = ViewModelFactory.INSTANCE
}
