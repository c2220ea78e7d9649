/*
 * Adapts a plain Kotlin callback into a dialog dismiss listener and ignores the dialog argument.
 */
package com.norbefen.money.cn.fragtask.ui

import android.content.DialogInterface

class DismissCallbackListener(private val callback: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback.invoke()
    }
}
