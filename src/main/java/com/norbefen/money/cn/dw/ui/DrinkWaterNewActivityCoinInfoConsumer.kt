/*
 * Accepts coin info results and ignores them, because accept's body is empty.
 */
package com.norbefen.money.cn.dw.ui

import com.norbefen.money.cn.coin.bean.CoinInfoData
import io.reactivex.functions.Consumer

object DrinkWaterNewActivityCoinInfoConsumer : Consumer<CoinInfoData> {
    override fun accept(coinInfo: CoinInfoData) {
    }
}
