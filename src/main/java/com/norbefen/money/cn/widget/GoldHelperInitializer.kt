/*
 * Supplies a new CoinHelper bound to the captured context each time it is invoked, wherever a ()
 * -> CoinHelper function is expected.
 */
package com.norbefen.money.cn.widget

import android.content.Context
import com.norbefen.money.cn.coin.CoinHelper

internal class GoldHelperInitializer : () -> CoinHelper {
	private val context: Context

	constructor(context: Context) {
		this.context = context
	}

	override fun invoke(): CoinHelper {
		return CoinHelper(context)
	}
}
