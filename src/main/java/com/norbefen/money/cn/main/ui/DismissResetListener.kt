/*
 * On each dismissal of a dialog it is attached to, clears the task-center badge flag.
 */
package com.norbefen.money.cn.main.ui

import android.content.DialogInterface
import app.telemetry.TaskCenterCache

internal object DismissResetListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        TaskCenterCache.INSTANCE.setShowBadge(false)
    }
}
