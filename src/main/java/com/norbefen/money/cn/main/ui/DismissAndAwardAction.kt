/*
 * Closes the step-task dialog first, then hands control to DoAwardStepTask, which requests the
 * award.
 */
package com.norbefen.money.cn.main.ui

import app.shared.core.util.StepTaskDialog

internal class DismissAndAwardAction(
    private val dialog: StepTaskDialog,
    private val doAwardStepTask: DoAwardStepTask
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        doAwardStepTask.invoke()
    }
}
