/*
 * Puts a tick state into START and always returns true.
 */
package com.norbefen.money.cn.utils

internal object StartCounter : (SecondTimer.TickState) -> Boolean {
    override fun invoke(tickCounter: SecondTimer.TickState): Boolean {
        tickCounter.state = SecondTimer.State.START
        return true
    }
}
