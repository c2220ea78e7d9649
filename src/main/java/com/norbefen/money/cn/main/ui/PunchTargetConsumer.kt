/*
 * Applies a step goal from a PunchTargetGetResp. It stores the goal in MMKV, updates the step
 * counter, marks the goal as set and broadcasts SET_GOAL_FINISH.
 */
package com.norbefen.money.cn.main.ui

import app.telemetry.MmkvStorage
import app.telemetry.PunchNotifier
import app.telemetry.RxEventBus
import app.telemetry.StepCounter
import app.telemetry.StringDecryptor
import com.norbefen.money.cn.common.event.MessageEvent
import com.norbefen.money.cn.walkpunch.bean.PunchTargetGetResp
import io.reactivex.functions.Consumer as jdc

internal object PunchTargetConsumer : jdc<PunchTargetGetResp> {
    override fun accept(resp: PunchTargetGetResp) {
        applyPunchTarget(resp)
    }

    fun applyPunchTarget(resp: PunchTargetGetResp) {
        // A response with no target steps leaves everything unchanged.
        val targetSteps = resp.getTargetSteps() ?: return
        // The previous goal defaults to 6000 when nothing is stored yet. It is read before the
        // write below so that updateGoal sees both the old and new values.
        val oldValue = MmkvStorage.getNamed(StringDecryptor.decode("")).getInt(StringDecryptor.decode(""), 6000)
        StepCounter.getInstance().updateGoal(oldValue, targetSteps)
        MmkvStorage.getNamed(StringDecryptor.decode("")).putInt(StringDecryptor.decode(""), targetSteps)
        MmkvStorage.getNamed(StringDecryptor.decode("")).putBoolean(StringDecryptor.decode(""), true)
        RxEventBus.post(MessageEvent.SET_GOAL_FINISH)
        // The finish-notification time is cleared only when the goal actually changes: 6000 to
        // 8000 clears it, but 8000 to 8000 does not.
        if (oldValue != targetSteps) {
            PunchNotifier.instance.clearFinishNotifyTime()
        }
    }
}
