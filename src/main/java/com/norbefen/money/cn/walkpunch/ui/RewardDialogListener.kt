/*
 * Connects reward-dialog outcomes to a coin callback. A reward request pays the coin read from the
 * dialog arguments and, on success, passes double that amount on. Any close reports an event for
 * system-back or button closes and passes the base amount.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.os.Bundle
import app.telemetry.PunchEventReporter
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.widget.RewardDialogHelper

class RewardDialogListener(
    private val fragment: PunchFragment,
    private val onRewardCallback: (Int) -> Unit
) : RewardDialogHelper.DialogCallback {
    override fun onReward(arguments: Bundle, dialogArguments: Bundle?) {
        val coin = arguments.getInt(StringDecryptor.decode(""))
        PunchFragment.rewardCoins(fragment, StringDecryptor.decode(""), coin) { success ->
            if (success) {
                // Example: 50 coins in the arguments gives 100 here; a failed reward calls
                // nothing.
                onRewardCallback(coin * 2) // 奖励加倍
            }
        }
    }

    override fun onDialogClosed(arguments: Bundle, dialogArguments: Bundle?, closeType: RewardDialogHelper.CloseType) {
        if (closeType == RewardDialogHelper.CloseType.SystemBack) {
            PunchEventReporter.INSTANCE.reportAction(StringDecryptor.decode(""), StringDecryptor.decode(""))
        } else if (closeType == RewardDialogHelper.CloseType.Button) {
            PunchEventReporter.INSTANCE.reportAction(StringDecryptor.decode(""), StringDecryptor.decode(""))
        }
        val coin = arguments.getInt(StringDecryptor.decode(""))
        onRewardCallback(coin)
    }
}
