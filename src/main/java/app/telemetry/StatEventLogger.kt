package app.telemetry

/**
 * The daily report's share-task events, each with the task's day count (DailyReportActivity's only calls). No file of the
 * source declares it; it logs through [EventLogger5] as the app's other event loggers do.
 */
object StatEventLogger {

    fun logNamedValue(event: String, day: Int) {
        EventLogger5.logEventWithParams(event, StringDecryptor.decode("") to day)
    }

    fun logValueEvent(day: Int, button: String) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), StringDecryptor.decode("") to day, StringDecryptor.decode("") to button)
    }

    fun logNamedEvent(event: String, day: Int) = logNamedValue(event, day)

    fun logValue(day: Int) {
        EventLogger5.logEventWithParams(StringDecryptor.decode(""), StringDecryptor.decode("") to day)
    }
}
