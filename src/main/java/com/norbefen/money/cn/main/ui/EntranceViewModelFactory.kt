/*
 * Returns the shared ViewModelFactory.INSTANCE on every call.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.ViewModelFactory

internal object EntranceViewModelFactory : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory = ViewModelFactory.INSTANCE
}
