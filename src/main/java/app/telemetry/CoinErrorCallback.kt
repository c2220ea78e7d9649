package app.telemetry

internal class CoinErrorCallback : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }

    companion object {
        val instance = CoinErrorCallback()
    }
}
