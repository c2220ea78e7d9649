/*
 * Error consumer that prints the stack trace and then reports failure by passing false to the
 * optional callback, if one was given.
 */
package app.telemetry

import io.reactivex.functions.Consumer

internal class ErrorCallback(private val callback: ((Boolean) -> Unit)?) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        error.printStackTrace()
        callback?.invoke(false)
    }
}
