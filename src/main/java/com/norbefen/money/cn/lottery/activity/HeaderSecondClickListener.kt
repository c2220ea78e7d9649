package com.norbefen.money.cn.lottery.activity

import android.view.View
import app.telemetry.AppInfoReporter
import app.telemetry.StatsLogger
import app.telemetry.StringDecryptor

internal class HeaderSecondClickListener(private val activity: LotteryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        StatsLogger.INSTANCE.track(StringDecryptor.decode(""))

        AppInfoReporter.instance.report(activity)
    }
}
