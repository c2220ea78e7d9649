/*
 * A no-argument function object whose invoke does nothing.
 */
package com.norbefen.money.cn.dw.ui

object DrinkWaterNewActivityShowFragDialog2 : () -> Unit {
    override fun invoke() {
    }
}
