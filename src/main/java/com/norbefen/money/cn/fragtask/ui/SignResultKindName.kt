/*
 * Maps a prize to its kind name by returning its prizeKey.
 */
package com.norbefen.money.cn.fragtask.ui

import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo

internal object SignResultKindName : (PrizeInfo) -> String {
	override fun invoke(info: PrizeInfo) : String {
		return info.prizeKey
	}
}
