package com.norbefen.money.cn.lottery.activity

import android.view.View
import app.telemetry.ModuleHub

internal class HeaderFirstClickListener(private val activity: LotteryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ModuleHub.winnerProvider?.navigate(activity)
    }
}
