/*
 * Handles a failed punch request by printing the stack trace and, for API errors, reporting a
 * metric and turning certain error codes into short toasts. Whatever the error type, the optional
 * callback is then given false, so the caller learns the punch failed.
 */
package app.telemetry

import io.reactivex.functions.Consumer
import kotlin.Unit

import android.widget.Toast
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import com.norbefen.money.cn.network.ApiException

internal class PunchErrorCallback(private val isMend: Boolean, private val callback: ((Boolean) -> Unit)?) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        if (error is ApiException) {
            PunchEventReporter.INSTANCE.reportMetric(
                StringDecryptor.decode(""),
                StringDecryptor.decode(if (isMend) "" else "")
            )
            // Only these three error codes show a toast, each with its own string resource on the
            // application context; any other API error code shows nothing beyond the metric.
            when (error.errorCode) {
                74005 ->
                    CustomToast(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.repeat_punch),
                        Toast.LENGTH_SHORT,
                        null
                    ).show()

                74107 ->
                    CustomToast(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.punch_again_error),
                        Toast.LENGTH_SHORT,
                        null
                    ).show()

                74201 ->
                    CustomToast(
                        bbase.cbd(),
                        bbase.cbd().getString(R.string.punch_mend_no_coin),
                        Toast.LENGTH_SHORT,
                        null
                    ).show()
            }
        }
        callback?.invoke(false)
    }
}
