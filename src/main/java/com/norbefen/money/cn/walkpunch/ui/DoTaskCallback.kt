/*
 * Callable that submits a punch for the fragment's selected task, but only when a page id exists
 * and the task is available, sending success to the prize dialog and errors to the punch-result
 * handler.
 */
package com.norbefen.money.cn.walkpunch.ui

import com.norbefen.money.cn.walkpunch.bean.PunchResp

class DoTaskCallback(
    private val fragment: PunchFragment,
    private val punchResp: PunchResp,
    private val coin: Int
) : () -> Unit {
    override fun invoke() {
        if (fragment.getPageIdValue() != null && fragment.getSelectedTask() != null && fragment.getSelectedTask()!!.isAvailable()) {
            fragment.submitPunch(fragment.getSelectedTask()!!.taskKey, "", { prizeInfos ->
                PunchFragment.showPrizeDialog(fragment, prizeInfos, punchResp, coin)
            }, { throwable ->
                PunchFragment.handlePunchResult(fragment, punchResp, coin)
            })
        }
    }
}
