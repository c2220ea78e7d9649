/*
 * Reward dialog callback that reads an amount from the result bundle and reports the configured
 * event on every reward. Only for a positive amount does it award the step reward, whose follow-up
 * marks a reward pending, adds the coins and refreshes the coin store.
 */
package com.norbefen.money.cn.main.ui

import android.os.Bundle
import app.telemetry.MultiFieldEventReporter
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.widget.RewardDialogHelper

class RewardCallback(private val fragment: MainFragment, private val eventName: String, private val eventCount: Int, private val eventExtra: String, private val dialogType: Int, private val dialogTitle: String) : RewardDialogHelper.Callback {
    public override fun onReward(result: Bundle, extra: Bundle?) {
        val amount = result.getInt(StringDecryptor.decode(""))
        MultiFieldEventReporter.INSTANCE.reportSourceEvent(this.eventName, StringDecryptor.decode(""), this.eventCount, this.eventExtra)
        // Bundle.getInt returns 0 for a missing key, so an absent amount also skips the award and
        // its follow-up.
        if (amount > 0) {
            MainFragment.Companion.awardStepReward(this.fragment, this.dialogType, this.dialogTitle, {
                MainFragment.Companion.setRewardPending(this.fragment, true)
                MainFragment.Companion.addRewardCoin(this.fragment, amount)
                this.fragment.coinStoreViewModel.refresh()
            })
        }
    }

    override fun onClose(result: Bundle, extra: Bundle?, closeType: RewardDialogHelper.CloseType) {
    }
}
