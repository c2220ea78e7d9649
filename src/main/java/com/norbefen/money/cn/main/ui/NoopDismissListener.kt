/*
 * Dismiss listener that takes no action when its dialog is dismissed.
 */
package com.norbefen.money.cn.main.ui

import android.content.DialogInterface

internal object NoopDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
