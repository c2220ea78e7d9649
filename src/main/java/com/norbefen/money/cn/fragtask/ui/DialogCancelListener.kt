/*
 * On dialog cancel, resets the shared task center cache by overwriting the account key and
 * enabling redeeming again.
 */
package com.norbefen.money.cn.fragtask.ui

import android.content.DialogInterface
import app.telemetry.TaskCenterCache

object DialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        TaskCenterCache.INSTANCE.setAccountKey("")
        TaskCenterCache.INSTANCE.setCanRedeem(true)
    }
}
