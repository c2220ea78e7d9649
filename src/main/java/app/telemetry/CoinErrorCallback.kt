/*
 * Shared error consumer for coin info loading that drops the error without logging it.
 */
package app.telemetry

import io.reactivex.functions.Consumer

internal class CoinErrorCallback : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }

    companion object {
        val instance = CoinErrorCallback()
    }
}
