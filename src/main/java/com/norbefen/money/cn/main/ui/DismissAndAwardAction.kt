package com.norbefen.money.cn.main.ui

import app.telemetry.AwardStepTaskTipDialog

internal class DismissAndAwardAction(
    private val dialog: AwardStepTaskTipDialog,
    private val doAwardStepTask: DoAwardStepTask
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        doAwardStepTask.invoke()
    }
}
