/*
 * A (Boolean) -> Unit callback whose invoke ignores its flag and takes no action.
 */
package com.norbefen.money.cn.lottery.activity

internal object ShowPlayResultCoinsCallback : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
    }
}
