/*
 * Function value that builds a GiftRainRewardHelper for GiftRainActivity from two
 * AdMaterialManager material ids and attaches a callback bound to that helper. After a reward, the
 * callback logs the activity's reward event and shows the reward dialog, passing a block that
 * finishes the activity and dismisses the helper. A close finishes and dismisses at once.
 */
package com.norbefen.money.cn.rain.ui

import android.os.Bundle
import app.telemetry.AdMaterialManager
import app.telemetry.GiftRainEventLogger
import app.telemetry.GiftRainRewardHelper
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.widget.RewardDialogHelper

internal class GiftRainRewardDialogHelperProvider(private val activity: GiftRainActivity) : () -> GiftRainRewardHelper {
    override fun invoke(): GiftRainRewardHelper {
        return GiftRainRewardHelper(
            activity,
            AdMaterialManager.resolveDavinciId(17),
            AdMaterialManager.resolveDavinciId(18),
            0
        ).apply {
            // The callback receives this same helper, so it dismisses the one that delivered the
            // reward.
            setCallback(RewardCallback(this))
        }
    }

    inner class RewardCallback(private val helper: GiftRainRewardHelper) : RewardDialogHelper.Callback {
        override fun onRewardDone(data: Bundle, extras: Bundle?) {
            GiftRainEventLogger.INSTANCE.logEvent(activity.rewardEventName())
            // The reward amount is read as an Int from data; Bundle.getInt gives 0 when the key is
            // absent.
            GiftRainActivity.Companion.showRewardDialog(
                activity,
                StringDecryptor.decode(""),
                data.getInt(StringDecryptor.decode(""))
            ) {
                activity.finish()
                helper.dismiss()
            }
        }

        /**
         * A close skips the logging and the dialog and tears down directly, with the same
         * finish-then-dismiss order as after a reward.
         */
        override fun onRewardClosed(data: Bundle, extras: Bundle?, type: RewardDialogHelper.CloseType) {
            activity.finish()
            helper.dismiss()
        }
    }
}
