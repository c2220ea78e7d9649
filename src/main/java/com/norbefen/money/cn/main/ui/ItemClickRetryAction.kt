package com.norbefen.money.cn.main.ui

import app.telemetry.RewardDialogData
import app.telemetry.StepAction
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.main.bean.AwardStepTaskResp

internal class ItemClickRetryAction(
    private val fragment: MainFragment,
    private val status: StepAction
) : () -> Unit {
    override fun invoke() {
        val rewardData = status as RewardDialogData
        fragment.awardStepTask(
            rewardData.goal,
            rewardData.title,
            ItemClickSuccessCallback(fragment, status),
            ItemClickFailureCallback(fragment)
        )
    }
}

internal class ItemClickSuccessCallback(
    private val fragment: MainFragment,
    private val status: StepAction
) : (AwardStepTaskResp) -> Unit {
    override fun invoke(resp: AwardStepTaskResp) {
        fragment.refreshSignInfo()
        if (resp.hasMatchingPrizeUnit()) {
            val rewardData = status as RewardDialogData
            fragment.showStepRewardDialog(
                rewardData.title,
                rewardData.goal,
                status.name,
                rewardData.id,
                resp.sumPrizeValues(),
                StringDecryptor.decode("")
            )
        } else {
            fragment.showStepTaskPrizesDialog(
                status.name,
                resp.getAwardPrizeUnits(),
                resp.getMyPrizesInfo(),
                StringDecryptor.decode("")
            )
        }
    }
}

internal class ItemClickFailureCallback(
    private val fragment: MainFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.refreshStepTask(true)
    }
}
