package app.telemetry

/** Logs the "me" tab's entry taps: that an entry was tapped, and which one. */
object ClickLogger {

    fun logEntry() {
        EventLogger5.logEvent(StringDecryptor.decode(""))
    }

    fun sendNeutral(value: String) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), StringDecryptor.decode("") to value)
    }
}
