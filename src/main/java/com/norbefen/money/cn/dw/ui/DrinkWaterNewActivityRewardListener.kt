/*
 * Reacts to the reward dialog's outcomes for the drink screen. onReward reads a count from the
 * first bundle and, when it is positive, requests a task for that amount; the doubled-coin toast
 * appears only if the request reports success. onClose tracks how the dialog was closed and shows
 * a toast with a count read from the first bundle. Both methods end by playing the second
 * animation when playSecondAnim is set.
 */
package com.norbefen.money.cn.dw.ui

import android.os.Bundle
import com.norbefen.money.cn.R
import com.norbefen.money.cn.widget.RewardDialogHelper
import app.telemetry.EventTracker2
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper

class DrinkWaterNewActivityRewardListener(
    private val activity: DrinkWaterNewActivity,
    private val playSecondAnim: Boolean,
    private val rewardTag: String,
) : RewardDialogHelper.Listener {
    override fun onReward(bundle: Bundle, bundle1: Bundle) {
        val n: Int = bundle.getInt(StringDecryptor.decode(""))
        // Bundle.getInt returns 0 for a missing key, so a missing or zero count skips the task
        // request and its toast.
        if (n > 0) {
            activity.requestTask(StringDecryptor.decode(""), n) { it ->
                if (it) {
                    ToastHelper.showToast(activity, activity.getString(R.string.medal_double_x_coin, n))
                }
            }
        }
        if (playSecondAnim) {
            DrinkWaterNewActivity.playSecondAnimOf(activity)
        }
    }

    override fun onClose(bundle: Bundle, bundle1: Bundle, type: RewardDialogHelper.CloseType) {
        // When rewardTag equals a decoded tag, the close is not tracked. Close types other than
        // SystemBack and Button are never tracked.
        if (rewardTag != StringDecryptor.decode("")) {
            if (type === RewardDialogHelper.CloseType.SystemBack) {
                EventTracker2.INSTANCE.trackName(StringDecryptor.decode(""))
            } else if (type === RewardDialogHelper.CloseType.Button) {
                EventTracker2.INSTANCE.trackName(StringDecryptor.decode(""))
            }
        }
        val n = bundle.getInt(StringDecryptor.decode(""))
        // A zero or missing count shows no toast.
        if (n > 0) {
            ToastHelper.showToast(activity, activity.getString(R.string.report_share_login_get, n))
        }
        if (playSecondAnim) {
            DrinkWaterNewActivity.playSecondAnimOf(activity)
        }
    }
}
