/*
 * Dismiss counterpart of the cancel reset: it overwrites the shared account key and turns
 * redeeming back on.
 */
package com.norbefen.money.cn.fragtask.ui

import android.content.DialogInterface
import app.telemetry.TaskCenterCache

object DialogDismissResetListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        TaskCenterCache.INSTANCE.setAccountKey("")
        TaskCenterCache.INSTANCE.setCanRedeem(true)
    }
}
