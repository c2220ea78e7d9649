/*
 * Calls the callback with true whenever a gold response arrives; the response content is not read.
 */
package com.norbefen.money.cn.dw.ui

import com.norbefen.money.cn.coin.bean.GoldRespData
import io.reactivex.functions.Consumer

class DrinkWaterNewActivityGoldConsumer(private val callback: (Boolean) -> Unit) : Consumer<GoldRespData> {
    override fun accept(result: GoldRespData) {
        callback(true)
    }
}
