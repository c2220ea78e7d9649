package com.norbefen.money.cn.wish.ui

import app.telemetry.ActivityUtils
import app.telemetry.ActionEvents
import app.telemetry.FuliTaskManager
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.wish.bean.WishLampTaskInfo

// 金币不足弹框按钮的逻辑实现
internal class CoinShortDialogAction internal constructor(
    internal val activity: WishLampActivity2,
    private val canShowVideoBtn: Boolean,
    internal val videoInfo: WishLampTaskInfo?,
    internal val activityKey: String
) : Function0<Unit> {
    override fun invoke() {
        if (canShowVideoBtn && videoInfo != null) {
            activity.showAdThenRun(
                CoinShortVideoAction(
                    this
                )
            )
            ActionEvents.INSTANCE.logEvent(StringDecryptor.decode(""))
        } else {
            ActionEvents.INSTANCE.logEvent(StringDecryptor.decode(""))
            ActivityUtils.openMain(activity, false)
            FuliTaskManager.INSTANCE.startCheckIn()
        }
    }
}
