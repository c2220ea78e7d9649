/*
 * Shared consumer for coin info results that ignores the value it receives; its companion instance
 * lets callers reuse one object.
 */
package app.telemetry

import io.reactivex.functions.Consumer
import com.norbefen.money.cn.coin.bean.CoinInfoData

internal class CoinInfoCallback : Consumer<CoinInfoData> {
    override fun accept(coinInfo: CoinInfoData) {
    }

    companion object {
        val instance = CoinInfoCallback()
    }
}
