/*
 * On a successful punch response, reports a metric and passes true to the optional callback; the
 * response body itself is not read.
 */
package app.telemetry

import io.reactivex.functions.Consumer
import kotlin.Unit

import com.norbefen.money.cn.walkpunch.bean.PunchResp

internal class PunchSuccessCallback(private val isMend: Boolean, private val callback: ((Boolean) -> Unit)?) :
    Consumer<PunchResp> {
    override fun accept(resp: PunchResp) {
        PunchEventReporter.INSTANCE.reportMetric(
            StringDecryptor.decode(""),
            StringDecryptor.decode(if (isMend) "" else "")
        )
        callback?.invoke(true)
    }
}
