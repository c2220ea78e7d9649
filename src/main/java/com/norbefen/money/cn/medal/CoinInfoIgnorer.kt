/*
 * RxJava Consumer that accepts a coin info result and discards it.
 */
package com.norbefen.money.cn.medal

import com.norbefen.money.cn.coin.bean.CoinInfoData

import io.reactivex.functions.Consumer

internal object CoinInfoIgnorer : Consumer<CoinInfoData> {
    override fun accept(t: CoinInfoData) {
    }
}
