/*
 * Acts as a singleton one-argument callback that reports one of two action events based on the
 * Boolean choice it receives.
 */
package com.norbefen.money.cn.walkpunch.ui

import app.telemetry.PunchEventReporter
import app.telemetry.StringDecryptor

/**
 * 按打卡结果弹窗的选择上报对应事件。
 */
internal object DoTaskResultLogger : Function1<Boolean, Unit> {
    override fun invoke(res: Boolean) {
        // Each branch makes exactly one reportAction call and touches no other state.
        if (res) {
            PunchEventReporter.INSTANCE.reportAction(StringDecryptor.decode(""), StringDecryptor.decode(
                ""
            ))
        } else {
            PunchEventReporter.INSTANCE.reportAction(StringDecryptor.decode(""), StringDecryptor.decode(
                ""
            ))
        }
    }
}
