/*
 * Dismiss listener that does nothing, for callers that require one.
 */
package com.norbefen.money.cn.fragtask.ui

import android.content.DialogInterface

object NoOpDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
