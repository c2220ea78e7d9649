/*
 * Runs when the reward ad ends: it asks PunchFragment to reward the launcher's coin and, only if
 * that succeeds, shows a toast and may pass the punch result to the fragment's listener.
 */
package com.norbefen.money.cn.walkpunch.ui

import com.norbefen.money.cn.R
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.UiHelper

/**
 * 激励视频结束后发放金币；成功时提示翻倍金币，并在今日已打卡时通知监听者。
 */
internal class DoTaskResultAdRewardHandler(
    private val launcher: DoTaskResultAdLauncher
) : Function0<Unit> {
    override fun invoke() {
        PunchFragment.rewardCoins(launcher.fragment, StringDecryptor.decode(""), launcher.coin, { success ->
            if (success) {
                // No toast is shown if the string lookup returns null.
                UiHelper.getStringOrNull(R.string.medal_double_x_coin, launcher.coin)?.let { ToastHelper.showToast(launcher.fragment, it) }
                // This runs only when today is already punched and a listener exists, using the
                // plan's start date, days and target steps plus the records from punchResp.
                if (PunchFragment.isTodayPunchedFor(launcher.fragment)) PunchFragment.getListener(launcher.fragment)?.showStepPunchResult(launcher.punchResp.planInfo.startDate, launcher.punchResp.planInfo.planDays, launcher.punchResp.planInfo.targetSteps, launcher.punchResp.punchRecords)
            }
        })
    }
}
