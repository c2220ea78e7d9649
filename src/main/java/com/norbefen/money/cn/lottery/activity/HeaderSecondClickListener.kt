package com.norbefen.money.cn.lottery.activity

import android.view.View
import app.telemetry.AppInfoReporter
import app.telemetry.AnalyticsTracker4
import app.telemetry.StringDecryptor

internal class HeaderSecondClickListener(private val activity: LotteryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker4.instance.trackEvent(StringDecryptor.decode(""))

        AppInfoReporter.instance.report(activity)
    }
}
