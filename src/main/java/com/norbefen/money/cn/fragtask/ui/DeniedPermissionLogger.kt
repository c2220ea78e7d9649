/*
 * Logs each permission result list through Logger8, appended to a fixed prefix.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.Logger8
import app.telemetry.PermissionListener
import app.telemetry.StringDecryptor

object DeniedPermissionLogger : PermissionListener {
    override fun onResult(list: List<String>) {
        Logger8.log(StringDecryptor.decode("") + list)
    }
}
