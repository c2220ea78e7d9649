/*
 * Forwards an award failure to an optional handler; when the handler is null, the error is
 * dropped.
 */
package com.norbefen.money.cn.main.ui

internal class DoubleStepFailureCallback(
    private val onDoubleStepTaskFailure: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        onDoubleStepTaskFailure?.invoke(e)
    }
}
