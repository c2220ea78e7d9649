/*
 * Alternate callback that only dismisses the result dialog, when one is set.
 */
package com.norbefen.money.cn.wish.ui

internal class ResultDialogDismissAction internal constructor(private val action: ResultDialogProgressListener) : Function0<Unit> {
    override fun invoke() {
        action.activity.resultDialog?.dismiss()
    }
}
