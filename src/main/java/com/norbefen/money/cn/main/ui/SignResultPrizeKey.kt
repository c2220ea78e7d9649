/*
 * Returns the prizeKey of a PrizeInfo, so the object works as a key selector.
 */
package com.norbefen.money.cn.main.ui

import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo

internal object SignResultPrizeKey : (PrizeInfo) -> String {

    override fun invoke(prizeInfo: PrizeInfo): String {
        return prizeInfo.prizeKey
    }
}
