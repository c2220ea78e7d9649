/*
 * Resets a tick state's value to its initial value and reports success.
 */
package com.norbefen.money.cn.utils

internal object ResetCounter : (SecondTimer.TickState) -> Boolean {

    override fun invoke(tickCounter: SecondTimer.TickState): Boolean {
        tickCounter.value = tickCounter.initial
        return true
    }
}
