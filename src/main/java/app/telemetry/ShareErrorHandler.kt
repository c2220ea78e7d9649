/*
 * Error consumer for view sharing that prints the stack trace, reports code 0 to onError, then
 * runs onFinish.
 */
package app.telemetry

import kotlin.Unit
import io.reactivex.functions.Consumer

internal class ShareErrorHandler(
    private val onError: ((Int) -> Unit)?,
    private val onFinish: (() -> Unit)?
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = logError(throwable)
    fun logError(throwable: Throwable) {
        throwable.printStackTrace()
        onError?.invoke(0)
        onFinish?.invoke()
    }
}
