/*
 * Handles a sign-in response for the task fragment by binding the returned info to the punch
 * layout, then showing the sign result if prizes came back. A null response does nothing.
 */
package com.norbefen.money.cn.fragtask.ui

import app.telemetry.TaskCenterCache
import com.norbefen.money.cn.R
import com.norbefen.money.cn.fragtask.api.bean.SignInResp
import com.norbefen.money.cn.fragtask.widget.FragTaskPunchLayout

class SignInResultCallback(
    private val fragment: FragTaskFragment,
    private val isAuto: Boolean
) : (SignInResp?) -> Unit {
    override fun invoke(resp: SignInResp?) {
        if (resp != null) {
            resp.info?.let {
                fragment.view?.findViewById<FragTaskPunchLayout>(R.id.punchLayout)?.bindSignInInfo(it)
            }
        }
        if (resp != null) {
            resp.prizes?.let {
                // The result is flagged as final when the current day index equals the cache's
                // step limit, e.g. day 7 with a limit of 7 gives true and day 3 gives false.
                FragTaskFragment.showSignResultFor(
                    fragment,
                    it,
                    resp.info.currentDayIdx == TaskCenterCache.INSTANCE.getStepLimit(),
                    resp.info,
                    isAuto
                ) {
                    // After the result closes, a day index of 1 clears the punch group.
                    if (resp.info.currentDayIdx == 1) {
                        fragment.view?.findViewById<FragTaskPunchLayout>(R.id.punchLayout)
                            ?.punchGroup?.clear()
                    }
                }
            }
        }
    }
}
