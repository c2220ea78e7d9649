package com.norbefen.money.cn.medal

import com.norbefen.money.cn.coin.bean.CoinInfoData

import lib.core.common.util.Consumer

internal object CoinInfoIgnorer : Consumer<CoinInfoData> {
    override fun accept(t: CoinInfoData) {
    }
}
