package com.norbefen.money.cn.wish.ui

import app.telemetry.CoinManager
import app.telemetry.ActionEvents
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import com.norbefen.money.cn.wish.bean.WishLampTaskInfo

// 领取能量任务item事件的逻辑实现
internal class OilTasksItemClick internal constructor(
    internal val activity: WishLampActivity2,
    internal val tasks: List<WishLampTaskInfo>,
    internal val activityKey: String
) : (Int, WishLampTaskInfo) -> Unit {
    override fun invoke(position: Int, info: WishLampTaskInfo) {
        when {
            info.isCompleted -> ToastHelper.showToast(activity, StringDecryptor.decode(""))
            info.taskKey == StringDecryptor.decode("") && info.consumeCoinAmount > 0 &&
                    info.consumeCoinAmount > CoinManager.instance.coinCount -> {
                activity.openCoinShortDialog(activityKey, info, tasks.find { it.taskKey == StringDecryptor.decode("") })
                activity.oilTasksDialog?.dismiss()
            }
            info.taskKey == StringDecryptor.decode("") -> {
                activity.showAdThenRun(OilTaskAwardAction(this, info))
                activity.oilTasksDialog?.dismiss()
            }
            else -> {
                activity.startAwardOilTask(activityKey, info)
                activity.oilTasksDialog?.dismiss()
            }
        }
        val event =
            if (info.isCompleted) StringDecryptor.decode("")
            else if (info.taskKey == StringDecryptor.decode("") && info.consumeCoinAmount > 0 &&
                info.consumeCoinAmount > CoinManager.instance.coinCount
            )
                StringDecryptor.decode("")
            else StringDecryptor.decode("")
        ActionEvents.INSTANCE.logTaskEvent(info.taskKey, event)
    }
}
