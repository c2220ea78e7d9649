/*
 * Forwards a successful double-step award response to an optional handler, and does nothing when
 * no handler was supplied.
 */
package com.norbefen.money.cn.main.ui

import com.norbefen.money.cn.main.bean.AwardStepTaskResp

internal class DoubleStepSuccessCallback(
    private val onDoubleStepTaskSuccess: ((AwardStepTaskResp) -> Unit)?
) : (AwardStepTaskResp) -> Unit {
    override fun invoke(resp: AwardStepTaskResp) {
        onDoubleStepTaskSuccess?.invoke(resp)
    }
}
