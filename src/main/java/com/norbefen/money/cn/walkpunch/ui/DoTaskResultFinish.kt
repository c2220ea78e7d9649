/*
 * Finishes from the punch result: it reports an outcome event, calls setBackEnabled with false for
 * the context, then posts a TAB_FRAG_TASK message on RxBus for subscribers that switch to the task
 * tab.
 */
package com.norbefen.money.cn.walkpunch.ui

import android.content.Context
import com.norbefen.money.cn.common.event.MessageEvent
import app.telemetry.ActivityUtils
import app.telemetry.PunchEventReporter
import app.telemetry.MessageHolder
import app.telemetry.RxBus
import app.telemetry.StringDecryptor

/**
 * 打卡结果的完成入口：上报后切换到任务页。
 */
internal class DoTaskResultFinish(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        PunchEventReporter.INSTANCE.reportOutcome(StringDecryptor.decode(""), StringDecryptor.decode(
            ""
        ))
        ActivityUtils.setBackEnabled(context, false)
        RxBus.getInstance().post(MessageHolder(MessageEvent.TAB_FRAG_TASK, StringDecryptor.decode("")))
    }
}
