/*
 * Callback object; invoking it does nothing and returns Unit.
 */
package com.norbefen.money.cn.fragtask.ui

internal object ShowMainSignResultDialogAction : () -> Unit {
	override fun invoke() : Unit {
	}
}
