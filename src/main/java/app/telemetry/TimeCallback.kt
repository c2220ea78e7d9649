/*
 * Checks whether the server time and the device clock fall on the same day and passes that result
 * to the optional callback.
 */
package app.telemetry

import kotlin.Unit
import io.reactivex.functions.Consumer

import com.norbefen.money.cn.common.bean.TimeInfo

internal class TimeCallback(private val callback: ((Boolean) -> Unit)?) :
    Consumer<TimeInfo> {
    override fun accept(timeInfo: TimeInfo) {
        // Server time is given in seconds
        val serverTimeMillis = timeInfo.tsSec * 1000L
        // For example, a tsSec of 1000 becomes 1000000 ms before it is compared with this local
        // time.
        val localTimeMillis = System.currentTimeMillis()
        val isSameDay = DateUtil.INSTANCE.isSameDay(
            serverTimeMillis,
            localTimeMillis
        )
        callback?.invoke(isSameDay)
    }
}
