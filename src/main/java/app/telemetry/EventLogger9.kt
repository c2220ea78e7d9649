package app.telemetry

/** Logs the main screen's launch-intent events, with the step task's usage fields when the intent carries them. */
object EventLogger9 {

    fun logEvent(event: String) {
        EventLogger5.logEvent(event)
    }

    fun logEvent(event: String, coinStatus: String?, stepId: String?, reward: Int?, kind: String?) {
        EventLogger5.logEventWithParams(
            event,
            StringDecryptor.decode("") to coinStatus,
            StringDecryptor.decode("") to stepId,
            StringDecryptor.decode("") to reward,
            StringDecryptor.decode("") to kind
        )
    }
}
