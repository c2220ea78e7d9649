package app.telemetry

/** Reports the coin-store item (its fission id) a user opened, with where it was opened from. */
object FissionSourceTracker {

    fun record(fissionId: String, source: String) {
        EventLogger5.logEventWithParams(
            StringDecryptor.decode(""),
            StringDecryptor.decode("") to fissionId,
            StringDecryptor.decode("") to source
        )
    }
}
