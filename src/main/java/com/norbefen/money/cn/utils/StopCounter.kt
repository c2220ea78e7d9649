/*
 * Puts a tick state into STOP and always returns true.
 */
package com.norbefen.money.cn.utils

internal object StopCounter : (SecondTimer.TickState) -> Boolean {

    override fun invoke(tickCounter: SecondTimer.TickState): Boolean {
        tickCounter.state = SecondTimer.State.STOP
        return true
    }
}
