/*
 * Callback that starts the award task with the dialog action's key and video info.
 */
package com.norbefen.money.cn.wish.ui

internal class CoinShortVideoAction internal constructor(private val action: CoinShortDialogAction) : Function0<Unit> {
    override fun invoke() {
        action.activity.startAwardOilTask(action.activityKey, action.videoInfo!!)
    }
}
