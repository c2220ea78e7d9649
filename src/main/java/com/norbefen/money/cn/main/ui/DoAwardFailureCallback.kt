package com.norbefen.money.cn.main.ui

internal class DoAwardFailureCallback(
    private val fragment: MainFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.refreshStepTask(true)
    }
}
