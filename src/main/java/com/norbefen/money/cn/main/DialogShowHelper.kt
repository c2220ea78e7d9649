/*
 * Links the listed DialogHandler instances into a chain through their next fields and starts the
 * chain from the first one. As a lifecycle observer, it empties the list when its owner is
 * destroyed.
 */
package com.norbefen.money.cn.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.telemetry.DialogHandler

class DialogShowHelper : LifecycleObserver {
    private var destroyed = false
    private val dialogs = ArrayList<DialogHandler>()

    suspend fun showDialogs() {
        if (destroyed) {
            return
        }

        // Chain each dialog to the one after it
        dialogs.forEachIndexed { index, dialog ->
            dialog.next = (
                dialogs.getOrNull(
                    index + 1
                )
            )
        }
        val firstDialog = dialogs.getOrNull(0)
        if (firstDialog == null) {
            destroyed = false
            return
        }
        // A null from shouldShow counts as false, and a true result makes later showDialogs calls
        // return at once.
        destroyed = firstDialog.shouldShow() ?: false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        dialogs.clear()
    }

}
