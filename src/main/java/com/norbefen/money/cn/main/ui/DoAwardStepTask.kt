/*
 * Starts the award request for the next step target, using the target's task id and the info's
 * activity key.
 */
package com.norbefen.money.cn.main.ui

import com.norbefen.money.cn.main.bean.StepTargetTask
import com.norbefen.money.cn.main.bean.StepTaskInfo

internal class DoAwardStepTask(
    private val fragment: MainFragment,
    private val nextTarget: StepTargetTask,
    private val info: StepTaskInfo,
    private val stepId: String,
    private val source: String
) : () -> Unit {
    /**
     * New success and failure callbacks are built on each call, carrying the same target, info,
     * step id and source so the success path can build its dialog.
     */
    override fun invoke() {
        fragment.awardStepTask(
            nextTarget.taskId,
            info.activityKey,
            DoAwardSuccessCallback(fragment, nextTarget, info, stepId, source),
            DoAwardFailureCallback(fragment)
        )
    }
}
