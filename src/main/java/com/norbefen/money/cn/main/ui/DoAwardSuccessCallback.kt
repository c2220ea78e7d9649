package com.norbefen.money.cn.main.ui

import app.telemetry.StringDecryptor
import com.norbefen.money.cn.main.bean.AwardStepTaskResp
import com.norbefen.money.cn.main.bean.StepTargetTask
import com.norbefen.money.cn.main.bean.StepTaskInfo

internal class DoAwardSuccessCallback(
    private val fragment: MainFragment,
    private val nextTarget: StepTargetTask,
    private val info: StepTaskInfo,
    private val stepId: String,
    private val source: String
) : (AwardStepTaskResp) -> Unit {
    override fun invoke(resp: AwardStepTaskResp) {
        fragment.refreshSignInfo()
        if (resp.hasMatchingPrizeUnit()) {
            fragment.showStepRewardDialog(
                info.activityKey,
                nextTarget.taskId,
                stepId,
                nextTarget.targetSteps,
                resp.sumPrizeValues(),
                source
            )
        } else {
            val title = StringDecryptor.decode("") + nextTarget.targetSteps
            fragment.showStepTaskPrizesDialog(title, resp.getAwardPrizeUnits(), resp.getMyPrizesInfo(), source)
        }
    }
}
