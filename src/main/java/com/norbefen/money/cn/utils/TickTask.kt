/*
 * TimerTask run on each timer tick: it reports the current value for its key to the timer's
 * callback and then steps the value. The lambda's result is handed to SecondTimer.tick.
 */
package com.norbefen.money.cn.utils

import java.util.TimerTask

class TickTask(
    private val timer: SecondTimer,
    private val key: String
) : TimerTask() {
    override fun run() {
        SecondTimer.tick(timer, key) { tickCounter ->
            if (tickCounter.state == SecondTimer.State.STOP) {
                return@tick false
            }
            val callback = timer.callback
            // The callback sees the value from before this tick's step.
            callback?.invoke(key, tickCounter.value)
            if (tickCounter.countUp) {
                // With countUp set the value drops by one while above zero; at 0 the lambda
                // returns false, e.g. 1 goes to 0 this tick, then stays.
                if (tickCounter.value > 0) {
                    tickCounter.value = tickCounter.value!! - 1
                    return@tick true
                }
            } else {
                // Without countUp the value grows by one on every tick with no upper bound.
                tickCounter.value = tickCounter.value!! + 1
                return@tick true
            }
            return@tick false
        }
    }
}
